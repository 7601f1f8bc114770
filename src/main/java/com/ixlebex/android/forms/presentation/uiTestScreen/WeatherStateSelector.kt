/*
 * Shows a headline and a wrapping row of radio buttons, one per weather display state, and writes
 * the chosen option's list index into the shared int state. Each button is selected when that
 * state equals its index, so the selection is rebuilt from the state alone on recomposition.
 * WeatherTabItem reads the same index to pick which weather UI to show.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.ixlebex.alloy.compose.widget.radiobutton.AlloyRadioButton
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextDirection
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens

/**
 * An item with a group of [AlloyRadioButton] for selecting Weather UI state.
 *
 * @param weatherDisplayState The weather UI state
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
public fun LazyItemScope.WeatherStateSelector(
    weatherDisplayState: MutableIntState
) {
    // Order matters: each label's position is the value stored, and it must line up with the
    // branches in WeatherTabItem, so index 2 shows the loading state.
    val optionsList = listOf(
        "Loaded",
        "No Internet Connection",
        "Loading Data",
        "Weather Data Not Available"
    )

    AlloyText.AlloyTextView(
        text = "Weather Display State",
        style = AlloyTextStyle.headline,
        color = AlloyTextColor.primary,
        textAlign = TextAlign.Left
    )

    // selectableGroup marks the buttons as one group for accessibility, and FlowRow wraps them
    // onto new lines when the row runs out of width.
    FlowRow(
        modifier = Modifier
            .selectableGroup(),
        horizontalArrangement = Arrangement.spacedBy(Dimens.spacingS),
        verticalArrangement = Arrangement.Top
    ) {
        // The click lambda is remembered per index, so the same instance is reused across
        // recompositions.
        optionsList.forEachIndexed { index, label ->
            val onClick = remember(index) {
                { weatherDisplayState.intValue = index }
            }

            AlloyRadioButton.AlloyRadioButton(
                selected = weatherDisplayState.intValue == index,
                onClick = onClick,
                text = label,
                textDirection = AlloyTextDirection.Right,
            )
        }
    }
}
