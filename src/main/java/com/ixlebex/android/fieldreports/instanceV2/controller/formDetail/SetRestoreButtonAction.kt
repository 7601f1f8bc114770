/*
 * Shows or hides a RestoreButtonViewModel using a SetRestoreButton action's visibility flag,
 * passing its textRes in the same call.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class SetRestoreButtonAction(private val setAction: SetAction) : (RestoreButtonViewModel) -> Unit {
    override fun invoke(it: RestoreButtonViewModel) {
        it.setVisibility((setAction as SetAction.SetRestoreButton).isVisible, setAction.textRes)
    }
}
