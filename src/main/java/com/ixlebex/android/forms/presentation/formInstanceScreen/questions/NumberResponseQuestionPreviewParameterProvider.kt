/*
 * Supplies fixed sample states of a numeric-answer question to Compose previews, each packed as
 * one Data record. The values getter builds a new five-item sequence on every read. The items
 * cover an empty required entry with its error flag set, two editable entries holding the same
 * number but different validator options, and two read-only entries, one empty and one filled.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.questions

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.DecimalFieldValidator

internal class NumberResponseQuestionPreviewParameterProvider : PreviewParameterProvider<NumberResponseQuestionPreviewParameterProvider.Data> {
    private val title = "Question Title"

    /**
     * Holds every input a previewed question receives; value and validatorOptions are nullable so
     * entries can leave the number empty or give no validator options.
     */
    data class Data(
        val title: String,
        val description: String,
        val value: Double?,
        val validatorOptions: DecimalFieldValidator.Options?,
        val isEditable: Boolean,
        val isRequired: Boolean,
        val isRequiredError: Boolean,
        val assistiveText: String?,
    )

    /**
     * Arguments are positional in Data's order: title, description, value, validator options,
     * editable, required, required-error, assistive text.
     */
    override val values: Sequence<Data>
        get() {
            val numberValue = 123.456
            val description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed leo ipsum, faucibus at vehicula non, tempus at erat. Nulla facilisi. Vivamus in nibh a mauris tempus eleifend. Praesent nec semper felis, et euismod nibh. Pellentesque porta non erat vitae efficitur. Sed scelerisque quis turpis in mollis. Fusce finibus mattis metus sit amet semper. Integer consectetur laoreet velit sit amet hendrerit. Aliquam ac vestibulum magna, ut accumsan massa. Nam venenatis ut libero quis commodo. Aenean cursus nibh eu orci tempor, id aliquet enim euismod. Curabitur ornare purus eu ligula tempus tempus. Maecenas at risus metus. Vestibulum risus nunc, porttitor sit amet placerat ut, placerat quis diam."
            val assistiveText = "More information about the question"

            return sequenceOf(
                Data(title, description, null, null, true, true, true, assistiveText),
                Data(title, description, numberValue, DecimalFieldValidator.Options(15, 15, 5, '.'), true, false, false, assistiveText),
                Data(title, description, numberValue, DecimalFieldValidator.Options(15, 15, 2, '.'), true, false, false, assistiveText),
                Data(title, description, null, null, false, false, false, assistiveText),
                Data(title, description, numberValue, null, false, false, false, assistiveText),
            )
        }

}
