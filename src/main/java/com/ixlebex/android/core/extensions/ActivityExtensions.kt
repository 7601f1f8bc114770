package com.ixlebex.android.core.extensions

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.view.inputmethod.InputMethodManager

val Activity.isPortrait: Boolean
    get() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

/**
 * The hide call needs a window token: from the focused view, or, with hideFromFallbackView, from
 * the window's decor view when nothing has focus. Without either this does nothing.
 */
fun Activity.hideKeyboard(clearFocus: Boolean = false, hideFromFallbackView: Boolean = false) {
    val view = currentFocus ?: window?.decorView?.takeIf { hideFromFallbackView }
    if (view != null) {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)

        if (clearFocus) {
            view.clearFocus()
        }
    }
}

/**
 * Throws if the intent has no extras or the value can't be cast to T.
 */
inline fun <reified T> Activity.arg(key: String): T =
    intent.extras!![key] as T
