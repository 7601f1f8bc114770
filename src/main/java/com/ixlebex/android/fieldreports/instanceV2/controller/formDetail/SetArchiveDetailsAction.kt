/*
 * Applies a SetArchiveButton action to a TopBarDetailsViewModel by wrapping its visibility flag in
 * ArchiveDetails. Other SetAction subtypes throw ClassCastException.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class SetArchiveDetailsAction(private val setAction: SetAction) : (TopBarDetailsViewModel) -> Unit {
    override fun invoke(it: TopBarDetailsViewModel) {
        it.setArchiveDetails(ArchiveDetails((setAction as SetAction.SetArchiveButton).isVisible))
    }
}
