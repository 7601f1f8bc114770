/*
 * Draws a question where one answer is chosen from a list of radio buttons, placed inside the
 * shared question container that receives the title, description and required flags. Which button
 * looks selected depends only on the responseSelected value passed in, and a click only reports
 * that button's label through onResponseSelected. The caller must keep the selection and pass it
 * back for the view to change. A preview draws the question with data from a parameter provider.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.questions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.ixlebex.alloy.compose.widget.radiobutton.AlloyRadioButton
import com.ixlebex.alloy.compose.widget.text.AlloyTextDirection
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.domain.models.FormQuestionIdDisplayModel
import com.ixlebex.android.forms.presentation.common.FormQuestionContainer
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

import kotlinx.collections.immutable.ImmutableList

/**
 * Stateless: the selection comes only from the caller and is never stored here.
 */
@Composable
fun SingleSelectResponseQuestion(
    model: FormQuestionIdDisplayModel?,
    title: String,
    description: String,
    responseLabels: ImmutableList<String>,
    responseSelected: String?,
    onResponseSelected: (String) -> Unit,
    isEditable: Boolean,
    isRequired: Boolean,
    isRequiredError: Boolean,
    modifier: Modifier = Modifier,
) {
    FormQuestionContainer(
        model,
        title,
        description,
        isRequired,
        isRequiredError,
        modifier = modifier,
    ) {
        // selectableGroup marks the buttons as one group for accessibility services.
        Column(
            Modifier.selectableGroup(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each label gets a small gap above it, and one more gap follows the last, so the list
            // has even padding at both ends.
            responseLabels.forEach { responseLabel ->
                Spacer(Modifier.height(Dimens.spacingXS))
                // Selection is found by string equality: a null responseSelected selects none, and
                // duplicate labels would both show as selected.
                AlloyRadioButton.AlloyRadioButton(
                    selected = responseSelected == responseLabel,
                    onClick = { onResponseSelected(responseLabel) },
                    text = responseLabel,
                    textDirection = AlloyTextDirection.Right,
                    enabled = isEditable
                )
            }
            Spacer(Modifier.height(Dimens.spacingXS))
        }
    }
}

/******* Preview ********/

@Preview(showBackground = true, group = "SingleSelectResponseQuestion")
@Composable
private fun SingleSelectResponsesQuestionPreview(
    @PreviewParameter(SingleSelectResponsesQuestionPreviewParameterProvider::class) data: SingleSelectResponsesQuestionPreviewParameterProvider.Data) {
    AlloyPreviewTheme {
        // The callback does nothing here, so clicking in the preview never changes the shown
        // selection.
        SingleSelectResponseQuestion(
            FormQuestionIdDisplayModel(1, 2),
            title = data.title,
            description = data.description,
            responseLabels = data.responseLabels,
            responseSelected = data.responseSelected,
            onResponseSelected = {},
            isEditable = data.isEditable,
            isRequired = data.isRequired,
            isRequiredError = data.isRequiredError
        )
    }
}
