/*
 * Runs on each drag movement. It stores the delta and indices for the stop and release handlers
 * and flags whether the next step would cross a header.
 */
package com.pspdfkit.internal.ui.annotations

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.pspdfkit.internal.annotations.isHeader
import com.pspdfkit.internal.views.outline.annotations.ListItem

internal class AnnotationsListDragUpdater(
    private val listItems: List<ListItem>,
    private val dragDelta: MutableFloatState,
    private val currentIndex: MutableIntState,
    private val destinationIndex: MutableIntState,
    private val shouldStopDragToReorder: MutableState<Boolean>,
) : Function3<Float, Int, Int, Unit> {
    override fun invoke(delta: Float, current: Int, destination: Int) {
        dragDelta.floatValue = delta
        currentIndex.intValue = current
        destinationIndex.intValue = destination

        // Reordering stops once the next item in the drag direction is a header.
        val direction = if (delta < 0) destination - 1 else destination + 1
        // Indexing is unchecked, so the neighbour must exist in listItems.
        val item = listItems[direction]
        shouldStopDragToReorder.value = item.isHeader()
    }
}
