/*
 * Renders a date question as a clickable field inside the shared question container. The field
 * shows the formatted date, or a hint when no date is set. Tapping it passes the current date and
 * the change callback to the caller's picker, so choosing and storing the date happen outside this
 * composable. A preview drives it with sample data from a parameter provider.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.questions

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.models.FormQuestionIdDisplayModel
import com.ixlebex.android.forms.presentation.common.FormQuestionContainer
import com.ixlebex.android.forms.presentation.common.FormValueClickable
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.android.forms.ui.formatters.FormDateTimeFormatter
import java.time.LocalDate

/**
 * The value is not held here; the caller must feed the new date back in as value through
 * onValueChange for the field to update.
 */
@Composable
fun DateResponseQuestion(
    displayId: FormQuestionIdDisplayModel?,
    title: String,
    description: String,
    value: LocalDate?,
    showDatePickerDialog: (selectedDate: LocalDate?, onDateChange: (selectedDate: LocalDate?) -> Unit, isEditable: Boolean) -> Unit,
    onValueChange: (selectedDate: LocalDate?) -> Unit,
    isEditable: Boolean,
    isRequired: Boolean,
    isRequiredError: Boolean,
    modifier: Modifier = Modifier,
) {
    FormQuestionContainer(
        displayId = displayId,
        title = title,
        description = description,
        isRequired = isRequired,
        isRequiredError = isRequiredError,
        modifier = modifier
    ) {
        // A null value gives null dateText, so the field shows unfilledLabel instead of a date.
        val dateText = value?.format(FormDateTimeFormatter.defaulDateFormatter())
        val hintText = stringResource(id = R.string.acc_form_select_date)
        val suffixIcon = painterResource(id = R.drawable.ic_calendar)

        // The click forwards the current value and onValueChange to showDatePickerDialog, so the
        // picker reports its choice straight back to the caller.
        FormValueClickable(
            value = dateText,
            filledLabel = "",
            unfilledLabel = hintText,
            onClick = { showDatePickerDialog(value, onValueChange, true) },
            isEditable = isEditable,
            modifier = Modifier.fillMaxWidth(),
            trailingIcon = suffixIcon,
        )
    }
}

@Preview
@Composable
private fun DateResponseQuestionPreview(
    @PreviewParameter(DateResponseQuestionPreviewParameterProvider::class)
    data: DateResponseQuestionPreviewParameterProvider.Data
) {
    AlloyPreviewTheme {
        // The picker and change callbacks are no-ops, so clicking in the preview does nothing, and
        // the date shown stays whatever the provider supplies.
        DateResponseQuestion(
            displayId = FormQuestionIdDisplayModel(1, 2),
            title = data.title,
            description = data.description,
            isRequired = data.isRequired,
            isRequiredError = data.isRequiredError,
            value = data.date,
            showDatePickerDialog = { _, _, _ -> },
            onValueChange = {},
            isEditable = data.isEditable,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
