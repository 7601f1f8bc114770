/*
 * Shows or hides a SyncDetailsViewModel's progress bar from a SetSyncProgressBarVisibility action.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class SyncProgressBarUpdate(
        private val setAction: SetAction
) : Function1<SyncDetailsViewModel, Unit> {

    override fun invoke(it: SyncDetailsViewModel) {
        // Requires that SetAction subtype, or else throws ClassCastException.
        it.setProgressBarVisibility((setAction as SetAction.SetSyncProgressBarVisibility).isVisible)
    }
}
