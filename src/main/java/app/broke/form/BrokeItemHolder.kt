/*
 * Binds one form media entry into a list row. The title gets the path's last segment, and the
 * delete icon is public so the adapter can attach its click handler.
 */
package app.broke.form

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cj.yun.hbjwjw.R
import com.cmstop.cloud.broken.entities.BrokeMediaIndex
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter

class BrokeItemHolder(itemView: View) : RecyclerViewWithHeaderFooter.BaseViewHolder(itemView) {
    private val titleView = itemView.findViewById<TextView>(R.id.textView)

    val deleteView = itemView.findViewById<ImageView>(R.id.iv_delete)

    fun bindItem(item: BrokeMediaIndex) {
        val path = item.path
        // show only the last segment of the path
        val list = path.split("/")
        if(list.isNotEmpty()) {
            // For "a/b/c.jpg" the title becomes "c.jpg". A path ending in "/" gives an empty
            // title.
            titleView.text = list[list.size - 1]
        }
    }
}
