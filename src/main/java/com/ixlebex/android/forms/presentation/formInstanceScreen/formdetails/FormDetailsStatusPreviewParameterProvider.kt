/*
 * Supplies the FormInstanceStatus values that the FormDetailsStatus preview is rendered with, one
 * preview per value.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

import kotlin.sequences.Sequence

internal class FormDetailsStatusPreviewParameterProvider :
    PreviewParameterProvider<FormInstanceStatus> {
    /**
     * The getter builds a new sequence on each access and lists six statuses, including UNDEFINED.
     * A status that is not listed here gets no preview.
     */
    override val values: Sequence<FormInstanceStatus>
        get() = sequenceOf(
            FormInstanceStatus.IN_REVIEW,
            FormInstanceStatus.CLOSED,
            FormInstanceStatus.ARCHIVED,
            FormInstanceStatus.IN_PROGRESS,
            FormInstanceStatus.DISCARDED,
            FormInstanceStatus.UNDEFINED
        )
}
