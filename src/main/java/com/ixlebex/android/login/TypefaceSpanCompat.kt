/*
 * Stores the given typeface and applies it to the paint for both drawing and measuring, so text
 * metrics match what is drawn.
 */
package com.ixlebex.android.login

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * Span that applies a custom typeface, faking bold and italic styles that the typeface lacks.
 */
class TypefaceSpanCompat(type: Typeface) : TypefaceSpan("") {
    private val newType: Typeface
    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, newType)
    }

    companion object {
        private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
            val old: Typeface? = paint.typeface
            // A paint without a typeface counts as NORMAL style, so nothing is faked.
            val oldStyle = old?.style ?: 0
            // These are the style bits the old typeface had but the new one lacks; for an old
            // BOLD_ITALIC and a new BOLD typeface, fake is ITALIC, so only the skew is added.
            val fake = oldStyle and tf.style.inv()
            if (fake and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }
            if (fake and Typeface.ITALIC != 0) {
                paint.textSkewX = -0.25f
            }
            paint.typeface = tf
        }
    }

    init {
        newType = type
    }
}
