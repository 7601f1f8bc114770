/*
 * Draws the remove-reference control at full width, passing through whether the reference is
 * form-level and the click handler from the screen state.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class RemoveReferenceRowContent(
    private val state: FormInstanceScreenNativeState
) {

    /**
     * Declared on RowScope, so it can only be called from inside a Row's content.
     */
    @Composable
    fun RowScope.Content() {
        RemoveReference(
            isFormLevelReference = state.isFormLevelReference,
            onRemoveReferenceClick = state.onRemoveReferenceClick,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
