/*
 * Compose screen for the settings dialog, made of a top bar and a scrolling list of sections built
 * from the given SettingsState. The state is only read here, and option changes made in this view
 * are passed to updateOptions as a new options value. The top bar's button either saves the
 * current options or closes. Which page and misc rows appear comes from intersecting the options'
 * visible items with the state's default section lists, and the preset section shows only when
 * PRESETS is visible.
 */
package com.pspdfkit.ui.settings

import androidx.annotation.Keep
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.pspdfkit.R
import com.pspdfkit.configuration.settings.SettingsMenuItemType
import com.pspdfkit.internal.ui.dialog.utils.ModalDialogStyle
import com.pspdfkit.internal.utilities.pxToDp
import com.pspdfkit.ui.settings.components.SettingsDivider
import com.pspdfkit.ui.settings.components.SettingsPresetSection
import com.pspdfkit.ui.settings.components.SettingsTopbar

/**
 * Keep stops code shrinking from removing or renaming this function.
 */
@Keep
@Composable
internal fun SettingsView(
    settingsState: SettingsState,
    dialogStyle: ModalDialogStyle,
    onSettingsClose: () -> Unit,
    onSettingsSaved: (SettingsOptions) -> Unit,
    updateOptions: (SettingsOptions) -> Unit
) {

    val context = LocalContext.current
    val scrollState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    // The padding dimension is read in pixels and converted to dp with the current density, then
    // shared by the page, misc and footer items.
    val windowPadding = pxToDp(
        context.resources.getDimension(R.dimen.pspdf__settings_mode_popup_window_padding),
        density
    )

    // intersect keeps only the default page entries that are also visible, in the order of
    // visibleItems; if a default page entry is absent from visibleItems, its row is left out.
    val pageSectionList = (settingsState.options.visibleItems.intersect(settingsState.defaultPageSectionList))
    val miscSectionList = (settingsState.options.visibleItems.intersect(settingsState.defaultMiscSectionList))
    // Medium-weight device font looked up by name, used by the page and misc sections.
    val fontFamily = FontFamily(Font(DeviceFontFamilyName("sans-serif-medium"), FontWeight.Medium))
    // When the state carries no theme, a default one is built from the context each time this
    // composable runs.
    val settingsThemeConfiguration = settingsState.theme ?: SettingsThemeConfiguration(context)

    Column(
        modifier = Modifier.background(Color(settingsThemeConfiguration.background)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        SettingsTopbar(dialogStyle = dialogStyle) {
            // With saving enabled the button reports the current options to onSettingsSaved;
            // otherwise it only calls onSettingsClose and reports no options.
            if (settingsState.saveEnabled) {
                onSettingsSaved(settingsState.options)
            } else {
                onSettingsClose()
            }
        }

        // weight(1f, true) makes the list fill the height left under the top bar, so the list
        // scrolls instead of growing past the Column.
        LazyColumn(
            state = scrollState,
            modifier = Modifier
                .weight(1f, true)
                .background(Color(settingsThemeConfiguration.background))
        ) {
            // The item is always added but stays empty when PRESETS is not visible, which also
            // hides its divider.
            item {
                if (settingsState.options.visibleItems.contains(SettingsMenuItemType.PRESETS)) {
                    SettingsPresetSection(settingsState) {
                        // A preset replaces scroll mode, layout mode and scroll direction
                        // together, while all other fields come from copy() of the current
                        // options.
                        updateOptions(settingsState.options.copy().apply {
                            scrollMode = it.scrollMode
                            layoutMode = it.layoutMode
                            scrollDirection = it.scrollDirection
                        })
                    }
                    SettingsDivider(settingsThemeConfiguration = settingsThemeConfiguration)
                }
            }

            item {
                pageSectionItem(
                    pageSectionList = pageSectionList,
                    windowPadding = windowPadding,
                    settingsThemeConfiguration = settingsThemeConfiguration,
                    context = context,
                    styleProvider = density,
                    fontFamily = fontFamily,
                    settingsState = settingsState,
                    updateOptions = updateOptions
                )
            }
            item {
                miscSectionItem(
                    miscSectionList = miscSectionList,
                    windowPadding = windowPadding,
                    settingsThemeConfiguration = settingsThemeConfiguration,
                    settingsState = settingsState,
                    context = context,
                    styleProvider = density,
                    fontFamily = fontFamily,
                    updateOptions = updateOptions
                )
            }
            // Only the footer receives the coroutine scope and the list state created above.
            item {
                footerItem(
                    windowPadding = windowPadding,
                    settingsState = settingsState,
                    settingsThemeConfiguration = settingsThemeConfiguration,
                    updateOptions = updateOptions,
                    coroutineScope = scope,
                    scrollState = scrollState
                )
            }
        }
    }
}
