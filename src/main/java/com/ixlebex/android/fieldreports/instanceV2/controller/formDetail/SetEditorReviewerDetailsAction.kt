/*
 * Passes the viewable-by, editor and reviewer texts of a SetEditorReviewerDetails action to an
 * EditorReviewerDetailsViewModel in one call. A SetAction of any other subtype makes the cast
 * throw.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class SetEditorReviewerDetailsAction(private val setAction: SetAction) : (EditorReviewerDetailsViewModel) -> Unit {
    override fun invoke(it: EditorReviewerDetailsViewModel) {
        it.setEditorAndReviewer(
            (setAction as SetAction.SetEditorReviewerDetails).viewableByText,
            setAction.editorText,
            setAction.reviewerText
        )
    }
}
