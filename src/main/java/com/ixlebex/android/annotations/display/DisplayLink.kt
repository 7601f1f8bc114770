/*
 * Draws a link annotation as a translucent filled shape chosen by its shape string (ellipse,
 * cloud, otherwise rectangle), an optional outline and a centered label fitted to the frame.
 * calculateDraw builds the cloud path when needed and picks the text size, the shortened label and
 * the centering offsets. drawAnnotation only reads those cached values, so calculateDraw must run
 * before it. updatePaintColor feeds the link color into the fill and text paints.
 */
package com.ixlebex.android.annotations.display

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.text.TextPaint
import android.text.TextUtils
import com.ixlebex.android.annotations.AnnotationColors
import com.ixlebex.android.annotations.AnnotationDrawParams
import com.ixlebex.android.annotations.Link
import com.ixlebex.android.annotations.Text

class DisplayLink(val link: Link) : DisplayAnnotation(link) {
    private val fillPaint: Paint
    private val textPaint: TextPaint
    private var drawPath: Path? = null
    private var cloudFactory: CloudFactory? = null
    @Transient
    private var displayText: String? = null
    @Transient
    private var horizontalOffset: Float = 0.toFloat()
    @Transient
    private var verticalOffset: Float = 0.toFloat()

    init {
        this.fillPaint = AnnotationDrawParams.newPaintInstance()
        this.textPaint = AnnotationDrawParams.newTextPaintInstance()
    }

    override fun drawAnnotation(resources: Resources, c: Canvas, drawParams: AnnotationDrawParams) {
        // Draw the link fill
        drawShape(c, fillPaint)

        // Draw the link outline if necessary
        if (link.bordered) {
            drawShape(c, paint)
        }

        // Draw the link's text
        if (displayText != null) {
            // if it's a tall narrow link, draw the text rotated
            if (isVerticalText) {
                // Save and restore limit the rotation to the label, so anything drawn on the
                // canvas afterwards is not turned.
                c.save()
                c.rotate(-90f, drawFrame.centerX(), drawFrame.centerY())
                drawLinkOnCanvas(c)
                c.restore()
            } else {
                drawLinkOnCanvas(c)
            }
        }
    }

    override fun updatePaintColor() {
        super.updatePaintColor()

        // Despite its name, this holds the full color; the fill alpha is replaced next while the
        // text keeps the color's own alpha.
        val alpha = AnnotationColors.getColorValue(link.color, link.isPublished)

        fillPaint.color = alpha
        fillPaint.style = Paint.Style.FILL
        // Must come after setting the color, because setting a color also sets alpha; 68 of 255
        // leaves the fill mostly transparent.
        fillPaint.alpha = ALPHA

        textPaint.color = alpha
    }

    override fun calculateDraw(drawMatrix: Matrix, drawParams: AnnotationDrawParams) {
        super.calculateDraw(drawMatrix, drawParams)

        val shape = link.shape!!
        if (shape.equals("cloud", ignoreCase = true)) {
            if (drawPath == null) {
                drawPath = Path()
            }
            if (cloudFactory == null) {
                cloudFactory = CloudFactory()
            }
            // 44 document units divided by the initial zoom, then scaled by the matrix: initZoom 2
            // with a uniform scale of 3 gives 22 * 3 = 66.
            val radius = drawMatrix.mapRadius(44 / link.initZoom)
            val cloudNeedsUpdate = cloudFactory!!.calcBumpSize(drawFrame, radius)
            // The path is rebuilt only on a redraw or when calcBumpSize reports a change;
            // otherwise the previous curves are reused.
            if (redraw || cloudNeedsUpdate) {
                drawPath!!.reset()
                cloudFactory!!.generateCloudCurves(drawFrame, radius, drawPath)
            }
        }
        calculateTextDraw(drawMatrix, drawParams)
    }

    /**
     * Compute the size of the text in the link based on the text and frame width/height.
     */
    private fun calculateTextDraw(drawMatrix: Matrix, drawParams: AnnotationDrawParams) {
        val textRect = Rect(0, 0, 0, 0)
        var textSize = 0f
        var maxTextWidth = 0f
        var fontMetrics: Paint.FontMetrics? = null

        // Sizes are tried in TEXT_SIZES order and the loop stops at the first that fits both
        // limits; if none fits, the last size stays set on the paint.
        for (size in Text.TEXT_SIZES) {
            val textScale = drawMatrix.mapRadius(DisplayText.getTextSize(size, drawParams.sheetHeight.toFloat()))
            textSize = textScale
            textPaint.textSize = textSize
            textPaint.getTextBounds(link.label, 0, link.label!!.length, textRect)
            fontMetrics = textPaint.fontMetrics

            val fontAscent = Math.abs(fontMetrics!!.top)
            val fontDescent = Math.abs(fontMetrics.bottom)
            val height = fontAscent + fontDescent

            // Rotated text runs along the frame height, so the limits swap: a frame 100 wide and
            // 300 tall gives a max width of 280 and a max height of 80.
            maxTextWidth = (if (isVerticalText) drawFrame.height() else drawFrame.width()) - LABEL_PADDING
            val maxTextHeight = (if (isVerticalText) drawFrame.width() else drawFrame.height()) - LABEL_PADDING

            if (textRect.width() <= maxTextWidth && height <= maxTextHeight) {
                break
            }
        }

        // Uses the width limit from the last size tried, so a label that still does not fit is cut
        // with an ellipsis at its end.
        displayText = TextUtils.ellipsize(link.label, textPaint, maxTextWidth, TextUtils.TruncateAt.END).toString()
        horizontalOffset = textPaint.measureText(displayText) / 2.0f
        if (fontMetrics != null) {
            // Ascent is negative, so the offset is negative and the baseline lands below center;
            // an ascent of -36 puts it 10 below.
            verticalOffset = fontMetrics.ascent / VERTICAL_OFFSET_ASCENT_RATIO
        }
    }

    private fun drawLinkOnCanvas(canvas: Canvas) {
        val horizontalStart = drawFrame.centerX() - horizontalOffset
        val verticalStart = drawFrame.centerY() - verticalOffset
        canvas.drawText(displayText!!, horizontalStart, verticalStart, textPaint)
    }

    private fun drawShape(canvas: Canvas, paint: Paint) {
        if (link.shape!!.equals("ellipse", ignoreCase = true)) {
            canvas.drawOval(drawFrame, paint)
        } else if (link.shape!!.equals("cloud", ignoreCase = true)) {
            canvas.drawPath(drawPath!!, paint)
        } else {
            canvas.drawRect(drawFrame, paint)
        }
    }

    /**
     * Uses the document frame, not drawFrame: 100 wide by 151 tall is vertical, while 100 by 150
     * is not.
     */
    private val isVerticalText: Boolean
        get() {
            return link.frame!!.height() > link.frame!!.width() * 1.5
        }

    companion object {

        private const val ALPHA = 68
        private const val LABEL_PADDING = 20  /* Padding of 10px on each side */
        private const val VERTICAL_OFFSET_ASCENT_RATIO = 3.6f
    }
}
