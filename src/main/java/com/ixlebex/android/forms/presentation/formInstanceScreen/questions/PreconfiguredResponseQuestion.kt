/*
 * Renders a form question as a row of three radio buttons inside FormQuestionContainer. The first
 * two button labels come from the item modifier, and the third is always the not-applicable label.
 * The composable holds no selection state. Which button shows as selected is derived from the
 * answer passed in, and each click only reports a new answer through onAnswerChanged, so the
 * caller must store it and recompose. A preview drives it with data from a parameter provider
 * inside the preview theme.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.questions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.ixlebex.alloy.compose.widget.radiobutton.AlloyRadioButton
import com.ixlebex.alloy.compose.widget.text.AlloyTextDirection
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.models.FormQuestionIdDisplayModel
import com.ixlebex.android.forms.presentation.common.FormQuestionContainer
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.pgfoundation.forms.models.FormPreconfiguredResponseAnswer
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemModifier

import timber.log.Timber

/**
 * A null answer leaves all three buttons unselected. When isEditable is false, all three buttons
 * are disabled, while the required flags only pass through to the container.
 */
@Composable
fun PreconfiguredResponseQuestion(
    displayId: FormQuestionIdDisplayModel?,
    title: String,
    description: String,
    itemModifier: FormLayoutSectionItemModifier,
    answer: FormPreconfiguredResponseAnswer?,
    onAnswerChanged: (FormPreconfiguredResponseAnswer) -> Unit,
    isEditable: Boolean,
    isRequired: Boolean,
    isRequiredError: Boolean,
    modifier: Modifier = Modifier,
) {
    // This when is used as an expression with no else branch, so it covers every
    // FormLayoutSectionItemModifier value, and each branch yields a pair of label resources. For
    // example, PASS_FAIL gives the pass and fail labels.
    val answerResources = when (itemModifier) {
        FormLayoutSectionItemModifier.YES_NO -> {
            R.string.acc_form_choice_yes to R.string.acc_form_choice_no
        }
        FormLayoutSectionItemModifier.TRUE_FALSE -> {
            R.string.acc_form_choice_true to R.string.acc_form_choice_false
        }
        FormLayoutSectionItemModifier.PLUS_MINUS -> {
            R.string.acc_form_choice_plus to R.string.acc_form_choice_minus
        }
        FormLayoutSectionItemModifier.PASS_FAIL -> {
            R.string.acc_form_choice_pass to R.string.acc_form_choice_fail
        }
        // DROPDOWN logs a warning and then falls back to the yes/no labels, so the question still
        // renders three choices instead of failing.
        FormLayoutSectionItemModifier.DROPDOWN -> {
            Timber.w("Dropdown modifier is not supported for PreConfiguredResponseQuestion")
            R.string.acc_form_choice_yes to R.string.acc_form_choice_no
        }
    }
    // The first label of the pair belongs to the TRUTHY button and the second to the FALSY button,
    // whichever modifier was chosen.
    val truthyAnswerResourceId = answerResources.first
    val falsyAnswerResourceId = answerResources.second
    FormQuestionContainer(
        displayId = displayId,
        title = title,
        description = description,
        isRequired = isRequired,
        isRequiredError = isRequiredError,
        modifier = modifier,
        content = {
            Row(
                modifier = Modifier
                    .selectableGroup()
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The button is selected only when the answer equals TRUTHY. Its click always
                // calls onAnswerChanged, even when that answer is already selected.
                AlloyRadioButton.AlloyRadioButton(
                    selected = answer == FormPreconfiguredResponseAnswer.TRUTHY,
                    onClick = { onAnswerChanged(FormPreconfiguredResponseAnswer.TRUTHY) },
                    text = stringResource(truthyAnswerResourceId),
                    textDirection = AlloyTextDirection.Right,
                    enabled = isEditable,
                )
                AlloyRadioButton.AlloyRadioButton(
                    selected = answer == FormPreconfiguredResponseAnswer.FALSY,
                    onClick = { onAnswerChanged(FormPreconfiguredResponseAnswer.FALSY) },
                    text = stringResource(falsyAnswerResourceId),
                    textDirection = AlloyTextDirection.Right,
                    enabled = isEditable,
                )
                // The not-applicable label is fixed and does not depend on the item modifier.
                AlloyRadioButton.AlloyRadioButton(
                    selected = answer == FormPreconfiguredResponseAnswer.NOT_APPLICABLE,
                    onClick = { onAnswerChanged(FormPreconfiguredResponseAnswer.NOT_APPLICABLE) },
                    text = stringResource(R.string.acc_form_choice_notapplicable),
                    textDirection = AlloyTextDirection.Right,
                    enabled = isEditable,
                )
            }
            Spacer(Modifier.height(Dimens.spacingXXS))
        }
    )
}

/**
 * Renders one preview for each Data value supplied by the provider, so every modifier and answer
 * combination it lists can be checked visually.
 */
@Composable
@Preview(showBackground = true)
private fun PreconfiguredResponseQuestionPreview(
    @PreviewParameter(PreConfiguredResponseQuestionPreviewParameterProvider::class)
    data: PreConfiguredResponseQuestionPreviewParameterProvider.Data
) {
    AlloyPreviewTheme {
        // The display id is fixed and the answer callback does nothing. Clicking a button in the
        // preview therefore never changes the selection, which stays as data.answer gives it.
        PreconfiguredResponseQuestion(
            displayId = FormQuestionIdDisplayModel(1L, 2L),
            title = data.title,
            description = data.description,
            itemModifier = data.itemModifier,
            answer = data.answer,
            onAnswerChanged = { },
            isEditable = data.isEditable,
            isRequired = data.isRequired,
            isRequiredError = data.isRequiredError,
        )
    }
}
