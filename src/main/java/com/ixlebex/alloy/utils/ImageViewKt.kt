package com.ixlebex.alloy.utils

import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.google.android.material.shape.ShapeAppearanceModel
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

///////////////////////////////////////////////////////////////////////////
// Shape Helpers
///////////////////////////////////////////////////////////////////////////

fun ShapeAppearanceModel.Builder.setTopCorners(cornerFamily: Int, cornerSize: Float): ShapeAppearanceModel.Builder {
    // Returns the builder so calls can be chained.
    setTopLeftCorner(cornerFamily, cornerSize)
    setTopRightCorner(cornerFamily, cornerSize)
    return this
}

fun ShapeAppearanceModel.Builder.setBottomCorners(cornerFamily: Int, cornerSize: Float): ShapeAppearanceModel.Builder {
    setBottomLeftCorner(cornerFamily, cornerSize)
    setBottomRightCorner(cornerFamily, cornerSize)
    return this
}

///////////////////////////////////////////////////////////////////////////
// Image Helpers
///////////////////////////////////////////////////////////////////////////

/**
 * Call when preparing for view recycling to prevent old bitmaps from being displayed while new ones are
 * being loaded (when not using Picasso)
 */
fun ImageView.clearResource() {
    // Also stops showing any drawable the view holds.
    setImageDrawable(null)
}

/**
 * Extension function to set an image resource from a network url.
 *
 * @param path: url path to the file
 * @param placeholder: placeholder drawable resource for loading state
 * @param errorResource: error resource for error state
 * @param onLoading: lambda for loading state
 * @param onLoadError: lambda for error state
 * @param onLoadSuccess: lambda for success state
 */
fun ImageView.loadNetworkImage(
    path: String,
    @DrawableRes placeholder: Int,
    @DrawableRes errorResource: Int,
    onLoading: (view: ImageView) -> Unit = {},
    onLoadError: (view: ImageView) -> Unit = {},
    onLoadSuccess: (view: ImageView) -> Unit = {}
) {
    val picasso = Picasso.get()

    // Cancels a single request with a target being stored using a weak reference to avoid memory leaks
    picasso
        .cancelRequest(this)

    // The earlier cancel keeps a recycled view from receiving an image from an older request.
    picasso
        .load(path).also {
            // Runs at once on the calling thread, before the request is placed, once per call.
            onLoading(this)
        }
        .placeholder(placeholder)
        .error(errorResource)
        .into(this, object: Callback {
            override fun onSuccess() {
                // Passes the ImageView, not the Callback object.
                onLoadSuccess(this@loadNetworkImage)
            }

            override fun onError(e: java.lang.Exception?) {
                // The exception is dropped; callers only learn that loading failed.
                onLoadError(this@loadNetworkImage)
            }
        })

}
