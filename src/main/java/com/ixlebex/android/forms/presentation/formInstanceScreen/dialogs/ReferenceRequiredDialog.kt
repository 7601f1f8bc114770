/*
 * Shows an alert whose title is picked from the reference type and, for photos only, from the
 * attachment feature flag, while its button labels stay fixed. The positive button calls
 * onPositive, and both the negative button and dismissal call onNegative. Two previews render the
 * dialog for every reference type, one with the flag off and one with it on, both fed by a
 * provider over all enum entries.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.ixlebex.android.components.compose.dialogs.AlertDialog
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionEffectReferenceType

@Composable
internal fun ReferenceRequiredDialog(
    referenceType: FormLayoutActionEffectReferenceType,
    isFormsAttachmentComponentEnabled: Boolean,
    onPositive: () -> Unit,
    onNegative: () -> Unit
) {
    // Dismissal is wired to onNegative, so closing the dialog without a button has the same effect
    // as tapping the negative button.
    AlertDialog.Dialog(
        title = stringResource(
            when (referenceType) {
                FormLayoutActionEffectReferenceType.PHOTO -> {
                    // The flag changes only the photo title; the issue branch ignores it.
                    if (isFormsAttachmentComponentEnabled) {
                        R.string.acc_form_reference_required_dialog_title_photo_attachment
                    } else {
                        R.string.acc_form_reference_required_dialog_title_photo
                    }
                }
                FormLayoutActionEffectReferenceType.ISSUE -> R.string.acc_form_reference_required_dialog_title_issue
            }
        ),
        "",
        dialogDismissState = AlertDialog.DialogDismissState.Dismissible(onNegative),
        confirmButton = AlertDialog.ButtonState(
            text = stringResource(R.string.acc_form_reference_required_dialog_positive),
            onClick = onPositive
        ),
        negativeButtonState = AlertDialog.ButtonState(
            text = stringResource(R.string.acc_form_reference_required_dialog_negative),
            onClick = onNegative
        )
    )
}

/**
 * Flag off: each reference type renders once, showing the plain photo title and the issue title.
 */
@Preview
@Composable
private fun ReferenceRequiredDialogPreview(
    @PreviewParameter(ReferenceRequiredDialogPreviewParameterProvider::class) referenceType: FormLayoutActionEffectReferenceType
) {
    AlloyPreviewTheme {
        ReferenceRequiredDialog(
            referenceType = referenceType,
            isFormsAttachmentComponentEnabled = false,
            onPositive = {},
            onNegative = {}
        )
    }
}

/**
 * Flag on: the photo entry shows the attachment title instead, and the issue title stays the same.
 */
@Preview
@Composable
private fun ReferenceRequiredDialogPreview_Attachments(
    @PreviewParameter(ReferenceRequiredDialogPreviewParameterProvider::class) referenceType: FormLayoutActionEffectReferenceType
) {
    AlloyPreviewTheme {
        ReferenceRequiredDialog(
            referenceType = referenceType,
            isFormsAttachmentComponentEnabled = true,
            onPositive = {},
            onNegative = {}
        )
    }
}

private class ReferenceRequiredDialogPreviewParameterProvider :
    PreviewParameterProvider<FormLayoutActionEffectReferenceType> {
    /**
     * Reading entries keeps the previews in step with the enum, one per value.
     */
    override val values: Sequence<FormLayoutActionEffectReferenceType>
        get() = FormLayoutActionEffectReferenceType.entries.asSequence()
}
