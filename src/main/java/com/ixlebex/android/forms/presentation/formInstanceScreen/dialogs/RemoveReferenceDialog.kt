/*
 * Builds a confirmation dialog about removing a form's reference from a parent whose type name the
 * caller passes already localized, picking one of two message strings by whether the form has a
 * number. The positive button runs onPositive, while the negative button and dismissal both run
 * onNegative. The two previews render each message variant in light and dark themes with no-op
 * callbacks.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.ixlebex.android.components.compose.dialogs.AlertDialog
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
fun RemoveReferenceDialog(
    formName: String,
    formNumber: Long?,
    referenceParentTypeLocalizedName: String,
    onPositive: () -> Unit,
    onNegative: () -> Unit
) {
    val title = stringResource(R.string.acc_form_remove_reference_dialog_title)
    // A null formNumber selects the message formatted with only formName and the parent type name;
    // a value such as 19L selects the other string, which receives formName, 19 and the parent
    // type name in that order.
    val description = if (formNumber == null) {
        stringResource(R.string.acc_form_remove_reference_dialog_description_new, formName, referenceParentTypeLocalizedName)
    } else {
        stringResource(R.string.acc_form_remove_reference_dialog_description_hasformnumber, formName, formNumber, referenceParentTypeLocalizedName)
    }
    AlertDialog.Dialog(
        title = title,
        message = description,
        dialogDismissState = AlertDialog.DialogDismissState.Dismissible(onNegative),
        confirmButton = AlertDialog.ButtonState(
            text = stringResource(R.string.acc_form_remove_reference_dialog_positive),
            onClick = onPositive
        ),
        negativeButtonState = AlertDialog.ButtonState(
            text = stringResource(R.string.acc_form_remove_reference_dialog_negative),
            onClick = onNegative
        )
    )
}

@PreviewLightDark
@Composable
private fun RemoveReferenceDialogPreview_NewForm() {
    AlloyPreviewTheme {
        RemoveReferenceDialog(
            formName = "Daily Progress Report",
            formNumber = null,
            referenceParentTypeLocalizedName = "Field",
            onPositive = {},
            onNegative = {}
        )
    }
}

@PreviewLightDark
@Composable
private fun RemoveReferenceDialogPreview_HasFormNumber() {
    AlloyPreviewTheme {
        RemoveReferenceDialog(
            formName = "Daily Progress Report",
            formNumber = 19L,
            referenceParentTypeLocalizedName = "Field",
            onPositive = {},
            onNegative = {}
        )
    }
}
