/*
 * Gets a tertiary theme color on each read. It returns the 700 shade while the system is in dark
 * theme, and the 050 shade otherwise.
 */
@file:JvmName("AlloySectionColorKt")

package com.ixlebex.alloy.compose.widget.section

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

internal val sectionDarkBackgroundColor: Color
  @Composable
  get() = if (isSystemInDarkTheme()) {
    AlloyTheme.colors.tertiary_07_700
  } else {
    AlloyTheme.colors.tertiary_07_050
  }
