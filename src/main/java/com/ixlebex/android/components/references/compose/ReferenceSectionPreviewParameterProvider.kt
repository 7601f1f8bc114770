/*
 * Supplies sample section states to Compose previews. The values sequence holds six Data entries:
 * empty sections with add turned off and on, filled sections, and filled sections with required
 * and with suggested conditional text.
 */
package com.ixlebex.android.components.references.compose

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class ReferenceSectionPreviewParameterProvider :
    PreviewParameterProvider<ReferenceSectionPreviewParameterProvider.Data> {

    internal data class Data(
        val items: List<String>,
        val name: String,
        val isAddEnabled: Boolean,
        val referenceConditionalText: ReferenceConditionalText?
    )

    /**
     * Shared by the four filled entries below.
     */
    val items = listOf("Item 1", "Item 2", "Item 3")

    /**
     * Built in a getter, so every read returns a fresh sequence.
     */
    override val values: Sequence<Data>
        get() = sequenceOf(
            Data(emptyList(), "Header", false, null),
            Data(emptyList(), "Header", true, null),
            Data(items, "Header", true, null),
            Data(items, "Header", true, null),
            Data(items, "Issues", true, ReferenceConditionalText("Issue required based on response", true)),
            Data(items, "Photos and Videos", true, ReferenceConditionalText("Photo suggested based on response", false)),
        )
}
