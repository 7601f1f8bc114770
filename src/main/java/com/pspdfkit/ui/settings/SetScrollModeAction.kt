/*
 * No-argument action that applies a chosen scroll mode to copy() of the current options and
 * submits the result through updateOptions.
 */
package com.pspdfkit.ui.settings

import com.pspdfkit.configuration.page.PageLayoutMode
import com.pspdfkit.configuration.page.PageScrollMode

/**
 * Sets the scroll mode and resets the layout mode to automatic.
 */
internal class SetScrollModeAction(
    private val updateOptions: (SettingsOptions) -> Unit,
    private val settingsState: SettingsState,
    private val scrollMode: PageScrollMode
) : (() -> Unit) {
    override fun invoke() {
        val options = settingsState.options.copy()
        options.scrollMode = scrollMode
        // The layout mode is set to AUTO on every call, even when the chosen scroll mode equals
        // the current one.
        options.layoutMode = PageLayoutMode.AUTO
        updateOptions(options)
    }
}
