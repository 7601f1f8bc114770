/*
 * Toggles a NoteDetailsViewModel's visibility from the flag of a SetNotesVisibility action. Other
 * SetAction subtypes throw ClassCastException.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class SetNotesVisibilityAction(private val setAction: SetAction) : (NoteDetailsViewModel) -> Unit {
    override fun invoke(it: NoteDetailsViewModel) {
        it.setVisibility((setAction as SetAction.SetNotesVisibility).isVisible)
    }
}
