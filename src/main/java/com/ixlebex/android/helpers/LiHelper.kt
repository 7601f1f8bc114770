/*
 * Parses HTML into a Spannable and replaces every BulletSpan the parser produced with an
 * ImprovedBulletSpan, returning the builder holding the text.
 */
package com.ixlebex.android.helpers

import android.content.res.Resources
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import com.ixlebex.android.extensions.dpToPx

class LiHelper {
    companion object {
        fun getBulletText(html: String, resouces: Resources): Spannable {
            val spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
            val builder = SpannableStringBuilder(spanned)
            val spans = builder.getSpans(0, builder.length, BulletSpan::class.java)
            // Replace the default bullets with improved ones
            for (span in spans) {
                // Start and end are read before removeSpan, since a removed span no longer reports
                // its position.
                val spanStart = builder.getSpanStart(span)
                val spanEnd = builder.getSpanEnd(span)
                builder.removeSpan(span)
                // Both sizes are converted from dp to pixels (3 and 8 dp); INCLUSIVE_EXCLUSIVE
                // lets text inserted at the span's start join the item while text at its end does
                // not.
                builder.setSpan(
                        ImprovedBulletSpan(resouces.dpToPx(3), resouces.dpToPx(8)),
                        spanStart,
                        spanEnd,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            return builder
        }
    }
}
