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

/**
 * Composable. The question displays the current answer if it exists, otherwise an empty value
 * (or an em dash when the question is read only)
 *
 * @param model Question Id
 * @param title Title of the question
 * @param description Secondary title of the question.
 * @param displayValue Gets the current display value of the selected Preset.
 * @param onClick Click listener of the value
 * @param isEditable determines if the user can answer the question
 * @param isRequired whether the question is required
 * @param isRequiredError whether the question has required error
 *
 * Sample:
 * ```
 * PresetSelectorQuestion(
 *     model = model,
 *     title = "Question Title",
 *     description = "Help info",
 *     displayValue = "Displayed answer",
 *     onClick = {},
 *     isEditable = true,
 *     isRequired = false,
 *     isRequiredError = false
 * )
 * ```
 */
@Composable
fun PresetSelectorQuestion(
    model: FormQuestionIdDisplayModel,
    title: String,
    description: String,
    displayValue: String?,
    onClick: () -> Unit,
    isEditable: Boolean,
    isRequired: Boolean,
    isRequiredError: Boolean,
    modifier: Modifier = Modifier
) {
    // The container draws the title, description and required marker or error. This composable
    // only adds the value row. The caller's modifier goes to the container, while the row always
    // fills its width.
    FormQuestionContainer(
        displayId = model,
        title = title,
        description = description,
        isRequired = isRequired,
        isRequiredError = isRequiredError,
        modifier = modifier
    ) {
        // A null answer shows an empty string when editable and an em dash when read only. A
        // non-null value, even an empty one, is shown as given. The chevron appears only when the
        // question is editable.
        FormValueClickable(
            value = displayValue ?: if (isEditable) "" else stringResource(R.string.em_dash),
            filledLabel = "",
            unfilledLabel = stringResource(R.string.acc_form_preset_selector_unanswered_title),
            onClick = onClick,
            isEditable = isEditable,
            modifier = Modifier.fillMaxWidth(),
            trailingIcon = if (isEditable) painterResource(id = R.drawable.ic_chevron_right) else null
        )
    }
}

/**
 * Preview for [PresetSelectorQuestion]
 */
@Preview
@Composable
private fun PresetSelectorQuestionPreview(
    @PreviewParameter(
        PresetSelectorQuestionPreviewParameterProvider::class,
    ) data: PresetSelectorQuestionPreviewParameterProvider.Data
) {
    AlloyPreviewTheme {
        // The question and template ids are fixed sample numbers, and the click does nothing,
        // since the preview only renders.
        PresetSelectorQuestion(
            model = FormQuestionIdDisplayModel(
                sectionNumber = 1L,
                questionNumber = 2L
            ),
            title = data.title,
            description = data.description,
            displayValue = data.value,
            onClick = { /* no-op */ },
            isEditable = data.isEditable,
            isRequired = data.isRequired,
            isRequiredError = data.isRequiredError
        )
    }
}
