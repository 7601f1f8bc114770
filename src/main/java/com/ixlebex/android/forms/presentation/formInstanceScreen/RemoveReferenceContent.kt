/*
 * Adapts RemoveReference into a composable RowScope lambda so it can fill a row slot. The row
 * receiver is not used, and the item takes the full width.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class RemoveReferenceContent(
    private val isFormLevelReference: Boolean,
    private val onRemoveReferenceClick: () -> Unit,
) : @Composable (RowScope.() -> Unit) {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // The click callback passes through unchanged, so the removal logic stays with the caller.
        RemoveReference(
            isFormLevelReference = isFormLevelReference,
            onRemoveReferenceClick = onRemoveReferenceClick,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
