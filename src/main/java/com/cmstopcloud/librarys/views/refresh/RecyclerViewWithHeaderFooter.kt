/*
 * RecyclerView subclass whose nested open BaseViewHolder wraps any item view for the adapters
 * here.
 */
package com.cmstopcloud.librarys.views.refresh

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class RecyclerViewWithHeaderFooter(context: Context) : RecyclerView(context) {
    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
