/*
 * Runs the action on the first click, then ignores clicks until a main-looper callback clears the
 * flag 400 ms later.
 */
package jp.co.valmera.appkit.view

import android.os.Handler
import android.os.Looper
import android.view.View

class DebouncedClickListener(private val action: () -> Unit) : View.OnClickListener {
    private var clicked = false

    override fun onClick(view: View) {
        if (clicked) return
        clicked = true
        action()
        Handler(Looper.getMainLooper()).postDelayed({ clicked = false }, 400L)
    }
}
