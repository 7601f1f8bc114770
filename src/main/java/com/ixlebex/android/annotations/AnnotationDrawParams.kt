/*
 * Builds annotation drawing settings from Android resources in one factory call and lets callers
 * later attach a calibration ruler, a sheet height and a text clipping flag. Sizes are read as
 * whole pixel dimensions and stored as floats or doubles, and the camera drawable is rasterized
 * once into photoBitmap. The companion also returns new Paint and TextPaint objects that share the
 * same text-rendering flags.
 */
package com.ixlebex.android.annotations

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.text.TextPaint
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import com.ixlebex.android.R
import timber.log.Timber

/**
 * Holds the sizes, calibration and bitmap used when drawing annotations.
 */
class AnnotationDrawParams private constructor(
        internal val defaultStrokeWidth: Float,
        internal val photoFixedSize: Float,
        internal val punchFixedSize: Float,
        internal val punchTextSize: Float,
        internal val rulerTextSize: Float,
        internal val bracketSizeSmall: Double,
        internal val bracketSizeLarge: Double,
        internal val photoBitmap: Bitmap) {

    /**
     * Null clears the calibration; a Ruler whose calibration flag is false is logged and ignored,
     * keeping the previous value; an accepted ruler has calculateMeasurement called on it before
     * it is stored.
     */
    var calibration: Ruler? = null
        set(value) {
            if(value == null) {
                field = null
                return
            }
            if(!value.calibration) {
                Timber.w("Non calibration ruler added to AnnotationDrawParams")
                return
            }
            value.calculateMeasurement()
            field = value
        }

    /**
     * Stays 0 until setSheetHeight is called; writing goes through that public setter while
     * reading is internal.
     */
    internal var sheetHeight = 0

    var clipText = false

    fun setSheetHeight(sheetHeight: Int) {
        this.sheetHeight = sheetHeight
    }

    companion object {
        const val SUPERSCRIPT_RATIO = 0.65

        @JvmStatic
        fun newInstance(context: Context): AnnotationDrawParams {
            // getDimensionPixelSize returns whole pixels, so each size is an integer value before
            // conversion to float or double.
            val res = context.resources

            val defaultStrokeWidth = res.getDimensionPixelSize(R.dimen.default_stroke_width).toFloat()
            val photoFixedSize = res.getDimensionPixelSize(R.dimen.photo_size).toFloat()
            val punchFixedSize = res.getDimensionPixelSize(R.dimen.punch_size).toFloat()
            val punchTextSize = res.getDimensionPixelSize(R.dimen.punch_text_size).toFloat()
            val rulerTextSize = res.getDimensionPixelSize(R.dimen.ruler_text_size).toFloat()
            val bracketSizeSmall = res.getDimensionPixelSize(R.dimen.bracket_size_small).toDouble()
            val bracketSizeLarge = res.getDimensionPixelSize(R.dimen.bracket_size_large).toDouble()
            // The !! throws if the camera drawable cannot be loaded, so newInstance fails instead
            // of returning params without a bitmap.
            val photoBitmap = AppCompatResources.getDrawable(context, R.drawable.ic_camera)!!.toBitmap()

            return AnnotationDrawParams(defaultStrokeWidth, photoFixedSize, punchFixedSize, punchTextSize, rulerTextSize,
                    bracketSizeSmall, bracketSizeLarge, photoBitmap)
        }

        @JvmStatic
        fun newPaintInstance(): Paint {
            // Each call creates a separate Paint, so changing one caller's color or style leaves
            // others untouched.
            return Paint(Paint.ANTI_ALIAS_FLAG or Paint.LINEAR_TEXT_FLAG or Paint.SUBPIXEL_TEXT_FLAG or Paint.DEV_KERN_TEXT_FLAG)
        }

        internal fun newTextPaintInstance(): TextPaint {
            return TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.LINEAR_TEXT_FLAG or Paint.SUBPIXEL_TEXT_FLAG or Paint.DEV_KERN_TEXT_FLAG)
        }
    }
}
