/*
 * RecyclerView base for slide views; subclasses bind a slide entity and a click listener for its
 * items.
 */
package com.cmstop.cloud.views

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import app.news.ui.adapter.BaseListAdapter

import com.cmstop.cloud.entities.SlideNewsEntity

abstract class BaseSlideNewsView(context: Context) : RecyclerView(context) {
    abstract fun bindData(entity: SlideNewsEntity?, listener: BaseListAdapter.OnItemClickListener?)
}
