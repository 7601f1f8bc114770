/*
 * Feeds Compose previews four sample inputs. Each pairs either two-paragraph sample text or null
 * with the editable or read-only state, so every combination of those two inputs is rendered once.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.ixlebex.android.forms.presentation.util.PreviewSampleData

internal class FormDetailsNotesPreviewParameterProvider :
    PreviewParameterProvider<FormDetailsNotesPreviewParameterProvider.Data> {
    data class Data(
        val value: String?,
        val isEditable: Boolean
    )

    /**
     * A getter rather than a stored value, so each read builds a new sequence. The order is filled
     * then empty text while editable, then the same two while read-only.
     */
    override val values: Sequence<Data>
        get() = sequenceOf(
            Data(
                value = PreviewSampleData.Text.twoParagraphs,
                isEditable = true
            ),
            Data(
                value = null,
                isEditable = true
            ),
            Data(
                value = PreviewSampleData.Text.twoParagraphs,
                isEditable = false
            ),
            Data(
                value = null,
                isEditable = false
            )
        )
}
