/*
 * Renders a ReferenceSection from preview data, passing a no-op object and an empty lambda for its
 * two callbacks so interaction triggers nothing.
 */
package com.ixlebex.android.components.references.compose

import androidx.compose.runtime.Composable

@Composable
internal fun ReferenceSectionPreviewContent(
    data: ReferenceSectionPreviewParameterProvider.Data,
) {
    ReferenceSection(
        data.items,
        data.name,
        data.isAddEnabled,
        data.referenceConditionalText,
        ReferenceSectionPreviewNoOp,
        {},
    )
}
