/*
 * Shows home slider news items as rows with a title and a thumbnail. Rows are built as
 * HomeSlideHolder, which receives the base adapter's click listener so taps go through
 * BaseListAdapter.
 */
package app.home.slide

import android.view.LayoutInflater
import android.view.ViewGroup

import app.news.ui.adapter.BaseListAdapter
import app.news.ui.util.FontUtils

import com.cj.yun.hbjwjw.R
import com.cmstop.cloud.base.ImageOptionsUtils
import com.cmstop.cloud.entities.NewItem
import com.cmstop.cloud.utils.ImageLoaderUtils

class HomeSlideAdapter : BaseListAdapter<NewItem>() {

    override fun onBindViewHolder(holder: BaseListAdapter.ItemViewHolder, position: Int) {
        val slide = mList[position]
        // Null entries and holders of other types are skipped, so such a row is not updated.
        if (slide != null && holder is HomeSlideHolder) {
            // The typeface is set again on every bind, not once when the holder is created.
            holder.titleView.typeface = FontUtils.getTypeface(context)
            holder.titleView.text = slide.title
            ImageLoaderUtils.displayImage(slide.thumb, holder.imageView, ImageOptionsUtils.getListOptions(15))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapter.ItemViewHolder? {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.cjy_home_slide_view_item, parent, false)
        // The listener is passed at creation, so a listener set after this holder exists does not
        // reach it.
        return HomeSlideHolder(itemView, listener)
    }
}
