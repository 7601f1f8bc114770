/*
 * Draws a ruler-pen path as a stroked outline, with the display string from the sheet calibration
 * written at the midpoint of the path and the outline clipped away behind it. calculateDraw gets
 * that string from the calibration, measuring area when penMode is "AREA", and then
 * calculateTextDraw places the text and its erase rect. drawAnnotation paints from those fields.
 * Subclasses can override calculateTextDraw and reuse sizeString and the paints.
 */
package com.ixlebex.android.annotations.display

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PathMeasure
import android.graphics.Rect
import android.graphics.Region

import com.ixlebex.android.annotations.AnnotationColors
import com.ixlebex.android.annotations.AnnotationDrawParams
import com.ixlebex.android.annotations.RulerPen
import com.ixlebex.android.helpers.CalibrationHelper

import timber.log.Timber

open class DisplayRulerPen(private val rulerPen: RulerPen) : DisplayPen(rulerPen) {

    var sizeString: String? = null
    var textStartX = 0f; var textStartY = 0f
    val textPaint: Paint = AnnotationDrawParams.newPaintInstance()
    private val eraseBound = Rect(0, 0, 0, 0)
    val borderPaint: Paint = AnnotationDrawParams.newPaintInstance()

    init {
        textPaint.textAlign = Paint.Align.LEFT
        textPaint.style = Paint.Style.FILL
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeCap = Paint.Cap.ROUND
        paint.style = Paint.Style.FILL
        paint.alpha = 85 // 33%
    }

    override fun calculateDraw(drawMatrix: Matrix, drawParams: AnnotationDrawParams) {
        super.calculateDraw(drawMatrix, drawParams)
        borderPaint.strokeWidth = drawParams.defaultStrokeWidth

        if (drawParams.calibration == null) {
            Timber.v("CalibrationHelper should not be null. Annotation uid: %s", rulerPen.uid)
            // sizeString keeps its previous value, so the last computed text is still drawn.
            return
        }

        sizeString = CalibrationHelper.getDisplayString(drawParams.calibration, docPath, rulerPen.penMode == "AREA")

        calculateTextDraw(drawMatrix, drawParams)
    }

    internal open fun calculateTextDraw(transform: Matrix, drawParams: AnnotationDrawParams) {
        if (sizeString == null) {
            return
        }

        textPaint.textSize = transform.mapRadius(drawParams.rulerTextSize / rulerPen.initZoom)

        val pathMeasure = PathMeasure(drawPath, false)
        val middleCoordinates = floatArrayOf(0f, 0f)
        // The text is anchored at the point halfway along the path's length, not at the centre of
        // its bounds.
        pathMeasure.getPosTan(0.5f * pathMeasure.length, middleCoordinates, null)
        val bound = Rect(0, 0, 0, 0)
        textPaint.getTextBounds(sizeString!!, 0, sizeString!!.length, bound)
        textStartX = middleCoordinates[0] - bound.width() / 2f
        textStartY = middleCoordinates[1] + bound.height() / 2f
        // Vertical padding is 15% of the text height, truncated: text 20 units high gets 3.
        val clipPathPaddingY = (bound.height() * 0.15).toInt()
        eraseBound.apply {
            left = textStartX.toInt()
            top = (middleCoordinates[1] - (bound.bottom - bound.top) / 2f - clipPathPaddingY).toInt()
            // The right edge adds a fixed 10 that is not mapped through the transform.
            right = (textStartX + bound.width() + 10f).toInt()
            bottom = (textStartY + clipPathPaddingY).toInt()
        }
    }

    override fun drawAnnotation(resources: Resources, c: Canvas, drawParams: AnnotationDrawParams) {
        val ptr = c.save()
        sizeString?.let {
            c.drawText(it, textStartX, textStartY, textPaint)
            // Clipping after the text keeps the text visible while the outline stroke skips this
            // rect; restoreToCount then removes the clip so later drawing is unaffected.
            c.clipRect(eraseBound, Region.Op.DIFFERENCE)
        }
        // Only the stroke is drawn here; the translucent fill paint is not used.
        c.drawPath(drawPath, borderPaint)
        c.restoreToCount(ptr)
    }

    override fun updatePaintColor() {
        super.updatePaintColor()
        val color = AnnotationColors.getColorValue(rulerPen.color, rulerPen.isPublished)
        textPaint.color = color
        borderPaint.color = color
    }
}
