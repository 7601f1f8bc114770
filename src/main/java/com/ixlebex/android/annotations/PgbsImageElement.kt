/*
 * Pairs an image element's geometry and encoded image data with a decoded Bitmap. It also builds
 * an equivalent PgbsImage from the same values to answer hit tests through PgbsElementExt.
 */
package com.ixlebex.android.annotations

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.ixlebex.av2foundation.annotations.PgbsImage
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.annotations.WidthHeightElement
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.roundFloat

data class PgbsImageElement(
        override val width: Float,
        override val height: Float,
        val imageBytes: String,
        val contentType: String,
        val alpha: Float,
        override val strokeParams: StrokeParams,
        override val transform: Matrix,
        val bitmap: Bitmap
) : PgbsElementExt, WidthHeightElement {

    /**
     * Built once per instance from the constructor values; the bitmap is not passed, so hit
     * testing never depends on it.
     */
    override val origElement = PgbsImage(
            width, height, imageBytes, contentType, alpha, strokeParams, transform
    )

    /**
     * Both parent interfaces provide a bounding box, so the width-height version is chosen
     * explicitly.
     */
    override val boundingBox: RectangularArea
        get() = super<WidthHeightElement>.boundingBox

    /**
     * Only width, height, alpha and transform are rounded. The bitmap is decoded again from the
     * UTF-8 bytes of imageBytes, keeping the current bitmap when those bytes do not decode.
     */
    override fun round(decimals: Int): PgbsImageElement {
        val bytes = imageBytes.toByteArray()
        // strokeParams, contentType and imageBytes carry over unchanged, and the new instance
        // rebuilds its own origElement from the rounded values.
        return PgbsImageElement(
                width = roundFloat(width, decimals),
                height = roundFloat(height, decimals),
                imageBytes = imageBytes,
                contentType = contentType,
                alpha = roundFloat(alpha, decimals),
                strokeParams = strokeParams,
                transform = transform.round(decimals),
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: bitmap
        )
    }
}
