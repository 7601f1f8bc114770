package com.ixlebex.android.annotations.display

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect

import com.ixlebex.android.annotations.AnnotationColors
import com.ixlebex.android.annotations.AnnotationDrawParams
import com.ixlebex.android.annotations.RectArea
import com.ixlebex.android.helpers.CalibrationHelper

import timber.log.Timber

class DisplayRectArea(private val rectArea: RectArea) : DisplayRectangle(rectArea) {

    //Paints
    private val textPaint: Paint
    private val squarePaint: Paint
    private val borderPaint: Paint

    //The string of text that represents the size of the RectArea
    private var sizeString: String? = null

    /** Text drawing positioning*/
    private var textStartX: Float = 0.toFloat()
    private var textStartY: Float = 0.toFloat()
    private var squareStartX: Float = 0.toFloat()
    private var squareStartY: Float = 0.toFloat()

    //Path holding the actual corners of the rectangle
    private val areaPath: Path

    //Rects holding size information for square and text
    private val squareBound: Rect = Rect(0, 0, 0, 0)
    private val textBound: Rect = Rect(0, 0, 0, 0)

    init {

        //Square is the 2 drawn to the right of the size text, marking the units as squared
        areaPath = Path()
        textPaint = AnnotationDrawParams.newPaintInstance()
        textPaint.textAlign = Paint.Align.LEFT
        textPaint.style = Paint.Style.FILL
        squarePaint = AnnotationDrawParams.newPaintInstance()
        borderPaint = AnnotationDrawParams.newPaintInstance()
        borderPaint.style = Paint.Style.STROKE

        borderPaint.strokeCap = Paint.Cap.ROUND

        //set the paint style to FILL so that the inside of rectangle has about a third of the line color's opacity
        paint.style = Paint.Style.FILL
        paint.alpha = 85
    }

    override fun calculateDraw(drawMatrix: Matrix, drawParams: AnnotationDrawParams) {
        super.calculateDraw(drawMatrix, drawParams)
        borderPaint.strokeWidth = drawParams.defaultStrokeWidth
        areaPath.reset()
        // The path is rebuilt from the model frame, not drawFrame, so the measured area does not
        // change with the view transform.
        areaPath.addRect(rectArea.frame!!, Path.Direction.CW)
        calcDrawText(drawParams, drawMatrix)
    }

    /**
     * Calculate the size string and the text bounds.
     *
     * @param drawParams draw parameters holding the calibration and the text size
     * @param transform matrix used to scale the text size
     */
    private fun calcDrawText(drawParams: AnnotationDrawParams, transform: Matrix) {

        // Returns before sizeString is set. On a first pass it stays null and only the fill and
        // border get drawn.
        if (drawParams.calibration == null) {
            Timber.v("the calibration model should not be null. The Annotation uid is: %s", rectArea.uid)
            return
        }

        sizeString = CalibrationHelper.getDisplayString(drawParams.calibration, areaPath, true)
        // getDisplayString may give null. drawAnnotation then skips both text runs.
        if (sizeString == null) {
            return
        }
        // Dividing by initZoom and mapping through the matrix scales the label with the zoom. For
        // example, 30 / 2, mapped at 4x, gives 60.
        val scaledTextSize = transform.mapRadius(drawParams.rulerTextSize / rectArea.initZoom)
        textPaint.textSize = scaledTextSize
        // The superscript is 65% of the text size, truncated to whole pixels: 60 gives 39.
        squarePaint.textSize = (textPaint.textSize * .65).toInt().toFloat()
        textPaint.getTextBounds(sizeString!!, 0, sizeString!!.length, textBound)
        squarePaint.getTextBounds(SQUARE, 0, 1, squareBound)

        //the start positions for text, so that the text is centered on the rectangle
        textStartX = drawFrame!!.centerX() - (textBound.width() + squareBound.width()) / 2.0f
        textStartY = drawFrame!!.centerY() + textBound.height() / 2.0f
        // A gap of a 2.5th of the square width separates the superscript, and its y lifts it so
        // its top meets the text top.
        squareStartX = textStartX + textBound.width() + squareBound.width() / 2.5f
        squareStartY = textStartY - textBound.height() + squareBound.height()
    }

    override fun drawAnnotation(resources: Resources, c: Canvas, drawParams: AnnotationDrawParams) {
        super.drawAnnotation(resources, c, drawParams)
        // The border is stroked after the translucent fill from super, so it sits on top.
        c.drawRect(rect, borderPaint)
        if (sizeString == null) {
            return
        }
        c.drawText(sizeString!!, textStartX, textStartY, textPaint)
        c.drawText(SQUARE, squareStartX, squareStartY, squarePaint)
    }

    public override fun updatePaintColor() {
        super.updatePaintColor()
        val color = AnnotationColors.getColorValue(rectArea.color, rectArea.isPublished)
        textPaint.color = color
        squarePaint.color = color
        borderPaint.color = color
    }

    companion object {
        private const val SQUARE = "2"
    }
}
