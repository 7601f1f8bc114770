/*
 * Shows the due date widget in a test container with one Editable switch, starting editable. The
 * switch listener and the content share one remembered MutableState, and the date picker and
 * change callbacks pass straight through to the content.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import java.time.LocalDate
import kotlinx.collections.immutable.toImmutableList

@Composable
internal fun LazyItemScope.DueDateItem(
    state: FormUiTestScreenViewModel.RenderData,
    showDatePickerDialog: (LocalDate?, (LocalDate?) -> Unit, Boolean) -> Unit,
    onDueDateChanged: (LocalDate?) -> Unit,
) {
    // Shared by the toggle and the content so that toggling updates the preview
    val isEditable = remember { mutableStateOf(true) }
    UiTestContainer(
        name = "Form Details Due Date",
        toggles = listOf(
            UiTestContainerToggle(
                label = "Editable",
                value = isEditable.value,
                onValueChanged = remember {
                    // Remembered so the same listener object survives recomposition, while the
                    // toggle's value argument is re-read from the state on each pass.
                    DueDateEditableToggle(
                        isEditable = isEditable
                    )
                }
            )
        ).toImmutableList(),
        content = {
            DueDateContent(
                state = state,
                showDatePickerDialog = showDatePickerDialog,
                onDueDateChanged = onDueDateChanged,
                isEditable = isEditable
            )
        }
    )
}
