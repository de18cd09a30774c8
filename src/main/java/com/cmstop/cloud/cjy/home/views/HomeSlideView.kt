/*
 * A horizontal slide list that snaps one page at a time and shows slide news through
 * HomeSlideAdapter.
 */
package com.cmstop.cloud.cjy.home.views

import android.content.Context

import androidx.recyclerview.widget.*

import app.home.slide.HomeSlideAdapter
import app.news.ui.adapter.BaseListAdapter

import com.cmstop.cloud.entities.SlideNewsEntity
import com.cmstop.cloud.views.BaseSlideNewsView

class HomeSlideView(context: Context) : BaseSlideNewsView(context) {
    private val slideAdapter = HomeSlideAdapter()

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = slideAdapter
        PagerSnapHelper().attachToRecyclerView(this)
    }

    override fun bindData(entity: SlideNewsEntity?, listener: BaseListAdapter.OnItemClickListener?) {
        // The listener is assigned before setList, so it is already in place when the new slides
        // are bound. A null entity passes a null list.
        slideAdapter.listener = listener
        slideAdapter.setList(entity?.lists)
    }
}
