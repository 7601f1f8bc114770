/*
 * Sets a TopBarDetailsViewModel's copy-button visibility from the stored SetCopyButtonVisibility
 * action.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class CopyButtonVisibilityUpdate(
        private val setAction: SetAction
) : Function1<TopBarDetailsViewModel, Unit> {

    override fun invoke(it: TopBarDetailsViewModel) {
        // Any other SetAction subtype fails this cast with ClassCastException.
        it.setCopyButtonVisibility((setAction as SetAction.SetCopyButtonVisibility).isVisible)
    }
}
