/*
 * Supplies six sample states for Compose previews of a single-select question. The samples vary
 * label length, the current selection, whether the question can be edited, and the required and
 * required-error flags. Every sample reuses the same title, description and one of two label
 * lists. The values getter builds a new sequence each time it is read. Each entry is packed into a
 * Data holder that a preview receives as its parameter.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.questions

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.ixlebex.android.forms.presentation.util.PreviewSampleData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

internal class SingleSelectResponsesQuestionPreviewParameterProvider :
    PreviewParameterProvider<SingleSelectResponsesQuestionPreviewParameterProvider.Data> {

    /**
     * The same title and description go into every sample, so the samples differ only in their
     * labels and flags.
     */
    private val title = "Question Title"
    private val description =
        "This is the description of the question. It can be long and contain multiple lines."

    /**
     * The selections "Option 1" and "Option 3" in the samples are literal entries of this list. If
     * these labels change, those selections must change too or they will no longer match any
     * label.
     */
    private val responseLabelsShort =
        listOf("Option 1", "Option 2", "Option 3", "Option 4", "Option 5").toImmutableList()

    /**
     * A very long first label and a two-paragraph last label sit around short ones, so wrapping
     * and tall rows appear in one list.
     */
    private val responseLabelsLong =
        listOf(
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed leo ipsum, faucibus" +
                " at vehicula non, tempus at erat. Nulla facilisi. Vivamus in nibh a mauris tempus" +
                " eleifend. Praesent nec semper felis, et euismod nibh. Pellentesque porta non erat" +
                " vitae efficitur. Sed scelerisque quis turpis in mollis. Fusce finibus mattis metus" +
                " sit amet semper. Integer consectetur laoreet velit sit amet hendrerit. Aliquam ac" +
                " vestibulum magna, ut accumsan massa. Nam venenatis ut libero quis commodo." +
                " Aenean cursus nibh eu orci tempor, id aliquet enim euismod. Curabitur ornare" +
                " purus eu ligula tempus tempus. Maecenas at risus metus. Vestibulum risus nunc," +
                " porttitor sit amet placerat ut, placerat quis diam.",
            "Option 2",
            "Option 3",
            "Option 4",
            PreviewSampleData.Text.twoParagraphs,
        ).toImmutableList()

    /**
     * A getter rather than a stored value, so each read creates a fresh sequence over the shared
     * label lists. Only the third sample sets isRequiredError, and it pairs that flag with
     * required and no selection. The fourth selects the long list's last entry through last(), so
     * the selection follows that list if it changes.
     */
    override val values: Sequence<Data>
        get() =
            sequenceOf(
                Data(
                    title = title,
                    description = description,
                    responseLabels = responseLabelsShort,
                    responseSelected = null,
                    isEditable = true,
                    isRequired = false,
                    isRequiredError = false,
                ),
                Data(
                    title = title,
                    description = description,
                    responseLabels = responseLabelsShort,
                    responseSelected = "Option 1",
                    isEditable = true,
                    isRequired = false,
                    isRequiredError = false,
                ),
                Data(
                    title = title,
                    description = description,
                    responseLabels = responseLabelsLong,
                    responseSelected = null,
                    isEditable = true,
                    isRequired = true,
                    isRequiredError = true,
                ),
                Data(
                    title = title,
                    description = description,
                    responseLabels = responseLabelsLong,
                    responseSelected = responseLabelsLong.last(),
                    isEditable = true,
                    isRequired = true,
                    isRequiredError = false,
                ),
                Data(
                    title = title,
                    description = description,
                    responseLabels = responseLabelsShort,
                    responseSelected = null,
                    isEditable = false,
                    isRequired = false,
                    isRequiredError = false,
                ),
                Data(
                    title = title,
                    description = description,
                    responseLabels = responseLabelsShort,
                    responseSelected = "Option 3",
                    isEditable = false,
                    isRequired = false,
                    isRequiredError = false,
                ),
            )

    /**
     * A null responseSelected means no option is chosen, as in the first, third and fifth samples.
     */
    data class Data(
        val title: String,
        val description: String,
        val responseLabels: ImmutableList<String>,
        val responseSelected: String?,
        val isEditable: Boolean,
        val isRequired: Boolean,
        val isRequiredError: Boolean,
    )
}
