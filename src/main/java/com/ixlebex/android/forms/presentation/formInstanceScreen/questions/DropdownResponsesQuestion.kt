/*
 * Renders one single-choice form question inside FormQuestionContainer, using one of two input
 * modes. When a preset selector callback is supplied, the answer shows as a clickable value and
 * the callback handles the choice. Otherwise the labels become items of an exposed-field dropdown,
 * whose open state lives in remembered local state. A pick leaves through onResponseSelected as
 * the item's text, and nothing here keeps the answer, so the caller must pass it back as
 * responseSelected. A preview renders the question from provider data.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.questions

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.ixlebex.alloy.compose.widget.dropdown.AlloyDropdown
import com.ixlebex.alloy.compose.widget.edittext.exposed.AlloyExposedTextFieldValue
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.models.FormQuestionIdDisplayModel
import com.ixlebex.android.forms.presentation.common.FormQuestionContainer
import com.ixlebex.android.forms.presentation.common.FormValueClickable
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable
internal fun DropdownResponsesQuestion(
    displayId: FormQuestionIdDisplayModel?,
    title: String,
    description: String,
    responseLabels: ImmutableList<String>,
    responseSelected: String?,
    onResponseSelected: (String?) -> Unit,
    isEditable: Boolean,
    isRequired: Boolean,
    isRequiredError: Boolean,
    presetSelectorOnClick: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    FormQuestionContainer(
        displayId = displayId,
        title = title,
        description = description,
        isRequired = isRequired,
        isRequiredError = isRequiredError,
        modifier = modifier
    ) {
        // A non-null presetSelectorOnClick picks clickable mode, in which responseLabels and
        // onResponseSelected are never read.
        if (presetSelectorOnClick != null) {
            // The chevron is passed only when the question is editable, so a read-only answer
            // shows no trailing icon.
            FormValueClickable(
                value = responseSelected,
                filledLabel = stringResource(R.string.acc_form_field_generic_filled_label_clickable),
                unfilledLabel = stringResource(R.string.acc_form_field_generic_unfilled_label_clickable),
                onClick = presetSelectorOnClick,
                isEditable = isEditable,
                trailingIcon = if (isEditable) painterResource(id = R.drawable.ic_chevron_right) else null,
                modifier = Modifier.fillMaxWidth()
            )
        } else {
            // Mapped again whenever responseLabels changes, because remember is keyed on it.
            val dropdownItems = remember(responseLabels) {
                // Each label becomes one item in the same order, and duplicate labels stay as
                // separate items.
                responseLabels.map {
                    AlloyExposedTextFieldValue(it)
                }
            }
            // Expanded state of the dropdown. Every click on the field flips it, while picking an
            // item or dismissing the list always forces it closed.
            var twoStateTogglerState by remember { mutableStateOf(false) }
            // A null selection maps to EMPTY, so the field always gets a non-null value; for
            // example, responseSelected "Yes" yields a value whose text is "Yes".
            val exposedFieldValue = responseSelected?.let { AlloyExposedTextFieldValue(it) } ?: AlloyExposedTextFieldValue.EMPTY
            // The text of the chosen item goes straight to onResponseSelected, and it is typed as
            // nullable there. The field shows a new choice only after the caller feeds it back in.
            AlloyDropdown.AlloyExposedFieldDropdown(
                value = exposedFieldValue,
                label = stringResource(R.string.acc_form_dropdown_response_label),
                items = dropdownItems.toImmutableList(),
                // The exposed field always shows the currently selected response
                contentField = { _, _ ->
                    DropdownResponseContentItem(exposedFieldValue)
                },
                onValueChange = { onResponseSelected(it.text) },
                dropdownItem = { _, item, _ -> DropdownResponseContentItem(item) },
                onFieldClick = {
                    twoStateTogglerState = !twoStateTogglerState
                },
                onItemClick = {
                    twoStateTogglerState = false
                },
                onDismissRequest = {
                    twoStateTogglerState = false
                },
                modifier = Modifier.fillMaxWidth(),
                trailingIcon = painterResource(id = R.drawable.ic_chevron_down),
                expanded = twoStateTogglerState,
                enabled = isEditable
            )
        }
    }
}

@Composable
private fun DropdownResponseContentItem(dropdownItem: AlloyExposedTextFieldValue) {
    // A null text renders as an empty string, so the field shows no text when nothing is selected.
    AlloyText.AlloyTextView(text = dropdownItem.text ?: "", style = AlloyTextStyle.body, color = AlloyTextColor.primary)
}

/**
 * Compose draws one preview for each Data entry that the provider yields.
 */
@Preview
@Composable
private fun DropDownResponsesQuestionPreview(
    @PreviewParameter(DropdownResponsesQuestionPreviewParameterProvider::class)
    data: DropdownResponsesQuestionPreviewParameterProvider.Data
) {
    AlloyPreviewTheme {
        // The preview uses a fixed displayId and a callback that does nothing, so picking an item
        // in the preview never changes the shown answer.
        DropdownResponsesQuestion(
            displayId = FormQuestionIdDisplayModel(1L, 2L),
            title = data.title,
            description = data.description,
            responseLabels = data.responseLabels,
            responseSelected = data.responseSelected,
            onResponseSelected = { /* no-op */ },
            isEditable = data.isEditable,
            isRequired = data.isRequired,
            isRequiredError = data.isRequiredError,
            presetSelectorOnClick = if (data.presetSelector) {
                {
                }
            } else {
                // Null selects dropdown mode, while the empty lambda above selects clickable mode
                // without doing anything on click.
                null
            }
        )
    }
}
