/*
 * Renders one lazy-list item holding the theme picker and the keep-screen-on switch, and draws
 * nothing at all when miscSectionSet is empty. Each control appears only when its
 * SettingsMenuItemType is in the set. Every value shown is read from settingsState.options at
 * composition time. User input is passed to SelectThemeMode and KeepScreenOnToggle, which both get
 * updateOptions and settingsState. A divider follows the block whenever anything was drawn.
 */
package com.pspdfkit.ui.settings

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pspdfkit.R
import com.pspdfkit.configuration.settings.SettingsMenuItemType
import com.pspdfkit.configuration.theming.ThemeMode
import com.pspdfkit.internal.utilities.LocalizationUtils
import com.pspdfkit.internal.utilities.pxToDp
import com.pspdfkit.ui.settings.components.ImageView
import com.pspdfkit.ui.settings.components.SettingsDivider
import com.pspdfkit.ui.settings.components.SettingsFieldWithSwitch

/**
 * Creates a miscellaneous section for the settings panel.
 * This section includes controls for theme mode and screen awake toggle if available.
 */
internal class MiscSectionItem(
    private val miscSectionSet: Set<SettingsMenuItemType>,
    private val windowPadding: Float,
    private val theme: SettingsThemeConfiguration,
    private val settingsState: SettingsState,
    private val context: Context,
    private val density: Density,
    private val titleFontFamily: FontFamily,
    private val updateOptions: (SettingsOptions) -> Unit,
) : @Composable LazyItemScope.() -> Unit {

    /**
     * The scope argument is never read, so the output depends only on the constructor values and
     * the current settingsState.options.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // With an empty set neither the column nor the divider is emitted, so the section takes no
        // space in the list.
        if (miscSectionSet.isNotEmpty()) {
            Column(
                modifier = Modifier.padding(vertical = windowPadding.dp, horizontal = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                if (miscSectionSet.contains(SettingsMenuItemType.THEME)) {
                    Row(
                        modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 8f.dp, bottom = 0.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // weight(1f, fill = true) gives the title and label column all the width
                        // left after the fixed 48dp icon boxes, which pushes the icons to the
                        // row's end.
                        Column(modifier = Modifier.weight(1f, true)) {
                            // The label names the current mode: DEFAULT maps to the default
                            // string, and every other ThemeMode maps to the night string.
                            val contentDescription = if (settingsState.options.themeMode == ThemeMode.DEFAULT) {
                                R.string.pspdf__settings_menu_default
                            } else {
                                R.string.pspdf__settings_menu_night
                            }
                            // getDimension returns pixels, so the bottom margin goes through
                            // pxToDp with the current density before it is used as dp.
                            Text(
                                text = LocalizationUtils.getString(context, R.string.pspdf__settings_menu_theme),
                                modifier = Modifier.padding(
                                    start = windowPadding.dp,
                                    top = 0.dp,
                                    end = windowPadding.dp,
                                    bottom = pxToDp(
                                        context.resources.getDimension(
                                            R.dimen.pspdf__settings_mode_section_title_margin_bottom,
                                        ),
                                        density,
                                    ).dp,
                                ),
                                color = Color(theme.titleTextColor),
                                fontFamily = titleFontFamily,
                                fontSize = 16.sp,
                            )
                            Text(
                                text = LocalizationUtils.getString(context, contentDescription),
                                modifier = Modifier.padding(
                                    start = windowPadding.dp,
                                    top = 0.dp,
                                    end = windowPadding.dp,
                                    bottom = 0.dp,
                                ),
                                color = Color(theme.labelTextColor),
                            )
                        }

                        // One button is drawn per ThemeMode entry, in enum declaration order, and
                        // each button selects its own entry.
                        for (mode in ThemeMode.entries) {
                            // Every mode other than DEFAULT uses the night icon.
                            val drawableResId = if (ThemeMode.DEFAULT == mode) {
                                R.drawable.pspdf__ic_settings_default_theme2
                            } else {
                                R.drawable.pspdf__ic_settings_night_theme2
                            }
                            // Only the entry equal to the current themeMode gets the selected
                            // circle, so exactly one indicator is drawn filled.
                            val drawableForSelectedRadioButton = if (settingsState.options.themeMode == mode) {
                                R.drawable.pspdf__ic_settings_selected_circular
                            } else {
                                R.drawable.pspdf__ic_settings_not_selected_circular
                            }

                            // The 40dp button and the indicator are both centred in a 48dp box;
                            // ImageView comes second, so it is layered on top of the button.
                            Box(
                                modifier = Modifier.size(48.dp),
                                contentAlignment = Alignment.Center,
                            ) {
                                IconButton(
                                    onClick = SelectThemeMode(updateOptions, settingsState, mode),
                                    modifier = Modifier.size(40.dp),
                                    content = ThemeIconContent(drawableResId),
                                )

                                ImageView(
                                    drawableId = drawableForSelectedRadioButton,
                                )
                            }
                            // The 8dp gap follows every icon, including the last, and adds to the
                            // row's 8dp end padding.
                            Spacer(modifier = Modifier.width(8f.dp))
                        }
                    }
                }

                // The 24dp gap is added only when the set has exactly two members; for a set
                // holding THEME and SCREEN_AWAKE, this separates the theme row from the switch.
                if (miscSectionSet.size == 2) {
                    Spacer(modifier = Modifier.height(24.dp))
                }

                if (miscSectionSet.contains(SettingsMenuItemType.SCREEN_AWAKE)) {
                    // The switch shows on only when screenTimeoutMillis is exactly Long.MAX_VALUE;
                    // any other timeout, however long, shows as off.
                    SettingsFieldWithSwitch(
                        checked = settingsState.options.screenTimeoutMillis == Long.MAX_VALUE,
                        labelResId = R.string.pspdf__settings_menu_keep_screen_on,
                        theme = theme,
                        windowPadding = windowPadding,
                        onCheckedChange = KeepScreenOnToggle(updateOptions, settingsState),
                    )
                }
            }
            // The divider sits outside the padded Column, so the vertical padding does not apply
            // to it and it follows the block directly.
            SettingsDivider(theme = theme)
        }
    }
}
