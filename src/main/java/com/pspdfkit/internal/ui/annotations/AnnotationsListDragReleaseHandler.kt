/*
 * Completes a drag once an item has been dropped. It reports the move from the stored current
 * index to the destination index, then clears every slide offset and resets the drag state shared
 * with the placed handler and the drag updater.
 */
package com.pspdfkit.internal.ui.annotations

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.pspdfkit.internal.ui.composables.SlideState
import com.pspdfkit.internal.views.outline.annotations.ListItem
import kotlinx.coroutines.CoroutineScope

internal class AnnotationsListDragReleaseHandler(
    private val onItemPositionSet: (ListItem, ListItem, Int) -> Unit,
    private val listItems: List<ListItem>,
    private val slideStates: SnapshotStateMap<ListItem, SlideState>,
    private val dragDelta: MutableFloatState,
    private val currentIndex: MutableIntState,
    private val destinationIndex: MutableIntState,
    private val isPlaced: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A negative delta means the drag went upward and is passed as -1; a zero or positive
        // delta gives 1.
        val dragFrom = if (dragDelta.floatValue < 0) -1 else 1
        onItemPositionSet.invoke(
            listItems[currentIndex.intValue],
            listItems[destinationIndex.intValue],
            dragFrom,
        )
        // Every item returns to SlideState.NONE, which clears the offsets left over from the drag.
        slideStates.putAll(listItems.associateWith { SlideState.NONE })
        // The indices are read above before this reset, so the callback must run first;
        // destinationIndex keeps its last value.
        currentIndex.intValue = -1
        isPlaced.value = false
    }
}
