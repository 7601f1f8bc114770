/*
 * Ends a drag that was halted at a header boundary. Instead of using the hovered position, it
 * moves the dragged item to the first or last item of its section between headers. It reads the
 * delta and index written by the drag updater and the section filled by the header-items updater,
 * then clears the slide offsets and the stop flag.
 */
package com.pspdfkit.internal.ui.annotations

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.pspdfkit.internal.ui.composables.SlideState
import com.pspdfkit.internal.views.outline.annotations.ListItem
import kotlinx.coroutines.CoroutineScope

internal class AnnotationsListDragStopHandler(
    private val onItemPositionSet: (ListItem, ListItem, Int) -> Unit,
    private val listItems: List<ListItem>,
    private val itemsBetweenHeaders: SnapshotStateList<ListItem>,
    private val slideStates: SnapshotStateMap<ListItem, SlideState>,
    private val dragDelta: MutableFloatState,
    private val currentIndex: MutableIntState,
    private val shouldStopDragToReorder: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The dragged item is placed at the edge of its header section.
        if (dragDelta.floatValue < 0) {
            // On an upward drag the target is the section's first item. That item is found in
            // listItems by indexOf, so itemsBetweenHeaders must be non-empty and hold items from
            // listItems.
            onItemPositionSet.invoke(
                listItems[currentIndex.intValue],
                listItems[listItems.indexOf(itemsBetweenHeaders.first())],
                0,
            )
        } else {
            // On a downward or zero delta the target is the section's last item. The third
            // argument is 0 in both branches, unlike the ±1 passed on a normal release.
            onItemPositionSet.invoke(
                listItems[currentIndex.intValue],
                listItems[listItems.indexOf(itemsBetweenHeaders.last())],
                0,
            )
        }
        slideStates.putAll(listItems.associateWith { SlideState.NONE })
        // Clearing the flag lets the next drag reorder freely again.
        shouldStopDragToReorder.value = false
        currentIndex.intValue = -1
    }
}
