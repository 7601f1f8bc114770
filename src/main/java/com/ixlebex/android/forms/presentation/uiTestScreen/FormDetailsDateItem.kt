package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsDate
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsDateState
import java.time.LocalDate
import kotlinx.collections.immutable.toImmutableList

/**
 * Test-screen row that shows FormDetailsDate under an "Editable" toggle. Date values come from
 * renderData, and a picked date is reported through onFormDateChanged.
 */
class FormDetailsDateItem(
    private val renderData: FormUiTestScreenViewModel.RenderData,
    private val showDatePickerDialog: (onDateSelected: (LocalDate?) -> Unit, initialDate: LocalDate?, allowNullDate: Boolean) -> Unit,
    private val onFormDateChanged: (LocalDate?) -> Unit
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The flag starts as true and is held by remember, so it lasts only while this item stays
        // composed.
        var isEditable by remember { mutableStateOf(true) }

        UiTestContainer(
            testName = "Form Details Form Date",
            toggles = listOf(
                UiTestContainerToggle(
                    toggleName = "Editable",
                    toggleState = isEditable,
                    onToggleChanged = remember { { editable: Boolean -> isEditable = editable } }
                )
            ).toImmutableList()
        ) {
            // Only the editable flag comes from the toggle. Every other state field is read from
            // renderData.
            with(renderData) {
                FormDetailsDate(
                    state = FormDetailsDateState(
                        formDate = formFormDate,
                        defaultFormDate = defaultFormFormDate,
                        shouldAllowNullDate = shouldAllowNullDateInput,
                        onFormDateTapped = showDatePickerDialog,
                        onFormDatePicked = onFormDateChanged,
                        isEditable = isEditable
                    ),
                    modifier = Modifier
                        .padding(horizontal = Dimens.spacingM)
                        .fillMaxWidth()
                )
            }
        }
    }
}
