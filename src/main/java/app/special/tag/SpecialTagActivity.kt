/*
 * Shows the tag sections fetched from the special endpoint in a two-column grid. Span sizes come
 * from the adapter. Tapping a section's footer requests that section's next page by its encoded
 * tag and appends the result to the same section. Page numbers are tracked per section index in
 * this activity.
 */
package app.special.tag

import android.app.Activity
import android.net.Uri
import android.os.Bundle

import androidx.recyclerview.widget.*

import com.cj.yun.hbjwjw.R
import com.cmstop.cloud.entities.SpecialItemListEntity
import com.cmstop.cloud.utils.NewsApi

class SpecialTagActivity : Activity() {
    /**
     * Maps each section index to the last page requested for it.
     */
    private val pages = HashMap<Int, Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = SpecialTagAdapter()
        val listView = RecyclerView(this)
        listView.layoutManager = GridLayoutManager(this, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) = adapter.getSpanSize(position)
            }
        }
        listView.adapter = adapter
        setContentView(listView)
        adapter.setColor(getColor(android.R.color.holo_orange_light))
        adapter.setFooterListener { _, section, _ ->
            val page = pages.merge(section, 2) { last, _ -> last + 1 }
            // Encodes the tag so spaces or ampersands do not break the query string.
            val tag = Uri.encode(adapter.getSectionList()?.get(section)?.tag)
            NewsApi.get(this, "special/tag?tag=$tag&page=$page", SpecialItemListEntity.TagListEntity::class.java) {
                adapter.appendItems(it, section)
            }
        }
        // A failed fetch yields null, which passes a null section list.
        NewsApi.get(this, "special", SpecialItemListEntity::class.java) { adapter.setSectionList(it?.taglist) }
    }
}
