/*
 * Sets a MissingReferencesDetailsViewModel's visibility from a SetMissingReferences action, using
 * two separate flags: whether missing references are shown, and whether the title is visible.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class SetMissingReferencesVisibilityAction(private val setAction: SetAction) : (MissingReferencesDetailsViewModel) -> Unit {
    override fun invoke(it: MissingReferencesDetailsViewModel) {
        it.setVisibility((setAction as SetAction.SetMissingReferences).isShowingMissingReferences, setAction.isTitleVisible)
    }
}
