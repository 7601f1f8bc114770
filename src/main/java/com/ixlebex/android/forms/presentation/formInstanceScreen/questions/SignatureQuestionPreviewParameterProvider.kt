/*
 * Supplies fixed sample states for a Compose preview of a signature question. Preview tooling
 * reads values from the provider and renders one preview for each Data element. Every state shares
 * the same title and description, and it takes the signer name from PreviewSampleData with index
 * 0. The states differ only in the signed time, the drawing, the editable and required flags, and
 * whether notes are present.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.questions

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.ixlebex.android.forms.presentation.util.PreviewSampleData
import java.time.LocalDateTime

// Sample signature drawing used by the signed preview states
private const val SAMPLE_SVG =
    "<svg width=\"14\" height=\"20\" viewBox=\"0 0 14 20\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\"><path d=\"M.81 20a.83.83 0 0 1-.42-.13.76.76 0 0 1-.28-.87l3-8H1.94a.76.76 0 0 1-.64-.36.73.73 0 0 1 0-.73l4.5-9A.74.74 0 0 1 6.47.5h6.75a.74.74 0 0 1 .62 1.16l-3.75 5.61h3.1a.75.75 0 0 1 .7.47.759.759 0 0 1-.2.83L1.32 19.82a.78.78 0 0 1-.51.18ZM3.15 9.5h1a.75.75 0 0 1 .7 1.01L2.6 16.62l8.65-7.85H8.69a.76.76 0 0 1-.63-1.17L11.79 2H6.9L3.15 9.5Z\" fill=\"#3C3C3C\"/></svg>"

/**
 * Holds no mutable state, so every element it yields is built only from the constants declared
 * here.
 */
internal class SignatureQuestionPreviewParameterProvider : PreviewParameterProvider<SignatureQuestionPreviewParameterProvider.Data> {
    /**
     * Shared by all six states, so the previews differ only in the fields that vary below.
     */
    private val title = "Question Title"
    /**
     * A multi-sentence paragraph, so every preview shows how a long description is laid out.
     */
    private val description =
        "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed leo ipsum, " +
                "faucibus at vehicula non, tempus at erat. Nulla facilisi. Vivamus in " +
                "nibh a mauris tempus eleifend. Praesent nec semper felis, et euismod nibh. " +
                "Pellentesque porta non erat vitae efficitur. Sed scelerisque quis turpis in mollis. " +
                "Fusce finibus mattis metus sit amet semper. Integer consectetur laoreet velit " +
                "sit amet hendrerit. Aliquam ac vestibulum magna, ut accumsan massa. Nam " +
                "venenatis ut libero quis commodo. Aenean cursus nibh eu orci tempor, id " +
                "aliquet enim euismod. Curabitur ornare purus eu ligula tempus tempus. " +
                "Maecenas at risus metus. Vestibulum risus nunc, porttitor sit amet placerat" +
                " ut, placerat quis diam."

    /**
     * Uses a getter, so a new sequence of new Data objects is built on each read. The order is:
     * editable and optional with notes; the same without notes; required with the required error
     * shown and no signature; signed, editable and required; signed read-only with notes; signed
     * read-only without notes. The first three states have a null signedAt and no sample drawing.
     * The last three have both a timestamp and SAMPLE_SVG.
     */
    override val values: Sequence<Data>
        get() = sequenceOf(
            Data(
                title = title,
                description = description,
                signedByDisplayName = PreviewSampleData.Text.getUserDisplayName(0),
                signedAt = null,
                signatureSvg = "",
                isEditable = true,
                isRequired = false,
                isRequiredError = false,
                notes = "Some notes"
            ),
            Data(
                title = title,
                description = description,
                signedByDisplayName = PreviewSampleData.Text.getUserDisplayName(0),
                signedAt = null,
                signatureSvg = "",
                isEditable = true,
                isRequired = false,
                isRequiredError = false,
                notes = null
            ),
            Data(
                title = title,
                description = description,
                signedByDisplayName = PreviewSampleData.Text.getUserDisplayName(0),
                signedAt = null,
                signatureSvg = "",
                isEditable = true,
                isRequired = true,
                isRequiredError = true,
                notes = "Some notes"
            ),
            Data(
                title = title,
                description = description,
                signedByDisplayName = PreviewSampleData.Text.getUserDisplayName(0),
                signedAt = LocalDateTime.of(2021, 1, 1, 12, 47),
                signatureSvg = SAMPLE_SVG,
                isEditable = true,
                isRequired = true,
                isRequiredError = false,
                notes = "Some notes"
            ),
            Data(
                title = title,
                description = description,
                signedByDisplayName = PreviewSampleData.Text.getUserDisplayName(0),
                signedAt = LocalDateTime.of(2021, 1, 1, 12, 47),
                signatureSvg = SAMPLE_SVG,
                isEditable = false,
                isRequired = false,
                isRequiredError = false,
                notes = "Some notes"
            ),
            Data(
                title = title,
                description = description,
                signedByDisplayName = PreviewSampleData.Text.getUserDisplayName(0),
                signedAt = LocalDateTime.of(2021, 1, 1, 12, 47),
                signatureSvg = SAMPLE_SVG,
                isEditable = false,
                isRequired = false,
                isRequiredError = false,
                notes = null
            )
        )

    /**
     * Flat input for one preview, covering the question text, the signer, the signature image as
     * SVG markup and the state flags. Among the states above, isRequiredError is true only where
     * isRequired is also true. A null notes value means the state has no notes at all, and the
     * second and sixth states use it.
     */
    data class Data(
        val title: String,
        val description: String,
        val signedByDisplayName: String,
        val signedAt: LocalDateTime?,
        val signatureSvg: String,
        val isEditable: Boolean,
        val isRequired: Boolean,
        val isRequiredError: Boolean,
        val notes: String?
    )
}
