/*
 * Holds the viewer, editor and reviewer texts for one form-detail row and adds its list item to a
 * FormInstanceController. The setter sends a copy of the current details to updateData.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import android.text.SpannableStringBuilder
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController

class EditorReviewerDetailsViewModel(userActionRelay: PublishRelay<UserAction>) :
        RelayBaseFormDetailViewModel<EditorAndReviewerDetails>(EditorAndReviewerDetails(), userActionRelay) {

    /**
     * The parameters are non-null, so this setter cannot put a field back to its default null.
     */
    fun setEditorAndReviewer(viewableByText: SpannableStringBuilder,
                             editorText: SpannableStringBuilder,
                             reviewerText: SpannableStringBuilder) {
        updateData {
            // The arguments are positional, matching the declared order of the data class's
            // fields. Reordering that class would silently swap the texts.
            it.copy(viewableByText, editorText, reviewerText)
        }
    }

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        EditorReviewerItemModel_(this)
                .id(listIndex)
                .also { controller.add(it) }
    }

    /**
     * Constant index, ten above the due-date detail's 130.
     */
    override fun detailIndex(): Int = 140
}
