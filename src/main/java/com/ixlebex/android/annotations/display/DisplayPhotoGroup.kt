package com.ixlebex.android.annotations.display

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import com.ixlebex.android.annotations.AnnotationDrawParams
import com.ixlebex.android.annotations.PhotoGroup

class DisplayPhotoGroup(photoGroup: PhotoGroup) : DisplayPointAnnotation(photoGroup) {

    init {
        setColorMatrix()
    }

    override fun drawAnnotation(resources: Resources, c: Canvas, drawParams: AnnotationDrawParams) {
        c.drawBitmap(drawParams.photoBitmap, null, drawFrame, paint)
    }

    override fun getFixedSize(drawParams: AnnotationDrawParams): Float {
        return drawParams.photoFixedSize
    }

    /**
     * The filter captures the color when it is built, so it must be rebuilt after every paint
     * color change.
     */
    override fun updatePaintColor() {
        super.updatePaintColor()
        setColorMatrix()
    }

    /**
     * Tints the bitmap with the paint color, using a 5x4 color matrix that sets every pixel's
     * RGB to the paint color and lowers its alpha by the pixel's average intensity.
     */
    private fun setColorMatrix() {
        val color = paint.color

        // Output RGB ignores the source and uses the paint color. Output alpha is A - (R+G+B)/3.
        // For example, opaque white gives 255 - 255 = 0 (transparent), while opaque black stays at
        // 255.
        val cm = floatArrayOf(
            0f, 0f, 0f, 0f, Color.red(color).toFloat(),
            0f, 0f, 0f, 0f, Color.green(color).toFloat(),
            0f, 0f, 0f, 0f, Color.blue(color).toFloat(),
            -0.33333334f, -0.33333334f, -0.33333334f, 1f, 0f
        )

        val filter = ColorMatrixColorFilter(cm)
        paint.setColorFilter(filter)
    }
}
