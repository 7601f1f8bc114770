/*
 * Supplies fourteen question reference states to Compose previews. The seven hand-written states
 * in references are each mapped to a copy with the attachment component enabled, and values
 * returns the originals followed by those copies. Kotlin runs property initializers in declaration
 * order, so references must stay declared above attachments, which reads it while it is being
 * built.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.questions

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * Both lists are built once, when an instance is created; only values does work on later reads.
 */
private class QuestionReferencesPreviewParameterProvider : PreviewParameterProvider<QuestionReferencesState> {
    /**
     * Seven cases: no prompt text, suggested and required photo or issue prompts, and the
     * required cases with a submit error. Every one is editable with a note, and attachmentCount
     * is always 0 because the derived list overwrites it.
     */
    val references: List<QuestionReferencesState> = listOf(
        QuestionReferencesState(
            referenceRequiredOrSuggestedText = null,
            isEditable = true,
            photoCount = 1,
            isPhotoSubmitError = false,
            issueCount = 2,
            isIssueSubmitError = false,
            attachmentCount = 0,
            isAttachmentSubmitError = false,
            hasNote = true,
            referenceRequired = false,
            onClick = {},
            isFormsAttachmentComponentEnabled = false
        ),
        QuestionReferencesState(
            referenceRequiredOrSuggestedText = "Suggest a photo",
            isEditable = true,
            photoCount = 0,
            isPhotoSubmitError = false,
            issueCount = 2,
            isIssueSubmitError = false,
            attachmentCount = 0,
            isAttachmentSubmitError = false,
            hasNote = true,
            referenceRequired = false,
            onClick = {},
            isFormsAttachmentComponentEnabled = false
        ),
        QuestionReferencesState(
            referenceRequiredOrSuggestedText = "Require a photo",
            isEditable = true,
            photoCount = 0,
            isPhotoSubmitError = false,
            issueCount = 2,
            isIssueSubmitError = false,
            attachmentCount = 0,
            isAttachmentSubmitError = false,
            hasNote = true,
            referenceRequired = true,
            onClick = {},
            isFormsAttachmentComponentEnabled = false
        ),
        QuestionReferencesState(
            referenceRequiredOrSuggestedText = "Suggest an issue",
            isEditable = true,
            photoCount = 1,
            isPhotoSubmitError = false,
            issueCount = 0,
            isIssueSubmitError = false,
            attachmentCount = 0,
            isAttachmentSubmitError = false,
            hasNote = true,
            referenceRequired = false,
            onClick = {},
            isFormsAttachmentComponentEnabled = false
        ),
        QuestionReferencesState(
            referenceRequiredOrSuggestedText = "Require an issue",
            isEditable = true,
            photoCount = 1,
            isPhotoSubmitError = false,
            issueCount = 0,
            isIssueSubmitError = false,
            attachmentCount = 0,
            isAttachmentSubmitError = false,
            hasNote = true,
            referenceRequired = true,
            onClick = {},
            isFormsAttachmentComponentEnabled = false
        ),
        QuestionReferencesState(
            referenceRequiredOrSuggestedText = "Require a photo",
            isEditable = true,
            photoCount = 0,
            isPhotoSubmitError = true,
            issueCount = 2,
            isIssueSubmitError = false,
            attachmentCount = 0,
            isAttachmentSubmitError = false,
            hasNote = true,
            referenceRequired = true,
            onClick = {},
            isFormsAttachmentComponentEnabled = false
        ),
        QuestionReferencesState(
            referenceRequiredOrSuggestedText = "Require an issue",
            isEditable = true,
            photoCount = 1,
            isPhotoSubmitError = false,
            issueCount = 0,
            isIssueSubmitError = true,
            attachmentCount = 0,
            isAttachmentSubmitError = false,
            hasNote = true,
            referenceRequired = true,
            onClick = {},
            isFormsAttachmentComponentEnabled = false
        )
    )

    // The same states with the attachment component enabled, photo values moved over to attachments.
    val attachments: List<QuestionReferencesState> = references.map {
        // Every field is named even where unchanged. The photo count and photo error move to the
        // attachment fields, and the photo fields are zeroed. Example: the first state (photoCount
        // 1) becomes attachmentCount 1, photoCount 0. The sixth (isPhotoSubmitError true) becomes
        // isAttachmentSubmitError true, isPhotoSubmitError false. The text replace is
        // case-sensitive, a null prompt stays null through ?., and "Suggest an issue" passes
        // through unchanged.
        it.copy(
            referenceRequiredOrSuggestedText = it.referenceRequiredOrSuggestedText?.replace("photo", "attachment"),
            isEditable = it.isEditable,
            photoCount = 0,
            isPhotoSubmitError = false,
            issueCount = it.issueCount,
            isIssueSubmitError = it.isIssueSubmitError,
            attachmentCount = it.photoCount,
            isAttachmentSubmitError = it.isPhotoSubmitError,
            hasNote = it.hasNote,
            referenceRequired = it.referenceRequired,
            onClick = it.onClick,
            isFormsAttachmentComponentEnabled = true
        )
    }

    /**
     * Each read concatenates into a new list of fourteen, seven references then their seven
     * attachment copies, in matching order.
     */
    override val values: Sequence<QuestionReferencesState>
        get() = (references + attachments).asSequence()
}
