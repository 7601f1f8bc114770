package com.ixlebex.android.annotations.display

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.ixlebex.android.annotations.AnnotationColors
import com.ixlebex.android.annotations.AnnotationDrawParams
import com.ixlebex.android.annotations.Text
import com.ixlebex.android.extensions.saveState
import timber.log.Timber

/**
 * Draws a Text annotation inside the rectangle frame, wrapping its string on spaces and stacking
 * one line per entry of wrappedText.
 */
internal class DisplayText(val text: Text) : DisplayRectangle(text) {
    companion object {
        const val LARGE_P = 0.025f
        const val MEDIUM_P = 0.010f
        const val SMALL_P = 0.006f
        const val XSMALL_P = 0.003f
        private const val PADDING = 2f
        private const val LINE_PAD = 1.1f
        private const val SIZE_ADJUSTMENT = 1.85f

        /**
         * @param docHeight the height used to scale the text size.
         * @return the text size for the given size name, or 0 if the name is not known.
         */
        internal fun getTextSize(fontSize: String, docHeight: Float): Float {
            val multiplier = when (fontSize) {
                "medium" -> MEDIUM_P
                "xsmall" -> XSMALL_P
                "large" -> LARGE_P
                "small" -> SMALL_P
                else -> {
                    // An unknown name gives size 0 rather than failing, so that text draws with a
                    // zero text size.
                    Timber.w("%s gave invalid value %s", "text_size", fontSize)
                    return 0f
                }
            }
            // Example: a "medium" size on a sheet 1000 high gives 1000 * 0.010 * 1.85 = 18.5.
            return docHeight * multiplier * SIZE_ADJUSTMENT
        }
    }

    private var xPadding = 0f
    private var yPadding = 0f
    internal val textPaint = AnnotationDrawParams.newPaintInstance()
    internal val wrappedText = ArrayList<String>(10)
    /** Offset of the first baseline from the top of the frame, relative to the text size. */
    private var adjustmentRatio = 1f

    init {
        textPaint.textAlign = Paint.Align.LEFT
        textPaint.style = Paint.Style.FILL
        // Sizes other than these three, including "medium" and unknown names, put the baseline one
        // text size below the top.
        adjustmentRatio = when (text.textSize) {
            "large" -> 0.9f
            "small" -> 1.1f
            "xsmall" -> 1.3f
            else -> 1f
        }
    }

    override fun updatePaintColor() {
        super.updatePaintColor()
        textPaint.color = AnnotationColors.getColorValue(text.color, text.isPublished)
    }

    override fun calculateDraw(drawMatrix: Matrix, drawParams: AnnotationDrawParams) {
        super.calculateDraw(drawMatrix, drawParams)
        // Padding is 2 in sheet units, mapped to screen size so it scales with zoom.
        xPadding = drawMatrix.mapRadius(PADDING)
        yPadding = drawMatrix.mapRadius(PADDING)
        textPaint.textSize = drawMatrix.mapRadius(
                getTextSize(text.textSize!!, drawParams.sheetHeight.toFloat()))
        // Widths are measured with textPaint, so wrapping must run after the text size is set.
        wrapText()
    }

    /**
     * Wrap the text into what should fit the given area.
     * This is irrespective of actual position or size, drawAnnotation will clip text.
     */
    private fun wrapText() {
        // The return value of this
        val wrap = wrappedText
        val workingString = StringBuilder()
        // When the string occupies greater width than this, break on a space.
        val maxStringWidth = drawFrame.width() - 2 * xPadding
        wrap.clear()
        // A null string throws here; an empty string leaves wrappedText empty.
        val textLength = text.string!!.length
        // For speed's sake we only acquire the widths once.
        val widths = FloatArray(textLength)
        textPaint.getTextWidths(text.string, widths)
        // For the speed's sake this width is maintained as a running value.
        var workingStringWidth = 0f
        // When breaking, indicates the end of the first word.
        var postFirstWordIndex = -1

        for (index in 0 until textLength) {
            val charWidth = widths[index]
            // Whether adding this character makes our working string too big.
            val breakNow = workingStringWidth + charWidth > maxStringWidth
            val char = text.string!![index]
            if (char == ' ') {
                // The index the space will take once appended. A space at the start of the buffer
                // is never appended and records 0, which the check below ignores.
                postFirstWordIndex = workingString.length
            }
            val isLineBreak = char == '\n' || char == '\r'
            if (breakNow && postFirstWordIndex > 0) {
                //  Everything up to the word boundary is put into our return wrap,
                wrap.add(workingString.substring(0, postFirstWordIndex))
                // and the running width is recalculated from the characters after the boundary.
                workingStringWidth = sumWidth(widths, index, workingString.length,
                        postFirstWordIndex)
                // When the boundary equals the length, the current character is the space itself
                // and nothing follows it yet.
                if (postFirstWordIndex != workingString.length) {
                    // Drop everything in the working buffer up to the second word.
                    workingString.delete(0, postFirstWordIndex + 1)
                } else {
                    workingString.setLength(0)
                    workingStringWidth = 0f
                }
                // The buffer now starts a new line, so any earlier space no longer marks its first
                // word.
                postFirstWordIndex = -1
            } else if (breakNow || isLineBreak) {
                // No word boundary to break on, or an explicit line break: end the line here.
                wrap.add(workingString.toString())
                workingString.setLength(0)
                postFirstWordIndex = -1
                workingStringWidth = 0f
            }
            // Add the character unless it is a line break,
            // or a space at the start of the working string.
            if (!isLineBreak && (workingString.isNotEmpty() || char != ' ')) {
                workingString.append(char)
                workingStringWidth += charWidth
            }
        }
        // If there are remaining characters in the working string, make
        // them a final line.
        if (workingString.isNotEmpty()) {
            wrap.add(workingString.toString())
        }
    }

    /**
     * Sums the widths of the characters after the break space, taking the buffer to cover
     * widths[currIdx - backStep] up to currIdx - 1.
     */
    private fun sumWidth(widths: FloatArray, currIdx: Int, backStep: Int, breakIdx: Int): Float {
        var w = 0f
        // Example: currIdx 10, backStep 8, breakIdx 3 gives start 6 and a count of 4, so
        // widths[6..9].
        val start = currIdx - backStep + breakIdx + 1
        val end = backStep - breakIdx - 1
        for (i in start until (start + end)) {
            w += widths[i]
        }
        return w
    }

    override fun drawAnnotation(resources: Resources, c: Canvas, drawParams: AnnotationDrawParams) {
        if (text.bordered) {
            c.drawRect(drawFrame, paint)
        }
        val textHeight = textPaint.textSize
        // yPos is the baseline of the first line, offset from the top by a ratio of the text size.
        var yPos = drawFrame.top + adjustmentRatio * textHeight
        val xPos = drawFrame.left + xPadding
        val boundBottom = drawFrame.bottom - yPadding
        c.saveState {
            if (drawParams.clipText) {
                c.clipRect(drawFrame)
                wrappedText.forEach {
                    c.drawText(it, xPos, yPos, textPaint)
                    // Lines are spaced 1.1 text sizes apart, e.g. 22 for a text size of 20.
                    yPos += (LINE_PAD * textHeight)
                    // Stop once the next line would start below the box.
                    if (yPos > boundBottom) {
                        return@saveState
                    }
                }
            } else {
                // Without clipping every line is drawn, even past the bottom of the frame.
                wrappedText.forEach {
                    c.drawText(it, xPos, yPos, textPaint)
                    yPos += (LINE_PAD * textHeight)
                }
            }
        }
    }
}
