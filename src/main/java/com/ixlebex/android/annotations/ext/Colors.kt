/*
 * Converts between Android packed ARGB ints and the foundation Color, whose channels are ints but
 * whose alpha is a 0–1 float, and sets up Android Paint and TextPaint objects from foundation
 * style data. Sizes given in points go through SurfaceContext into unit coordinates and are then
 * scaled by only the scale part of a foundation Matrix. Fill paints are cached per color int in a
 * file-level map, so repeated requests reuse one Paint. The other helpers pick an
 * AnnotationColor's published or unpublished color and map its color type to a string resource.
 */
package com.ixlebex.android.annotations.ext

import android.graphics.DashPathEffect
import android.graphics.Paint
import android.text.TextPaint
import com.ixlebex.android.annotations.R
import com.ixlebex.av2foundation.annotations.AnnotationColor
import com.ixlebex.av2foundation.annotations.ColorType
import com.ixlebex.av2foundation.annotations.HorizontalAlignment
import com.ixlebex.av2foundation.annotations.PgbsElement
import com.ixlebex.av2foundation.annotations.PgbsEllipse
import com.ixlebex.av2foundation.annotations.PgbsLine
import com.ixlebex.av2foundation.annotations.TextParams
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.measurements.ScreenContext
import com.ixlebex.av2foundation.measurements.SurfaceContext

/**
 * Alpha is divided into a float, so a packed alpha of 102 becomes 0.4.
 */
fun Int.toFoundationColor(): Color {
    return Color(android.graphics.Color.red(this), android.graphics.Color.green(this),
            android.graphics.Color.blue(this), android.graphics.Color.alpha(this) / 255f)
}

/**
 * Alpha is scaled back to 0–255 and truncated by toInt, so 0.4 gives 102.
 */
fun Color.toColorInt(): Int {
    return android.graphics.Color.argb(a.times(255).toInt(), r, g, b)
}


fun Color?.toFillPaint(): Paint? {
    return this?.let { this.toColorInt().toFillPaint() }
}

fun AnnotationColor.setToDefaultAlpha(): AnnotationColor {
    return updateAlpha(0.4f)
}

/**
 * Read from the unpublished color only.
 */
val AnnotationColor.alpha
    get() = unpublishedColor.a

fun AnnotationColor.color(isPublished: Boolean): Color = if (isPublished) publishedColor else unpublishedColor

// Caches fill paints by color so a new Paint is not allocated on every call.
private val fillPaintMap = mutableMapOf<Int, Paint>()
/**
 * The same Paint instance comes back for the same color int, so any change a caller makes to it
 * carries over to later calls.
 */
fun Int.toFillPaint(): Paint {
    return fillPaintMap.getOrPut(this) {
        Paint().apply {
            color = this@toFillPaint
            style = Paint.Style.FILL
        }
    }
}

/**
 * Maps a scalar length by transforming a horizontal vector with the scale-only matrix and keeping
 * its x.
 */
fun Matrix.transform(value: Float): Float {
    return Vector(value, 0f).transform(onlyScale()).x
}

fun Paint.adjustFromUnitCoords(element: PgbsElement, surfaceContext: SurfaceContext, screenContext: ScreenContext, transform: Matrix): Paint {
    element.strokeParams.run {
        val unitStrokeWidth = surfaceContext.pointsToUnit(strokeWidth)
        // Ellipse strokes keep the unit width without the transform's scale; every other element
        // has it scaled.
        this@adjustFromUnitCoords.strokeWidth = when (element) {
            is PgbsEllipse -> unitStrokeWidth
            else -> Vector(unitStrokeWidth, 0f).transform(transform.onlyScale()).x
        }
        setARGB((255 * stroke.a).toInt(), stroke.r, stroke.g, stroke.b)
        style = Paint.Style.STROKE
        // Enum valueOf throws IllegalArgumentException if the foundation cap or join name has no
        // Android counterpart.
        strokeCap = Paint.Cap.valueOf(strokeLineCap.name)
        strokeJoin = Paint.Join.valueOf(strokeLineJoin.name)
        strokeMiter = strokeMiterLimit.toFloat()
        pathEffect = strokeDashArray.run {
            // Setting null when there are no dashes clears any effect left on a reused Paint, so
            // the stroke draws solid.
            if (isEmpty()) null
            else {
                DashPathEffect(map {
                    // Only line dashes are converted from points to unit coordinates; other
                    // elements use the raw values.
                    if (element is PgbsLine) surfaceContext.pointsToUnit(it) else it.toFloat()
                }.toFloatArray(), 0F)
            }
        }
    }

    return this
}

fun TextPaint.adjustFromTextParams(textParams: TextParams, scaling: Float, surfaceContext: SurfaceContext, transform: Matrix): TextPaint {
    setARGB((255 * textParams.fill.a).toInt(), textParams.fill.r, textParams.fill.g, textParams.fill.b)
    isAntiAlias = true
    // Font size goes from points to units, through the matrix scale, then times the extra scaling
    // factor.
    textSize = transform.transform(surfaceContext.pointsToUnit(textParams.fontSize)) * scaling
    style = Paint.Style.FILL_AND_STROKE
    textAlign = when (textParams.horizontalAlign) {
        HorizontalAlignment.LEFT -> Paint.Align.LEFT
        HorizontalAlignment.CENTER -> Paint.Align.CENTER
        HorizontalAlignment.RIGHT -> Paint.Align.RIGHT
    }

    return this
}

fun TextPaint.isDifferent(foundationColor: Color, size: Float): Boolean {
    // Alpha is compared after the same truncation used by setARGB, so a fill set from the same
    // Color matches.
    return (android.graphics.Color.alpha(color) != (255 * foundationColor.a).toInt()
            || android.graphics.Color.red(color) != foundationColor.r
            || android.graphics.Color.blue(color) != foundationColor.b
            || android.graphics.Color.green(color) != foundationColor.g
            || textSize != size)
}

fun AnnotationColor.translatedStringRes(): Int {
    return when (type) {
        // Both types share the multi-color label.
        ColorType.IRRELEVANT, ColorType.MULTI -> R.string.multi
        ColorType.RED -> R.string.red
        ColorType.CORAL -> R.string.coral
        ColorType.YELLOW -> R.string.yellow
        ColorType.ORANGE -> R.string.orange
        ColorType.GREEN -> R.string.green
        ColorType.TEAL -> R.string.teal
        ColorType.BLUE -> R.string.blue
        ColorType.DARK_BLUE -> R.string.dark_blue
        ColorType.PURPLE -> R.string.purple
        ColorType.PINK -> R.string.pink
        ColorType.BROWN -> R.string.brown
        ColorType.WHITE -> R.string.white
        ColorType.GRAY -> R.string.gray
        ColorType.BLACK -> R.string.black
        ColorType.TRANSPARENT -> R.string.transparent

    }
}
