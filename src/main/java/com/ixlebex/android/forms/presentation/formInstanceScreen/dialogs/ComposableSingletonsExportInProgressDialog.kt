package com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs

import androidx.compose.runtime.Composable

// Sample content for previewing the export-in-progress dialog.
internal object ComposableSingletonsExportInProgressDialog {
    /**
     * Calls the dialog with default arguments only, as the baseline preview.
     */
    internal val lambda_1: @Composable () -> Unit = {
        ExportInProgressDialog()
    }
    /**
     * Same dialog given a text argument, to compare with the default above.
     */
    internal val lambda_2: @Composable () -> Unit = {
        ExportInProgressDialog("Single file")
    }
}
