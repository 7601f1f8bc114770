/*
 * Records that a dragged item has been dropped by storing its start and target indices in shared
 * Compose state, which the release handler reads afterwards.
 */
package com.pspdfkit.internal.ui.annotations

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class AnnotationsListDragPlacedHandler(
    private val isPlaced: MutableState<Boolean>,
    private val currentIndex: MutableIntState,
    private val destinationIndex: MutableIntState,
) : Function2<Int, Int, Unit> {
    override fun invoke(current: Int, destination: Int) {
        isPlaced.value = true
        currentIndex.intValue = current
        destinationIndex.intValue = destination
    }
}
