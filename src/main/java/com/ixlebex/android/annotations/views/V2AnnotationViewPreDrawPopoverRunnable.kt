/*
 * Runnable that calls the annotation view's setPopoverDisplayLocation with editMenuView,
 * colorPopupView and rect. colorPopupView is read when run executes, not at construction, so the
 * call uses whatever popup the view holds at that moment.
 */
package com.ixlebex.android.annotations.views

import android.graphics.RectF
import android.view.View

class V2AnnotationViewPreDrawPopoverRunnable(
    private val doOnPreDraw: View,
    private val annotationView: V2AnnotationView,
    private val editMenuView: View,
    private val rect: RectF
) : Runnable {
    override fun run() {
        annotationView.setPopoverDisplayLocation(
            editMenuView,
            annotationView.colorPopupView,
            rect
        )
    }
}
