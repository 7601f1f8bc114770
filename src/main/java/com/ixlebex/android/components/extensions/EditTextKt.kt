package com.ixlebex.android.components.extensions

import android.view.View
import android.widget.EditText

/**
 * Extension function that sets a listener to propagate focus change events only on focus loss.
 * Specifically, if the view that lost focus has text that differs from the current value.
 * A variant of [setOnFocusChangeListener] without a callback for gaining focus.
 */
fun EditText.setOnFocusLostChangeListener(
    currentValue: String?,
    hintText: String? = null,
    listener: (String) -> Unit
) {
    onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        if (hintText != null) {
            // The hint is shown only while focused and cleared on focus loss.
            hint = if (hasFocus) hintText else null
        }

        if (!hasFocus) {
            // Cast assumes the listener stays on an EditText; any other view throws
            // ClassCastException.
            val editText = view as EditText
            // A null currentValue never equals the text, so every focus loss reports, even with
            // empty text.
            if (editText.text.toString() != currentValue) {
                listener(editText.text.toString())
            }
        }
    }
}

/**
 * Extension function that sets a listener to propagate focus change events only when
 * the view that lost focus has text that differs from the current value. These focus change
 * events are passed to the `listener` method. In addition, it allows for a specific alternate
 * listener for only when the view has gained focus. This focus change event is passed to the
 * `onFocusAcquired` method.
 */
fun EditText.setOnFocusChangeListener(
    currentValue: String?,
    hintText: String? = null,
    listener: (String) -> Unit,
    onFocusAcquired: () -> Unit
) {
    onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        if (hintText != null) {
            hint = if (hasFocus) hintText else null
        }

        if (!hasFocus) {
            val editText = view as EditText
            if (editText.text.toString() != currentValue) {
                listener(editText.text.toString())
                return@OnFocusChangeListener
            }
        }

        // Focus gain always calls onFocusAcquired; focus loss with unchanged text calls nothing.
        if (hasFocus) {
            onFocusAcquired()
        }
    }
}
