package com.ixlebex.alloy.utils

import android.graphics.Bitmap

import com.squareup.picasso.Transformation

import kotlin.math.round

/**
 * A transform that scales an image to target size
 *
 * @param targetSize the final target size, width or height based on scaleType
 * @param scaleType the scaling method (Height, Width, Fit or None)
 */
class AspectRatioTransformation(
    private val targetSize: Int,
    private val scaleType: Scale = Scale.NONE
) : Transformation {

    ///////////////////////////////////////////////////////////////////////////
    // Internal Scaling Methods
    ///////////////////////////////////////////////////////////////////////////

    private fun scaleHeight(source: Bitmap): Bitmap {
        // Keeps the aspect ratio: a 400x300 source with targetSize 150 gives ratio 0.5 and a
        // 200x150 result.
        val ratio = targetSize.toFloat() / source.height
        val desiredWidth = round(source.width * ratio).toInt()

        return Bitmap.createScaledBitmap(
            source,
            desiredWidth,
            targetSize,
            true
        )
    }

    private fun scaleWidth(source: Bitmap): Bitmap {
        // Keeps the aspect ratio: a 400x300 source with targetSize 200 gives ratio 0.5 and a
        // 200x150 result.
        val ratio = targetSize.toFloat() / source.width
        val desiredHeight = round(source.height * ratio).toInt()

        return Bitmap.createScaledBitmap(
            source,
            targetSize,
            desiredHeight,
            true
        )
    }

    /**
     * Scales the longer side to targetSize; square images go through scaleHeight.
     */
    private fun scaleFit(source: Bitmap) = if (source.width > source.height) {
        scaleWidth(source)
    } else {
        scaleHeight(source)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Transformation Lifecycle
    ///////////////////////////////////////////////////////////////////////////

    override fun transform(source: Bitmap): Bitmap {

        val result = when (scaleType) {
            Scale.HEIGHT -> scaleHeight(source)
            Scale.WIDTH -> scaleWidth(source)
            Scale.FIT -> scaleFit(source)
            Scale.NONE -> source
        }

        // NONE returns the source, and createScaledBitmap can return the source when the size is
        // unchanged, so recycling it then would hand back a recycled bitmap.
        if (result != source) {
            source.recycle()
        }

        return result
    }

    ///////////////////////////////////////////////////////////////////////////
    // Supporting Data Types
    ///////////////////////////////////////////////////////////////////////////

    /**
     * The scaling method. Values: HEIGHT, WIDTH, FIT, NONE
     */
    enum class Scale {
        HEIGHT,
        WIDTH,
        FIT,
        NONE
    }

    // Key identifying this transformation, built from the target size and scale type.
    override fun key(): String = AspectRatioTransformation::class.java.simpleName + targetSize + scaleType
}
