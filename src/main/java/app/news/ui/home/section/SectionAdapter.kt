/*
 * Flattens a list of sections into RecyclerView positions, giving each section an optional header,
 * its items and an optional footer. Every notifyDataSetChanged rebuilds the flat rows through the
 * registered observer. Attaching the adapter reads the grid span count and rebuilds too. Headers
 * and footers span the full grid width, while items span one column. Subclasses supply the counts,
 * view types and binding per section. This adapter routes each position to the right callback by
 * its row's section and index.
 */
package app.news.ui.home.section

import android.view.View

import androidx.recyclerview.widget.*

private const val HEADER = -1
private const val FOOTER = -2

abstract class SectionAdapter<S, T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var sections: List<S>? = null
    private var footerListener: ((View, Int, Boolean) -> Unit)? = null
    /**
     * Stays 1 until the adapter is attached to a GridLayoutManager, so headers and footers span
     * one column in a linear list.
     */
    private var spanCount = 1
    // span, section and index (or HEADER, FOOTER) of each position
    private val rows = ArrayList<IntArray>()
    /**
     * Maps each header position to its span; footerPositions does the same for footers, and
     * itemPositions maps each item position to its full row.
     */
    private var headerPositions = mapOf<Int, Int>()
    private var footerPositions = mapOf<Int, Int>()
    private var itemPositions = mapOf<Int, IntArray>()

    init {
        // notifyDataSetChanged calls this synchronously, so rows are rebuilt before the next
        // layout reads getItemCount.
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = buildRows()
        })
    }

    abstract fun hasHeader(position: Int): Boolean
    abstract fun hasFooter(position: Int): Boolean
    abstract fun getItemCountForSection(position: Int): Int
    abstract fun getHeaderViewType(position: Int): Int
    abstract fun getFooterViewType(position: Int): Int
    abstract fun getSectionItemViewType(section: Int, position: Int): Int
    abstract fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, section: Int)
    abstract fun onBindFooterViewHolder(holder: RecyclerView.ViewHolder, section: Int)
    abstract fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, section: Int, position: Int)

    fun getSectionList() = sections

    fun setSectionList(list: List<S>?) {
        sections = list
        notifyDataSetChanged()
    }

    fun getFooterListener() = footerListener

    fun setFooterListener(listener: ((View, Int, Boolean) -> Unit)?) {
        footerListener = listener
    }

    fun getHeaderPositions() = headerPositions

    fun getFooterPositions() = footerPositions

    fun getItemPositions() = itemPositions

    /**
     * Scans every row and keeps the positions whose index slot equals the given marker, mapped to
     * their span.
     */
    private fun spans(index: Int) = rows.withIndex().filter { it.value[2] == index }.associate { it.index to it.value[0] }

    /**
     * Example with span count 2: section 0 has a header, 2 items and a footer, and section 1 has a
     * header and 1 item. The rows are then [2,0,-1], [1,0,0], [1,0,1], [2,0,-2], [2,1,-1],
     * [1,1,0]. That gives headers at 0 and 4, a footer at 3, and items at 1, 2 and 5.
     */
    private fun buildRows() {
        rows.clear()
        // A null section list yields no rows and an empty adapter.
        for (section in sections?.indices ?: IntRange.EMPTY) {
            if (hasHeader(section)) rows.add(intArrayOf(spanCount, section, HEADER))
            for (index in 0 until getItemCountForSection(section)) rows.add(intArrayOf(1, section, index))
            if (hasFooter(section)) rows.add(intArrayOf(spanCount, section, FOOTER))
        }
        headerPositions = spans(HEADER)
        footerPositions = spans(FOOTER)
        // Item rows are the ones whose index is 0 or more; the negative markers are headers and
        // footers.
        itemPositions = rows.withIndex().filter { it.value[2] >= 0 }.associate { it.index to it.value }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        spanCount = (recyclerView.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        buildRows()
    }

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int): Int {
        // Destructures the IntArray into span, section and index.
        val (_, section, index) = rows[position]
        return when (index) {
            HEADER -> getHeaderViewType(section)
            FOOTER -> getFooterViewType(section)
            else -> getSectionItemViewType(section, index)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (_, section, index) = rows[position]
        when (index) {
            HEADER -> onBindHeaderViewHolder(holder, section)
            FOOTER -> onBindFooterViewHolder(holder, section)
            else -> onBindItemViewHolder(holder, section, index)
        }
    }
}
