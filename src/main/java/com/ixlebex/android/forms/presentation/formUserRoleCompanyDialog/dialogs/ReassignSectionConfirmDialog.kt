/*
 * Shows an alert asking the user to confirm reassigning a numbered section, plus a preview of it
 * inside the preview theme. The section number is formatted into the title string, and the confirm
 * button calls onPositive.
 */
package com.ixlebex.android.forms.presentation.formUserRoleCompanyDialog.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.ixlebex.android.components.compose.dialogs.AlertDialog
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
internal fun ReassignSectionConfirmDialog(
    sectionNumber: Int,
    onPositive: () -> Unit,
    onNegative: () -> Unit,
) {
    // The negative button and a dismiss both call onNegative, so callers get a single cancel path
    // and treat dismissing the same as declining.
    AlertDialog.Dialog(
        title = stringResource(
            R.string.acc_form_section_reassign_confirmation_dialog_title,
            sectionNumber
        ),
        message = stringResource(R.string.acc_form_section_reassign_confirmation_dialog_message),
        dialogDismissState = AlertDialog.DialogDismissState.Dismissible(onNegative),
        confirmButton = AlertDialog.ButtonState(
            text = stringResource(R.string.acc_form_section_reassign_confirmation_dialog_positive),
            onClick = onPositive,
        ),
        negativeButtonState = AlertDialog.ButtonState(
            text = stringResource(R.string.acc_form_section_reassign_confirmation_dialog_negative),
            onClick = onNegative,
        )
    )
}

@Composable
@Preview
private fun ReassignSectionConfirmDialogPreview() {
    AlloyPreviewTheme {
        // Sample number 3 fills the title's format argument, and the empty callbacks keep the
        // preview inert.
        ReassignSectionConfirmDialog(
            sectionNumber = 3,
            onNegative = {},
            onPositive = {},
        )
    }
}
