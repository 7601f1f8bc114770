/*
 * Asks the user to confirm submitting the final section of a form, and names the status the form
 * instance will have afterward. The caller passes that status and two callbacks. The confirm
 * button calls onPositive, while both the cancel button and dismissal call onNegative.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.ixlebex.android.components.compose.dialogs.AlertDialog
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.ext.getDisplayText
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

@Composable
fun SubmitLastSectionConfirmDialog(
    statusAfterSubmitting: FormInstanceStatus,
    onPositive: () -> Unit,
    onNegative: () -> Unit,
) {
    // The status is turned into text by getDisplayText and inserted into the message string as a
    // format argument, so the message resource needs a matching placeholder.
    AlertDialog.Dialog(
        title = stringResource(R.string.acc_form_submit_last_section_dialog_title),
        message = stringResource(
            R.string.acc_form_submit_last_section_dialog_message,
            statusAfterSubmitting.getDisplayText()
        ),
        dialogDismissState = AlertDialog.DialogDismissState.Dismissible(onNegative),
        confirmButton = AlertDialog.ButtonState(
            text = stringResource(R.string.acc_form_submit_last_section_dialog_positive),
            onClick = onPositive,
        ),
        negativeButtonState = AlertDialog.ButtonState(
            text = stringResource(R.string.acc_form_submit_last_section_dialog_negative),
            onClick = onNegative,
        ),
    )
}

/**
 * Preview only: the status is fixed and both callbacks do nothing.
 */
@Preview
@Composable
private fun SubmitLastSectionConfirmDialogPreview() {
    AlloyPreviewTheme {
        // CLOSED only gives the preview a status to show.
        SubmitLastSectionConfirmDialog(
            statusAfterSubmitting = FormInstanceStatus.CLOSED,
            onPositive = {},
            onNegative = {},
        )
    }
}
