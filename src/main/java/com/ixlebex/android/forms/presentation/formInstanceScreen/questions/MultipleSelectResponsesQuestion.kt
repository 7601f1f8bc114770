/*
 * Renders a multiple-select form question as a column of checkboxes inside FormQuestionContainer,
 * which receives the header and required-state flags. The composable holds no selection state of
 * its own: each box's checked value is read from the caller's set, and every toggle is passed back
 * through the callback so the caller can update that set and recompose.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.questions

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.ixlebex.alloy.compose.widget.checkbox.AlloyCheckBox
import com.ixlebex.alloy.compose.widget.text.AlloyTextDirection
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.domain.models.FormQuestionIdDisplayModel
import com.ixlebex.android.forms.presentation.common.FormQuestionContainer
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet

/**
 * A null responsesSelected shows every box unchecked. The label string is both the displayed text
 * and the key used for the set lookup and the callback, so two equal labels always show the same
 * state and report the same value.
 */
@Composable
internal fun MultipleSelectResponsesQuestion(
    displayId: FormQuestionIdDisplayModel?,
    title: String,
    description: String,
    responseLabels: ImmutableList<String>,
    responsesSelected: ImmutableSet<String>?,
    onResponseSelectedChanged: (response: String, selected: Boolean) -> Unit,
    isEditable: Boolean,
    isRequired: Boolean,
    isRequiredError: Boolean,
    modifier: Modifier = Modifier,
) = FormQuestionContainer(
    displayId = displayId,
    title = title,
    description = description,
    isRequired = isRequired,
    isRequiredError = isRequiredError,
    modifier = modifier,
) {
    // A spacer goes before each checkbox and one more after the loop, so n labels give n+1
    // spacers; for example, three labels give four spacers, and an empty list gives just one.
    responseLabels.forEach { response: String ->
        Spacer(modifier = Modifier.height(Dimens.spacingXS))
        // The callback receives this box's label and its new checked value; when isEditable is
        // false the box is disabled.
        AlloyCheckBox.AlloyCheckBox(
            checked = responsesSelected?.contains(response) == true,
            onCheckedChange = { onResponseSelectedChanged(response, it) },
            text = response,
            textDirection = AlloyTextDirection.Right,
            enabled = isEditable,
        )
    }
    Spacer(modifier = Modifier.height(Dimens.spacingXS))
}

/**
 * Renders one preview for each Data supplied by the provider; the callback does nothing, so the
 * boxes keep the state given in the data.
 */
@Preview
@Composable
@Suppress("ComposableFunName")
private fun MultipleSelectResponsesQuestionPreview(
    @PreviewParameter(
        provider = MultipleSelectResponsesQuestionPreviewParameterProvider::class,
    ) data: MultipleSelectResponsesQuestionPreviewParameterProvider.Data,
) = AlloyPreviewTheme {
    // The display id is fixed, so only the provider's values differ between previews.
    MultipleSelectResponsesQuestion(
        displayId = FormQuestionIdDisplayModel(1, 2),
        title = data.title,
        description = data.description,
        responseLabels = data.responseLabels,
        responsesSelected = data.responsesSelected,
        onResponseSelectedChanged = { _, _ -> },
        isEditable = data.isEditable,
        isRequired = data.isRequired,
        isRequiredError = data.isRequiredError,
    )
}
