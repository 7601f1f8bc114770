/*
 * Renders one selectable row in the form reference selection list: a checkbox on the left and,
 * beside it, a column holding the form's title, its date and a status badge. The caller supplies
 * every value, including the selection state, and the row keeps no state of its own. A tick
 * therefore reaches the screen only when the caller handles onCheckedChanged and recomposes the
 * row with a new selectionState. A null form number and a null date each fall back to their own
 * string resource. The private previews show the main mixes of selection state, missing data and
 * overlong text.
 */
package com.ixlebex.android.forms.presentation.formReferenceSelectionScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.badge.AlloyBadge
import com.ixlebex.alloy.compose.widget.checkbox.AlloyCheckBox
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.ext.getBadgeColor
import com.ixlebex.android.forms.ext.getDisplayText
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.android.forms.ui.formatters.FormDateTimeFormatter
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import java.time.LocalDate

@Composable
fun FormReferenceSelectionItem(
    formNumber: Long?,
    formName: String,
    date: LocalDate?,
    status: FormInstanceStatus,
    selectionState: FormReferenceSelectionState,
    onCheckedChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) = Row(
    modifier = modifier
        .padding(horizontal = Dimens.spacingM, vertical = Dimens.spacingXS),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
) {
    // Both the checked flag and the enabled flag come from selectionState. When isAlreadyAdded()
    // is true the box is disabled, so the user cannot change the tick of a reference in that
    // state. The new Boolean goes to the caller unchanged through onCheckedChanged.
    AlloyCheckBox.AlloyCheckBox(
        checked = selectionState.isSelected(),
        onCheckedChange = onCheckedChanged,
        modifier = Modifier.padding(end = Dimens.spacingXS),
        enabled = !selectionState.isAlreadyAdded(),
    )
    // The column fills the width left over after the padded checkbox, so the title and the date
    // line wrap inside that space.
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title resource depends on whether a number exists. With formNumber 23 and formName
        // "Form 23", the template receives both arguments. With a null number, the other resource
        // receives only the name. Inside let, formNumber is smart-cast to the same non-null value
        // as it.
        val formTitle = formNumber?.let {
            stringResource(
                R.string.acc_form_reference_selection_form_title,
                formName,
                formNumber,
            )
        } ?: stringResource(R.string.acc_form_reference_selection_form_title_without_form_num, formName)

        AlloyText.AlloyTextView(
            text = formTitle,
            style = AlloyTextStyle.headLineBold,
            modifier = Modifier
                .fillMaxWidth(),
        )

        Spacer(modifier = Modifier.height(Dimens.spacingXXS))

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A present date is formatted with the shared default date formatter. A null date
            // shows the no-date resource string instead.
            val dateText = date?.format(FormDateTimeFormatter.defaulDateFormatter())
                ?: stringResource(R.string.acc_form_reference_selection_no_date)

            AlloyText.AlloyTextView(
                text = dateText,
                style = AlloyTextStyle.body,
                modifier = Modifier.padding(end = Dimens.spacingXS),
            )

            // The badge text and its colour are both taken from status through the extension
            // functions, so the label and colour always match the same status.
            AlloyBadge.AlloyBadgeLine(
                text = status.getDisplayText(),
                color = status.getBadgeColor(),
            )
        }
    }
}

/**
 * Baseline case: NOT_SELECTED state with both the number and the date present.
 */
@Preview(showBackground = true)
@Composable
private fun FormReferenceSelectionItemPreview() = AlloyPreviewTheme {
    FormReferenceSelectionItem(
        formNumber = 23,
        formName = "Form 23",
        date = LocalDate.now(),
        status = FormInstanceStatus.IN_PROGRESS,
        selectionState = FormReferenceSelectionState.NOT_SELECTED,
        onCheckedChanged = { },
    )
}

/**
 * Renders the ALREADY_ADDED state, where isAlreadyAdded() sets the checkbox's enabled flag.
 */
@Preview(showBackground = true)
@Composable
private fun FormReferenceSelectionItemPreview_AlreadyAdded() = AlloyPreviewTheme {
    FormReferenceSelectionItem(
        formNumber = 24,
        formName = "Form 24",
        date = LocalDate.now(),
        status = FormInstanceStatus.IN_REVIEW,
        selectionState = FormReferenceSelectionState.ALREADY_ADDED,
        onCheckedChanged = { },
    )
}

/**
 * A null formNumber exercises the title fallback that formats only the name, here paired with the
 * SELECTED_TO_ADD state.
 */
@Preview(showBackground = true)
@Composable
private fun FormReferenceSelectionItemPreview_NoFormNumber() = AlloyPreviewTheme {
    FormReferenceSelectionItem(
        formNumber = null,
        formName = "Form number less form",
        date = LocalDate.now(),
        status = FormInstanceStatus.CLOSED,
        selectionState = FormReferenceSelectionState.SELECTED_TO_ADD,
        onCheckedChanged = { },
    )
}

/**
 * A null date exercises the no-date string in place of a formatted date.
 */
@Preview(showBackground = true)
@Composable
private fun FormReferenceSelectionItemPreview_NoFormDate() = AlloyPreviewTheme {
    FormReferenceSelectionItem(
        formNumber = 25,
        formName = "Form with no date",
        date = null,
        status = FormInstanceStatus.ARCHIVED,
        selectionState = FormReferenceSelectionState.NOT_SELECTED,
        onCheckedChanged = { },
    )
}

/**
 * Long.MAX_VALUE and a very long name together push the title to its widest, to check wrapping
 * next to the checkbox.
 */
@Preview(showBackground = true)
@Composable
private fun FormReferenceSelectionItemPreview_LongTitle() = AlloyPreviewTheme {
    FormReferenceSelectionItem(
        // Long Int
        formNumber = Long.MAX_VALUE,
        formName = "Lorem ipsum dolor sit ame" +
                "t, consectetur adipiscing elit. Fusce dictum nulla purus, ac malesuada diam " +
                "dapibus nec. Curabitur ut lacinia elit, et mattis nulla. Nullam laoreet augu" +
                "e aliquam magna faucibus, id malesuada diam sollicitudin. Integer semper condimentum " +
                "dapibus. Vestibulum ipsum est, vestibulum in mattis at, porttitor nec turpis. Sed tristique.",
        date = LocalDate.of(2024, 8, 14),
        status = FormInstanceStatus.IN_PROGRESS,
        selectionState = FormReferenceSelectionState.SELECTED_TO_ADD,
        onCheckedChanged = { },
    )
}
