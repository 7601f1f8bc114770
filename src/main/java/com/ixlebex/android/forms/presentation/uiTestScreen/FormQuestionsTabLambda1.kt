/*
 * Defines a lazy-list item that shows a preconfigured response question inside a UI test container
 * with three toggles and a four-way segmented control. Five remembered states hold the three
 * toggle flags, the selected segment index and the response modifier. The toggles and the
 * segmented callback write these states. The same state holders, rather than snapshots of their
 * values, go to PreConfiguredResponseQuestionsContent, so it reads whatever is current. Choosing a
 * segment updates both the index and the modifier, keeping the highlighted label and the rendered
 * response type in step.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemModifier
import kotlinx.collections.immutable.toImmutableList

/**
 * remember keeps these states across recompositions; the toggle list below is rebuilt each time,
 * picking up the current flag values.
 */
val FormQuestionsTabLambda1: @Composable LazyItemScope.() -> Unit =
    {
        val isEditable = remember { mutableStateOf(true) }
        val isRequired = remember { mutableStateOf(true) }
        val isRequiredError = remember { mutableStateOf(false) }
        val selectedResponseIndex = remember { mutableIntStateOf(0) }
        val itemModifier =
            remember {
                // Starting at YES_NO matches the initial index 0, so the first label "Yes / No"
                // and the shown content agree before any selection is made.
                mutableStateOf(FormLayoutSectionItemModifier.YES_NO)
            }

        val toggleGroup =
            listOf(
                UiTestContainerToggle(
                    toggleLabel = "Is Editable",
                    isToggled = isEditable.value,
                    onToggleChanged = { isEditable.value = it }
                ),
                UiTestContainerToggle(
                    toggleLabel = "Is Required",
                    isToggled = isRequired.value,
                    onToggleChanged = { isRequired.value = it }
                ),
                UiTestContainerToggle(
                    toggleLabel = "Is Required Error",
                    isToggled = isRequiredError.value,
                    onToggleChanged = { isRequiredError.value = it }
                )
            )

        val segmentedControl =
            listOf(
                "Yes / No",
                "True / False",
                "Plus / Minus",
                "Pass / Fail"
            ).toImmutableList()

        UiTestContainer(
            title = "Preconfigured Response Question",
            toggles = toggleGroup.toImmutableList(),
            segmentedControlList = segmentedControl,
            selectedSegmentedItemIndex = selectedResponseIndex.intValue,
            onSegmentedControlChanged = {
                selectedResponseIndex.intValue = it

                itemModifier.value =
                    when (it) {
                        // The index maps by position into the label list; for example, tapping the
                        // third label, index 2 "Plus / Minus", stores PLUS_MINUS.
                        0 -> FormLayoutSectionItemModifier.YES_NO
                        1 -> FormLayoutSectionItemModifier.TRUE_FALSE
                        2 -> FormLayoutSectionItemModifier.PLUS_MINUS
                        // Index 3 is the last of the four labels; any other index falls back to
                        // YES_NO.
                        3 -> FormLayoutSectionItemModifier.PASS_FAIL
                        else -> FormLayoutSectionItemModifier.YES_NO
                    }
            },
            content = {
                PreConfiguredResponseQuestionsContent(
                    itemModifier = itemModifier,
                    isEditable = isEditable,
                    isRequired = isRequired,
                    isRequiredError = isRequiredError
                )
            }
        )
    }
