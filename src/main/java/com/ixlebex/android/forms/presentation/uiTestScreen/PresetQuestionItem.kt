/*
 * Builds one entry of a UI test list that shows a PresetQuestion inside a UiTestContainer whose
 * three toggles switch its editable, required and required-error flags. The flags live in
 * remembered Compose state scoped to this item, so they persist across recompositions but reset if
 * the item leaves composition. The shown selection comes only from
 * renderData.presetSelectionValue. Tapping the preset entry hands the current selector argument to
 * presetSelectorOnClick, and this class never changes the selected value itself.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.ixlebex.android.forms.domain.models.FormQuestionIdDisplayModel
import com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen.FormFieldPresetSelectorArg
import com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen.PresetSelectorSourceId
import com.ixlebex.android.forms.presentation.formInstanceScreen.questions.PresetQuestion
import com.ixlebex.pgfoundation.FormFieldUid
import kotlinx.collections.immutable.toImmutableList

internal class PresetQuestionItem(
    private val renderData: FormUiTestScreenViewModel.RenderData,
    private val presetSelectorOnClick: (FormFieldPresetSelectorArg?) -> Unit,
) {


    /**
     * Declared as a LazyItemScope extension, so it must be called from inside a lazy list item
     * block.
     */
    @Composable
    fun LazyItemScope.invoke() {
        // Starts editable and required with no error shown, so the default preview is an active
        // required question.
        var isEditable by remember { mutableStateOf(true) }
        var isRequired by remember { mutableStateOf(true) }
        var isRequiredError by remember { mutableStateOf(false) }
        // The null start value never reaches PresetQuestion, because the assignment below runs
        // before PresetQuestion reads it.
        var presetSelection: FormFieldPresetSelectorArg? by remember { mutableStateOf(null) }
        // Rebuilt on every recomposition so the latest selected value is shown
        presetSelection = FormFieldPresetSelectorArg(
            source = PresetSelectorSourceId.FormField(
                formFieldUid = FormFieldUid("uiTestPresetSelectorFormFieldUid")
            ),
            presetValues = listOf("Response 1", "Response 2", "Response 3", "Response 4"),
            title = null,
            initialSelectedValue = renderData.presetSelectionValue,
            description = null,
            resultKey = null,
        )

        // Each toggle's callback writes its own state variable, which recomposes this item and
        // passes the new flag into PresetQuestion.
        UiTestContainer(
            name = "Preset Question",
            toggles = listOf(
                UiTestContainerToggle(
                    label = "Is Editable",
                    value = isEditable,
                    onValueChanged = { isEditable = it },
                ),
                UiTestContainerToggle(
                    label = "Is Required",
                    value = isRequired,
                    onValueChanged = { isRequired = it },
                ),
                UiTestContainerToggle(
                    label = "Is Required Error",
                    value = isRequiredError,
                    onValueChanged = { isRequiredError = it },
                ),
            ).toImmutableList(),
            content = {
                PresetQuestion(
                    layoutData = FormQuestionIdDisplayModel(
                        questionNumber = 1,
                        sectionNumber = 2,
                    ),
                    title = "Preset Question",
                    description = "Description",
                    presetSelection = presetSelection,
                    onPresetSelectionEntryClicked = presetSelectorOnClick,
                    isEditable = isEditable,
                    isRequired = isRequired,
                    isRequiredError = isRequiredError,
                    modifier = Modifier.fillMaxWidth(),
                )
            },
        )
    }
}
