/*
 * Holds the due-date details for one form-detail row and adds its list item to a
 * FormInstanceController. The setters pass copies of the current details to updateData.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController

class DueDateDetailsViewModel(userActionRelay: PublishRelay<UserAction>) : RelayBaseFormDetailViewModel<DueDateDetails>(
        DueDateDetails(), userActionRelay) {

    /**
     * Constant index for this detail; EditorReviewerDetailsViewModel returns 140.
     */
    override fun detailIndex(): Int = 130
    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        // The generated item model gets this view model and uses listIndex as its id.
        DueDateDetailsItemModel_(this)
                .id(listIndex)
                .also { controller.add(it) }
    }

    fun setIsEditable(isEditable: Boolean) {
        updateData {
            it.copy(isEditable = isEditable)
        }
    }

    /**
     * Sets the text and the draft flag in one updateData call instead of two.
     */
    fun setDueDateAndIsDraft(dueDateText: String?, isDraft: Boolean) {
        updateData {
            it.copy(dueDateText = dueDateText, isDraft = isDraft)
        }
    }
}
