// Stand-in for the PSPDFKit PDF SDK's SettingsMenuItemType (not served by Maven Central): the entries of the
// settings menu.
package com.pspdfkit.configuration.settings

enum class SettingsMenuItemType { PRESETS, PAGE_TRANSITION, PAGE_LAYOUT, SCROLL_DIRECTION, THEME, SCREEN_AWAKE }
