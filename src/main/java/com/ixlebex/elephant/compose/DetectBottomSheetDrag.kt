/*
 * Listens for vertical drags and lets each gesture change the expanded type at most once. It does
 * this through a flag that the drag handler sets and the drag-end callback clears.
 */
package com.ixlebex.elephant.compose

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

import kotlin.jvm.internal.Ref

private suspend fun PointerInputScope.detectBottomSheetDrag(
    isUpdated: Ref.BooleanRef,
    expandedTypeDelegate: MutableState<ExpandedType>,
) {
    // Both callbacks must share the same Ref so the reset on drag end reaches the flag the handler
    // checks.
    detectVerticalDragGestures(
        onDragEnd = ResetUpdatedFlag(isUpdated),
        onVerticalDrag = DragHandler(isUpdated, expandedTypeDelegate),
    )
}
