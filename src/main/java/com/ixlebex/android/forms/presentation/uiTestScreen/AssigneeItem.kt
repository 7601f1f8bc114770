/*
 * Renders the assignee preview inside a test container with two switches, one for editability and
 * one for section assignees. Each switch writes through a remembered listener into a local
 * MutableState, and the content reads those same states, so flipping a switch recomposes the
 * preview.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.collections.immutable.toImmutableList

@Composable
internal fun LazyItemScope.AssigneeItem(
    state: FormUiTestScreenViewModel.RenderData,
    onAssigneeClick: () -> Unit,
) {
    // Shared by the toggles and the content so that toggling updates the preview
    val isEditable = remember { mutableStateOf(true) }
    // Starts false, so the preview first renders without section assignees while still editable.
    val hasSectionAssignees = remember { mutableStateOf(false) }
    UiTestContainer(
        name = "Form Details Assignee",
        toggles = listOf(
            UiTestContainerToggle(
                label = "Editable",
                value = isEditable.value,
                onValueChanged = remember {
                    // Wrapped in remember so the listener keeps one instance across
                    // recompositions; it only holds the state, so it never goes stale.
                    FormDetailsAssigneeEditableToggle(
                        isEditableState = isEditable
                    )
                }
            ),
            UiTestContainerToggle(
                label = "Has Section Assignees",
                value = hasSectionAssignees.value,
                onValueChanged = remember {
                    FormDetailsAssigneeSectionToggle(
                        hasSectionAssigneesState = hasSectionAssignees
                    )
                }
            )
        ).toImmutableList(),
        content = {
            FormDetailsAssigneeContent(
                renderData = state,
                onAssigneeClick = onAssigneeClick,
                isEditableState = isEditable,
                hasSectionAssigneesState = hasSectionAssignees
            )()
        }
    )
}
