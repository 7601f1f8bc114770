package com.ixlebex.android.annotations.mobius

import android.graphics.Paint
import android.text.StaticLayout
import android.text.TextPaint
import com.ixlebex.av2foundation.annotations.FontStyle
import com.ixlebex.av2foundation.annotations.PgbsText
import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.global
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max

/**
 * Stateless singleton passed as the text-bounds callback, so every registration hands over the
 * same instance.
 */
internal object AnnotationParentUpdaterTextBounds : (PgbsText) -> (RectangularArea) {
    override fun invoke(text: PgbsText): RectangularArea = text.getTextBounds()
}

/**
 * Lays the text out as it is drawn (font size and padding in surface units of the current
 * surface; wrapped to the element's width when wrapping) and returns the laid-out size from the
 * origin, padding included.
 */
private fun PgbsText.getTextBounds(): RectangularArea {
    val surfaceContext = global.state.surfaceContext
    val content = textParams.content.orEmpty()
    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = surfaceContext.pointsToUnit(textParams.fontSize)
        isFakeBoldText = textParams.style != FontStyle.REGULAR
    }
    val padding = textParams.textPadding?.map { surfaceContext.pointsToUnit(it) }
    val horizontalPadding = (padding?.getOrNull(1) ?: 0f) + (padding?.getOrNull(3) ?: 0f)
    val verticalPadding = (padding?.getOrNull(0) ?: 0f) + (padding?.getOrNull(2) ?: 0f)
    val layoutWidth = if (textParams.wrap) {
        max(1f, abs(width) - horizontalPadding)
    } else {
        max(1f, StaticLayout.getDesiredWidth(content, paint))
    }
    val layout = StaticLayout.Builder.obtain(content, 0, content.length, paint, ceil(layoutWidth).toInt())
        .setLineSpacing(0f, textParams.lineSpacing)
        .build()
    return RectangularArea(
        position = Vector.zero(),
        span = Vector(layoutWidth + horizontalPadding, layout.height + verticalPadding)
    )
}
