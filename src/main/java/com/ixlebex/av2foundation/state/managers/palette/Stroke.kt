/*
 * Holds a stroke's palette color, width option and alpha, and converts between annotation data and
 * renderable StrokeParams. The secondary constructor maps an annotation's border color to the
 * closest palette color and its actual width to a width option. toStrokeParams reverses this for a
 * given type, applying alpha only to non-transparent colors and using the default cap and join.
 */
package com.ixlebex.av2foundation.state.managers.palette

import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.annotations.AnnotationColor
import com.ixlebex.av2foundation.annotations.AnnotationColors
import com.ixlebex.av2foundation.annotations.ColorType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.helpers.transparent

data class Stroke(
    val color: AnnotationColor = AnnotationColors.defaultStrokeColor,
    val width: SurfacePoints = StrokeParams.defaultStrokeWidth,
    val alpha: Float = StrokeParams.defaultStroke.a
) {
    /**
     * The border width is asserted non-null, so an annotation without one throws a
     * NullPointerException here.
     */
    constructor(annotation: PgbsAnnotation, defaultAlpha: Float) : this(
        AnnotationColors.createStrokeFromClosestMatchOrDefault(annotation.borderColor),
        StrokeParams.actualWidthToWidthOptionFor(annotation.type, annotation.borderWidth!!),
        // A transparent or missing border color falls back to the given default alpha
        if (annotation.borderColor != transparent()) annotation.borderColor?.a ?: defaultAlpha else defaultAlpha
    )

    fun toStrokeParams(isPublished: Boolean, type: PgbsType): StrokeParams =
        StrokeParams(
            stroke = color
                .toColor(isPublished)
                .let {
                    // Transparent colors skip updateAlpha and keep their own alpha, whatever the
                    // stored alpha is.
                    if (color.type != ColorType.TRANSPARENT) {
                        it.updateAlpha(alpha)
                    } else it
                },
            strokeWidth = StrokeParams.widthOptionToActualWidthFor(type, width),
            strokeLineCap = StrokeParams.capOptionToActualCapFor(type, StrokeParams.defaultStrokeLineCap),
            strokeLineJoin = StrokeParams.lineJoinOptionToActualLineJoinFor(type, StrokeParams.defaultStrokeLineJoin)
        )
}
