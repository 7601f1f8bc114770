/*
 * Sets the slide state of one item in the shared map and adds an entry if none exists; the drag
 * handlers later reset every entry to NONE.
 */
package com.pspdfkit.internal.ui.annotations

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.pspdfkit.internal.ui.composables.SlideState
import com.pspdfkit.internal.views.outline.annotations.ListItem

internal class AnnotationsListSlideStateSetter(private val slideStates: SnapshotStateMap<ListItem, SlideState>) :
    Function2<ListItem, SlideState, Unit> {
    override fun invoke(param: ListItem, slideState: SlideState) {
        slideStates.put(param, slideState)
    }
}
