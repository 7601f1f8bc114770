/*
 * Sets the new show-smart-guides value on a copy() of the current options and passes that copy to
 * updateOptions.
 */
package com.pspdfkit.ui.settings

/**
 * Handler for show-smart-guides checkbox click.
 */
internal class ShowSmartGuidesToggle(
    private val updateOptions: (SettingsOptions) -> Unit,
    private val settingsState: SettingsState,
) : (Boolean) -> Unit {
    override fun invoke(newShowSmartGuides: Boolean) {
        updateOptions(
            settingsState.options.copy().apply {
                showSmartGuides = newShowSmartGuides
            },
        )
    }
}
