/*
 * Renders the form-details assignee row for the UI test screen. It builds a
 * FormDetailsAssigneeState from the render data's assignee, a click callback and the current
 * values of two boolean states, then passes it to FormDetailsAssignee with horizontal spacingM
 * padding and full width. For the toggles to reach the row, callers must pass the same
 * MutableState instances that the toggles write.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsAssignee
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsAssigneeState

/**
 * Both flags live in states owned by AssigneeItem. Reading them here recomposes the row
 * when either toggle changes.
 */
internal class FormDetailsAssigneeContent(
    private val renderData: FormUiTestScreenViewModel.RenderData,
    private val onAssigneeClick: () -> Unit,
    private val isEditableState: MutableState<Boolean>,
    private val hasSectionAssigneesState: MutableState<Boolean>,
) {

    /**
     * A new state object is built on every recomposition. The assignee and click callback are
     * fixed at construction, so showing different render data needs a new instance of this class.
     */
    @Composable
    operator fun invoke() {
        FormDetailsAssignee(
            state = FormDetailsAssigneeState(
                userRoleCompanyDisplayModel = renderData.assignee,
                onAssigneeClick = onAssigneeClick,
                isEditable = isEditableState.value,
                hasSectionAssignees = hasSectionAssigneesState.value,
            ),
            modifier = Modifier
                .padding(horizontal = Dimens.spacingM)
                .fillMaxWidth(),
        )
    }
}
