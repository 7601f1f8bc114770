/*
 * Supplies five sample states for previewing a string-response question: empty and editable,
 * filled and passing validation, filled and failing with an error message, and two read-only
 * variants, one empty and one filled. Each sample pairs a value with a fixed validation lambda
 * that ignores its input, so the shown result depends only on which entry is chosen.
 */
package com.ixlebex.android.forms.presentation.common

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.ValidationResult
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.localization.ValidationResultLocalizedString

/**
 * Provides sample data for string response question previews.
 */
internal class StringResponsesQuestionPreviewParameterProvider :
    PreviewParameterProvider<StringResponsesQuestionPreviewParameterProvider.Data> {
    /**
     * Each field is one preview input, and the assistive text and both labels default to fixed
     * sample strings, so entries set only what differs.
     */
    data class Data(
        val value: String?,
        val validate: (String?) -> ValidationResult,
        val isEditable: Boolean,
        val assistiveText: String? = "More information about the question",
        val filledLabel: String = "Filled label",
        val unfilledLabel: String = "Unfilled label"
    )

    private val title = "Question Title"
    /**
     * The getter builds a fresh sequence each time it is read.
     */
    override val values: Sequence<Data>
        get() = sequenceOf(
            Data(
                value = null,
                validate = { ValidationResult.NothingToValidate },
                isEditable = true
            ),
            Data(
                value = "some entered text",
                validate = { ValidationResult.Success },
                isEditable = true
            ),
            Data(
                value = "some entered text",
                validate = { ValidationResult.Fail(ValidationResultLocalizedString("Error message")) },
                isEditable = true,
                assistiveText = "More information about the question"
            ),
            Data(
                value = null,
                validate = { ValidationResult.NothingToValidate },
                isEditable = false
            ),
            Data(
                value = "some entered text",
                validate = { ValidationResult.NothingToValidate },
                isEditable = false
            )
        )
}
