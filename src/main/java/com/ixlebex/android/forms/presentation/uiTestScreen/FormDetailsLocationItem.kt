/*
 * Wraps the location field in a UiTestContainer with one "Editable" toggle. invoke remembers one
 * boolean state and hands that same instance to both the toggle and the content. A toggle switch
 * therefore updates the toggle's shown value and the field's editability in the same
 * recomposition. The toggle and content classes read and write the flag through the companion
 * functions. Location picking is delegated to the callback passed in at construction.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import com.ixlebex.pgfoundation.GGLocationUid
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.collections.immutable.toImmutableList

internal class FormDetailsLocationItem(
    private val renderData: FormUiTestScreenViewModel.RenderData,
    private val showLocationPickerDialog: (GGLocationUid?) -> Unit,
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
        // Starts at true, so the field is editable until the toggle is switched off. The value is
        // lost when the item leaves composition.
        val isEditableState = remember { mutableStateOf(true) }
        val isEditable = isEditable(isEditableState)
        // Remembered so the toggle receives the same callback instance on every recomposition.
        val onEditableChanged = remember {
            FormDetailsLocationEditableToggle(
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
        // Recreated on each composition. It holds only references, including the shared state, so
        // it keeps no value between recompositions.
        val content = FormDetailsLocationContent(
            renderData = renderData,
            showLocationPickerDialog = showLocationPickerDialog,
            isEditableState = isEditableState
        )
        UiTestContainer(
            name = "Form Details Location",
            toggles = toggles,
            content = { content() }
        )
    }
}
