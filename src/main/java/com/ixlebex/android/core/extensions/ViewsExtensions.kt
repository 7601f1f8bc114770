package com.ixlebex.android.core.extensions

import android.os.SystemClock
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.ixlebex.android.extensions.hideKeyboard

fun EditText.setTextIfNotSame(text: String?) {
    // Skipping identical text avoids resetting the cursor and firing text watchers. When the text
    // does change, the cursor moves to the end; null clears the field.
    if (this.text.toString() != text) {
        setText(text)
        setSelection(length())
    }
}

fun EditText.setFocusableOnClick() {
    // Gaining focus runs the click handler, so focus by tap or keyboard acts like a click.
    setOnFocusChangeListener { view, hasFocus ->
        if (hasFocus) {
            view.callOnClick()
        }
    }
}

fun View.setFocusableOnClick() {
    setOnFocusChangeListener { view, hasFocus ->
        if (hasFocus) {
            view.callOnClick()
        }
    }
}

fun TextView.clearFocusOnImeActionDone() {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard()
            // Only Done is consumed. Other actions return false and keep default handling.
            true
        } else false
    }
}
/**
 * Runs click events with a default delay of 300ms. Use it for click listeners which don't
 * require any repetitive triggering, otherwise it can be faulty.
 */
fun View.setOnSafeClickListener(time: Long = 300, event: (View) -> Unit) {
    // The start of 0 lets the first click pass. The stamp is taken after the event, so the window
    // starts when the handler ends.
    var clickedTime: Long = 0
    setOnClickListener { view ->
        if (SystemClock.elapsedRealtime() - clickedTime < time) return@setOnClickListener
        event.invoke(view)
        clickedTime = SystemClock.elapsedRealtime()
    }
}
