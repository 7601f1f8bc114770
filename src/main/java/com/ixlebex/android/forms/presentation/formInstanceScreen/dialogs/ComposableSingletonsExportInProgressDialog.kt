package com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs

import androidx.compose.runtime.Composable

// Sample content for previewing the export-in-progress dialog.
internal object ComposableSingletonsExportInProgressDialog {
    /**
     * Calls the dialog with an empty callback only, as the baseline preview.
     */
    internal val lambda_1: @Composable () -> Unit = {
        ExportInProgressDialog({})
    }
    /**
     * Same dialog given a trailing-lambda callback, to compare with the one above.
     */
    internal val lambda_2: @Composable () -> Unit = {
        ExportInProgressDialog {}
    }
}
