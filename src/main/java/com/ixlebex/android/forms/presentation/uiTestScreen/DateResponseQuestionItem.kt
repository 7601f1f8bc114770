/*
 * Shows a date response question in a test container whose three switches set its editable,
 * required and required-error flags. The flag states are remembered outside the container content,
 * and the chosen date is remembered inside it. Picking a date goes through the caller's dialog
 * callback, and the chosen value is written back into the date state.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.presentation.formInstanceScreen.questions.DateResponseQuestion

import java.time.LocalDate

import kotlinx.collections.immutable.toImmutableList

@Composable
internal fun LazyItemScope.DateResponseQuestionItem(
    showDatePickerDialog: (String, LocalDate, (LocalDate) -> Unit) -> Unit
) {
    // Starts editable and required with no error, which is the normal input case. Each toggle's
    // lambda is wrapped in remember so the same instance is passed on every recomposition.
    val isEditableState = remember { mutableStateOf(true) }
    val isRequiredState = remember { mutableStateOf(true) }
    val isRequiredErrorState = remember { mutableStateOf(false) }
    UiTestContainer(
        name = "Date Response Question",
        toggles = listOf(
            UiTestContainerToggle(
                label = "Is Editable",
                value = isEditableState.value,
                onValueChanged = remember { { value: Boolean -> isEditableState.value = value } }
            ),
            UiTestContainerToggle(
                label = "Is Required",
                value = isRequiredState.value,
                onValueChanged = remember { { value: Boolean -> isRequiredState.value = value } }
            ),
            UiTestContainerToggle(
                label = "Is Required Error",
                value = isRequiredErrorState.value,
                onValueChanged = remember { { value: Boolean -> isRequiredErrorState.value = value } }
            )
        ).toImmutableList()
    ) {
        // Null means no date picked yet. The value persists only while the container content stays
        // in composition.
        val dateResponseState = remember { mutableStateOf<LocalDate?>(null) }
        // Reads every flag at recomposition time, so a toggle flip re-renders the question with
        // the new setting.
        DateResponseQuestion(
            response = dateResponseState.value,
            responseOnChange = { dateResponseState.value = it },
            isEditable = isEditableState.value,
            showDatePickerDialog = showDatePickerDialog,
            isRequired = isRequiredState.value,
            isRequiredError = isRequiredErrorState.value,
            modifier = Modifier.padding(horizontal = Dimens.spacingXS).fillMaxWidth()
        )
    }
}
