/*
 * Lets ClickableSpans inside a TextView react to taps when the listener is attached to that view.
 * It turns the touch point into a character offset and looks for a span at that offset. Any touch
 * that is not on a span is passed on to the view.
 */
package com.ixlebex.android.components.mentions

import android.annotation.SuppressLint
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

class LinkMovementMethodOverride : View.OnTouchListener {

    // Consumes touches that land on a ClickableSpan and fires its click on ACTION_UP.
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Throws ClassCastException if the listener is attached to anything other than a TextView.
        val widget = v as TextView
        val buffer = widget.text

        if (buffer is Spanned) {
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_DOWN) {
                var x = event.x.toInt()
                var y = event.y.toInt()

                // Removes padding and adds scroll to move from view coordinates to layout
                // coordinates. For example, x=50 with a left padding of 16 and scrollX of 0 gives
                // 34.
                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop

                x += widget.scrollX
                y += widget.scrollY

                val layout = widget.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())

                // A zero-length range returns every span that covers the offset. When spans
                // overlap, only the first one is clicked.
                val link = buffer.getSpans(off, off, ClickableSpan::class.java)
                if (link.isNotEmpty()) {
                    if (event.action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget)
                    }
                    // Also returns true on ACTION_DOWN, so the view keeps receiving the gesture
                    // and the matching ACTION_UP arrives here.
                    return true
                }
            }
        }
        // MOVE, CANCEL and touches off any span return false, so the TextView handles them as
        // usual.
        return false
    }
}
