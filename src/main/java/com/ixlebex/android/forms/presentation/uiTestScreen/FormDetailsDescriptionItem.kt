/*
 * Wraps the description field in a UiTestContainer with one "Editable" toggle. invoke remembers
 * one state that starts at true and hands that same instance to both the toggle and the content.
 * As a result, switching the toggle recomposes the toggle's shown value and the field together.
 * The toggle and content classes read and write the flag through the companion functions.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.collections.immutable.toImmutableList

internal class FormDetailsDescriptionItem(
    private val renderData: FormUiTestScreenViewModel.RenderData,
    private val onDescriptionChanged: (String) -> Unit,
) {

    companion object {
        fun setIsEditable(isEditableState: MutableState<Boolean>, isEditable: Boolean) {
            isEditableState.value = isEditable
        }

        fun isEditable(isEditableState: MutableState<Boolean>): Boolean {
            return isEditableState.value
        }
    }

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        val isEditableState = remember { mutableStateOf(true) }
        val isEditable = isEditable(isEditableState)
        // Remembered so the same toggle instance is passed on every recomposition.
        val onEditableChanged = remember {
            FormDetailsDescriptionEditableToggle(
                isEditableState = isEditableState,
            )
        }
        val toggles = listOf(
            UiTestContainerToggle(
                label = "Editable",
                value = isEditable,
                onValueChanged = onEditableChanged
            )
        ).toImmutableList()
        // Recreated on each composition. It holds no state of its own, only a reference to the
        // shared state.
        val content = FormDetailsDescriptionContent(
            renderData = renderData,
            onDescriptionChanged = onDescriptionChanged,
            isEditableState = isEditableState
        )
        UiTestContainer(
            name = "Form Details Description",
            toggles = toggles,
            content = { content() }
        )
    }
}
