/*
 * Public entry points for the radio button, in two overloads: one without a label and one with
 * text and a text direction. Each passes every argument unchanged to the matching
 * AlloyRadioButtonFoundation function, and the defaults for modifier and enabled are set here.
 */
package com.ixlebex.alloy.compose.widget.radiobutton

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ixlebex.alloy.compose.widget.text.AlloyTextDirection

object AlloyRadioButton {

  @Composable
  fun AlloyRadioButton(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
  ) {
    AlloyRadioButtonFoundation.AlloyRadioButton(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled
    )
  }

  @Composable
  fun AlloyRadioButton(
    selected: Boolean,
    onClick: () -> Unit,
    text: String,
    textDirection: AlloyTextDirection,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
  ) {
    // Arguments are passed by name, so a parameter added to the foundation function must also be
    // added here to reach callers.
    AlloyRadioButtonFoundation.AlloyRadioButtonWithText(
        selected = selected,
        onClick = onClick,
        text = text,
        textDirection = textDirection,
        modifier = modifier,
        enabled = enabled
    )
  }
}
