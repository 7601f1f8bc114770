/*
 * Sets a SyncDetailsViewModel's text from a SetLastSyncedText action.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class LastSyncedTextUpdate(
        private val setAction: SetAction
) : Function1<SyncDetailsViewModel, Unit> {

    override fun invoke(it: SyncDetailsViewModel) {
        // Requires a SetLastSyncedText action, or else throws ClassCastException.
        it.setText((setAction as SetAction.SetLastSyncedText).text)
    }
}
