/*
 * Writes the notes of a SetNotesText action into a NoteDetailsViewModel. Other SetAction subtypes
 * throw ClassCastException.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class SetNotesTextAction(private val setAction: SetAction) : (NoteDetailsViewModel) -> Unit {
    override fun invoke(it: NoteDetailsViewModel) {
        it.setNotes((setAction as SetAction.SetNotesText).notes)
    }
}
