/*
 * Holds two preview composables that render the send-back-to-editors confirmation dialog with
 * empty callbacks, one given three numbered sections and one given six.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs

import androidx.compose.runtime.Composable

import kotlinx.collections.immutable.toImmutableMap

// Sample content for previewing the send-back-to-editors dialog with few and many sections.
internal object ComposableSingletonsSendBackToEditorsConfirmDialog {
    /**
     * Section numbers 1 to 3 map to their titles, turned into an immutable map before the call.
     */
    internal val lambda_1: @Composable () -> Unit = {
        SendBackToEditorsConfirmDialog(
            mapOf(1 to "Section 1", 2 to "Section 2", 3 to "Section 3").toImmutableMap(),
            {  }, {  }
        )
    }
    /**
     * Six entries, twice the first sample, show the dialog with a longer section list.
     */
    internal val lambda_2: @Composable () -> Unit = {
        SendBackToEditorsConfirmDialog(
            mapOf(1 to "Section 1", 2 to "Section 2", 3 to "Section 3", 4 to "Section 4", 5 to "Section 5", 6 to "Section 6").toImmutableMap(),
            {  }, {  }
        )
    }
}
