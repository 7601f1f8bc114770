/*
 * Supplies four preview inputs for a section title edit preview, one for each combination of the
 * submitted and assigned-to-current-user flags.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.elementsections

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class FormSectionTitleEditPreviewParameterProvider :
    PreviewParameterProvider<FormSectionTitleEditPreviewParameterProvider.Data> {

    data class Data(
        val number: Int,
        val title: String,
        val isSectionSubmitted: Boolean,
        val isSectionAssignedToCurrentUser: Boolean
    )

    /**
     * A title longer than one line, shared by every entry, so each preview shows how long text is
     * laid out.
     */
    private val title: String = "Section Name is a very long section name that does not fit in this and it keeps going"

    /**
     * Numbers 1 and 2 pair with unsubmitted and submitted sections.
     */
    override val values: Sequence<Data> =
        sequenceOf(
            Data(1, title, false, true),
            Data(2, title, true, true),
            Data(1, title, false, false),
            Data(2, title, true, false),
        )
}
