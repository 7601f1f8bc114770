/*
 * A FrameLayout that takes every touch event from its children and offers each one first to
 * onInterceptTouchFn; when that callback is absent or returns anything but true, the event is
 * passed to the first child, which must be a FragmentContainerView.
 */
package com.ixlebex.android.pdf

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.fragment.app.FragmentContainerView

internal class MarkupsTouchIntercepterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var onInterceptTouchFn: ((MotionEvent) -> Boolean)? = null

    /**
     * Always true, so children never receive events through normal dispatch; every event arrives
     * at onTouchEvent below.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean = true

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // children.first() throws NoSuchElementException if the layout has no children, and the
        // cast throws if the first child is not a FragmentContainerView.
        if (onInterceptTouchFn?.invoke(event) != true) {
            (children.first() as FragmentContainerView).dispatchTouchEvent(event)
        }
        // Returning true claims the gesture, so its later events come straight to this method.
        return true
    }
}
