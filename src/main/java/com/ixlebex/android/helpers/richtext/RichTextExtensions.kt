/*
 * Sets a TextView's text from HTML whose ul, ol and li lists can nest, parsed with
 * HtmlNestedListTagHandler. The input is wrapped in body tags so the handler sees a closing body,
 * and the list tags are renamed to the names in NestedListTags, matched case-insensitively and
 * with their attributes dropped. The number helpers below format the ordered-list labels for the
 * handler.
 */
package com.ixlebex.android.helpers.richtext

import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.ixlebex.android.helpers.richtext.NestedListTags.BODY_TAG
import com.ixlebex.android.helpers.richtext.NestedListTags.LI_TAG
import com.ixlebex.android.helpers.richtext.NestedListTags.OL_TAG
import com.ixlebex.android.helpers.richtext.NestedListTags.UL_TAG

fun TextView.setNestedListRichText(richText: String?) {
    val processedRichText =
        richText?.let {
            val wrappedText = "<$BODY_TAG>$richText</$BODY_TAG>"
            wrappedText
                .replace("(?i)<ul[^>]*>".toRegex(), "<$UL_TAG>")
                .replace("(?i)</ul>".toRegex(), "</$UL_TAG>")
                .replace("(?i)<ol[^>]*>".toRegex(), "<$OL_TAG>")
                .replace("(?i)</ol>".toRegex(), "</$OL_TAG>")
                .replace("(?i)<li[^>]*>".toRegex(), "<$LI_TAG>")
                .replace("(?i)</li>".toRegex(), "</$LI_TAG>")
                .let {
                    HtmlCompat.fromHtml(
                        it,
                        HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH,
                        null,
                        HtmlNestedListTagHandler(resources)
                    )
                }
        }
    // A null input sets the text to null.
    text = processedRichText
}

internal fun Int.toAlphabetNumeric(): String {
    var num = this
    var alpha = ""
    while (num > 0) {
        // This is bijective base 26 with no zero digit. For 28, t = 1 ('b') and num = 27 / 26 = 1;
        // then t = 0 ('a'), giving "ab". For 26 the result is "z". Zero and negative numbers give
        // an empty string.
        val t = (num - 1) % 26
        alpha = ('a'.toInt() + t).toChar() + alpha
        num = (num - t).div(26)
    }
    return alpha
}

internal fun Int.toRomanNumeric(): String {
    if (this <= 0 || this > 3999) {
        return ""
    }
    if (this <= 10) {
        return RichTextExtensions.commonRomanNumerals[this - 1]
    }

    // For 1994: "m", then hundreds 9 as "cm", tens 9 as "xc" and ones 4 as "iv", giving "mcmxciv".
    val builder = StringBuilder()
        .append("m".repeat(this / 1000))
        .append((this / 100 % 10).toRomanNumeral("c", "d", "m"))
        .append((this / 10 % 10).toRomanNumeral("x", "l", "c"))
        .append((this % 10).toRomanNumeral("i", "v", "x"))

    return builder.toString()
}

private fun Int.toRomanNumeral(onesChar: String, fivesChar: String, tensChar: String): String {
    val builder = StringBuilder()
    // A digit of 0 matches no branch and adds nothing.
    when (this) {
        in 1..3 -> builder.append(onesChar.repeat(this))
        4 -> {
            builder.append(onesChar)
            builder.append(fivesChar)
        }
        in 5..8 -> {
            builder.append(fivesChar)
            builder.append(onesChar.repeat(this - 5))
        }
        9 -> {
            builder.append(onesChar)
            builder.append(tensChar)
        }
    }

    return builder.toString()
}

private object RichTextExtensions {
    /**
     * 1 to 10, lower case like the numerals built above.
     */
    val commonRomanNumerals = listOf("i", "ii", "iii", "iv", "v", "vi", "vii", "viii", "ix", "x")
}
