/*
 * Robolectric tests that drive three screens end to end. The home and special tag screens read
 * from a local Python stub server on port 8765. Every wait polls a condition while sleeping in
 * real time and advancing the main looper, so background fetches and their posted callbacks both
 * get to run. The home test also kills the server, to check that a relaunch shows the cached menu
 * and the load-failed toast.
 */
package app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper.getMainLooper
import android.view.*
import android.widget.*

import androidx.recyclerview.widget.RecyclerView

import app.broke.form.BrokeFormEditor
import app.home.slide.HomeActivity
import app.special.tag.*

import com.cj.yun.hbjwjw.R
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer.RoundedDrawable

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

import java.net.Socket
import java.time.Duration

/**
 * Top-level, so one server process is shared by every test in the JVM and destroyed by a shutdown
 * hook.
 */
private var server: Process? = null

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val served = listOf("Slide one", "Pinned one", "Pinned two", "Plain")

    private fun startServer() {
        // Starts the server only if none is alive, since the home test kills it.
        if (server?.isAlive != true) server = ProcessBuilder("python3", "stubs/news_server.py", "stubs/news.json").start()
            .also { Runtime.getRuntime().addShutdownHook(Thread(it::destroy)) }
        // Waits until the port accepts a connection.
        waitUntil { runCatching { Socket("127.0.0.1", 8765).close() }.isSuccess }
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Up to 200 rounds of a 20 ms real sleep plus 50 ms of looper time, so about 4 s of real
        // time before failing.
        repeat(200) {
            Thread.sleep(20)
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
        }
        fail()
    }

    /**
     * Collects text depth-first in child order; image views and other leaves add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <A : Activity> launch(screen: Class<A>) = Robolectric.buildActivity(screen).setup().get()

    /**
     * The screen's root view, i.e. the first child under the content frame.
     */
    private fun Activity.content() = findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup

    /**
     * Prints the expected list once it is matched.
     */
    private fun ViewGroup.waitFor(shown: List<String>) = waitUntil { texts(this) == shown }.also { println(shown) }

    @Test
    fun homeShowsTheSliderThenPinnedItemsCachesNoSliderAndShowsTheCacheWhenTheServerIsDown() {
        startServer()
        val activity = launch(HomeActivity::class.java)
        activity.content().waitFor(served)
        // The first row is the slider, and its first child is the first slide.
        val slide = (activity.content().getChildAt(0) as ViewGroup).getChildAt(0)
        // Waits for the image loader to finish and show a rounded drawable.
        waitUntil { slide.findViewById<ImageView>(R.id.five_slide_image).drawable is RoundedDrawable }
        slide.performClick()
        assertEquals("http://127.0.0.1:8765/s1", shadowOf(activity).nextStartedActivity.dataString)
        val cache = activity.getSharedPreferences("news_cache", 0)
        // Defaulting to the searched-for text makes this fail when no menu was cached at all.
        assertFalse("home_slider" in cache.getString("menu", "home_slider")!!)

        // Killing the server makes the next launch's fetch fail.
        server!!.destroyForcibly().waitFor()
        val cached = launch(HomeActivity::class.java).content()
        // The relaunch shows the cache first, then toasts once the failed fetch returns.
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.load_failed) }
        assertEquals(served, texts(cached))
    }

    @Test
    fun specialTagSectionsPageThroughTheirFootersUntilAnEmptyPage() {
        startServer()
        val list = launch(SpecialTagActivity::class.java).content()
        val floods = listOf("Floods", "Floods 1", "Floods 2")
        list.waitFor(floods + listOf("More", "Schools", "Schools 1"))
        // The expected spans are: Floods header, two items and More footer as 2, 1, 1, 2; then the
        // Schools header as 2 and its item as 1.
        assertEquals(listOf(2, 1, 1, 2, 2, 1), (0..5).map(((list as RecyclerView).adapter as SpecialTagAdapter)::getSpanSize))
        // Child 3 is the Floods footer; tapping it fetches page 2, which appends Floods 3.
        list.getChildAt(3).findViewById<View>(R.id.foldMoreLayout).performClick()
        list.waitFor(floods + listOf("Floods 3", "More", "Schools", "Schools 1"))
        // The footer is now child 4; this tap fetches page 3, and the list is expected to lose the
        // More footer.
        list.getChildAt(4).findViewById<View>(R.id.foldMoreLayout).performClick()
        list.waitFor(floods + listOf("Floods 3", "Schools", "Schools 1"))
    }

    @Test
    fun brokeFormShowsPickedFilesAndDeletesTheTappedRow() {
        val activity = launch(BrokeFormEditor::class.java)
        val list = activity.content().getChildAt(1) as ViewGroup
        // A null path stands for a cancelled pick, sent as result code 0 with no data; the others
        // use -1, RESULT_OK.
        for (path in listOf("/sdcard/DCIM/a.jpg", "/sdcard/b.mp4", null, "/sdcard/c.png")) {
            activity.content().getChildAt(0).performClick()
            val data = path?.let { Intent().setData(Uri.parse("file://$it")) }
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, if (path == null) 0 else -1, data)
        }
        // Rows show only file names, and the cancelled pick adds no row.
        list.waitFor(listOf("a.jpg", "b.mp4", "c.png"))
        list.getChildAt(0).findViewById<View>(R.id.iv_delete).performClick()
        list.waitFor(listOf("b.mp4", "c.png"))
        // b's row, bound at position 1, is first now
        list.getChildAt(0).findViewById<View>(R.id.iv_delete).performClick()
        list.waitFor(listOf("c.png"))
    }
}
