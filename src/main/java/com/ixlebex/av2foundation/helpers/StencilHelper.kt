package com.ixlebex.av2foundation.helpers

import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.annotations.PgbsText
import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.global

/**
 * Text sizing helpers for stamps and pins.
 */
object StencilHelper {
    /** CJK glyphs fill the whole em box, so they are drawn at this share of a Latin font size */
    private const val CJK_FONT_SCALE = 0.8f

    /** Inside an issue pin's circle they are reduced further */
    private const val CJK_FONT_SCALE_IN_CIRCLE = 0.7f

    /** True when [content] has a Chinese, Japanese or Korean character */
    fun containsCJKCharacters(content: String): Boolean = content.any { char ->
        when (Character.UnicodeBlock.of(char)) {
            Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS,
            Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A,
            Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS,
            Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION,
            Character.UnicodeBlock.HIRAGANA,
            Character.UnicodeBlock.KATAKANA,
            Character.UnicodeBlock.HANGUL_SYLLABLES,
            Character.UnicodeBlock.HANGUL_JAMO,
            Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO,
            Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS -> true
            else -> false
        }
    }

    /** The font size to use for CJK text instead of [size]; [inCircle] for an issue pin's circle */
    fun adjustFontSizeForCJKChars(size: SurfacePoints, inCircle: Boolean = false): SurfacePoints =
        size * (if (inCircle) CJK_FONT_SCALE_IN_CIRCLE else CJK_FONT_SCALE)

    /** The bounds of [content] drawn with the font of [textElement], from the text bounds callback */
    fun measureText(textElement: PgbsText, content: String): RectangularArea =
        global.state.textBoundsCallbackFn(
            textElement.copy(textParams = textElement.textParams.copy(content = content))
        )

    /**
     * A font scale for [content] when it cannot be measured: one or two characters get
     * [shortTextScale], and each further character shrinks it, down to [longTextScale]. Wide
     * letters (such as W or M) count one and a half.
     */
    fun estimateTextWidth(content: String, longTextScale: Float, shortTextScale: Float): Float {
        val width = content.sumOf { if (it in WIDE_CHARACTERS) 1.5 else 1.0 }.toFloat()
        return if (width <= 2f) shortTextScale
        else maxOf(longTextScale, shortTextScale * 2f / width)
    }

    private const val WIDE_CHARACTERS = "MWmw@%"
}
