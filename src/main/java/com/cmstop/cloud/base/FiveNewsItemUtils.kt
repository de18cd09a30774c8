/*
 * Renders one news row in one of two styles, chosen by whether the item has a thumbnail. Both
 * styles inflate the same row layout; text rows hide the image view. Binding sets the title in the
 * shared font and loads the thumbnail with rounded corners.
 */
package com.cmstop.cloud.base

import android.content.Context
import android.view.*
import android.widget.TextView

import app.news.ui.util.FontUtils

import com.cj.yun.hbjwjw.R
import com.cmstop.cloud.entities.NewItem
import com.cmstop.cloud.utils.ImageLoaderUtils
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter.BaseViewHolder

private const val STYLE_TEXT = 0
private const val STYLE_IMAGE = 1

object FiveNewsItemUtils {
    /**
     * A null item or an empty thumb both give the text style.
     */
    fun getNewsItemStyle(item: NewItem?) = if (item?.thumb.isNullOrEmpty()) STYLE_TEXT else STYLE_IMAGE

    fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.cjy_home_slide_view_item, parent, false)
        // GONE, rather than INVISIBLE, stops the hidden image from taking up space in text rows.
        if (viewType == STYLE_TEXT) itemView.findViewById<View>(R.id.five_slide_image).visibility = View.GONE
        return BaseViewHolder(itemView)
    }

    fun bindItem(context: Context?, holder: BaseViewHolder, item: NewItem?) {
        val titleView = holder.itemView.findViewById<TextView>(R.id.five_slide_title)
        // A null context falls back to the row view's own context.
        titleView.typeface = FontUtils.getTypeface(context ?: holder.itemView.context)
        titleView.text = item?.title
        // The load runs for text rows too, with their empty thumb, into the hidden view.
        ImageLoaderUtils.displayImage(item?.thumb, holder.itemView.findViewById(R.id.five_slide_image), ImageOptionsUtils.getListOptions(8))
    }
}
