/*
 * Shows HomeSlideFragment as the whole content view, adding it only on first creation because
 * recreation restores it.
 */
package app.home.slide

import android.app.Activity
import android.os.Bundle

class HomeActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) fragmentManager.beginTransaction().add(android.R.id.content, HomeSlideFragment()).commit()
    }
}
