/*
 * Supplies six sample states for the Compose preview of a multiple-select question. Each sample is
 * a Data bundle, and values builds them from one shared title and description plus one of two
 * label lists. The samples cover short against long labels, nothing selected against three
 * selected, editable against read-only, and required with and without the required error.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.questions

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.ixlebex.android.forms.presentation.util.PreviewSampleData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet

internal class MultipleSelectResponsesQuestionPreviewParameterProvider : PreviewParameterProvider<MultipleSelectResponsesQuestionPreviewParameterProvider.Data> {
    /**
     * In every sample, the entries of responsesSelected are strings taken from the same list that
     * is passed as responseLabels. A selection that should show up in the preview has to match a
     * label exactly.
     */
    data class Data(
        val title: String,
        val description: String,
        val responseLabels: ImmutableList<String>,
        val responsesSelected: ImmutableSet<String>,
        val isEditable: Boolean,
        val isRequired: Boolean,
        val isRequiredError: Boolean,
    )

    private val title = "Question Title"
    private val description = "This is the description of the question." +
            " It can be long and contain multiple lines."

    /**
     * These are short, uniform labels for the layout baseline. Options 1, 3 and 5 are reused below
     * as the selected set.
     */
    private val responseLabelsShort = listOf("Option 1", "Option 2", "Option 3", "Option 4", "Option 5").toImmutableList()
    /**
     * This list mixes one very long single-line label, three short ones and a multi-paragraph
     * sample text, which tests wrapping at both extremes. There are five entries, so the indices
     * 0, 2 and 4 used for the selection below are all valid.
     */
    private val responseLabelsLong = listOf(
        "Lorem ipsum dolor sit amet, consectetur adipiscing elit. " +
                "Sed leo ipsum, faucibus at vehicula non, tempus at erat. " +
                "Nulla facilisi. Vivamus in nibh a mauris tempus eleifend. " +
                "Praesent nec semper felis, et euismod nibh. " +
                "Pellentesque porta non erat vitae efficitur. " +
                "Sed scelerisque quis turpis in mollis. " +
                "Fusce finibus mattis metus sit amet semper. " +
                "Integer consectetur laoreet velit sit amet hendrerit. " +
                "Aliquam ac vestibulum magna, ut accumsan massa. " +
                "Nam venenatis ut libero quis commodo. " +
                "Aenean cursus nibh eu orci tempor, id aliquet enim euismod. " +
                "Curabitur ornare purus eu ligula tempus tempus. " +
                "Maecenas at risus metus. Vestibulum risus nunc, " +
                "porttitor sit amet placerat ut, placerat quis diam.",
        "Option 2",
        "Option 3",
        "Option 4",
        PreviewSampleData.Text.twoParagraphs
    ).toImmutableList()

    /**
     * The getter builds a new sequence on every read. The positional Booleans are isEditable,
     * isRequired and isRequiredError, in that order. Sample 3 is required with the error shown and
     * nothing selected. Sample 4 is required, has three selections and shows no error. The last
     * two samples repeat the first two with editing turned off.
     */
    override val values: Sequence<Data>
        get() = sequenceOf(
            Data(title, description, responseLabelsShort, emptySet<String>().toImmutableSet(), true, false, false),
            Data(title, description, responseLabelsShort, setOf("Option 1", "Option 3", "Option 5").toImmutableSet(), true, false, false),
            Data(title, description, responseLabelsLong, emptySet<String>().toImmutableSet(), true, true, true),
            Data(title, description, responseLabelsLong, setOf(responseLabelsLong[0], responseLabelsLong[2], responseLabelsLong[4]).toImmutableSet(), true, true, false),
            Data(title, description, responseLabelsShort, emptySet<String>().toImmutableSet(), false, false, false),
            Data(title, description, responseLabelsShort, setOf("Option 1", "Option 3", "Option 5").toImmutableSet(), false, false, false),
        )
}
