// Stand-in for the PSPDFKit PDF SDK's SettingsState (not served by Maven Central): what the settings menu shows.
package com.pspdfkit.ui.settings

import com.pspdfkit.configuration.settings.SettingsMenuItemType

data class SettingsState(
    val options: SettingsOptions = SettingsOptions(),
    val settingsChanged: Boolean = false,
    val theme: SettingsThemeConfiguration? = null,
) {
    /** Saving is offered once an option differs from the starting ones. */
    val saveEnabled: Boolean get() = settingsChanged

    val defaultPageSectionList: Set<SettingsMenuItemType> = setOf(
        SettingsMenuItemType.PAGE_TRANSITION,
        SettingsMenuItemType.PAGE_LAYOUT,
        SettingsMenuItemType.SCROLL_DIRECTION,
    )

    val defaultMiscSectionList: Set<SettingsMenuItemType> =
        setOf(SettingsMenuItemType.THEME, SettingsMenuItemType.SCREEN_AWAKE)
}
