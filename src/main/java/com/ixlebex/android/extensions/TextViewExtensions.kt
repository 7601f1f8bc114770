/*
 * Turns chosen substrings of a TextView's text into clickable links and enables link clicks.
 */
package com.ixlebex.android.extensions

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.widget.TextView

internal fun TextView.makeLinks(vararg textToClickableSpan: Pair<String, ClickableSpan>) {

    val spannableString = SpannableString(text)

    for ((text, clickableSpan) in textToClickableSpan) {
        // Only the first match of each substring in the view's current text gets its span.
        val textStartIndex = this.text.toString().indexOf(text)
        val textEndIndex = textStartIndex + text.length
        spannableString.setSpan(
            clickableSpan,
            textStartIndex,
            textEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    // Link taps reach a ClickableSpan only through LinkMovementMethod, and the transparent
    // highlight hides the tap background.
    highlightColor = Color.TRANSPARENT
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannableString, TextView.BufferType.SPANNABLE)
}
