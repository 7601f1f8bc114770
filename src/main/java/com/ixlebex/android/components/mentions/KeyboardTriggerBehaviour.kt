package com.ixlebex.android.components.mentions

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.LiveData

/**
 * Tells whether the soft keyboard is open over [contentView]: the part of the root view hidden
 * below the visible display frame counts as keyboard once it is taller than [minKeyboardHeight]
 * pixels. Layouts are watched only while the data has active observers, and a status is posted
 * only when it changes.
 */
class KeyboardTriggerBehaviour(
    private val contentView: View,
    private val minKeyboardHeight: Int = 0
) : LiveData<KeyboardTriggerBehaviour.Status>() {

    enum class Status {
        OPEN, CLOSED
    }

    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val displayRect = Rect().apply { contentView.getWindowVisibleDisplayFrame(this) }
        val keyboardHeight = contentView.rootView.height - displayRect.bottom
        setDistinctValue(if (keyboardHeight > minKeyboardHeight) Status.OPEN else Status.CLOSED)
    }

    override fun onActive() {
        super.onActive()
        contentView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onInactive() {
        super.onInactive()
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    private fun setDistinctValue(newValue: Status) {
        if (value != newValue) {
            value = newValue
        }
    }
}
