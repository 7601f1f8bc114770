/*
 * Keeps a note detail's text, visibility and enabled flag as NoteDetails, and each setter stores a
 * changed copy through updateData. It adds one NoteItemModel_ to the form controller. The item
 * model reads isFieldValidationEnabled.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController

class NoteDetailsViewModel(
    userActionRelay: PublishRelay<UserAction>,
    val isFieldValidationEnabled: Boolean
) : RelayBaseFormDetailViewModel<NoteDetails>(NoteDetails(), userActionRelay) {
    fun setVisibility(isVisible: Boolean) = updateData {
        it.copy(isVisible = isVisible)
    }

    fun setNotes(text: String?) = updateData {
        it.copy(notes = text)
    }

    fun setEnabled(isEnabled: Boolean) = updateData {
        it.copy(isEnabled = isEnabled)
    }

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        // The id here is the list index alone, with no detail offset added.
        controller.add(
            NoteItemModel_(this).id(listIndex)
        )
    }

    override fun detailIndex(): Int = 250
}
