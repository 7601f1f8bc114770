/*
 * Supplies sample inputs for previewing a question that picks one answer from a list of labels, in
 * two display modes. Five base entries are written out once in dataAsDropDown.
 * dataAsPresetSelector copies each of them with presetSelector switched on, and values joins the
 * two lists, so the preview tooling renders ten states.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.questions

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.ixlebex.android.forms.presentation.util.PreviewSampleData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

internal class DropdownResponsesQuestionPreviewParameterProvider : PreviewParameterProvider<DropdownResponsesQuestionPreviewParameterProvider.Data> {

    private val title = "Question Title"

    private val description =
        "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed leo ipsum, " +
            "faucibus at vehicula non, tempus at erat. Nulla facilisi. Vivamus in nibh " +
            "a mauris tempus eleifend. Praesent nec semper felis, et euismod nibh. " +
            "Pellentesque porta non erat vitae efficitur. Sed scelerisque quis turpis " +
            "in mollis. Fusce finibus mattis metus sit amet semper. Integer consectetur " +
            "laoreet velit sit amet hendrerit. Aliquam ac vestibulum magna, ut " +
            "accumsan massa. Nam venenatis ut libero quis commodo. Aenean cursus nibh " +
            "eu orci tempor, id aliquet enim euismod. Curabitur ornare purus eu ligula " +
            "tempus tempus. Maecenas at risus metus. Vestibulum risus nunc, porttitor " +
            "sit amet placerat ut, placerat quis diam."

    private val responseLabelsShort = listOf(
        "Option 1",
        "Option 2",
        "Option 3",
        "Option 4",
        "Option 5",
    ).toImmutableList()

    private val responseLabelsLong = listOf(
        description,
        "Option 2",
        "Option 3",
        "Option 4",
        PreviewSampleData.Text.twoParagraphs,
    ).toImmutableList()

    /**
     * This getter reads both lists even though they are declared below it. That works because it
     * runs only when read, after construction has set both lists. Dropdown entries come first,
     * then their preset-selector copies in the same order.
     */
    override val values: Sequence<Data>
        get() = dataAsDropDown.asSequence() + dataAsPresetSelector.asSequence()

    /**
     * Properties are set in declaration order, and this list reads title, description and
     * responseLabelsShort from above. Moving it above them would capture null values during
     * construction. responseSelected is either null or "Option 2", which is one of the short
     * labels.
     */
    val dataAsDropDown = listOf(
        // Short
        Data(
            title,
            description,
            responseLabelsShort,
            null,
            isEditable = true,
            isRequired = true,
            isRequiredError = false,
        ),
        Data(
            title,
            description,
            responseLabelsShort,
            "Option 2",
            isEditable = true,
            isRequired = true,
            isRequiredError = false,
        ),
        Data(
            title,
            description,
            responseLabelsShort,
            null,
            isEditable = true,
            isRequired = true,
            isRequiredError = true,
        ),
        Data(
            title,
            description,
            responseLabelsShort,
            null,
            isEditable = false,
            isRequired = true,
            isRequiredError = false,
        ),
        Data(
            title,
            description,
            responseLabelsShort,
            "Option 2",
            isEditable = false,
            isRequired = true,
            isRequiredError = false,
        ),
    )

    /**
     * This must stay below dataAsDropDown, since it maps that list during construction. Each copy
     * keeps every field except presetSelector, so the third entry here is the third entry above,
     * with the required error shown in preset-selector mode.
     */
    val dataAsPresetSelector = dataAsDropDown.map {
        it.copy(
            presetSelector = true,
        )
    }

    /**
     * presetSelector defaults to false, so the hand-written entries are the dropdown mode and only
     * the copies set it.
     */
    data class Data(
        val title: String,
        val description: String,
        val responseLabels: ImmutableList<String>,
        val responseSelected: String?,
        val isEditable: Boolean,
        val isRequired: Boolean,
        val isRequiredError: Boolean,
        val presetSelector: Boolean = false,
    )
}
