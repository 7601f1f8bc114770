/*
 * Sets the new snap-to-point value on a copy() of the current options and passes that copy to
 * updateOptions.
 */
package com.pspdfkit.ui.settings

/**
 * Handler for snap-to-point checkbox click.
 */
internal class SnapToPointToggle(
    private val updateOptions: (SettingsOptions) -> Unit,
    private val settingsState: SettingsState,
) : (Boolean) -> Unit {
    override fun invoke(newSnapToPoint: Boolean) {
        updateOptions(
            settingsState.options.copy().apply {
                snapToPoint = newSnapToPoint
            },
        )
    }
}
