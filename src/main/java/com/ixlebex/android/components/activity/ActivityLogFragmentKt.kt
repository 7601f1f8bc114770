/*
 * Turns an activity-log StyledString into an Android Spannable for display. The plain string
 * becomes the base text, and each style mark becomes a span over its range. Bold marks get a bold
 * StyleSpan. Color marks have their palette name mapped to a color resource, which is resolved
 * against the given Resources and applied as a foreground color.
 */
package com.ixlebex.android.components.activity

import android.content.res.Resources
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.ixlebex.android.components.R
import com.ixlebex.pgfoundation.activityLog.ActivityLogAttribute.StyleMark
import com.ixlebex.pgfoundation.activityLog.ActivityLogAttribute.StyledString

/**
 * Marks are applied in list order, and spans do not replace one another, so overlapping bold and
 * color ranges both take effect. Each mark's start and end must lie within the string, with start
 * not after end, or setSpan throws.
 */
internal fun StyledString.toSpannable(resources: Resources): Spannable {
    // Spans are attached to a builder over the plain text, and the StyledString itself is left
    // unchanged.
    val spannableBuilder = SpannableStringBuilder(this.string)
    // SPAN_INCLUSIVE_EXCLUSIVE treats start as inclusive and end as exclusive. For example, a mark
    // 0..4 on "Done task" styles only "Done". Text later inserted at a span's start takes the
    // style; text inserted at its end does not.
    this.styleMarks.forEach { mark ->
        when (mark) {
            is StyleMark.Bold ->
                spannableBuilder.setSpan(StyleSpan(Typeface.BOLD), mark.start, mark.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            is StyleMark.Color ->
                spannableBuilder.setSpan(ForegroundColorSpan(resources.getColor(mark.color.toColorResource(), null)),
                        mark.start, mark.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }
    // The builder is not itself a SpannableString, so valueOf creates a new SpannableString
    // holding the text and spans, separate from the builder.
    return SpannableString.valueOf(spannableBuilder)
}

/**
 * Maps each palette name one-to-one to the color resource of the same shade. The when has no else
 * branch, so a new palette name fails to compile until it gets a branch here.
 */
private fun StyleMark.Color.ColorName.toColorResource(): Int {
    return when (this) {
        StyleMark.Color.ColorName.CHARCOAL_900 -> R.color.charcoal_900
        StyleMark.Color.ColorName.CHARCOAL_800 -> R.color.charcoal_800
        StyleMark.Color.ColorName.CHARCOAL_700 -> R.color.charcoal_700
        StyleMark.Color.ColorName.CHARCOAL_600 -> R.color.charcoal_600
        StyleMark.Color.ColorName.CHARCOAL_500 -> R.color.charcoal_500
        StyleMark.Color.ColorName.CHARCOAL_400 -> R.color.charcoal_400
        StyleMark.Color.ColorName.CHARCOAL_300 -> R.color.charcoal_300
        StyleMark.Color.ColorName.CHARCOAL_200 -> R.color.charcoal_200
        StyleMark.Color.ColorName.CHARCOAL_100 -> R.color.charcoal_100
        StyleMark.Color.ColorName.CHARCOAL_050 -> R.color.charcoal_050
        StyleMark.Color.ColorName.AUTODESK_BLUE_700 -> R.color.autodesk_blue_700
        StyleMark.Color.ColorName.AUTODESK_BLUE_500 -> R.color.autodesk_blue_500
        StyleMark.Color.ColorName.AUTODESK_BLUE_300 -> R.color.autodesk_blue_300
        StyleMark.Color.ColorName.RED_700 -> R.color.red_700
        StyleMark.Color.ColorName.RED_500 -> R.color.red_500
        StyleMark.Color.ColorName.RED_300 -> R.color.red_300
        StyleMark.Color.ColorName.YELLOW_ORANGE_700 -> R.color.yellow_orange_700
        StyleMark.Color.ColorName.YELLOW_ORANGE_500 -> R.color.yellow_orange_500
        StyleMark.Color.ColorName.YELLOW_ORANGE_300 -> R.color.yellow_orange_300
        StyleMark.Color.ColorName.YELLOW_ORANGE_100 -> R.color.yellow_orange_100
        StyleMark.Color.ColorName.GREEN_700 -> R.color.green_700
        StyleMark.Color.ColorName.GREEN_500 -> R.color.green_500
        StyleMark.Color.ColorName.GREEN_300 -> R.color.green_300
        StyleMark.Color.ColorName.DARK_BLUE_900 -> R.color.dark_blue_900
        StyleMark.Color.ColorName.DARK_BLUE_700 -> R.color.dark_blue_700
        StyleMark.Color.ColorName.DARK_BLUE_500 -> R.color.dark_blue_500
        StyleMark.Color.ColorName.DARK_BLUE_300 -> R.color.dark_blue_300
        StyleMark.Color.ColorName.TURQUOISE_700 -> R.color.turquoise_700
        StyleMark.Color.ColorName.TURQUOISE_500 -> R.color.turquoise_500
        StyleMark.Color.ColorName.TURQUOISE_300 -> R.color.turquoise_300
        StyleMark.Color.ColorName.PURPLE_700 -> R.color.purple_700
        StyleMark.Color.ColorName.PURPLE_500 -> R.color.purple_500
        StyleMark.Color.ColorName.PURPLE_300 -> R.color.purple_300
        StyleMark.Color.ColorName.PINK_700 -> R.color.pink_700
        StyleMark.Color.ColorName.PINK_500 -> R.color.pink_500
        StyleMark.Color.ColorName.PINK_300 -> R.color.pink_300
        StyleMark.Color.ColorName.SALMON_700 -> R.color.salmon_700
        StyleMark.Color.ColorName.SALMON_500 -> R.color.salmon_500
        StyleMark.Color.ColorName.SALMON_300 -> R.color.salmon_300
        StyleMark.Color.ColorName.BROWN_700 -> R.color.brown_700
        StyleMark.Color.ColorName.BROWN_500 -> R.color.brown_500
        StyleMark.Color.ColorName.BROWN_300 -> R.color.brown_300
    }
}
