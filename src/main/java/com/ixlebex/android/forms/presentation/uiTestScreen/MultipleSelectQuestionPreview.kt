/*
 * Defines a preview entry for a multiple-select question on the UI test screen. Three remembered
 * boolean flags feed both the container's toggles and the content, and each toggle's callback
 * writes its own flag, which recomposes this entry.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.collections.immutable.toImmutableList

private object MultipleSelectQuestionPreview {
    @Composable
    operator fun LazyItemScope.invoke() {
        // These are kept as MutableState objects rather than delegated values, so the same holders
        // can be passed to MultipleSelectResponsesContent below.
        val isEditable = remember { mutableStateOf(true) }
        val isRequired = remember { mutableStateOf(true) }
        val isRequiredError = remember { mutableStateOf(false) }

        UiTestContainer(
             name = "Multiple Select Responses Question",
            toggles = listOf(
                UiTestContainerToggle("Is Editable", isEditable.value) { isEditable.value = it },
                UiTestContainerToggle("Is Required", isRequired.value) { isRequired.value = it },
                UiTestContainerToggle("Is Required Error", isRequiredError.value) { isRequiredError.value = it },
            ).toImmutableList(),
            content = MultipleSelectResponsesContent(isEditable, isRequired, isRequiredError)
        )
    }
}
