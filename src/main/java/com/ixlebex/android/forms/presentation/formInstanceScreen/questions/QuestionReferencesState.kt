/*
 * Holds what a question's reference row shows: counts, submit-error flags, editability, note
 * presence and a click callback.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.questions

data class QuestionReferencesState(
    val referenceRequiredOrSuggestedText: String?,
    val isEditable: Boolean,
    val photoCount: Int,
    val isPhotoSubmitError: Boolean,
    val issueCount: Int,
    val isIssueSubmitError: Boolean,
    val attachmentCount: Int,
    val isAttachmentSubmitError: Boolean,
    val hasNote: Boolean,
    val referenceRequired: Boolean,
    val onClick: () -> Unit,
    val isFormsAttachmentComponentEnabled: Boolean
) {
    /**
     * Set at construction from the issue and photo flags only, so an attachment-only error gives
     * false; being outside the constructor, it is excluded from equals.
     */
    val isSubmitAttemptError = isIssueSubmitError || isPhotoSubmitError
}
