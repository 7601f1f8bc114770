/*
 * Maps a boolean toggle onto screenTimeoutMillis and hands the updated options to updateOptions.
 */
package com.pspdfkit.ui.settings

@Suppress("FunctionName")
internal class ScreenTimeoutChanged(private val updateOptions: (SettingsOptions) -> Unit, private val settingsState: SettingsState) : (Boolean) -> Unit {
  override fun invoke(value: Boolean) {
    val options = settingsState.options.copy()
    // true yields Long.MAX_VALUE and false yields 0.
    options.screenTimeoutMillis = if (value) Long.MAX_VALUE else 0
    updateOptions(options)
  }
}
