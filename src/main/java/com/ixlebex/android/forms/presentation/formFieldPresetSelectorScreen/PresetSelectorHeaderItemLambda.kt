/*
 * Holds a fixed composable header for the selector that shows a static prompt string.
 */
package com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen

import androidx.compose.runtime.Composable

val presetSelectorHeaderItemLambda: @Composable () -> Unit = {
    PresetSelectorHeaderItem("Add a discipline in your project")
}
