/*
 * No-argument action that replaces only the layout mode in the current settings options and passes
 * the result to the update callback.
 */
package com.pspdfkit.ui.settings

import com.pspdfkit.configuration.page.PageLayoutMode

internal class SetLayoutModeAction(
    private val updateOptions: (SettingsOptions) -> Unit,
    private val settingsState: SettingsState,
    private val layoutMode: PageLayoutMode
) : (() -> Unit) {
    override fun invoke() {
        val options = settingsState.options.copy()
        options.layoutMode = layoutMode
        updateOptions(options)
    }
}
