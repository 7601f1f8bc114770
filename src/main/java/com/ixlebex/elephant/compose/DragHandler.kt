package com.ixlebex.elephant.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange

import kotlin.jvm.internal.Ref

internal class DragHandler(
    private val isUpdated: Ref.BooleanRef,
    private val expandedTypeDelegate: MutableState<ExpandedType>,
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Float) {
        // Every move is consumed, even after this gesture's step was applied.
        change.consume()
        // Only one expansion step per drag gesture; the flag is reset when the drag ends.
        if (!isUpdated.element) {
            // The step is derived from the current value, so consecutive gestures build on each
            // other.
            expandedTypeDelegate.value = expandedTypeDelegate.value.drag(dragAmount)
            isUpdated.element = true
        }
    }
}
