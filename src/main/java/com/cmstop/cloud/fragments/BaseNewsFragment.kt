/*
 * Base fragment for a news list. onCreateView first shows the menu cached in shared preferences,
 * then asks the subclass for slide news, then fetches the menu from the API. A failed fetch shows
 * a toast and keeps the cached list. A successful fetch replaces the list and is saved back to the
 * cache. Both paths pass through processNewsList, which subclasses can override to reshape items.
 * Rows carrying a slider render as the subclass's slide view; all other rows use the text or image
 * styles.
 */
package com.cmstop.cloud.fragments

import android.app.*
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.*
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import app.news.ui.adapter.BaseListAdapter

import com.cj.yun.hbjwjw.R
import com.cmstop.cloud.base.FiveNewsItemUtils
import com.cmstop.cloud.entities.*
import com.cmstop.cloud.utils.NewsApi
import com.cmstop.cloud.views.BaseSlideNewsView
import com.cmstopcloud.librarys.views.refresh.*
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter.BaseViewHolder
import com.google.gson.Gson

private const val SLIDER = -1

abstract class BaseNewsFragment : Fragment(), BaseListAdapter.OnItemClickListener {
    /**
     * Valid only while attached: a detached fragment has no activity, and this non-null getter
     * then fails.
     */
    val currentActivity: Activity get() = activity
    private val adapter by lazy { NewsAdapter() }
    /**
     * Mode 0 is MODE_PRIVATE.
     */
    private val cache by lazy { currentActivity.getSharedPreferences("news_cache", 0) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val listView = RecyclerViewWithHeaderFooter(currentActivity)
        listView.layoutManager = LinearLayoutManager(currentActivity)
        listView.adapter = adapter
        // On first run there is no cached string, so Gson yields null and show clears the list.
        onMenuListLoaded(process(Gson().fromJson(cache.getString("menu", null), MenuListEntity::class.java)))
        requestSlideNews()
        // Runs after the cached list is shown, so fresh data replaces it once the request returns
        // on the main thread.
        NewsApi.get(currentActivity, "menu", MenuListEntity::class.java) {
            if (it == null) {
                Toast.makeText(currentActivity, R.string.load_failed, Toast.LENGTH_SHORT).show()
            } else {
                onMenuListRefreshed(process(it))
            }
        }
        return listView
    }

    /**
     * Only the news list goes through processNewsList; the slide set is left untouched, and a null
     * entity stays null.
     */
    private fun process(entity: MenuListEntity?) = entity?.apply { list?.let { it.lists = processNewsList(it.lists) } }

    open fun processNewsList(list: MutableList<NewItem>?) = list

    /**
     * Replaces all rows, treating a null entity or list as empty, and refreshes the whole adapter.
     */
    private fun show(entity: MenuListEntity?) {
        adapter.mList.clear()
        adapter.mList.addAll(entity?.list?.lists.orEmpty())
        adapter.notifyDataSetChanged()
    }

    open fun onMenuListLoaded(menuListEntity: MenuListEntity?) = show(menuListEntity)

    open fun onMenuListRefreshed(menuListEntity: MenuListEntity?) {
        show(menuListEntity)
        saveCacheData(menuListEntity)
    }

    open fun saveCacheData(menuListEntity: MenuListEntity?) {
        // Serializes the whole entity as given, so any filtering must happen before this call;
        // transient listeners are left out.
        cache.edit().putString("menu", Gson().toJson(menuListEntity)).apply()
    }

    fun isSlideEmpty(entity: MenuListEntity?) = entity?.slide?.lists.isNullOrEmpty()

    fun isNewsListEmpty(entity: MenuListEntity?) = entity?.list?.lists.isNullOrEmpty()

    override fun onItemClick(view: View, position: Int) {
        // Requires at least one row with a slider. The position indexes that slider's own list,
        // e.g. 0 opens the first slide's url.
        val slide = adapter.mList.first { it.slider != null }.slider?.lists?.get(position)
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(slide?.url)))
    }

    abstract fun requestSlideNews()

    abstract fun bindSlideNews(entity: SlideNewsEntity?)

    abstract fun createSlideView(): BaseSlideNewsView?

    private inner class NewsAdapter : BaseRecyclerAdapter<NewItem>(currentActivity) {
        // SLIDER is -1, so it cannot clash with the style values 0 and 1.
        override fun getItemViewType(position: Int) =
            if (mList[position].slider != null) SLIDER else FiveNewsItemUtils.getNewsItemStyle(mList[position])

        override fun createItemViewHolder(parent: ViewGroup?, viewType: Int) =
            if (viewType == SLIDER) BaseViewHolder(createSlideView()!!) else FiveNewsItemUtils.getViewHolder(parent!!, viewType)

        override fun bindItemViewHolder(holder: BaseViewHolder?, position: Int) {
            val item = mList[position]
            val itemView = holder!!.itemView
            // Branches on the view's actual type rather than the item, since slider rows were
            // created with a slide view.
            if (itemView is BaseSlideNewsView) {
                itemView.bindData(item.slider, item.listener)
            } else {
                FiveNewsItemUtils.bindItem(context, holder, item)
            }
        }
    }
}
