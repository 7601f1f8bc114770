// Stand-in for com.github.chrisbanes:PhotoView (served by JitPack, not Maven Central): an image
// view the photo viewers add in code. It shows the image fitted like a plain ImageView and does not
// zoom, so its scale stays 1 and the matrix-change listener is kept but never called.
package com.github.chrisbanes.photoview

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    private var onMatrixChangedListener: OnMatrixChangedListener? = null
    private var allowParentInterceptOnEdge = true

    /** The zoom factor; always 1, as this stand-in does not zoom. */
    val scale: Float
        get() = 1.0f

    fun setOnMatrixChangeListener(listener: OnMatrixChangedListener?) {
        onMatrixChangedListener = listener
    }

    fun setAllowParentInterceptOnEdge(allow: Boolean) {
        allowParentInterceptOnEdge = allow
    }
}

fun interface OnMatrixChangedListener {
    fun onMatrixChanged(rect: RectF)
}
