package com.ixlebex.android.photos.extensions

import android.content.res.Resources
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import java.io.File

/**
 * @return a request creator configured to load and scale the file at the given [filePath] to fit the
 * display returned by [resources] (uses the height/width of the screen)
 */
fun Picasso.scaledBitmapFromFilePathRequest(resources: Resources, filePath: String): RequestCreator {
    // Uses the display size in its current orientation, so the bounds swap on rotation.
    val maxHeight = resources.displayMetrics.heightPixels
    val maxWidth = resources.displayMetrics.widthPixels
    return scaledBitmapFromFilePathRequest(filePath, maxWidth, maxHeight)
}

/**
 * @return a request creator configured to load and scale the file at the given [filePath] to fit the
 * given [maxWidth] x [maxHeight] max dimensions.
 */
fun Picasso.scaledBitmapFromFilePathRequest(filePath: String, maxWidth: Int, maxHeight: Int): RequestCreator {
    val request = load(File(filePath))
    // by resizing to both bounds with centerInside, we ensure that the image is scaled to largest
    // possible size that fits the entire image within given bounds
    request.resize(maxWidth, maxHeight).centerInside()
    // don't upscale smaller images
    request.onlyScaleDown()
    return request
}
