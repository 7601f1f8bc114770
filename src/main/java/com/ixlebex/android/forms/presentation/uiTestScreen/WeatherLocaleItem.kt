/*
 * Draws a headline and a radio group for choosing which locale the weather display uses, backed by
 * one shared integer state. Each button's selected flag is read from that integer on every
 * recomposition, and each click writes a new integer, so the state alone decides which option
 * shows as chosen. As the labels show, values 0, 1 and 2 stand for the device, US and Canada
 * options.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.ixlebex.alloy.compose.widget.radiobutton.AlloyRadioButton
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextDirection
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun LazyItemScope.WeatherLocaleItem(
  localeOverride: MutableIntState
) {
  AlloyText.AlloyTextView(
      text = "Weather Locale",
      style = AlloyTextStyle.headline,
      color = AlloyTextColor.primary,
      textAlign = TextAlign.Left
  )
  // selectableGroup marks the buttons as one radio set for accessibility, and FlowRow wraps them
  // onto new lines when the width runs out.
  FlowRow(
      modifier = Modifier.selectableGroup(),
      horizontalArrangement = Arrangement.spacedBy(Dimens.spacingS),
      verticalArrangement = Arrangement.Top
  ) {
    // Any value outside 0 to 2 leaves no button selected. The device option goes through
    // DeviceLocaleSelect, which sets 0; the other two assign their value directly, and both paths
    // write the same state.
    AlloyRadioButton.AlloyRadioButton(
        selected = localeOverride.intValue == 0,
        onClick = { localeOverride.DeviceLocaleSelect() },
        text = "Device Locale",
        textDirection = AlloyTextDirection.Right
    )
    AlloyRadioButton.AlloyRadioButton(
        selected = localeOverride.intValue == 1,
        onClick = { localeOverride.value = 1 },
        text = "Imperial Unit Locale (US)",
        textDirection = AlloyTextDirection.Right
    )
    AlloyRadioButton.AlloyRadioButton(
        selected = localeOverride.intValue == 2,
        onClick = { localeOverride.value = 2 },
        text = "Metric Unit Locale (Canada)",
        textDirection = AlloyTextDirection.Right
    )
  }
}
