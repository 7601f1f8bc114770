/*
 * Shows the form's due date as a clickable labelled row, formatting the state's LocalDate with
 * FormDateTimeFormatter.defaulDateFormatter() and passing it to FormValueWithLabelClickable. A
 * click calls the state's showDatePickerDialog with the current date and the state's own
 * onValueChange. A picked date therefore returns through that callback, and this composable keeps
 * no date of its own.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.common.FormValueWithLabelClickable
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.android.forms.presentation.util.PreviewAlloyTheme
import com.ixlebex.android.forms.ui.formatters.FormDateTimeFormatter

import java.time.LocalDate

@Composable
fun FormDetailsDueDate(
    state: FormDetailsDueDateState,
    modifier: Modifier = Modifier
) {
    FormValueWithLabelClickable(
        label = stringResource(R.string.acc_form_due_date),
        value = state.value?.format(FormDateTimeFormatter.defaulDateFormatter()),
        isEditable = state.isEditable,
        placeholder = stringResource(R.string.acc_form_select_date),
        trailingIcon = if (state.isEditable) {
            painterResource(id = R.drawable.ic_calendar)
        } else {
            null
        },
        onClick = {
            state.showDatePickerDialog(
                state.value,
                state.onValueChange,
                true
            )
        },
        isError = false,
        modifier = modifier,
    )
}

@PreviewAlloyTheme
@Composable
private fun FormDetailsDueDatePreview(
    @PreviewParameter(FormDetailsDueDatePreviewParameterProvider::class)
    data: FormDetailsDueDatePreviewParameterProvider.Data
) {
    AlloyPreviewTheme {
        FormDetailsDueDate(
            FormDetailsDueDateState(
                value = data.date,
                showDatePickerDialog = { _, _, _ -> },
                onValueChange = {},
                isEditable = data.isEditable
            )
        )
    }
}

/**
 * Supplies four preview cases: one fixed date and no date, each both editable and read-only.
 */
private class FormDetailsDueDatePreviewParameterProvider:
    PreviewParameterProvider<FormDetailsDueDatePreviewParameterProvider.Data> {

    data class Data(val date: LocalDate?, val isEditable: Boolean)

    override val values: Sequence<Data>
        get() = sequenceOf(
            Data(LocalDate.of(2021, 1, 15), true),
            Data(LocalDate.of(2021, 1, 15), false),
            Data(null, true),
            Data(null, false),
        )
}
