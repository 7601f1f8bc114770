package com.ixlebex.android.components.extensions

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixlebex.android.components.R

/**
 * Extension function for formatting text with a given primary and secondary text input.
 *
 * @param primaryText The main text to be displayed.
 * @param secondaryText Optional secondary text to be displayed alongside the primary text.
 */
fun TextView.setEmphasizedText(primaryText: String, secondaryText: String?) {

    // Without secondary text the builder holds only primaryText, so the secondary span below
    // covers no characters.
    val builder =
        if (secondaryText.isNullOrEmpty()) {
            SpannableStringBuilder(primaryText)
        } else {
            SpannableStringBuilder(
                context.resources.getString(
                    R.string.text_ext_primary_secondary,
                    primaryText,
                    secondaryText
                )
            )
        }

    // Offsets assume the format string puts primaryText first; e.g. primary "Ab" in a 7-character
    // result colors 0–2 primary and 2–7 secondary.
    builder.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_primary)),
        0,
        primaryText.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    builder.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_secondary)),
        primaryText.length,
        builder.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    text = builder
}
