/*
 * Loads the bundled font asset once and reuses the cached Typeface on later calls.
 */
package app.news.ui.util

import android.content.Context
import android.graphics.Typeface

object FontUtils {
    private var typeface: Typeface? = null

    fun getTypeface(context: Context): Typeface =
        typeface ?: Typeface.createFromAsset(context.assets, "fonts/DejaVuSans.ttf").also { typeface = it }
}
