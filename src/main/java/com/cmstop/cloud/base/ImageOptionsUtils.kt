/*
 * Builds Universal Image Loader options whose displayer rounds bitmap corners by the given radius,
 * creating new options on each call.
 */
package com.cmstop.cloud.base

import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer

object ImageOptionsUtils {
    fun getListOptions(radius: Int): DisplayImageOptions =
        DisplayImageOptions.Builder().displayer(RoundedBitmapDisplayer(radius)).build()
}
