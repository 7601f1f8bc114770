/*
 * Displays a titled dialog whose body is a linear progress bar, with one button. Both the button
 * and dismissal call the same callback, and the caller decides when the dialog appears and
 * disappears.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs

import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.ixlebex.android.components.compose.dialogs.AlertDialog
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

/**
 * This dialog informs the user that a form export is in progress and provides
 * an option to dismiss the dialog.
 */
@Composable
internal fun ExportInProgressDialog(
    onPositive: () -> Unit
) {
    // The progress bar is passed as the trailing content lambda. Dismissing and the single confirm
    // button both route to onPositive, and no negative button state is given.
    AlertDialog.Dialog(
        title = stringResource(R.string.acc_form_export_progress_dialog_title),
        message = "",
        dialogDismissState = AlertDialog.DialogDismissState.Dismissible(
            onClick = onPositive
        ),
        confirmButton = AlertDialog.ButtonState(
            text = stringResource(R.string.acc_form_export_progress_dialog_positive),
            onClick = onPositive
        ),
        negativeButtonState = null
    ) {
        // Called without a progress value, so the bar is indeterminate and shows no completion
        // percentage.
        LinearProgressIndicator()
    }
}

@Composable
@Preview
private fun ExportInProgressDialogPreview() {
    AlloyPreviewTheme {
        ExportInProgressDialog {}
    }
}
