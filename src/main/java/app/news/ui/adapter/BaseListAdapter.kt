/*
 * Base RecyclerView adapter over a list of items. setList replaces the whole list, treating null
 * as empty, and refreshes everything. Each holder forwards taps on its row to an optional
 * listener, passing the holder's adapter position.
 */
package app.news.ui.adapter

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<T> : RecyclerView.Adapter<BaseListAdapter.ItemViewHolder>() {
    val mList = ArrayList<T>()
    /**
     * Set only when the adapter is attached to a RecyclerView; reading it before then throws.
     */
    lateinit var context: Context
    var listener: OnItemClickListener? = null

    fun setList(list: List<T>?) {
        mList.clear()
        mList.addAll(list.orEmpty())
        notifyDataSetChanged()
    }

    override fun getItemCount() = mList.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        context = recyclerView.context
    }

    open class ItemViewHolder(itemView: View, listener: OnItemClickListener?) : RecyclerView.ViewHolder(itemView) {
        init {
            // The listener is captured when the holder is created, so reassigning the adapter's
            // listener later affects only holders created afterwards.
            itemView.setOnClickListener { listener?.onItemClick(itemView, adapterPosition) }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
