/*
 * Adapter for a form's media entries: it inflates BrokeItemHolder rows, fills them from mList, and
 * sends delete-icon taps to one listener set through setListener.
 */
package app.broke.form

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.cj.yun.hbjwjw.R
import com.cmstop.cloud.broken.entities.BrokeMediaIndex
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter

class BrokeMediaAdapter(context: Context) : BaseRecyclerAdapter<BrokeMediaIndex>(context) {

    /**
     * Stays null until setListener is called. While null, delete taps do nothing.
     */
    private var listener: BrokeFormEditor.OnItemClickListener? = null

    override fun bindItemViewHolder(holder: RecyclerViewWithHeaderFooter.BaseViewHolder?, position: Int) {
        // Holders of any other type are left unbound.
        if(holder is BrokeItemHolder) {
            holder.bindItem(mList[position])
            // the delete icon reports the whole item to the listener
            holder.deleteView.setOnClickListener {
                // adapterPosition is read when the tap happens, not at bind time, so the index
                // stays current after earlier rows are removed.
                listener?.onItemClick(holder.itemView, holder.adapterPosition)
            }
        }
    }

    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerViewWithHeaderFooter.BaseViewHolder? {
        val itemView = LayoutInflater.from(context).inflate(R.layout.broke_form_edit_item_view, parent, false)
        return BrokeItemHolder(itemView)
    }

    /**
     * Passing null detaches the current listener.
     */
    fun setListener(listener: BrokeFormEditor.OnItemClickListener?) {
        this.listener = listener
    }
}
