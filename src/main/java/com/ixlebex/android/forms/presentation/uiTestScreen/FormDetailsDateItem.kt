/*
 * Shows the form date field inside a UiTestContainer with one "Editable" toggle, so the date
 * widget can be checked both editable and read-only. The flag lives in remembered local state that
 * starts at true. The toggle writes that state, which recomposes both the container and the field.
 * The date value comes from render data, and edits go to onFormDateChanged. The state's picker
 * callback is adapted to this item's different parameter order.
 */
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
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsFormDate
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsFormDateState
import java.time.LocalDate
import kotlinx.collections.immutable.toImmutableList

/**
 * showDatePickerDialog takes the selection callback first, then the initial date, then whether a
 * null date may be chosen.
 */
class FormDetailsDateItem(
    private val renderData: FormUiTestScreenViewModel.RenderData,
    private val showDatePickerDialog: (onDateSelected: (LocalDate?) -> Unit, initialDate: LocalDate?, allowNullDate: Boolean) -> Unit,
    private val onFormDateChanged: (LocalDate?) -> Unit
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Kept across recompositions by remember, but reset to true when this item leaves
        // composition and comes back.
        var isEditable by remember { mutableStateOf(true) }

        UiTestContainer(
            name = "Form Details Form Date",
            toggles = listOf(
                UiTestContainerToggle(
                    label = "Editable",
                    value = isEditable,
                    onValueChanged = remember { { editable: Boolean -> isEditable = editable } }
                )
            ).toImmutableList()
        ) {
            with(renderData) {
                FormDetailsFormDate(
                    state = FormDetailsFormDateState(
                        value = formDate,
                        // The state's picker takes (date, onUpdate, clearable); this item's
                        // callback takes them as (onUpdate, date, clearable).
                        showDatePickerDialog = { date, onUpdate, datesClearable ->
                            showDatePickerDialog(onUpdate, date, datesClearable)
                        },
                        onValueChange = onFormDateChanged,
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
