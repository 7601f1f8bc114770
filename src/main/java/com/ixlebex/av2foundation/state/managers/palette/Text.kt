/*
 * Holds the text style a palette applies: color, size and vertical and horizontal alignment, with
 * defaults from AnnotationColors and TextParams. It converts that style to and from the annotation
 * layer's TextParams. The secondary constructor reads a MetaText's params, and toTextParams writes
 * them back, resolving the color for the published or unpublished state.
 */
package com.ixlebex.av2foundation.state.managers.palette

import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.annotations.AnnotationColor
import com.ixlebex.av2foundation.annotations.AnnotationColors
import com.ixlebex.av2foundation.annotations.HorizontalAlignment
import com.ixlebex.av2foundation.annotations.TextParams
import com.ixlebex.av2foundation.annotations.VerticalAlignment
import com.ixlebex.av2foundation.annotations.Text as MetaText

data class Text(
    val color: AnnotationColor = AnnotationColors.defaultTextColor,
    val size: SurfacePoints = TextParams.defaultFontSize,
    val verticalAlign: VerticalAlignment = TextParams.defaultVerticalAlignment,
    val horizontalAlign: HorizontalAlignment = TextParams.defaultHorizontalAlignment
) {
    /**
     * The fill is matched through createFromClosestMatch, and a null result falls back to the
     * default text color. Size and alignments are copied as they are.
     */
    constructor(meta: MetaText) : this(
        AnnotationColors.createFromClosestMatch(meta.textParams.fill) ?: AnnotationColors.defaultTextColor,
        meta.textParams.fontSize,
        meta.textParams.verticalAlign,
        meta.textParams.horizontalAlign,
    )

    fun toTextParams(isPublished: Boolean): TextParams {
        return TextParams(
            fill = color.toColor(isPublished),
            fontSize = this.size,
            verticalAlign = verticalAlign,
            horizontalAlign = horizontalAlign
        )
    }
}
