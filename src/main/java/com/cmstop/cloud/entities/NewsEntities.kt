/*
 * Plain data holders that Gson reads from and writes to news JSON. A menu holds a news list and a
 * slide set. A tag holds its items and a next-page flag.
 */
package com.cmstop.cloud.entities

import app.news.ui.adapter.BaseListAdapter

class NewItem(
    var title: String? = null,
    var thumb: String? = null,
    var url: String? = null,
    var appstyle: String? = null,
    var ontop: Int = 0,
    var main: Boolean = false,
    var slider: SlideNewsEntity? = null,
    @Transient var listener: BaseListAdapter.OnItemClickListener? = null
)

class NewsItemEntity(var lists: MutableList<NewItem>? = null)

class SlideNewsEntity(var lists: List<NewItem>? = null)

class MenuListEntity(var list: NewsItemEntity? = null, var slide: SlideNewsEntity? = null)

class SpecialItemListEntity(var taglist: List<TagListEntity>? = null) {
    class TagListEntity(var tag: String? = null, var lists: MutableList<NewItem>? = null, var isNextpage: Boolean = false)
}
