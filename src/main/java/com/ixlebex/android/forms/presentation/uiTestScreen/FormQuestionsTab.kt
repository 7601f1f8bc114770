/*
 * Builds a scrollable test tab that shows form question widgets one after another, so their look
 * and behaviour can be checked in one place. Text, decimal and notes validators are set up at the
 * top and handed to their sections. The preset selector question sits inside a test card whose
 * switches drive its editable, required and error flags, held in state remembered inside that list
 * item. Preset selector clicks and date picker requests go out through the caller's callbacks, and
 * the preview at the end supplies empty render data and callbacks that do nothing.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.domain.models.FormQuestionIdDisplayModel
import com.ixlebex.android.forms.presentation.formInstanceScreen.questions.PresetSelectorQuestion
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.android.forms.ui.LocaleProvider
import com.ixlebex.android.forms.ui.localization.DecimalFieldValidatorLocalizerImpl
import com.ixlebex.android.forms.ui.localization.TextFieldValidatorLocalizerImpl
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.DecimalFieldValidator
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.TextFieldValidator
import java.text.DecimalFormatSymbols
import java.time.Instant

@Composable
fun FormQuestionsTab(
    state: FormUiTestScreenViewModel.RenderData,
    showDatePickerDialog: (DateFilteringOption, Instant?, String) -> Unit,
    presetSelectorOnClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The plain text question's validator uses a length cap of 20, separate from the notes cap
    // below.
    val textFieldValidatorOptions =
        TextFieldValidator.Options(
            maxLength = 20,
        )

    val textFieldValidatorLocalizer =
        TextFieldValidatorLocalizerImpl(LocalContext.current.resources)
    val textFieldValidator =
        TextFieldValidator(
            textFieldValidatorOptions,
            textFieldValidatorLocalizer,
        )

    // The total-digit cap is tighter than the two part caps combined (12 + 5 = 17 > 15). For
    // example, 123456789012.345 has 15 digits and passes, but adding one more fractional digit
    // makes 16 and breaks the total limit even though only 4 of the 5 allowed are used. The
    // separator comes from the current or default locale, so a locale that writes decimals with a
    // comma expects a comma.
    val decimalFieldValidatorOptions =
        DecimalFieldValidator.Options(
            digitsTotalMax = 15,
            digitsBeforeDecimalMax = 12,
            digitsAfterDecimalMax = 5,
            decimalSeparator =
                DecimalFormatSymbols(LocaleProvider.getCurrentLocaleOrDefault()).decimalSeparator,
        )

    val decimalFieldValidatorLocalizer =
        DecimalFieldValidatorLocalizerImpl(LocalContext.current.resources)
    val decimalFieldValidator =
        DecimalFieldValidator(
            decimalFieldValidatorOptions,
            decimalFieldValidatorLocalizer,
        )
    // Notes get their own validator with a cap of 50, so changing the text field limit does not
    // affect them.
    val notesValidatorOptions =
        TextFieldValidator.Options(
            maxLength = 50,
        )

    val notesValidatorLocalizer =
        TextFieldValidatorLocalizerImpl(LocalContext.current.resources)
    val notesValidator =
        TextFieldValidator(
            notesValidatorOptions,
            notesValidatorLocalizer,
        )

    // Each entry is its own lazy item, spaced by the medium spacing token, so items off screen are
    // not composed.
    LazyColumn(
        modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingM),
    ) {
        item {
            // The toggles start as editable, not required and without error. They are remembered
            // inside this item, so their values belong to this item's composition.
            var isEditable by remember { mutableStateOf(true) }
            var isRequired by remember { mutableStateOf(false) }
            var isRequiredError by remember { mutableStateOf(false) }
            // This is a val that is never reassigned, so the preset selector callback always
            // receives an empty string.
            val arg by remember { mutableStateOf("") }

            // Test wrapper exposing toggles for the question's editable/required/error flags
            QuestionTestCard(
                isEditable = isEditable,
                onEditableChanged = { isEditable = it },
                isRequired = isRequired,
                onRequiredChanged = { isRequired = it },
                isRequiredError = isRequiredError,
                onRequiredErrorChanged = { isRequiredError = it },
            ) {
                val questionId = FormQuestionIdDisplayModel(1, 2)
                // Keying remember on the callback keeps the same lambda across recompositions and
                // builds a new one only when the caller passes a different callback.
                val onClick =
                    remember(presetSelectorOnClick) {
                        { presetSelectorOnClick(arg) }
                    }
                // The selected preset is read from the render data, so a selection made elsewhere
                // shows up here when the state changes.
                PresetSelectorQuestion(
                    model = questionId,
                    title = "Question Title",
                    description =
                        "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed leo ipsum, faucibus" +
                            " at vehicula non, tempus at erat. Nulla facilisi. Vivamus in nibh a mauris tempus eleifend. " +
                            "Praesent nec semper felis, et euismod nibh. Pellentesque porta non erat vitae efficitur. Sed " +
                            "scelerisque quis turpis in mollis. Fusce finibus mattis metus sit amet semper. Integer " +
                            "consectetur laoreet velit sit amet hendrerit. Aliquam ac vestibulum magna, ut accumsan massa. " +
                            "Nam venenatis ut libero quis commodo. Aenean cursus nibh eu orci tempor, id aliquet enim eu" +
                            "ismod. Curabitur ornare purus eu ligula tempus tempus. Maecenas at risus metus. Vestibulum " +
                            "risus nunc, porttitor sit amet placerat ut, placerat quis diam.",
                    presetSelection = state.presetSelectionValue,
                    onClick = onClick,
                    isEditable = isEditable,
                    isRequired = isRequired,
                    isRequiredError = isRequiredError,
                )
            }
        }
        item { TextFieldSection(textFieldValidator) }

        item { NumberFieldSection(decimalFieldValidator) }

        item { singleSheetPickerQuestion() }
        item { singleSelectPickerQuestion() }
        item { multiSheetPickerQuestion() }
        item { multiSelectPickerQuestion() }

        // The date section does not open a dialog itself; it calls the caller's callback with the
        // filtering option, the initial instant and a string.
        item { DatePickerSection(showDatePickerDialog) }

        item { teammatePickerQuestion() }

        item { NotesSection(notesValidator) }

        item { checklistQuestion() }
        item { dimensionListQuestion() }
        item { photoQuestion() }
        item { signatureQuestion() }
        item { narrativeQuestion() }
        item { ratingQuestion() }
    }
}

/**
 * Render data has an empty table and is editable. The callbacks are no-ops, so preset clicks and
 * date requests do nothing in the preview.
 */
@Composable
@Preview
fun FormQuestionsTabPreview() {
    AlloyPreviewTheme {
        FormQuestionsTab(
            state =
                FormUiTestScreenViewModel.RenderData(
                    tableData = emptyList(),
                    isEditable = true,
                ),
            showDatePickerDialog = { _, _, _ -> },
            presetSelectorOnClick = {},
        )
    }
}
