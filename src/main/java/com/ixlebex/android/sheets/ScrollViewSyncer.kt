/*
 * Pushes the current zoom and pan values into an initialized state's render context, along with
 * the display density.
 */
package com.ixlebex.android.sheets

import com.ixlebex.elephant.ElephantViewModel

internal class ScrollViewSyncer(
    private val zps: ZoomPanState,
    private val fragment: AcsSheetFragment
): (ElephantViewModel.ViewState.Initialized) -> Unit {
    override fun invoke(initializedState: ElephantViewModel.ViewState.Initialized) {
        // Values are read from zps at each call, so the latest scale and offset are sent.
        initializedState.renderContext.syncWithScrollView(
            zps.scale,
            zps.minScale,
            zps.contentOffset,
            zps.contentSize,
            fragment.resources.displayMetrics.density
        )
    }
}
