/*
 * Draws an area ruler pen as its outline and a translucent fill, with the area string centred in
 * drawFrame and a smaller, raised SQUARE glyph after it. It reuses the string and text size that
 * the parent computes, then moves the text from the path midpoint to the frame centre.
 */
package com.ixlebex.android.annotations.display

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect

import com.ixlebex.android.annotations.AnnotationColors
import com.ixlebex.android.annotations.AnnotationDrawParams
import com.ixlebex.android.annotations.RulerPenArea

class DisplayRulerPenArea(private val rulerPenArea: RulerPenArea) : DisplayRulerPen(rulerPenArea) {

    private var squareStartX = 0f; private var squareStartY = 0f
    private val squarePaint: Paint = AnnotationDrawParams.newPaintInstance()
    private val textBound = Rect(0, 0, 0, 0)
    private val squareBound = Rect(0, 0, 0, 0)

    init {
        paint.style = Paint.Style.FILL
        paint.alpha = 85
    }

    override fun calculateTextDraw(transform: Matrix, drawParams: AnnotationDrawParams) {
        super.calculateTextDraw(transform, drawParams)

        if (sizeString == null) return

        // The glyph size is 65% of the text size, truncated to a whole number: 30 becomes 19.
        squarePaint.textSize = (textPaint.textSize * 0.65).toInt().toFloat()
        textPaint.getTextBounds(sizeString!!, 0, sizeString!!.length, textBound)
        squarePaint.getTextBounds(SQUARE, 0, 1, squareBound)
        // Text and glyph are centred together, so the start sits half their combined width left of
        // the frame centre.
        textStartX = drawFrame.centerX() - (textBound.width() + squareBound.width()) / 2f
        textStartY = drawFrame.centerY() + textBound.height() / 2f
        squareStartX = textStartX + textBound.width() + squareBound.width() / 2.5f
        // The glyph's baseline is raised by the text height minus its own height, which puts it
        // near the top of the text.
        squareStartY = textStartY - textBound.height() + squareBound.height()
    }

    override fun drawAnnotation(resources: Resources, c: Canvas, drawParams: AnnotationDrawParams) {
        // No clip is set here, so the parent's erase rect is unused and the text sits over the
        // fill.
        c.drawPath(drawPath, borderPaint)
        c.drawPath(drawPath, paint)

        if (sizeString == null) return

        c.drawText(sizeString!!, textStartX, textStartY, textPaint)
        c.drawText(SQUARE, squareStartX, squareStartY, squarePaint)
    }

    override fun updatePaintColor() {
        super.updatePaintColor()
        squarePaint.color = AnnotationColors.getColorValue(rulerPenArea.color, rulerPenArea.isPublished)
    }

    companion object {
        private const val SQUARE = "2"
    }
}
