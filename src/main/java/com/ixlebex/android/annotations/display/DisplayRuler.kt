/*
 * Draws a ruler annotation as a straight segment with a cross bracket at each end, plus extra
 * angled ticks when the ruler is calibrated, and writes its length along the segment. draw
 * recomputes the geometry only when the redraw flag is set or the editing state changes. The
 * recompute runs calculateDrawLines, calculateMeasurement, updateTextPaint and calculateTextDraw
 * in that order, and each later step reads the rotation, text and measurePath left by the earlier
 * ones. drawAnnotation then paints from these cached fields on every call.
 */
package com.ixlebex.android.annotations.display

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region

import com.ixlebex.android.annotations.AnnotationColors
import com.ixlebex.android.annotations.AnnotationDrawParams
import com.ixlebex.android.annotations.Ruler
import com.ixlebex.android.extensions.saveState
import com.ixlebex.android.helpers.CalibrationHelper
import com.ixlebex.android.helpers.CalibrationType

import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin

import timber.log.Timber

class DisplayRuler(val ruler: Ruler) : DisplayLine(ruler) {

    /**
     * Cached editing state: it selects the larger bracket size, and a change of it forces a
     * recompute in draw.
     */
    private var isEditing = false
    private var rotation = 0f
    /**
     * The text is centred and rotated on this midpoint, then shifted vertically in the rotated
     * frame: a positive shift embeds the text in a gap of the line, and a zero or negative shift
     * lifts it off the line.
     */
    private var textMidX = 0f; private var textMidY = 0f; private var textOffsetY = 0f
    private val textPaint: Paint = AnnotationDrawParams.newPaintInstance()
    /**
     * Area cut out of the line behind embedded text; it is set and used only when textOffsetY is
     * positive.
     */
    private val eraseBound = RectF()
    private val drawPath = Path()

    private val measurePath = Path()
    private val bound = Rect()

    private var text = EMPTY

    init {
        with(textPaint) {
            textAlign = Paint.Align.CENTER
        }

        drawPath.fillType = Path.FillType.WINDING
    }

    override fun updatePaintColor() {
        super.updatePaintColor()
        textPaint.color = AnnotationColors.getColorValue(ruler.color, ruler.isPublished)
    }

    override fun draw(resources: Resources, c: Canvas, drawMatrix: Matrix, drawParams: AnnotationDrawParams, isEditing: Boolean) {
        if (redraw || this.isEditing != isEditing) {
            // Stored before calculateDraw because calculateDrawLines reads it to choose the
            // bracket size.
            this.isEditing = isEditing
            calculateDraw(drawMatrix, drawParams)
            redraw = false
        }

        drawAnnotation(resources, c, drawParams)
    }

    override fun calculateDraw(drawMatrix: Matrix, drawParams: AnnotationDrawParams) {
        super.calculateDraw(drawMatrix, drawParams)

        calculateDrawLines(drawMatrix, drawParams)
        calculateMeasurement(drawParams)

        // Sets the unscaled size first; calculateTextDraw replaces it with the zoom-mapped size
        // whenever there is text.
        updateTextPaint(drawParams.rulerTextSize)
        calculateTextDraw(drawMatrix, drawParams)
    }

    private fun calculateMeasurement(drawParams: AnnotationDrawParams) {
        // An uncalibrated ruler can't be measured without the sheet calibration.
        if (!ruler.calibration && drawParams.calibration == null) {
            Timber.v("The calibration should not be null. The annotation uid is: %s", ruler.uid)
            // text keeps whatever value the previous calculation left in it.
            return
        }

        if (ruler.calibration) {
            // A calibrated ruler shows its stored size string, parsed into a unit type and value
            // and formatted either as imperial or as locale-adjusted metric; a null size string
            // gives empty text.
            text = ruler.sizeString?.let { size ->
                val unitType = CalibrationHelper.getCalibrationUnitType(size)
                val unitValue = CalibrationHelper.getCalibrationUnitValue(size)

                if (unitType == CalibrationType.IMPERIAL) {
                    CalibrationHelper.getFormattedDisplayString(unitType, unitValue.toFloat(), false)
                } else {
                    CalibrationHelper.convertMetricToProperLocale(false, unitValue.toString())
                }
            } ?: EMPTY
        } else {
            // The display string may be null; the text then falls back to empty.
            measurePath.reset()
            // The path uses the ruler's stored start and end points rather than x1, y1, x2, y2,
            // and is kept for the width check in calculateTextDraw.
            measurePath.moveTo(ruler.startX, ruler.startY)
            measurePath.lineTo(ruler.endX, ruler.endY)
            text = CalibrationHelper.getDisplayString(drawParams.calibration, measurePath, false) ?: EMPTY
        }
    }

    private fun calculateTextDraw(transform: Matrix, drawParams: AnnotationDrawParams) {
        if (text === EMPTY) {
            return
        }

        // The font size is divided by initZoom and mapped through the transform's scale, so the
        // text follows the zoom relative to initZoom.
        textPaint.textSize = transform.mapRadius(drawParams.rulerTextSize / ruler.initZoom)

        // Width is judged on this string rather than on text: the raw size string, or the longest
        // display string near this length.
        val str = if (ruler.calibration) {
            ruler.sizeString ?: EMPTY
        } else {
            CalibrationHelper.getLongestNearbyDisplayString(drawParams.calibration, measurePath, false) ?: EMPTY
        }

        textPaint.getTextBounds(str, 0, str.length, bound)

        textMidX = (x1 + x2) / 2
        textMidY = (y1 + y2) / 2

        //for calibrated rulers, add an extra 2 times font size to the text width
        val textWidth = bound.width() + if (ruler.calibration) (textPaint.textSize * (2f)) else 0f
        // Euclidean distance between the two points; text may cover up to MAX_EMBEDDED_LENGTH of
        // it and still be embedded.
        val rulerLength = ((x2 - x1).pow(2) + (y2 - y1).pow(2)).pow(0.5f)
        val maxWidth = MAX_EMBEDDED_LENGTH * rulerLength
        // If the text is too wide, it is lifted by a share of half its height that grows with the
        // overflow. Example: length 100, maxWidth 80 and textWidth 90 give extension 10, r = 10 /
        // 20 = 0.5 and an offset of -h/4; a textWidth of 100 or more clamps r to 1 and lifts the
        // text by h/2.
        if (textWidth > maxWidth) {
            val extension = textWidth - maxWidth
            val r = extension / (rulerLength * (1 - MAX_EMBEDDED_LENGTH))
            textOffsetY = -bound.height() / 2f * min(r, 1f)
        } else {
            // If it fits, the bounds are measured again on the actual text, and the baseline moves
            // down by half its height so the glyphs straddle the midpoint.
            textPaint.getTextBounds(text, 0, text.length, bound)
            textOffsetY = bound.height() / 2f

            val padding = transform.mapRadius(TEXT_CLIP_PADDING)

            val halfWidth = bound.width() * 0.5f + padding
            val halfHeight = bound.height() * 0.5f + padding

            // This rect is later applied in the same rotated and shifted frame as the text, so
            // with the mapped padding it encloses the drawn glyphs.
            eraseBound.apply {
                left = textMidX - halfWidth
                top = textMidY - 2 * halfHeight
                right = textMidX + halfWidth
                bottom = textMidY + halfHeight
            }
        }
    }

    private fun calculateDrawLines(drawMatrix: Matrix, drawParams: AnnotationDrawParams) {
        val dx = ruler.startX - ruler.endX
        val dy = ruler.startY - ruler.endY
        // Swapping start and end gives the same angle, since atan sees only dy/dx: dx = dy = 10
        // and dx = dy = -10 both give 45 degrees.
        val outerAngle = constrainedAtan2(dx, dy)
        rotation = (RAD_TO_DEG * outerAngle).toFloat()
        val cos0 = cos(outerAngle).toFloat(); val sin0 = sin(outerAngle).toFloat()
        val cos2 = cos(outerAngle + SIXTY_DEGREES).toFloat(); val sin2 = sin(outerAngle + SIXTY_DEGREES).toFloat()
        // Half the bracket length: the large or small bracket size, chosen by editing state,
        // divided by initZoom and mapped to screen scale.
        val lineLength = drawMatrix.mapRadius(((if (isEditing) drawParams.bracketSizeLarge.toDouble() else drawParams.bracketSizeSmall.toDouble()) /  ruler.initZoom.toDouble()).toFloat()) / 2

        drawPath.apply {
            reset()

            //line itself
            moveTo(x1, y1)
            lineTo(x2, y2)

            //left
            moveTo(x1 - lineLength.toFloat() * sin0, y1 + lineLength.toFloat() * cos0)
            lineTo(x1 + lineLength.toFloat() * sin0, y1 - lineLength.toFloat() * cos0)

            //right
            moveTo(x2 + lineLength.toFloat() * sin0, y2 - lineLength.toFloat() * cos0)
            lineTo(x2 - lineLength.toFloat() * sin0, y2 + lineLength.toFloat() * cos0)

            if (ruler.calibration) {
                // calibration arrows
                moveTo(x1 - lineLength * sin2, y1 + lineLength * cos2)
                lineTo(x1 + lineLength * sin2, y1 - lineLength * cos2)
                moveTo(x2 - lineLength * sin2, y2 + lineLength * cos2)
                lineTo(x2 + lineLength * sin2, y2 - lineLength * cos2)
            }

            close()
        }
    }

    override fun drawAnnotation(resources: Resources, c: Canvas, drawParams: AnnotationDrawParams) {
        // no need to rotate if there is no text
        if (text == EMPTY) {
            c.drawPath(drawPath, paint)
            return
        }

        c.saveState {
            // first draw the text
            c.rotate(rotation, textMidX, textMidY)
            c.translate(0f, textOffsetY)
            c.drawText(text, textMidX, textMidY, textPaint)
            if (textOffsetY > 0) {
                // Canvas keeps clips in device space, so this cut-out still holds after the
                // transforms below are undone and opens a gap in the line under embedded text;
                // lifted text gets no gap.
                c.clipRect(eraseBound, Region.Op.DIFFERENCE)
            }

            // then draw lines over drawPath
            c.translate(0f, -textOffsetY)
            c.rotate(-rotation, textMidX, textMidY)
            c.drawPath(drawPath, paint)
        }
    }

    /**
     * Returns atan(dy/dx) in (-π/2, π/2) and handles vertical lines apart to avoid dividing by
     * zero: dy > 0 gives -π/2, and any other dy, including 0, gives π/2.
     */
    private fun constrainedAtan2(dx: Float, dy: Float): Double {
        return if (dx == 0F) {
            if (dy > 0F) -Math.PI / 2 else Math.PI / 2
        } else {
            atan((dy.toDouble() / dx))
        }
    }

    private fun updateTextPaint(textSize: Float) {
        textPaint.apply {
            this.textSize = textSize
            textAlign = Paint.Align.CENTER
            style = Paint.Style.FILL
        }
    }

    companion object {
        private const val EMPTY = ""
        private const val RAD_TO_DEG = 180 / Math.PI
        private const val SIXTY_DEGREES = Math.PI / 6
        /**
         * Padding around embedded text in unmapped units; it is mapped through the transform
         * before use.
         */
        private const val TEXT_CLIP_PADDING = 10f
        /**
         * Share of the ruler's length that text may cover while still being embedded.
         */
        private const val MAX_EMBEDDED_LENGTH = 0.8f
    }
}
