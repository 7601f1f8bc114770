package com.ixlebex.pgfoundation.texteditor.parser

import kotlinx.serialization.Serializable

@Serializable
data class TextStyleAttrs(
    val color: String? = "",
    val fontSize: Int? = DEFAULT_FONT_SIZE
) {
    /**
     * An explicit null fontSize falls back to 14; an absent one already defaults.
     */
    fun getFontSizeOrDefaultInt(): Int = fontSize ?: DEFAULT_FONT_SIZE
    fun getFontSizeOrDefaultFloat(): Float = getFontSizeOrDefaultInt().toFloat()

    companion object {
        private const val DEFAULT_FONT_SIZE = 14
        fun getDefaultFontSize(): Float = DEFAULT_FONT_SIZE.toFloat()
    }
}
