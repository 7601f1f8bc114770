// Stand-in for the PSPDFKit PDF SDK's PdfDrawableProvider (not served by Maven Central): something the
// PdfFragment draws over the current page.
package com.pspdfkit.ui.drawable

import android.graphics.Canvas
import android.graphics.Matrix

abstract class PdfDrawableProvider {
    private val observers = mutableListOf<() -> Unit>()

    /** Draws over page pageIndex; pageToView maps PDF points to view pixels. */
    abstract fun draw(canvas: Canvas, pageIndex: Int, pageToView: Matrix)

    fun addObserver(observer: () -> Unit) {
        observers += observer
    }

    fun removeObserver(observer: () -> Unit) {
        observers -= observer
    }

    /** Asks every view that draws this provider to redraw. */
    protected fun notifyDrawablesChanged() {
        observers.toList().forEach { it() }
    }
}
