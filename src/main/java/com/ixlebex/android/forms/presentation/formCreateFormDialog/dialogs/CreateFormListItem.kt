/*
 * Draws one selectable row for a form instance: a radio button next to a description and a
 * localized last-updated line, with a small spacer above. The caller owns the selection state.
 * Tapping the button only reports this row's FormInstanceUid through onResponseSelected, so the
 * list must update isSelected itself. A preview composable shows an unselected sample.
 */
package com.ixlebex.android.forms.presentation.formCreateFormDialog.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.radiobutton.AlloyRadioButton
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.pgfoundation.FormInstanceUid

@Composable
fun CreateFormListItem(
    formInstanceUid: FormInstanceUid,
    textDescription: String,
    updatedByText: String,
    isSelected: Boolean,
    onResponseSelected: (FormInstanceUid) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The spacer comes before the Row and does not take modifier, so it is placed in whatever
    // parent layout calls this item and adds XS spacing above each row.
    Spacer(modifier = Modifier.height(Dimens.spacingXS))
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        AlloyRadioButton.AlloyRadioButton(
            selected = isSelected,
            onClick = {
                onResponseSelected(formInstanceUid)
            }
        )
        // Start padding of spacingM keeps the text column apart from the radio button.
        Column(
            modifier = Modifier.padding(start = Dimens.spacingM),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AlloyText.AlloyTextView(textDescription)
            // The last-updated string resource is formatted with updatedByText as its argument, so
            // the caller passes only the name and not the full sentence.
            AlloyText.AlloyTextView(
                stringResource(
                    id = R.string.acc_forms_create_new_form_dialog_last_updated,
                    updatedByText
                )
            )
        }
    }
}

@Preview
@Composable
private fun CreateFormListItemPreview() {
    AlloyPreviewTheme {
        CreateFormListItem(
            formInstanceUid = FormInstanceUid("yoyoyoyo"),
            textDescription = "23 Jun, 2024 ID 123",
            updatedByText = "Alex",
            isSelected = false,
            onResponseSelected = {}
        )
    }
}
