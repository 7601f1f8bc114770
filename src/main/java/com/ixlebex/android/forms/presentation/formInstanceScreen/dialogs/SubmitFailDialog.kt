/*
 * Shows an alert telling the user that a form submission failed, with a single acknowledge button.
 * The caller supplies one callback that serves for both acknowledging and closing the dialog.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.ixlebex.android.components.compose.dialogs.AlertDialog
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
fun SubmitFailDialog(
    onPositive: () -> Unit,
) {
    // onPositive is passed both as the dismiss handler and as the confirm click, and the negative
    // button is null. The caller therefore gets one outcome however the dialog is closed.
    AlertDialog.Dialog(
        title = stringResource(R.string.acc_form_submit_fail_dialog_title),
        message = stringResource(R.string.acc_form_submit_fail_dialog_message),
        dialogDismissState = AlertDialog.DialogDismissState.Dismissible(onPositive),
        confirmButton = AlertDialog.ButtonState(
            text = stringResource(R.string.acc_form_submit_fail_dialog_positive),
            onClick = onPositive,
        ),
        negativeButtonState = null,
    )
}

@Preview
@Composable
private fun SubmitFailDialogPreview() {
    AlloyPreviewTheme {
        SubmitFailDialog(onPositive = {})
    }
}
