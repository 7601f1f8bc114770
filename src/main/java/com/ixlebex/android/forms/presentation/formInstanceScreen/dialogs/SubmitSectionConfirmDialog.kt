/*
 * Asks the user to confirm submitting one section of a form, with the section number shown in the
 * title. Confirming calls onPositive. Cancelling or dismissing both call onNegative, so the caller
 * handles a dismissal the same way as a decline.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.ixlebex.android.components.compose.dialogs.AlertDialog
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
fun SubmitSectionConfirmDialog(
    sectionNumber: Int,
    onPositive: () -> Unit,
    onNegative: () -> Unit,
) {
    // sectionNumber goes into the title string unchanged as a format argument. The number shown is
    // exactly what the caller passes, for example 1 in the preview below.
    AlertDialog.Dialog(
        title = stringResource(R.string.acc_form_submit_section_dialog_title, sectionNumber),
        message = stringResource(R.string.acc_form_submit_section_dialog_message),
        dialogDismissState = AlertDialog.DialogDismissState.Dismissible(onNegative),
        confirmButton = AlertDialog.ButtonState(
            text = stringResource(R.string.acc_form_submit_section_dialog_positive),
            onClick = onPositive,
        ),
        negativeButtonState = AlertDialog.ButtonState(
            text = stringResource(R.string.acc_form_submit_section_dialog_negative),
            onClick = onNegative,
        ),
    )
}

@Preview
@Composable
private fun SubmitSectionConfirmDialogPreview() {
    AlloyPreviewTheme {
        SubmitSectionConfirmDialog(1, onPositive = {}, onNegative = {})
    }
}
