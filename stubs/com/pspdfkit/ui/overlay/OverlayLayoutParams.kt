// Stand-in for the PSPDFKit PDF SDK's OverlayLayoutParams (not served by Maven Central): places an overlay view
// over a rectangle of the page, given in PDF points from the page's top-left corner.
package com.pspdfkit.ui.overlay

import android.graphics.RectF
import android.view.ViewGroup

class OverlayLayoutParams(
    @JvmField val pageRect: RectF,
    @JvmField val sizingMode: SizingMode
) : ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT) {

    enum class SizingMode {
        /** The view keeps its own size, placed at the rectangle's corner. */
        NONE,
        /** The view is laid out at the rectangle's size in pixels at the current zoom. */
        LAYOUT
    }
}
