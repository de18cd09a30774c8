/*
 * Sectioned adapter for special-topic tags. Each tag is a section with a header that is always
 * shown, its news items, and a footer only while isNextpage is set. Headers use view type -1 and
 * footers -2. Item types come from FiveNewsItemUtils. The colour from setColor tints footer icons
 * and header gradients and is applied again on every bind. appendItems adds a loaded page to one
 * section or ends that section's paging.
 */
package app.special.tag

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cj.yun.hbjwjw.R
import com.cmstop.cloud.base.FiveNewsItemUtils
import com.cmstop.cloud.entities.NewItem
import com.cmstop.cloud.entities.SpecialItemListEntity
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter

import app.news.ui.home.section.SectionAdapter

class SpecialTagAdapter : SectionAdapter<SpecialItemListEntity.TagListEntity, NewItem>() {

    /**
     * 0 is a fully transparent ARGB int, so tints and gradients show no colour until setColor is
     * called.
     */
    private var color = 0

    override fun hasFooter(position: Int): Boolean {
        // A null section list or null section entry counts as having no footer.
        return getSectionList()?.get(position)?.isNextpage ?: false
    }

    override fun getItemCountForSection(position: Int): Int {
        return getSectionList()?.get(position)?.lists?.size ?: 0
    }

    override fun getFooterViewType(position: Int): Int {
        // view type of the section footer
        return -2
    }

    override fun getHeaderViewType(position: Int): Int {
        // view type of the section header
        return -1
    }

    /**
     * The style returned here is also the viewType that reaches the else branch of
     * onCreateViewHolder.
     */
    override fun getSectionItemViewType(section: Int, position: Int): Int {
        val item = getSectionList()?.get(section)?.lists?.get(position)
        return FiveNewsItemUtils.getNewsItemStyle(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            -2 -> {
                // The colour passed here is only the value at creation. The bind methods apply it
                // again because setColor can change it later.
                SpecialFooterHolder(LayoutInflater.from(parent.context).inflate(R.layout.cjy_six_fragment_special_tag_item_footer_view, parent, false), color)
            }
            -1 -> {
                SpecialTagHeaderHolder(LayoutInflater.from(parent.context).inflate(R.layout.cjy_six_fragment_special_tag_item_header_view, parent, false), color)
            }
            else -> {
                FiveNewsItemUtils.getViewHolder(parent, viewType)
            }
        }
    }

    override fun hasHeader(position: Int): Boolean {
        return true
    }

    override fun onBindFooterViewHolder(holder: RecyclerView.ViewHolder, section: Int) {
        if(holder is SpecialFooterHolder) {
            // Setting the tint again lets holders created before setColor pick up the current
            // colour.
            holder.iconView.imageTintList = ColorStateList.valueOf(color)
            holder.bindFoldListener(section, getFooterListener())
        }
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, section: Int) {
        if(holder is SpecialTagHeaderHolder) {
            // Must be set before bindTag, which reads startColor to build the gradient.
            holder.startColor = color
            holder.bindTag(getSectionList()?.get(section))
        }
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, section: Int, position: Int) {
        val item = getSectionList()?.get(section)?.lists?.get(position)
        // The cast relies on every item holder coming from FiveNewsItemUtils.getViewHolder, which
        // holds while item styles are never -1 or -2.
        FiveNewsItemUtils.bindItem(null, holder as RecyclerViewWithHeaderFooter.BaseViewHolder, item)
    }

    /**
     * An empty or null result ends paging for the section instead of adding items.
     */
    fun appendItems(taglist: SpecialItemListEntity.TagListEntity?, section: Int) {
        val lists = taglist?.lists
        val tag = getSectionList()?.get(section)
        // Clearing isNextpage makes hasFooter false, so the footer that SpecialFooterHolder left
        // in its loading state disappears on refresh.
        if (lists.isNullOrEmpty()) {
            // nothing more to load for this section
            tag?.isNextpage = false
            notifyDataSetChanged()
        } else {
            // isNextpage stays set, so the footer rebinds and bindFoldListener shows the fold
            // button again. A null tag still triggers a refresh.
            tag?.lists?.addAll(lists)
            notifyDataSetChanged()
        }
    }

    fun getSpanSize(position: Int): Int {
        // The position is checked against footer, then header, then item maps. For an item, the
        // first element of its stored value is returned. A position in none of the maps gives 0.
        val footer = getFooterPositions()[position]
        if(footer != null) {
            return footer
        }
        val header = getHeaderPositions()[position]
        if(header != null) {
            return header
        }
        val item = getItemPositions()[position]
        if(item != null) {
            return item[0]
        }else {
            return 0
        }
    }

    fun setColor(color: Int) {
        // A full refresh makes visible headers and footers rebind with the new colour.
        this.color = color
        notifyDataSetChanged()
    }

}
