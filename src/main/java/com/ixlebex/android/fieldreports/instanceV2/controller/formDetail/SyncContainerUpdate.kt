/*
 * Shows or hides a SyncDetailsViewModel's container from a SetSyncContainerVisibility action.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class SyncContainerUpdate(
        private val setAction: SetAction
) : Function1<SyncDetailsViewModel, Unit> {

    override fun invoke(it: SyncDetailsViewModel) {
        // Other SetAction subtypes throw ClassCastException.
        it.setContainerVisibility((setAction as SetAction.SetSyncContainerVisibility).isVisible)
    }
}
