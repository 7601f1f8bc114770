/*
 * Backs a note element without storing the note itself. Reads come from the parent
 * ValueViewModel's onNoteUpdate stream, and writes go through its setNote. modelBuilder adds a
 * NotesModel_ bound to this instance to the form controller.
 */
package com.ixlebex.android.fieldreports.pgfV2

import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.TextFieldValidator
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.Observable

class NotesViewModel(
    elementViewModelData: ElementViewModelData,
    editableRelay: BehaviorRelay<Boolean>,
    private val parentValueViewModel: ValueViewModel,
    val textFieldValidator: TextFieldValidator?
) : ElementViewModel(
    editableRelay,
    elementViewModelData.resources,
    elementViewModelData.layoutElementJson
) {

    /**
     * When true, NotesModel keeps the input visible and never hides it on focus loss.
     */
    var isOnItemLevelReference = false

    val notesValueRelay: Observable<Optional<Any>> = parentValueViewModel.onNoteUpdate

    fun setNoteValue(note: String) {
        parentValueViewModel.setNote(note)
    }

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        val model = NotesModel_(this).apply {
            // The id is the list index followed by identification, so the same element at
            // different indexes gets distinct ids.
            id("$listIndex$identification")
        }
        controller.add(model)
    }
}
