/*
 * Shows a confirmation dialog for copying a form and reports the user's answer through two
 * callbacks from the caller. All texts come from string resources. A preview renders it with no-op
 * callbacks.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.ixlebex.android.components.compose.dialogs.AlertDialog
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
internal fun CopyConfirmDialog(
    onPositive: () -> Unit,
    onNegative: () -> Unit
) {
    // Dismissing the dialog calls onNegative, the same callback as the negative button, so the
    // caller handles only two outcomes: confirm or cancel.
    AlertDialog.Dialog(
        title = stringResource(R.string.acc_form_copy_dialog_title),
        message = stringResource(R.string.acc_form_copy_dialog_message),
        dialogDismissState = AlertDialog.DialogDismissState.Dismissible(
            onClick = onNegative
        ),
        confirmButton = AlertDialog.ButtonState(
            text = stringResource(R.string.acc_form_copy_dialog_positive),
            onClick = onPositive
        ),
        negativeButtonState = AlertDialog.ButtonState(
            text = stringResource(R.string.acc_form_copy_dialog_negative),
            onClick = onNegative
        )
    )
}

@Composable
@Preview
private fun CopyConfirmDialogPreview() {
    // Wraps the dialog in the preview theme with empty callbacks so it can render without a
    // caller.
    AlloyPreviewTheme {
        CopyConfirmDialog(
            onPositive = {},
            onNegative = {}
        )
    }
}
