/*
 * Click handler that sets themeMode to the mode fixed at construction on the result of
 * options.copy(), then passes that to updateOptions.
 */
package com.pspdfkit.ui.settings

import com.pspdfkit.configuration.theming.ThemeMode

@Suppress("FunctionName")
internal class ThemeModeSelected(private val updateOptions: (SettingsOptions) -> Unit, private val settingsState: SettingsState, private val mode: ThemeMode) : () -> Unit {
  override fun invoke() {
    val options = settingsState.options.copy()
    options.themeMode = mode
    updateOptions(options)
  }
}
