/*
 * Shows a confirmation alert for archiving a form, with its text from string resources, and leaves
 * both outcomes to the caller's callbacks.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.ixlebex.android.components.compose.dialogs.AlertDialog
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
fun ArchiveConfirmDialog(
    onPositive: () -> Unit,
    onNegative: () -> Unit
) =
    AlertDialog.Dialog(
        title = stringResource(R.string.acc_form_archive_dialog_title),
        message = stringResource(R.string.acc_form_archive_dialog_message),
        dialogDismissState = AlertDialog.DialogDismissState.Dismissible(onNegative),
        confirmButton = AlertDialog.ButtonState(
            stringResource(R.string.acc_form_archive_dialog_positive),
            onClick = onPositive
        ),
        negativeButtonState = AlertDialog.ButtonState(
            stringResource(R.string.acc_form_archive_dialog_negative),
            onClick = onNegative
        )
    )

@Preview
@Composable
private fun ArchiveConfirmDialogPreview() = AlloyPreviewTheme {
    // Empty lambdas are enough because the preview only draws the dialog, and its buttons do
    // nothing here.
    ArchiveConfirmDialog({}, {})
}
