/*
 * No-argument action that sets a new scroll direction on copy() of the current options and submits
 * them through updateOptions.
 */
package com.pspdfkit.ui.settings

import com.pspdfkit.configuration.page.PageScrollDirection

internal class SetScrollDirectionAction(
    private val updateOptions: (SettingsOptions) -> Unit,
    private val settingsState: SettingsState,
    private val scrollDirection: PageScrollDirection
) : (() -> Unit) {
    override fun invoke() {
        val options = settingsState.options.copy()
        options.scrollDirection = scrollDirection
        updateOptions(options)
    }
}
