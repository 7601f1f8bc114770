/*
 * Sets a SyncDetailsViewModel's offline-sync visibility from a SetOfflineSyncIconVisibility
 * action.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class OfflineSyncIconUpdate(
        private val setAction: SetAction
) : Function1<SyncDetailsViewModel, Unit> {

    override fun invoke(it: SyncDetailsViewModel) {
        // Other SetAction subtypes throw ClassCastException.
        it.setOfflineSyncVisibility((setAction as SetAction.SetOfflineSyncIconVisibility).isVisible)
    }
}
