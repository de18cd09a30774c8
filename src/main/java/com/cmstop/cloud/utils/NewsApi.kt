/*
 * Fetches the API base URL plus the path on a new thread and parses the JSON with Gson. It then
 * posts the result to the main thread, or null on any failure.
 */
package com.cmstop.cloud.utils

import android.content.Context
import android.os.*

import com.cj.yun.hbjwjw.R
import com.google.gson.Gson

import java.net.URL

object NewsApi {
    fun <T> get(context: Context, path: String, type: Class<T>, callback: (T?) -> Unit) {
        val url = context.getString(R.string.api_url) + path
        Thread {
            val result = runCatching { Gson().fromJson(URL(url).readText(), type) }.getOrNull()
            Handler(Looper.getMainLooper()).post { callback(result) }
        }.start()
    }
}
