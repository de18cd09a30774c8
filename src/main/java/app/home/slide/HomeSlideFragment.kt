/*
 * Feeds a news list that carries the home slider as its first row instead of a separate slide
 * view. On load and refresh, insertSlider puts a synthetic "home_slider" item at the front of the
 * menu's news list before the base class handles it. saveCacheData removes that item again so the
 * cache holds only news. The two slide hooks are empty because the slider travels inside the list.
 * processNewsList marks every item as main and puts pinned items first.
 */
package app.home.slide

import com.cmstop.cloud.cjy.home.views.HomeSlideView
import com.cmstop.cloud.entities.MenuListEntity
import com.cmstop.cloud.entities.NewItem
import com.cmstop.cloud.entities.NewsItemEntity
import com.cmstop.cloud.entities.SlideNewsEntity
import com.cmstop.cloud.fragments.BaseNewsFragment
import com.cmstop.cloud.views.BaseSlideNewsView

import java.util.ArrayList

class HomeSlideFragment : BaseNewsFragment() {

    override fun processNewsList(list: MutableList<NewItem>?): MutableList<NewItem>? {
        // An empty or null list returns null without calling the base processing.
        if(list.isNullOrEmpty()) return null
        // pinned items are moved to the front, keeping their order
        val tops = ArrayList<NewItem>()
        // reversed() iterates over a copy, so removing from list inside the loop is allowed. For
        // [A, B(top), C, D(top)], tops becomes [B, D] and the result is [B, D, A, C].
        list.reversed().onEach {
            it.main = true
            if(it.ontop == 1) {
                tops.add(0, it)
                list.remove(it)
            }
        }
        list.addAll(0, tops)
        return super.processNewsList(list)
    }

    override fun requestSlideNews() {
    }

    override fun createSlideView(): BaseSlideNewsView? {
        return HomeSlideView(currentActivity)
    }

    override fun onMenuListLoaded(menuListEntity: MenuListEntity?) {
        // 首页滚动图
        insertSlider(menuListEntity)
        super.onMenuListLoaded(menuListEntity)
    }

    override fun onMenuListRefreshed(menuListEntity: MenuListEntity?) {
        insertSlider(menuListEntity)
        super.onMenuListRefreshed(menuListEntity)
    }

    override fun bindSlideNews(entity: SlideNewsEntity?) {
    }

    override fun saveCacheData(menuListEntity: MenuListEntity?) {
        // the slider item is not kept in the list
        menuListEntity?.list?.lists?.apply {
            // Only the first "home_slider" item is removed. The break ends the loop right after
            // removeAt, before the shifted indices are read.
            for (index in this.indices) {
                if(this[index].appstyle == "home_slider") {
                    this.removeAt(index)
                    break
                }
            }
        }
        super.saveCacheData(menuListEntity)
    }

    private fun insertSlider(menuListEntity: MenuListEntity?) {
        // Without slide data, no slider row is added.
        if(!isSlideEmpty(menuListEntity)) {
            val item = NewItem().apply {
                this.appstyle = "home_slider"
                slider = menuListEntity?.slide
                listener = this@HomeSlideFragment
            }
            // With no news list, a new one is created that holds only the slider. Otherwise the
            // slider goes in at index 0.
            if(isNewsListEmpty(menuListEntity)) {
                val list = NewsItemEntity().apply {
                    this.lists = arrayListOf(item)
                }
                menuListEntity?.list = list
            }else {
                menuListEntity?.list?.lists?.add(0, item)
            }
        }
    }

}
