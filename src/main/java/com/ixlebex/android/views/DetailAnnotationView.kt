package com.ixlebex.android.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.View
import com.ixlebex.android.annotations.AnnotationDrawParams
import com.ixlebex.android.annotations.display.DisplayAnnotation
import com.ixlebex.android.domain.sheets.model.SheetViewable
import com.ixlebex.android.helpers.AnnotationsTracker
import timber.log.Timber

/**
 * View responsible for drawing annotations using a Canvas. A single view is responsible for drawing all annotations.
 */
open class DetailAnnotationView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    // Volatile since the scale may be read and written from different threads.
    @Volatile protected var scale: Float = 0f

    /**
     * Only changed through setSheetSize.
     */
    var sheetHeight: Int = 0
        private set
    var sheetWidth: Int = 0
        private set

    protected val annotationDrawParams: AnnotationDrawParams = AnnotationDrawParams.newInstance(context)
    protected val drawMatrix: Matrix = Matrix()
    protected val annotationsTracker: AnnotationsTracker = AnnotationsTracker()

    /**
     * requestRedraw runs after the replacement, so it reaches the annotations passed to this
     * call.
     */
    fun setAnnotations(annotations: Collection<DisplayAnnotation>) {
        Timber.d("Setting them annotations to: %s", annotations.map { it.uid }.joinToString())
        annotationsTracker.setSavedAnnotations(annotations)
        requestRedraw()
        postInvalidate()
    }

    fun getSavedAnnotationUids(): Collection<String> {
        return annotationsTracker.getSavedAnnotationUids()
    }

    /**
     * Turns text clipping off when enabled, and back on when disabled.
     */
    fun nonClippingTextMode(enabled: Boolean) {
        Timber.d("Setting non-clipping text mode to: %b", enabled)
        // Clipping is the inverse of enabled.
        annotationDrawParams.clipText = !enabled
        requestRedraw()
    }

    override fun onDraw(canvas: Canvas) {
        // Drawn in tracker order, so later annotations paint over earlier ones.
        for (annotation in annotationsTracker.getSavedAnnotations()) {
            annotation.draw(resources, canvas, drawMatrix, annotationDrawParams, false)
        }
    }

    /**
     * Sets the scale factor applied to the draw matrix of the annotations.
     */
    open fun updateScale(newScale: Float) {
        scale = newScale
        // Reset first so scales don't compound: 2 then 3 gives 3, not 6.
        drawMatrix.reset()
        drawMatrix.postScale(scale, scale)
        requestRedraw()
        // postInvalidate lets this be called off the UI thread.
        postInvalidate()
    }

    /**
     * Asks each saved annotation to redraw; does not invalidate the view.
     */
    private fun requestRedraw() {
        for (annotation in annotationsTracker.getSavedAnnotations()) {
            annotation.requestRedraw()
        }
    }

    fun setSheet(sheet: SheetViewable) {
        // toInt truncates: a width of 1000.9 becomes 1000.
        setSheetSize(
            sheet.actualSize.width.toInt(),
            sheet.actualSize.height.toInt()
        )
    }

    fun setSheetSize(width: Int, height: Int) {
        // Only the height is passed to the draw params.
        annotationDrawParams.setSheetHeight(height)
        sheetHeight = height
        sheetWidth = width
    }

}
