/*
 * Describes a text box whose width or height may be negative and turns it into positive sizes plus
 * a shifted origin in transform. Bounds come from a PgbsText that keeps the raw values, and
 * layoutKey lets boxes with equal width, content and fill share a layout.
 */
package com.ixlebex.android.annotations

import com.ixlebex.av2foundation.annotations.PgbsElement
import com.ixlebex.av2foundation.annotations.PgbsText
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.annotations.TextParams
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.helpers.Color
import kotlin.math.abs

data class PgbsTextElement(
        val unmappedWidth: Float,
        val unmappedHeight: Float,
        val textParams: TextParams,
        override val strokeParams: StrokeParams,
        val unmappedTransform: Matrix
) : PgbsElementExt {

    data class LayoutKey(val width: Float, val text: String, val fill: Color)

    override val origElement: PgbsElement = PgbsText(unmappedWidth, unmappedHeight, textParams, strokeParams, unmappedTransform)

    /**
     * Lazy so that width is read only after its initializer has run; read eagerly here, it would
     * still be 0f because it is declared below. Null content becomes an empty string.
     */
    val layoutKey by lazy {LayoutKey(width, textParams.content ?: "", textParams.fill)}

    val width = abs(unmappedWidth)

    val height = abs(unmappedHeight)

    // Moves the origin so that negative dimensions are expressed as positive ones.
    override val transform: Matrix = with(unmappedTransform) {
        // For example, unmappedWidth -10 with e 5 gives e -5 and width 10, covering the same span.
        copy(
                e = if (unmappedWidth < 0) e + unmappedWidth else e,
                f = if (unmappedHeight < 0) f + unmappedHeight else f
        )
    }

    override val boundingBox: RectangularArea
        get() = origElement.boundingBox

    /**
     * Passes the already positive width and height with the shifted transform, so the copy does
     * not shift the origin a second time.
     */
    override fun round(decimals: Int): PgbsElement {
        return PgbsTextElement(
                unmappedWidth = width,
                unmappedHeight = height,
                textParams = textParams,
                strokeParams = strokeParams,
                unmappedTransform = transform.round(decimals)
        )
    }
}
