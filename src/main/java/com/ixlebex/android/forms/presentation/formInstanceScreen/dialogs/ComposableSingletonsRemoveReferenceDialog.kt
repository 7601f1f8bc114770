package com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs

import androidx.compose.runtime.Composable

// Sample content for previewing the remove-reference dialog, with and without an id.
internal object ComposableSingletonsRemoveReferenceDialog {
    /**
     * Full case with a title, an id of 123, a type and no-op callbacks.
     */
    internal val lambda_1: @Composable () -> Unit = {
        RemoveReferenceDialog(
            "(Sample) Daily Safety Inspection",
            123L,
            "Photo",
            {  },
            {  }
        )
    }
    /**
     * Null id case; the dialog must still render without one.
     */
    internal val lambda_2: @Composable () -> Unit = {
        RemoveReferenceDialog("(Sample) Daily Safety Inspection", null, "Photo", {  }, {  })
    }
}
