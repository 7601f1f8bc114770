package com.ixlebex.android.core.extensions

import android.annotation.SuppressLint
import android.text.InputType
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo

import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText

/**
 * Sets the edit field up as a multi-line input with a "done" action that scrolls within itself,
 * adding half a line of height when the content has more than 5 lines.
 */
@SuppressLint("ClickableViewAccessibility")
fun AlloyInputLayoutOutlineWithEditText.scrollMultiLineText() {
    with(edit) {
        imeOptions = EditorInfo.IME_ACTION_DONE
        setRawInputType(InputType.TYPE_CLASS_TEXT)
        // The line count is only known after layout, hence the post.
        post {
            if (lineCount > 5) {
                // add half a line height
                height += lineHeight / 2
            }
        }
        // Keeps the parent from intercepting so drags scroll the text, then releases it when the
        // finger lifts.
        setOnTouchListener { view, motionEvent ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            if (motionEvent.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false lets the EditText still handle the touch itself.
            false
        }
    }
}
