package com.ixlebex.android.annotations.mobius

import android.graphics.Paint
import android.text.TextPaint

import com.ixlebex.av2foundation.annotations.HorizontalAlignment
import com.ixlebex.av2foundation.annotations.PgbsText
import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector

import kotlin.math.ceil

/** Measures the text's width and line height with a paint matching its style. */
fun getTextBounds(element: PgbsText): RectangularArea {
    // Null content is measured as empty, giving zero width but still a full line height.
    val content = element.textParams.content ?: ""
    val paint: Paint = TextPaint().apply {
        textSize = element.textParams.fontSize.toFloat()
        textAlign = when (element.textParams.horizontalAlign) {
            HorizontalAlignment.LEFT -> Paint.Align.LEFT
            HorizontalAlignment.CENTER -> Paint.Align.CENTER
            HorizontalAlignment.RIGHT -> Paint.Align.RIGHT
        }
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = element.strokeParams.strokeWidth.toFloat()
    }
    val fm = paint.fontMetrics
    // Height spans font metrics top to bottom, rounded up to whole pixels; 12.3 becomes 13.
    val height = ceil(fm.bottom - fm.top).toInt()
    val width = paint.measureText(content)
    return RectangularArea(Vector(0f, 0f), Vector(width, height.toFloat()))
}
