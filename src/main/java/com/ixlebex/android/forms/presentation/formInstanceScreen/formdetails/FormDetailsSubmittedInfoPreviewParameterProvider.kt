/*
 * Supplies the sample inputs for the submitted-info preview, and the preview is drawn once for
 * each Data value. The three samples cover a submitted form, an archived form with the same name
 * and time, and a form with both fields null, which exercises the em dash fallback.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import java.time.LocalDateTime

/**
 * Provides [FormDetailsSubmittedInfoPreviewParameterProvider.Data] values for previews
 */
internal class FormDetailsSubmittedInfoPreviewParameterProvider :
    PreviewParameterProvider<FormDetailsSubmittedInfoPreviewParameterProvider.Data> {

    /**
     * Mirrors the fields of FormDetailsSubmittedInfoState so the preview can call the parameter
     * overload directly.
     */
    data class Data(
        val displayName: String?,
        val submittedOrArchivedAt: LocalDateTime?,
        val isArchived: Boolean,
    )

    /**
     * The getter builds a new sequence on each access, and its order sets the order of the
     * previews.
     */
    override val values: Sequence<Data>
        get() = sequenceOf(
            Data(
                displayName = "John Doe",
                submittedOrArchivedAt = LocalDateTime.of(2021, 1, 15, 12, 47),
                isArchived = false
            ),
            Data(
                displayName = "John Doe",
                submittedOrArchivedAt = LocalDateTime.of(2021, 1, 15, 12, 47),
                isArchived = true
            ),
            Data(
                displayName = null,
                submittedOrArchivedAt = null,
                isArchived = false
            ),
        )
}
