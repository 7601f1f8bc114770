/*
 * Draws a punch marker: a cached drawable is stretched over drawFrame, and the punch's string is
 * drawn centred on it in the punch's colour. calculateDraw must run before drawAnnotation, because
 * only calculateDraw creates textBounds and sets the text size, and drawAnnotation dereferences
 * textBounds with !!. updatePaintColor sets the text colour from the punch colour and its
 * published flag, the same pair used in the drawable cache key.
 */
package com.ixlebex.android.annotations.display

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils

import com.ixlebex.android.annotations.AnnotationColors
import com.ixlebex.android.annotations.AnnotationDrawParams
import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.helpers.PunchDrawableCacheKey
import com.ixlebex.android.helpers.PunchDrawableFetcher
import com.ixlebex.android.views.PunchViewModel

class DisplayPunch : DisplayPointAnnotation {

    val punch: Punch

    private val textPaint: Paint
    private var textBounds: Rect? = null
    private val drawableHelper = PunchDrawableFetcher()

    var string: String? = ""
    var status: String

    /**
     * Status matching ignores case; "pending" makes both isLined and isDotted true.
     */
    internal val isLined: Boolean
        get() = status.equals("pending", ignoreCase = true) ||
                status.equals("closed", ignoreCase = true)

    internal val isDotted: Boolean
        get() = status.equals("review", ignoreCase = true) ||
                status.equals("pending", ignoreCase = true)

    /**
     * The constructor writes issueCreatedBy onto the shared Punch object, replacing any earlier
     * value, even with null.
     */
    constructor(punch: Punch, status: String = "open",
                string: String? = "", issueCreatedBy: String? = null) : super(punch) {
        this.punch = punch
        this.status = status
        this.string = string
        punch.issueCreatedBy = issueCreatedBy
        textPaint = AnnotationDrawParams.newTextPaintInstance()
        textPaint.style = Paint.Style.FILL
    }

    public override fun updatePaintColor() {
        super.updatePaintColor()
        textPaint.color = AnnotationColors.getColorValue(punch.color, punch.isPublished)
    }

    public override fun calculateDraw(drawMatrix: Matrix, drawParams: AnnotationDrawParams) {
        super.calculateDraw(drawMatrix, drawParams)
        // A null string becomes "" here so that getTextBounds and drawText get a value; empty text
        // measures as zero-size bounds.
        if (string == null) {
            string = ""
        }
        textPaint.textSize = drawParams.punchTextSize
        textBounds = Rect()
        textPaint.getTextBounds(string!!, 0, string!!.length, textBounds!!)
    }

    override fun getFixedSize(drawParams: AnnotationDrawParams): Float {
        return drawParams.punchFixedSize
    }

    override fun drawAnnotation(resources: Resources, c: Canvas, drawParams: AnnotationDrawParams) {
        // The key combines the mapped status, the resolved colour and whether the text is empty
        // (null or ""), so each distinct combination gets its own drawable.
        val cacheKey = PunchDrawableCacheKey(
                PunchViewModel.Status.getStatus(status),
                AnnotationColors.getColorValue(punch.color, punch.isPublished),
                TextUtils.isEmpty(string))
        val drawable = drawableHelper.getDrawable(resources, cacheKey)
        drawable!!.setBounds(drawFrame!!.left.toInt(),
                drawFrame!!.top.toInt(),
                drawFrame!!.right.toInt(),
                drawFrame!!.bottom.toInt())
        drawable.draw(c)

        // Example: a 40x40 frame with 20x10 text bounds gives textX = 10 and textY = 25, and textY
        // is used as the text baseline.
        val textX = drawFrame!!.width() / 2.0f - textBounds!!.width() / 2.0f
        val textY = drawFrame!!.height() / 2.0f + textBounds!!.height() / 2.0f
        c.drawText(string!!, drawFrame!!.left + textX, drawFrame!!.top + textY, textPaint)
    }
}
