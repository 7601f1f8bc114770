/*
 * Exposes a text annotation's styling as nullable fields and folds them into a TextParams, filling
 * each absent value with a default.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.SurfacePoints

@Suppress("unused")
interface Text : Meta, Font {

    val content: String?

    val fill: AnnotationColorJson?
    override val textFill: AnnotationColorJson?
    override val fontSize: SurfacePoints?
    val verticalAlign: String?
    val horizontalAlign: String?
    val wrap: Boolean?
    val lineSpacing: Float?
    val textPadding: List<SurfacePoints>?

    val textParams: TextParams
        get() {
            // Alignment strings are upper-cased before enum lookup, so their case does not matter,
            // but an unrecognised name makes valueOf throw IllegalArgumentException; the color
            // comes from textFill, absent wrap means true and absent lineSpacing means 1.
            return TextParams(
                content,
                fontSize ?: TextParams.defaultFontSize,
                textFill?.toFoundationColor() ?: TextParams.defaultFillColor,
                verticalAlign?.let { VerticalAlignment.valueOf(it.uppercase()) } ?: TextParams.defaultVerticalAlignment,
                horizontalAlign?.let { HorizontalAlignment.valueOf(it.uppercase()) }
                    ?: TextParams.defaultHorizontalAlignment,
                wrap = wrap ?: true,
                lineSpacing = lineSpacing ?: 1f,
                textPadding = textPadding ?: TextParams.defaultTextPadding
            )
        }

    fun updateText(text: String?): Text
}
