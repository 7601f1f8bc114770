/*
 * Shows a confirmation dialog before a form is submitted, with a title and message that depend on
 * whether the form is collaborative. Confirming calls onPositive, while the negative button and
 * dismissing the dialog both call onNegative. The previews show the collaborative and the
 * single-user variant.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

import com.ixlebex.android.components.compose.dialogs.AlertDialog
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
fun SubmitConfirmDialog(
    formIsCollaborative: Boolean,
    editorCount: Int,
    onPositive: () -> Unit,
    onNegative: () -> Unit
) {
    AlertDialog.Dialog(
        title = if (formIsCollaborative) {
            stringResource(R.string.acc_form_submit_dialog_title_multi_user)
        } else {
            stringResource(R.string.acc_form_submit_dialog_title_single_user)
        },
        message = if (formIsCollaborative) {
            // editorCount is only a format argument for the collaborative message; the single-user
            // branch never reads it, so any value is ignored there.
            stringResource(R.string.acc_form_submit_dialog_message_multi_user, editorCount)
        } else {
            stringResource(R.string.acc_form_submit_dialog_message_single_user)
        },
        dialogDismissState = AlertDialog.DialogDismissState.Dismissible(
            onClick = onNegative
        ),
        confirmButton = AlertDialog.ButtonState(
            text = stringResource(id = R.string.acc_form_submit_dialog_positive),
            onClick = onPositive
        ),
        negativeButtonState = AlertDialog.ButtonState(
            text = stringResource(id = R.string.acc_form_submit_dialog_negative),
            onClick = onNegative
        )
    )
}

/**
 * Each variant is previewed twice, once without and once with the system UI.
 */
@Preview(
    name = "Submit Confirm Dialog - Collaborative",
    showSystemUi = false,
    device = Devices.PHONE
)
@Preview(
    name = "Submit Confirm Dialog - Collaborative",
    showSystemUi = true,
    device = Devices.PHONE
)
@Composable
private fun SubmitConfirmDialogPreviewCollaborative() {
    AlloyPreviewTheme {
        // The collaborative preview fills an editor count of three into the multi-user message.
        SubmitConfirmDialog(
            formIsCollaborative = true,
            editorCount = 3,
            onPositive = {},
            onNegative = {}
        )
    }
}

@Preview(
    name = "Submit Confirm Dialog - Not Collaborative",
    showSystemUi = false,
    device = Devices.PHONE
)
@Preview(
    name = "Submit Confirm Dialog - Not Collaborative",
    showSystemUi = true,
    device = Devices.PHONE
)
@Composable
private fun SubmitConfirmDialogPreviewNotCollaborative() {
    AlloyPreviewTheme {
        // The editorCount of 1 has no effect here, as the single-user message takes no argument.
        SubmitConfirmDialog(
            formIsCollaborative = false,
            editorCount = 1,
            onPositive = {},
            onNegative = {}
        )
    }
}
