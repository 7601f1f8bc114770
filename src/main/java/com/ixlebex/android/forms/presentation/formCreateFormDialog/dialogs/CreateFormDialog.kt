/*
 * Renders the body of a dialog where the user either starts a blank form from a template or picks
 * one of the listed form instances, then confirms or cancels. The composable holds no selection
 * state of its own. The caller passes the current choice in responseSelected, and each tap reports
 * a uid (null for blank) and a label through onItemSelected, so the caller must feed the new value
 * back for the radio mark to move. Title, message, a scrolling option list, an optional view-more
 * link and a right-aligned button row stack from top to bottom.
 */
package com.ixlebex.android.forms.presentation.formCreateFormDialog.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.button.AlloyButtonDefaultColors
import com.ixlebex.alloy.compose.widget.radiobutton.AlloyRadioButton
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextDirection
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.models.common.FormListItemDisplayModel
import com.ixlebex.android.forms.ui.formatters.FormDateTimeFormatter
import com.ixlebex.pgfoundation.FormInstanceUid

/**
 * Everything shown comes from the parameters, so the list shows exactly instanceTemplateList in
 * its given order. showViewMoreDrafts only decides whether the link appears.
 */
@Composable
fun CreateFormDialog(
    templateName: String,
    onPositive: () -> Unit,
    onNegative: () -> Unit,
    instanceTemplateList: List<FormListItemDisplayModel>,
    modifier: Modifier,
    onItemSelected: (FormInstanceUid?, String) -> Unit,
    responseSelected: FormInstanceUid?,
    showViewMoreDrafts: Boolean,
    onShowViewMoreClicked: () -> Unit,
){

    // The caller's modifier is applied first, so its constraints wrap the full-width white
    // background and the padding added here.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(top = Dimens.spacingM, bottom = Dimens.spacingXXS),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // templateName is formatted into the title resource.
        AlloyText.AlloyTextView(
            text = stringResource(R.string.acc_forms_create_new_form_dialog_title, templateName),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.spacingM),
            style = AlloyTextStyle.h2,
        )
        Spacer(modifier = Modifier.size(Dimens.spacingM))
        AlloyText.AlloyTextView(
            text = stringResource(R.string.acc_forms_create_new_form_dialog_message),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.spacingM),
        )
        Spacer(modifier = Modifier.size(Dimens.spacingM))

        // weight(1f, fill = false) lets this column take only the height its content needs but
        // shrink when the dialog is height-bounded. That keeps the button row below visible, and
        // the overflow scrolls through verticalScroll. selectableGroup groups the radio options
        // for accessibility.
        Column(
            modifier = Modifier.selectableGroup()
                .padding(horizontal = Dimens.spacingM)
                .verticalScroll(rememberScrollState())
                .weight(1f, fill = false),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // stringResource is composable, so this label is resolved during composition rather
            // than inside the onClick lambda, which cannot call it.
            val emptyOperation = stringResource(R.string.forms_op_new_form, "")
            // This option is checked only when responseSelected is null, so null stands for
            // starting a blank form.
            AlloyRadioButton.AlloyRadioButton(
                selected = responseSelected == null,
                onClick = {
                    onItemSelected(null, emptyOperation)
                },
                text = stringResource(id = R.string.acc_create_a_new_form),
                textDirection = AlloyTextDirection.Right,
                modifier = Modifier.padding(
                    vertical = Dimens.spacingS,
                ),
            )

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                instanceTemplateList.forEach { instance ->
                    val operation = stringResource(R.string.forms_op_new_form, instance.titleText)
                    // The formatted date is used only inside the accessibility description below.
                    val accessibilityDate = instance.date.format(FormDateTimeFormatter.defaulDateFormatter())

                    // Falls back to the "new" description when the instance has no form number
                    val accessibilityContent = instance.formNum?.let {
                        // formNum is converted with toLong before it is formatted into the
                        // resource.
                        stringResource(R.string.acc_date_and_form_number, accessibilityDate, it.toLong())
                    } ?: stringResource(R.string.acc_date_and_new, accessibilityDate)

                    // An item shows as checked when its uid equals responseSelected, so two
                    // instances with the same uid would both appear checked.
                    CreateFormListItem(
                        formInstanceUid = instance.formInstanceUid,
                        textDescription = accessibilityContent,
                        updatedByText = instance.updatedByText,
                        isSelected = instance.formInstanceUid == responseSelected,
                        onResponseSelected = { uid -> onItemSelected(uid, operation) },
                    )
                }
            }

            if (showViewMoreDrafts){
                Spacer(modifier = Modifier.height(Dimens.spacingXS))
                // The link is placed inside the scrolling column under the list, so it scrolls
                // away with a long list rather than staying fixed.
                AlloyText.AlloyClickableTextView(
                    text = stringResource(R.string.acc_forms_create_new_form_view_more_drafts),
                    modifier = Modifier.padding(
                        start = Dimens.spacingL,
                        top = Dimens.spacingM
                    ),
                    textColor = AlloyTextColor.interactive,
                ){
                    onShowViewMoreClicked()
                }
            }

            Spacer(modifier = Modifier.height(Dimens.spacingXS))
        }

        // Arrangement.End pushes both buttons to the right, and declaration order places Cancel to
        // the left of the positive button.
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = Dimens.spacingXS),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            AlloyButton.AlloyButtonFlat(
                onClick = onNegative,
                text = stringResource(R.string.cancel),
                colors = AlloyButtonDefaultColors.flat
            )
            // onPositive receives no selection, so the caller must act on the last value it got
            // through onItemSelected.
            AlloyButton.AlloyButtonFlat(
                onClick = onPositive,
                text = stringResource(R.string.acc_forms_create_new_form_dialog_positive),
                colors = AlloyButtonDefaultColors.flat
            )
        }
    }
}
