/*
 * Builds the due date widget state from the render data, the two callbacks and the current
 * editable flag, and draws it with horizontal padding at full width.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import java.time.LocalDate

import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsDueDate
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsDueDateState

@Composable
internal fun DueDateContent(
    state: FormUiTestScreenViewModel.RenderData,
    showDatePickerDialog: (LocalDate?, (LocalDate?) -> Unit, Boolean) -> Unit,
    onDueDateChanged: (LocalDate?) -> Unit,
    isEditable: MutableState<Boolean>,
) {
    // Reading isEditable.value here ties this composable to that state, so a toggle change
    // recomposes the widget with the new flag, while the shown date always comes from
    // state.dueDate.
    FormDetailsDueDate(
        state = FormDetailsDueDateState(
            value = state.dueDate,
            showDatePickerDialog = showDatePickerDialog,
            onValueChange = onDueDateChanged,
            isEditable = isEditable.value
        ),
        modifier = Modifier
            .padding(horizontal = Dimens.spacingM)
            .fillMaxWidth()
    )
}
