/*
 * Supplies sample inputs for previewing a date-answer question. The Compose preview tooling reads
 * the values sequence from this PreviewParameterProvider and renders one preview per Data entry.
 * All four entries share one title and the same long description. They differ only in whether a
 * date is set and in the editable, required and error flags, so each state can be checked side by
 * side. Data is the plain holder that carries those six values into the preview function.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.questions

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import java.time.LocalDate

/**
 * The type argument is the nested Data class, so any preview function using this provider must
 * take a Data parameter.
 */
internal class DateResponseQuestionPreviewParameterProvider : PreviewParameterProvider<DateResponseQuestionPreviewParameterProvider.Data> {

    /**
     * Shared by every entry, so only the date and the flags vary between previews.
     */
    private val title = "Test Title"

    /**
     * This is a getter, so a fresh sequence of four Data objects is built on each read rather than
     * stored. The order is: a set date, editable and required; the same date, read-only and
     * optional; no date, editable and required with the error shown; no date, read-only and
     * optional. Only the third entry sets isRequiredError, pairing the error with a required
     * question that has no answer.
     */
    override val values: Sequence<Data>
        get() = sequenceOf(
            Data(
                title,
                "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed leo ipsum, faucibus at vehicula non, tempus at erat. Nulla facilisi. Vivamus in nibh a mauris tempus eleifend. Praesent nec semper felis, et euismod nibh. Pellentesque porta non erat vitae efficitur. Sed scelerisque quis turpis in mollis. Fusce finibus mattis metus sit amet semper. Integer consectetur laoreet velit sit amet hendrerit. Aliquam ac vestibulum magna, ut accumsan massa. Nam venenatis ut libero quis commodo. Aenean cursus nibh eu orci tempor, id aliquet enim euismod. Curabitur ornare purus eu ligula tempus tempus. Maecenas at risus metus. Vestibulum risus nunc, porttitor sit amet placerat ut, placerat quis diam.",
                LocalDate.of(2021, 1, 15),
                isEditable = true,
                isRequired = true,
                isRequiredError = false,
            ),
            Data(
                title,
                "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed leo ipsum, faucibus at vehicula non, tempus at erat. Nulla facilisi. Vivamus in nibh a mauris tempus eleifend. Praesent nec semper felis, et euismod nibh. Pellentesque porta non erat vitae efficitur. Sed scelerisque quis turpis in mollis. Fusce finibus mattis metus sit amet semper. Integer consectetur laoreet velit sit amet hendrerit. Aliquam ac vestibulum magna, ut accumsan massa. Nam venenatis ut libero quis commodo. Aenean cursus nibh eu orci tempor, id aliquet enim euismod. Curabitur ornare purus eu ligula tempus tempus. Maecenas at risus metus. Vestibulum risus nunc, porttitor sit amet placerat ut, placerat quis diam.",
                LocalDate.of(2021, 1, 15),
                isEditable = false,
                isRequired = false,
                isRequiredError = false,
            ),
            Data(
                title,
                "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed leo ipsum, faucibus at vehicula non, tempus at erat. Nulla facilisi. Vivamus in nibh a mauris tempus eleifend. Praesent nec semper felis, et euismod nibh. Pellentesque porta non erat vitae efficitur. Sed scelerisque quis turpis in mollis. Fusce finibus mattis metus sit amet semper. Integer consectetur laoreet velit sit amet hendrerit. Aliquam ac vestibulum magna, ut accumsan massa. Nam venenatis ut libero quis commodo. Aenean cursus nibh eu orci tempor, id aliquet enim euismod. Curabitur ornare purus eu ligula tempus tempus. Maecenas at risus metus. Vestibulum risus nunc, porttitor sit amet placerat ut, placerat quis diam.",
                null,
                isEditable = true,
                isRequired = true,
                isRequiredError = true,
            ),
            Data(
                title,
                "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed leo ipsum, faucibus at vehicula non, tempus at erat. Nulla facilisi. Vivamus in nibh a mauris tempus eleifend. Praesent nec semper felis, et euismod nibh. Pellentesque porta non erat vitae efficitur. Sed scelerisque quis turpis in mollis. Fusce finibus mattis metus sit amet semper. Integer consectetur laoreet velit sit amet hendrerit. Aliquam ac vestibulum magna, ut accumsan massa. Nam venenatis ut libero quis commodo. Aenean cursus nibh eu orci tempor, id aliquet enim euismod. Curabitur ornare purus eu ligula tempus tempus. Maecenas at risus metus. Vestibulum risus nunc, porttitor sit amet placerat ut, placerat quis diam.",
                null,
                isEditable = false,
                isRequired = false,
                isRequiredError = false,
            )
        )

    /**
     * The date is nullable so the provider can show the unanswered state, as the last two entries
     * do.
     */
    data class Data(
        val title: String,
        val description: String,
        val date: LocalDate?,
        val isEditable: Boolean,
        val isRequired: Boolean,
        val isRequiredError: Boolean,
    )
}
