/*
 * Section header for a special-topic tag. On each bind it shows the tag text and builds a new
 * left-to-right gradient starting from startColor.
 */
package app.special.tag

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cj.yun.hbjwjw.R
import com.cmstop.cloud.entities.SpecialItemListEntity

/**
 * Section header showing the tag text over a gradient from the adapter's colour to transparent.
 */
class SpecialTagHeaderHolder(itemView: View, colorInt: Int) : RecyclerView.ViewHolder(itemView) {
    private val tagBackground = itemView.findViewById<View>(R.id.tagBGView)
    private val tagText = itemView.findViewById<TextView>(R.id.tagView)
    /**
     * Mutable so the adapter can change the colour after creation. The new value takes effect at
     * the next bindTag.
     */
    var startColor = colorInt
    fun bindTag(entity: SpecialItemListEntity.TagListEntity?) {
        // A null entity or tag sets null text, which leaves the header text empty.
        tagText.text = entity?.tag
        val drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(startColor, Color.TRANSPARENT))
        tagBackground.background = drawable
    }
}
