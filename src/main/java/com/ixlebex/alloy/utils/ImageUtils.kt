package com.ixlebex.alloy.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image

import java.io.ByteArrayOutputStream

/**
 * Utils for working with [Image] frames and converting them into bitmaps
 */
object ImageUtils {
    fun Image.toBitmap(rotationDegrees: Int): Bitmap {
        // Copying plane 0 and then plane 2 forms NV21 only when plane 2's buffer holds interleaved
        // V and U bytes.
        val yBuffer = planes[0].buffer
        val vuBuffer = planes[2].buffer

        val ySize = width * height
        val vuSize = width * (height / 2)

        // Sized from the frame dimensions, e.g. a 640x480 frame has a 307200 byte Y
        // part.
        val nv21 = ByteArray(ySize + vuSize)

        val yRowStride = planes[0].rowStride
        for (row in 0 until height) {
            yBuffer.position(row * yRowStride)
            yBuffer.get(nv21, row * width, width)
        }
        val vuRowStride = planes[2].rowStride
        for (row in 0 until height / 2) {
            vuBuffer.position(row * vuRowStride)
            vuBuffer.get(nv21, ySize + row * width, minOf(width, vuBuffer.remaining()))
        }

        val yuvImage = YuvImage(nv21, ImageFormat.NV21, this.width, this.height, null)
        val out = ByteArrayOutputStream()
        // Compresses the whole frame at JPEG quality 50 before decoding it back to a bitmap.
        yuvImage.compressToJpeg(Rect(0, 0, yuvImage.width, yuvImage.height), 50, out)
        val imageBytes = out.toByteArray()
        val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)

        // rotate bitmap by the given degrees
        val matrix = Matrix()
        // Rotation is applied after decoding; 90 or 270 degrees swaps width and height.
        matrix.postRotate(rotationDegrees.toFloat())
        // createBitmap(source, x, y, width, height, matrix, filter)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

    }
}
