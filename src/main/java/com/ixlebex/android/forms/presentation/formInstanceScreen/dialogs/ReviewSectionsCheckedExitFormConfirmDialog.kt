/*
 * Shows a confirmation dialog about exiting a form once its review sections are checked, with a
 * fixed localized title, message and button labels and no parameters beyond the two callbacks. The
 * positive button runs onPositive, while the negative button and dismissal both run onNegative.
 * The preview renders it in light and dark themes with no-op callbacks.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.ixlebex.android.components.compose.dialogs.AlertDialog
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
fun ReviewSectionsCheckedExitFormConfirmDialog(
    onPositive: () -> Unit,
    onNegative: () -> Unit
) {
    val title = stringResource(R.string.acc_form_section_review_sections_checked_exit_form_dialog_title)
    val description = stringResource(R.string.acc_form_section_review_sections_checked_exit_form_dialog_description)
    AlertDialog.Dialog(
        title = title,
        message = description,
        dialogDismissState = AlertDialog.DialogDismissState.Dismissible(onNegative),
        confirmButton = AlertDialog.ButtonState(
            text = stringResource(R.string.acc_form_section_review_sections_checked_exit_form_dialog_positive),
            onClick = onPositive
        ),
        negativeButtonState = AlertDialog.ButtonState(
            text = stringResource(R.string.acc_form_section_review_sections_checked_exit_form_dialog_negative),
            onClick = onNegative
        )
    )
}

@PreviewLightDark
@Composable
private fun ReviewSectionsCheckedExitFormConfirmDialogPreview() {
    AlloyPreviewTheme {
        ReviewSectionsCheckedExitFormConfirmDialog(
            onPositive = {},
            onNegative = {}
        )
    }
}
