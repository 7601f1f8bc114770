package com.ixlebex.android.forms.presentation.formInstanceScreen.questions

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.models.FormQuestionIdDisplayModel
import com.ixlebex.android.forms.presentation.common.FormQuestionContainer
import com.ixlebex.android.forms.presentation.common.FormTextValue
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.android.forms.ui.LocaleProvider
import com.ixlebex.android.forms.ui.formatters.FormValueFormatter
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.ValidationResult
import java.text.DecimalFormatSymbols
import java.text.ParsePosition
import java.util.Locale
import kotlin.text.toDoubleOrNull

/**
 * A composable that handles the response and display of a field
 *
 * @param model The display model for the question
 * @param title The question text
 * @param description The question description
 * @param value The text input field value of question
 * @param onValueValidated A function to call when the [value] has been validated. This function
 * will be called with null if the [value] couldn't be converted to a [Double]
 * @param validate A function to validate the current [value]
 * @param isEditable Whether or not the question is editable and shows a text input box
 * @param isRequired Whether or not the question is required
 * @param isRequiredError Whether or not the question is currently in a "required" error state
 * @param modifier An optional modifier for the layout
 * @param locale An optional locale to be used for formatting values. If omitted, the current locale is used.
 * @param assistiveText The short form assistive text
 */
@Composable
fun NumberResponseQuestion(
    model: FormQuestionIdDisplayModel?,
    title: String,
    description: String,
    value: Double?,
    onValueValidated: (Double?) -> Unit,
    validate: ((String?) -> ValidationResult)?,
    isEditable: Boolean,
    isRequired: Boolean,
    isRequiredError: Boolean,
    modifier: Modifier = Modifier,
    assistiveText: String? = null,
    locale: Locale? = null,
) {
    FormQuestionContainer(
        displayId = model,
        title = title,
        description = description,
        isRequired = isRequired,
        isRequiredError = isRequiredError,
        modifier = modifier
    ) {

        // An explicit locale always wins; the current locale is only looked up when none is
        // passed.
        val currentLocale = locale ?: LocaleProvider.getCurrentLocaleOrDefault()
        val numberFormat = FormValueFormatter.getDecimalFormat(currentLocale)
        // A null value leaves the field empty instead of showing a formatted number. Otherwise the
        // value is shown with the decimal format of the chosen locale.
        val formattedInputValue = value?.let { numberFormat.format(it) }
        FormTextValue(
            value = formattedInputValue,
            filledLabel = stringResource(id = R.string.acc_form_field_generic_filled_label),
            unfilledLabel = stringResource(id = R.string.acc_form_field_generic_unfilled_label),
            singleLine = true,
            maxLines = 1,
            onValueValidated = { text ->
                // The shown value parses whole in the locale's format; typed text that the validator
                // lets through ('+', blanks, an ASCII minus) is read as the validator reads it.
                val position = ParsePosition(0)
                val parsed = text?.let { numberFormat.parse(it, position) }?.takeIf { position.index == text?.length }
                val separator = DecimalFormatSymbols.getInstance(currentLocale).decimalSeparator
                onValueValidated(parsed?.toDouble() ?: text?.replace(separator, '.')?.toDoubleOrNull())
            },
            validate = validate ?: { ValidationResult.NothingToValidate },
            isEditable = isEditable,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            modifier = Modifier.fillMaxWidth(),
            assistiveText = assistiveText
        )
    }
}

@Preview
@Composable
private fun NumberResponseQuestionPreview(
    @PreviewParameter(NumberResponseQuestionPreviewParameterProvider::class)
    data: NumberResponseQuestionPreviewParameterProvider.Data
) {
    AlloyPreviewTheme {
        // With no validator and no locale passed, the preview runs no validation and formats with
        // the current locale. Validated values are dropped.
        NumberResponseQuestion(
            model = FormQuestionIdDisplayModel(1L, 2L),
            title = data.title,
            description = data.description,
            value = data.value,
            onValueValidated = {},
            validate = null,
            isEditable = data.isEditable,
            isRequired = data.isRequired,
            isRequiredError = data.isRequiredError,
            assistiveText = data.assistiveText
        )
    }
}
