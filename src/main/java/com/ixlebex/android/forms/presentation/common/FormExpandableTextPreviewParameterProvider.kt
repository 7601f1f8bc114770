/*
 * Supplies Compose previews with four sample inputs for an expandable text: a long paragraph
 * collapsed at three lines, a short two-sentence text ending in two newlines collapsed at two and
 * at three lines, and the same long paragraph starting expanded. Preview tooling renders one
 * preview per Data value, in the order listed.
 */
package com.ixlebex.android.forms.presentation.common

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class FormExpandableTextPreviewParameterProvider :
    PreviewParameterProvider<FormExpandableTextPreviewParameterProvider.Data> {
    /**
     * Declared as a getter, so every read builds a fresh sequence of the four Data instances
     * rather than returning one stored sequence.
     */
    override val values: Sequence<Data>
        get() = sequenceOf(
            Data(
                description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed leo ipsum, faucibus at vehicula non, tempus at erat. Nulla facilisi. Vivamus in nibh a mauris tempus eleifend. Praesent nec semper felis, et euismod nibh. Pellentesque porta non erat vitae efficitur. Sed scelerisque quis turpis in mollis. Fusce finibus mattis metus sit amet semper. Integer consectetur laoreet velit sit amet hendrerit. Aliquam ac vestibulum magna, ut accumsan massa. Nam venenatis ut libero quis commodo. Aenean cursus nibh eu orci tempor, id aliquet enim euismod. Curabitur ornare purus eu ligula tempus tempus. Maecenas at risus metus. Vestibulum risus nunc, porttitor sit amet placerat ut, placerat quis diam.",
                maxLines = 3,
                isExpandedInit = false
            ),
            Data(
                description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed sed elit est.\n\n",
                maxLines = 2,
                isExpandedInit = false
            ),
            Data(
                description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed sed elit est.\n\n",
                maxLines = 3,
                isExpandedInit = false
            ),
            Data(
                description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed leo ipsum, faucibus at vehicula non, tempus at erat. Nulla facilisi. Vivamus in nibh a mauris tempus eleifend. Praesent nec semper felis, et euismod nibh. Pellentesque porta non erat vitae efficitur. Sed scelerisque quis turpis in mollis. Fusce finibus mattis metus sit amet semper. Integer consectetur laoreet velit sit amet hendrerit. Aliquam ac vestibulum magna, ut accumsan massa. Nam venenatis ut libero quis commodo. Aenean cursus nibh eu orci tempor, id aliquet enim euismod. Curabitur ornare purus eu ligula tempus tempus. Maecenas at risus metus. Vestibulum risus nunc, porttitor sit amet placerat ut, placerat quis diam.",
                maxLines = 3,
                isExpandedInit = true
            )
        )

    /**
     * One preview case: description is the text, maxLines the line limit passed to the previewed
     * composable, and isExpandedInit its starting state. The second and third cases differ only in
     * maxLines, which shows its effect on the same short text.
     */
    data class Data(
        val description: String,
        val maxLines: Int,
        val isExpandedInit: Boolean
    )
}
