// Stand-in for the PSPDFKit PDF SDK's SettingsOptions (not served by Maven Central): the values that the
// settings menu edits.
package com.pspdfkit.ui.settings

import com.pspdfkit.configuration.page.PageLayoutMode
import com.pspdfkit.configuration.page.PageScrollDirection
import com.pspdfkit.configuration.page.PageScrollMode
import com.pspdfkit.configuration.settings.SettingsMenuItemType
import com.pspdfkit.configuration.theming.ThemeMode

data class SettingsOptions(
    var scrollMode: PageScrollMode = PageScrollMode.PER_PAGE,
    var layoutMode: PageLayoutMode = PageLayoutMode.AUTO,
    var scrollDirection: PageScrollDirection = PageScrollDirection.HORIZONTAL,
    var themeMode: ThemeMode = ThemeMode.DEFAULT,
    var screenTimeoutMillis: Long = 0L,
    var snapToPoint: Boolean = false,
    var snapToSelf: Boolean = false,
    var showSmartGuides: Boolean = false,
    val visibleItems: MutableSet<SettingsMenuItemType> = SettingsMenuItemType.entries.toMutableSet(),
) {
    /** True when both hold the same values. */
    fun compare(other: SettingsOptions): Boolean = this == other
}
