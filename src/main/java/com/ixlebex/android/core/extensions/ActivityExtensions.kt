package com.ixlebex.android.core.extensions

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.view.inputmethod.InputMethodManager

val Activity.isPortrait: Boolean
    get() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

/**
 * Does nothing without a focused view, whose window token the hide call needs.
 */
fun Activity.hideKeyboard(clearFocus: Boolean = false) {
    val view = currentFocus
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
