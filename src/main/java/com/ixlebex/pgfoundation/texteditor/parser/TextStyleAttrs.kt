/*
 * Holds optional color and font size for styled text; a null font size falls back to 14 through
 * the getters.
 */
package com.ixlebex.pgfoundation.texteditor.parser

import kotlinx.serialization.Serializable

@Serializable
data class TextStyleAttrs(
    val color: String? = "",
    val fontSize: Int? = DEFAULT_FONT_SIZE
) {
    /**
     * An explicit null from JSON lands here as 14.
     */
    val fontSizeOrDefaultInt: Int get() = fontSize ?: DEFAULT_FONT_SIZE
    val fontSizeOrDefaultFloat: Float get() = fontSizeOrDefaultInt.toFloat()

    companion object {
        private const val DEFAULT_FONT_SIZE = 14
        fun getDefaultFontSize(): Float = DEFAULT_FONT_SIZE.toFloat()
    }
}
