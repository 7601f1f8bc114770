/*
 * Supplies five fixed sample states for Compose previews of a text-response question. Preview
 * tooling reads the values sequence and renders the annotated preview once per Data entry, so each
 * entry is one preview variant. Every entry shares the same title and the same long description.
 * They differ only in entered value, validator options, editability and the required flags, so
 * editing a shared value here changes every preview variant at once.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.questions

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.TextFieldValidator

/**
 * Marked internal, so only code in the same module can reference this provider. Its type argument
 * ties the previewed composable's parameter to the nested Data class.
 */
internal class TextResponseQuestionParameterProvider :
    PreviewParameterProvider<TextResponseQuestionParameterProvider.Data> {

    /**
     * Holds one preview input per question state. A null value stands for no entered text, and a
     * null validatorOptions means no validator options are passed. isRequired and isRequiredError
     * are separate flags: the first sample sets both to true, while every other sample sets both
     * to false.
     */
    data class Data(
        val title: String,
        val description: String,
        val value: String?,
        val validatorOptions: TextFieldValidator.Options?,
        val isEditable: Boolean,
        val isRequired: Boolean,
        val isRequiredError: Boolean,
        val assistiveText: String?
    )

    /**
     * Kept as one private value so that all five samples show an identical title. Changing it here
     * changes the title of every preview variant.
     */
    private val title = "Question Title"

    /**
     * Declared with a custom getter, so every read builds a new sequence and new Data objects
     * instead of caching them. The order is fixed: an editable empty required field showing its
     * required error; two editable fields holding the same text that differ only in the argument
     * to TextFieldValidator.Options (50, then 2); a read-only empty field; and a read-only field
     * with text and no validator options. Any new state must be added as another Data entry inside
     * this sequenceOf call.
     */
    override val values: Sequence<Data>
        get() = sequenceOf(
            Data(
                title = title,
                description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed leo ipsum, faucibus at vehicula non, tempus at erat. Nulla facilisi. Vivamus in nibh a mauris tempus eleifend. Praesent nec semper felis, et euismod nibh. Pellentesque porta non erat vitae efficitur. Sed scelerisque quis turpis in mollis. Fusce finibus mattis metus sit amet semper. Integer consectetur laoreet velit sit amet hendrerit. Aliquam ac vestibulum magna, ut accumsan massa. Nam venenatis ut libero quis commodo. Aenean cursus nibh eu orci tempor, id aliquet enim euismod. Curabitur ornare purus eu ligula tempus tempus. Maecenas at risus metus. Vestibulum risus nunc, porttitor sit amet placerat ut, placerat quis diam.",
                value = null,
                validatorOptions = null,
                isEditable = true,
                isRequired = true,
                isRequiredError = true,
                assistiveText = "More information about the question"
            ),
            Data(
                title = title,
                description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed leo ipsum, faucibus at vehicula non, tempus at erat. Nulla facilisi. Vivamus in nibh a mauris tempus eleifend. Praesent nec semper felis, et euismod nibh. Pellentesque porta non erat vitae efficitur. Sed scelerisque quis turpis in mollis. Fusce finibus mattis metus sit amet semper. Integer consectetur laoreet velit sit amet hendrerit. Aliquam ac vestibulum magna, ut accumsan massa. Nam venenatis ut libero quis commodo. Aenean cursus nibh eu orci tempor, id aliquet enim euismod. Curabitur ornare purus eu ligula tempus tempus. Maecenas at risus metus. Vestibulum risus nunc, porttitor sit amet placerat ut, placerat quis diam.",
                value = "some entered text",
                validatorOptions = TextFieldValidator.Options(50),
                isEditable = true,
                isRequired = false,
                isRequiredError = false,
                assistiveText = "More information about the question"
            ),
            Data(
                title = title,
                description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed leo ipsum, faucibus at vehicula non, tempus at erat. Nulla facilisi. Vivamus in nibh a mauris tempus eleifend. Praesent nec semper felis, et euismod nibh. Pellentesque porta non erat vitae efficitur. Sed scelerisque quis turpis in mollis. Fusce finibus mattis metus sit amet semper. Integer consectetur laoreet velit sit amet hendrerit. Aliquam ac vestibulum magna, ut accumsan massa. Nam venenatis ut libero quis commodo. Aenean cursus nibh eu orci tempor, id aliquet enim euismod. Curabitur ornare purus eu ligula tempus tempus. Maecenas at risus metus. Vestibulum risus nunc, porttitor sit amet placerat ut, placerat quis diam.",
                value = "some entered text",
                validatorOptions = TextFieldValidator.Options(2),
                isEditable = true,
                isRequired = false,
                isRequiredError = false,
                assistiveText = "More information about the question"
            ),
            Data(
                title = title,
                description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed leo ipsum, faucibus at vehicula non, tempus at erat. Nulla facilisi. Vivamus in nibh a mauris tempus eleifend. Praesent nec semper felis, et euismod nibh. Pellentesque porta non erat vitae efficitur. Sed scelerisque quis turpis in mollis. Fusce finibus mattis metus sit amet semper. Integer consectetur laoreet velit sit amet hendrerit. Aliquam ac vestibulum magna, ut accumsan massa. Nam venenatis ut libero quis commodo. Aenean cursus nibh eu orci tempor, id aliquet enim euismod. Curabitur ornare purus eu ligula tempus tempus. Maecenas at risus metus. Vestibulum risus nunc, porttitor sit amet placerat ut, placerat quis diam.",
                value = null,
                validatorOptions = null,
                isEditable = false,
                isRequired = false,
                isRequiredError = false,
                assistiveText = "More information about the question"
            ),
            Data(
                title = title,
                description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed leo ipsum, faucibus at vehicula non, tempus at erat. Nulla facilisi. Vivamus in nibh a mauris tempus eleifend. Praesent nec semper felis, et euismod nibh. Pellentesque porta non erat vitae efficitur. Sed scelerisque quis turpis in mollis. Fusce finibus mattis metus sit amet semper. Integer consectetur laoreet velit sit amet hendrerit. Aliquam ac vestibulum magna, ut accumsan massa. Nam venenatis ut libero quis commodo. Aenean cursus nibh eu orci tempor, id aliquet enim euismod. Curabitur ornare purus eu ligula tempus tempus. Maecenas at risus metus. Vestibulum risus nunc, porttitor sit amet placerat ut, placerat quis diam.",
                value = "some entered text",
                validatorOptions = null,
                isEditable = false,
                isRequired = false,
                isRequiredError = false,
                assistiveText = "More information about the question"
            )
        )
}
