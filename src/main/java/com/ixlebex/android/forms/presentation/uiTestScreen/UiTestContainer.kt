/*
 * Wraps caller-supplied composable content in a titled section for a UI test screen: a header with
 * an optional description, a row of labelled toggle switches and a single-select radio group, then
 * the content, then a horizontal divider. The composable keeps no state of its own. It draws the
 * toggle values and the selected index it is given, and reports clicks through callbacks, so a
 * change only shows once the caller recomposes with new values. A preview renders one section with
 * two toggles and three options.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.radiobutton.AlloyRadioButton
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextDirection
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.presentation.common.ToggleSwitchWithLabel
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Each list defaults to empty, and an empty list skips its whole row. A null optionSelected, or an
 * index outside the labels, leaves every radio button unselected.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun UiTestContainer(
    name: String,
    modifier: Modifier = Modifier,
    description: String? = null,
    toggles: ImmutableList<UiTestContainerToggle> = emptyList<UiTestContainerToggle>().toImmutableList(),
    singleSelectOptionLabels: ImmutableList<String> = emptyList<String>().toImmutableList(),
    optionSelected: Int? = null,
    onOptionSelected: (Int) -> Unit = {},
    content: @Composable () -> Unit
) {
    // The outer column has no horizontal padding, so the content and divider span the full
    // modifier width. Only the header column below is inset by spacingM.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingXS),
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.padding(horizontal = Dimens.spacingM),
            verticalArrangement = Arrangement.spacedBy(Dimens.spacingXS),
            horizontalAlignment = Alignment.Start
        ) {
            AlloyText.AlloyTextView(text = name, style = AlloyTextStyle.headLineBold)
            // A null description adds no text, so the spacedBy gap after the title is not doubled.
            if (description != null) {
                AlloyText.AlloyTextView(text = description)
            }

            // Toggle options
            if (toggles.isNotEmpty()) {
                // FlowRow wraps toggles onto further lines when the row runs out of width.
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(Dimens.spacingM),
                    verticalArrangement = Arrangement.Top
                ) {
                    toggles.forEach {
                        // Each toggle's callback is passed straight through, so the switch shows
                        // only the value the caller supplies.
                        ToggleSwitchWithLabel(
                            label = it.label,
                            checked = it.value,
                            onCheckChanged = it.onValueChanged
                        )
                    }
                }
            }

            // Single select options
            if (singleSelectOptionLabels.isNotEmpty()) {
                // selectableGroup marks the radio buttons as one group for accessibility
                // semantics.
                FlowRow(
                    modifier = Modifier.selectableGroup(),
                    horizontalArrangement = Arrangement.spacedBy(Dimens.spacingM),
                    verticalArrangement = Arrangement.Top
                ) {
                    // Selection is by list position. For example, optionSelected = 0 with labels
                    // One, Two, Three checks only "One". Clicking "Three" calls
                    // onOptionSelected(2) but does not change the checked button itself.
                    singleSelectOptionLabels.forEachIndexed { index, label ->
                        AlloyRadioButton.AlloyRadioButton(
                            selected = optionSelected == index,
                            onClick = { onOptionSelected(index) },
                            text = label,
                            textDirection = AlloyTextDirection.Right
                        )
                    }
                }
            }
        }

        // Content to Wrap in This Container
        content()

        // The divider follows the content, so it marks the end of each section.
        AlloyDivider.AlloyHorizontalDivider()
    }
}

@Preview(showBackground = true)
@Composable
private fun UiTestContainerPreview() {
    AlloyPreviewTheme {
        // The preview's callbacks do nothing, so its switches and radio buttons keep their initial
        // values when clicked.
        UiTestContainer(
            name = "Test Title",
            description = "Test Description",
            toggles = persistentListOf(
                UiTestContainerToggle(
                    label = "Is Online",
                    value = true,
                    onValueChanged = {}
                ),
                UiTestContainerToggle(
                    label = "Is Offline",
                    value = false,
                    onValueChanged = {}
                )
            ),
            singleSelectOptionLabels = persistentListOf(
                "One",
                "Two",
                "Three"
            ),
            optionSelected = 0,
            onOptionSelected = {
                // Handle the option selected
            },
        ) {
            // A fixed 200dp height makes the content area visible between the controls and the
            // divider.
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(200.dp)
            )
        }
    }
}
