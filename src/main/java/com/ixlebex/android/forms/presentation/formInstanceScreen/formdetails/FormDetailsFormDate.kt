/*
 * Renders the form date as a labelled, clickable value; a click passes the current date and change
 * callback to the date-picker launcher held in FormDetailsFormDateState. The composable only reads
 * that state, so the shown date changes only when the caller supplies a new state after the picker
 * reports a value. Two previews show the editable and the read-only look.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.common.FormValueWithLabelClickable
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.android.forms.ui.formatters.FormDateTimeFormatter

import java.time.LocalDate

@Composable
fun FormDetailsFormDate(
    state: FormDetailsFormDateState,
    modifier: Modifier = Modifier
) {
    // A null date gives a null value, so the placeholder is shown instead; the picker is always
    // opened with datesClearable set to false.
    FormValueWithLabelClickable(
        label = stringResource(id = R.string.acc_form_date),
        value = state.value?.format(FormDateTimeFormatter.defaulDateFormatter()),
        placeholder = stringResource(R.string.acc_form_select_date),
        onClick = { state.showDatePickerDialog(state.value, state.onValueChange, false) },
        isEditable = state.isEditable,
        isError = false,
        modifier = modifier,
        // The calendar icon is only shown when the date can be changed
        trailingIcon = if (state.isEditable) painterResource(R.drawable.ic_calendar) else null
    )
}

@Preview
@Composable
private fun FormDetailsFormDatePreview() {
    AlloyPreviewTheme {
        FormDetailsFormDate(
            state = FormDetailsFormDateState(
                value = LocalDate.now(),
                showDatePickerDialog = { _, _, _ -> },
                onValueChange = {},
                isEditable = true
            )
        )
    }
}

/**
 * Same sample state with isEditable false, which drops the calendar icon.
 */
@Preview(name = "Not editable")
@Composable
private fun FormDetailsFormDatePreviewNotEditable() {
    AlloyPreviewTheme {
        FormDetailsFormDate(
            state = FormDetailsFormDateState(
                value = LocalDate.now(),
                showDatePickerDialog = { _, _, _ -> },
                onValueChange = {},
                isEditable = false
            )
        )
    }
}
