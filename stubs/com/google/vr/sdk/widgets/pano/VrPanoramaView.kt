// Stand-in for com.google.vr:sdk-panowidget (served by Google's Maven repository, not Maven
// Central): the view that shows a 360 photo. This one shows the loaded bitmap flat, fitted in the
// view; its info, fullscreen and stereo buttons do not exist, so the switches only record the
// setting.
package com.google.vr.sdk.widgets.pano

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

class VrPanoramaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    private var infoButtonEnabled = true
    private var fullscreenButtonEnabled = true
    private var stereoModeButtonEnabled = true

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setInfoButtonEnabled(enabled: Boolean) {
        infoButtonEnabled = enabled
    }

    fun setFullscreenButtonEnabled(enabled: Boolean) {
        fullscreenButtonEnabled = enabled
    }

    fun setStereoModeButtonEnabled(enabled: Boolean) {
        stereoModeButtonEnabled = enabled
    }

    /** Shows the bitmap; the options (input type and the like) are not used by this stand-in. */
    fun loadImageFromBitmap(bitmap: Bitmap?, options: Options?) {
        imageView.setImageBitmap(bitmap)
    }

    class Options
}
