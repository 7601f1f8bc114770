/*
 * Supplies sample question states to the Compose preview tooling, which renders
 * PresetSelectorQuestionPreview once for each Data value this provider's sequence yields. Each
 * Data holds the text and flags that the preview passes straight through to
 * PresetSelectorQuestion, while the preview itself fixes the question id at section 1, question 2.
 * The entries cover an unanswered editable required question in error, answered editable
 * questions, and unanswered and answered read-only questions. Together they show the null-value
 * branches of PresetSelectorQuestion in both editable and read-only form.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.questions

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * Provides sample [Data] for Preview methods
 */
internal class PresetSelectorQuestionPreviewParameterProvider : PreviewParameterProvider<PresetSelectorQuestionPreviewParameterProvider.Data> {

    /**
     * One preview case, whose value becomes displayValue. A null value selects the fallback in
     * PresetSelectorQuestion: an empty string when isEditable is true, and the em dash resource
     * when it is false. isEditable also decides whether the chevron trailing icon is drawn, and
     * isRequired and isRequiredError go to the question container unchanged.
     */
    data class Data(
        val title: String,
        val description: String,
        val value: String?,
        val isEditable: Boolean,
        val isRequired: Boolean,
        val isRequiredError: Boolean
    )

    /**
     * Every entry uses this title, and all entries also share the same long description. So across
     * the preview cases only value and the three flags differ.
     */
    private val title = "Question Title"

    /**
     * Declared with a getter, so each read builds a new sequence of five entries in a fixed order.
     * The first has a null value and is editable, required and in error. The second and third are
     * answered, editable and not required; their fields are equal, so as data classes they compare
     * equal. The fourth has a null value and is read only, so it shows the em dash. The fifth is
     * answered and read only, so it shows its answer without the chevron.
     */
    override val values: Sequence<Data>
        get() = sequenceOf(
            Data(
                title = title,
                description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed leo ipsum, faucibus at vehicula non, tempus at erat. Nulla facilisi. Vivamus in nibh a mauris tempus eleifend. Praesent nec semper felis, et euismod nibh. Pellentesque porta non erat vitae efficitur. Sed scelerisque quis turpis in mollis. Fusce finibus mattis metus sit amet semper. Integer consectetur laoreet velit sit amet hendrerit. Aliquam ac vestibulum magna, ut accumsan massa. Nam venenatis ut libero quis commodo. Aenean cursus nibh eu orci tempor, id aliquet enim euismod. Curabitur ornare purus eu ligula tempus tempus. Maecenas at risus metus. Vestibulum risus nunc, porttitor sit amet placerat ut, placerat quis diam.",
                value = null,
                isEditable = true,
                isRequired = true,
                isRequiredError = true
            ),
            Data(
                title = title,
                description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed leo ipsum, faucibus at vehicula non, tempus at erat. Nulla facilisi. Vivamus in nibh a mauris tempus eleifend. Praesent nec semper felis, et euismod nibh. Pellentesque porta non erat vitae efficitur. Sed scelerisque quis turpis in mollis. Fusce finibus mattis metus sit amet semper. Integer consectetur laoreet velit sit amet hendrerit. Aliquam ac vestibulum magna, ut accumsan massa. Nam venenatis ut libero quis commodo. Aenean cursus nibh eu orci tempor, id aliquet enim euismod. Curabitur ornare purus eu ligula tempus tempus. Maecenas at risus metus. Vestibulum risus nunc, porttitor sit amet placerat ut, placerat quis diam.",
                value = "My selected answer",
                isEditable = true,
                isRequired = false,
                isRequiredError = false
            ),
            Data(
                title = title,
                description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed leo ipsum, faucibus at vehicula non, tempus at erat. Nulla facilisi. Vivamus in nibh a mauris tempus eleifend. Praesent nec semper felis, et euismod nibh. Pellentesque porta non erat vitae efficitur. Sed scelerisque quis turpis in mollis. Fusce finibus mattis metus sit amet semper. Integer consectetur laoreet velit sit amet hendrerit. Aliquam ac vestibulum magna, ut accumsan massa. Nam venenatis ut libero quis commodo. Aenean cursus nibh eu orci tempor, id aliquet enim euismod. Curabitur ornare purus eu ligula tempus tempus. Maecenas at risus metus. Vestibulum risus nunc, porttitor sit amet placerat ut, placerat quis diam.",
                value = "My selected answer",
                isEditable = true,
                isRequired = false,
                isRequiredError = false
            ),
            Data(
                title = title,
                description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed leo ipsum, faucibus at vehicula non, tempus at erat. Nulla facilisi. Vivamus in nibh a mauris tempus eleifend. Praesent nec semper felis, et euismod nibh. Pellentesque porta non erat vitae efficitur. Sed scelerisque quis turpis in mollis. Fusce finibus mattis metus sit amet semper. Integer consectetur laoreet velit sit amet hendrerit. Aliquam ac vestibulum magna, ut accumsan massa. Nam venenatis ut libero quis commodo. Aenean cursus nibh eu orci tempor, id aliquet enim euismod. Curabitur ornare purus eu ligula tempus tempus. Maecenas at risus metus. Vestibulum risus nunc, porttitor sit amet placerat ut, placerat quis diam.",
                value = null,
                isEditable = false,
                isRequired = false,
                isRequiredError = false
            ),
            Data(
                title = title,
                description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed leo ipsum, faucibus at vehicula non, tempus at erat. Nulla facilisi. Vivamus in nibh a mauris tempus eleifend. Praesent nec semper felis, et euismod nibh. Pellentesque porta non erat vitae efficitur. Sed scelerisque quis turpis in mollis. Fusce finibus mattis metus sit amet semper. Integer consectetur laoreet velit sit amet hendrerit. Aliquam ac vestibulum magna, ut accumsan massa. Nam venenatis ut libero quis commodo. Aenean cursus nibh eu orci tempor, id aliquet enim euismod. Curabitur ornare purus eu ligula tempus tempus. Maecenas at risus metus. Vestibulum risus nunc, porttitor sit amet placerat ut, placerat quis diam.",
                value = "My selected answer",
                isEditable = false,
                isRequired = false,
                isRequiredError = false
            )
        )
}
