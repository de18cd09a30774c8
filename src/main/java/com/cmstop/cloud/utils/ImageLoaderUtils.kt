/*
 * Displays an image URL in an ImageView with Universal Image Loader. On first use it initialises
 * the shared loader with defaults from the application context.
 */
package com.cmstop.cloud.utils

import android.widget.ImageView

import com.nostra13.universalimageloader.core.*

object ImageLoaderUtils {
    fun displayImage(url: String?, imageView: ImageView, options: DisplayImageOptions) {
        val loader = ImageLoader.getInstance()
        if (!loader.isInited) loader.init(ImageLoaderConfiguration.createDefault(imageView.context.applicationContext))
        loader.displayImage(url, imageView, options)
    }
}
