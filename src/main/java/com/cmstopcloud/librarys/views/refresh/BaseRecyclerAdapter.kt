/*
 * Adapter over a mutable list that leaves holder creation and binding to subclasses. Single-item
 * appends and removals update the list and notify just that position.
 */
package com.cmstopcloud.librarys.views.refresh

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter.BaseViewHolder

abstract class BaseRecyclerAdapter<T>(val context: Context) : RecyclerView.Adapter<BaseViewHolder>() {
    val mList = ArrayList<T>()

    abstract fun createItemViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder?

    abstract fun bindItemViewHolder(holder: BaseViewHolder?, position: Int)

    override fun getItemCount() = mList.size

    /**
     * A null holder from the subclass throws here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = createItemViewHolder(parent, viewType)!!

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = bindItemViewHolder(holder, position)

    fun addItem(item: T) {
        mList.add(item)
        // Appended items sit at the end, e.g. a third item is inserted at index 2.
        notifyItemInserted(mList.size - 1)
    }

    fun removeItem(position: Int) {
        mList.removeAt(position)
        // An out-of-range position throws from removeAt before any notification.
        notifyItemRemoved(position)
    }
}
