/*
 * Small View helpers: one applies the theme's ripple background, one measures content height
 * against the screen width, one hit-tests a screen point, and two show a Snackbar.
 */
package com.ixlebex.android.genericviews.extensions

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.WindowManager

import com.google.android.material.snackbar.Snackbar

fun View.addRipple() {
    val typedValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
    setBackgroundResource(typedValue.resourceId)
}

fun View.getMeasuredViewHeight(): Int {
    val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    val point = Point()
    display.getSize(point)
    // The width is capped at the display width and the height is unconstrained, so measuredHeight
    // is the wrapped height; the call overwrites the view's current measurement.
    val widthSpec = View.MeasureSpec.makeMeasureSpec(point.x, View.MeasureSpec.AT_MOST)
    val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    measure(widthSpec, heightSpec)
    return measuredHeight
}

fun View.isPointInsideViewBounds(point: Point): Boolean {
    val viewRect = Rect().apply(::getDrawingRect)
    val location = IntArray(2).apply(::getLocationOnScreen)
    // The drawing rect is local, so it is shifted by the on-screen position and the point must be
    // in screen coordinates. For example, a 50x30 view at (100,200) becomes (100,200)-(150,230),
    // which contains (120,210).
    viewRect.offset(location[0], location[1])
    return viewRect.contains(point.x, point.y)
}

@JvmOverloads
fun View.showSnackbar(msgId: Int, length: Int, actionMessageId: Int, action: (View) -> Unit = {}) =
        showSnackbar(context.getString(msgId), length, context.getString(actionMessageId), action)

fun View.showSnackbar(msg: String, length: Int, actionMessage: CharSequence?, action: (View) -> Unit) {
    Snackbar.make(this, msg, length).apply {
        // An action button is added only when there is action text, and its callback receives the
        // view the Snackbar was shown from.
        actionMessage?.let {
            setAction(it) { action(this@showSnackbar) }
        }
        show()
    }
}
