/*
 * Row holder for a home slider item whose image is sized at creation to the full screen width at a
 * 16:9 ratio.
 */
package app.home.slide

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.news.ui.adapter.BaseListAdapter

import com.cj.yun.hbjwjw.R
import com.cmstop.cloud.utils.ScreenUtils

class HomeSlideHolder(itemView: View, listener: BaseListAdapter.OnItemClickListener?) : BaseListAdapter.ItemViewHolder(itemView, listener) {
    val imageView = itemView.findViewById<ImageView>(R.id.five_slide_image)
    val titleView = itemView.findViewById<TextView>(R.id.five_slide_title)

    init {
        // full-width image with a 16:9 ratio
        val width = ScreenUtils.getScreenWidth(itemView.context)
        // Integer division rounds down: a 1080-pixel width gives 1080 * 9 / 16 = 607.
        val height = width * 9 / 16
        // Existing layout params are reused and resized. New ones are created only when the image
        // has none.
        val layoutParams = imageView.layoutParams ?: ViewGroup.LayoutParams(width, height)
        layoutParams.width = width
        layoutParams.height = height
        imageView.layoutParams = layoutParams
    }
}
