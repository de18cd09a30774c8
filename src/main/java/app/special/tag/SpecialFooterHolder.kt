package app.special.tag

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.cj.yun.hbjwjw.R

/**
 * Footer of a section that can fold out more items; the icon takes the adapter's colour on each
 * bind.
 */
class SpecialFooterHolder(itemView: View, tintColor: Int) : RecyclerView.ViewHolder(itemView) {
    private val foldMoreView = itemView.findViewById<View>(R.id.foldMoreLayout)
    private val loadingView = itemView.findViewById<View>(R.id.loadingLayout)
    val iconView = itemView.findViewById<ImageView>(R.id.iconView)

    init {
        iconView.imageTintList = ColorStateList.valueOf(tintColor)
    }

    fun bindFoldListener(position: Int, listener: ((View, Int, Boolean) -> Unit)?) {
        // Bind resets to the fold state, so a recycled holder left in loading shows the button
        // again.
        loadingView.visibility = View.GONE
        foldMoreView.visibility = View.VISIBLE
        foldMoreView.setOnClickListener {
            // switch to the loading state before asking for more
            loadingView.visibility = View.VISIBLE
            foldMoreView.visibility = View.GONE
            // The false flag and the section position are passed to the listener; the loading
            // state stays until the footer is bound again.
            listener?.invoke(itemView, position, false)
        }
    }
}
