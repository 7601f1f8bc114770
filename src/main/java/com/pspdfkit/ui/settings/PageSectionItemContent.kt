/*
 * Draws the page section of the settings menu as one lazy-list item. For each type in
 * pageSectionSet, in the set's iteration order, it shows a localized title and a label for the
 * current value, then a row of icon buttons for the options that type controls. Each button reads
 * its selected state from settingsState.options. On click, it sets one field on the result of
 * options.copy() and passes that to updateOptions.
 */
package com.pspdfkit.ui.settings

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pspdfkit.R
import com.pspdfkit.configuration.page.PageLayoutMode
import com.pspdfkit.configuration.page.PageScrollDirection
import com.pspdfkit.configuration.page.PageScrollMode
import com.pspdfkit.configuration.settings.SettingsMenuItemType
import com.pspdfkit.internal.utilities.LocalizationUtils
import com.pspdfkit.internal.utilities.pxToDp
import com.pspdfkit.ui.settings.components.SettingsDivider
import com.pspdfkit.ui.settings.components.SettingsIconButton
import com.pspdfkit.ui.settings.components.getDirectionIcon
import com.pspdfkit.ui.settings.components.getIcon
import com.pspdfkit.ui.settings.components.getLabel
import com.pspdfkit.ui.settings.components.getTitle

@Suppress("FunctionName")
internal class PageSectionItemContent(
  private val pageSectionSet: Set<SettingsMenuItemType>,
  private val windowPadding: Dp,
  private val theme: SettingsThemeConfiguration,
  private val context: Context,
  private val density: Density,
  private val titleFontFamily: FontFamily,
  private val settingsState: SettingsState,
  private val updateOptions: (SettingsOptions) -> Unit
) {
  /**
   * The LazyItemScope receiver means this is called inside a lazy list item. An empty
   * pageSectionSet emits nothing, not even the trailing divider.
   */
  @Composable
  operator fun LazyItemScope.invoke() {
    if (pageSectionSet.isNotEmpty()) {
      Column(
        modifier = Modifier.padding(vertical = windowPadding)
      ) {
        pageSectionSet.forEachIndexed { index, settingsMenuItemType ->
          Row(
            modifier = Modifier
              .then(
                if (index != pageSectionSet.size - 1) {
                  Modifier.padding(bottom = 24.dp)
                } else {
                  Modifier
                }
              )
              .padding(end = 8.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
          ) {
            // Weight 1f gives the text column the width left over by the buttons, which keeps the
            // buttons at the row's end.
            Column(modifier = Modifier.weight(1f)) {
              // The title margin is a dimension resource in pixels, converted to dp with the given
              // density because Compose padding takes Dp.
              val bottomPadding: Dp = pxToDp(
                context.resources.getDimension(R.dimen.pspdf__settings_mode_section_title_margin_bottom),
                density
              )

              Text(
                text = LocalizationUtils.getString(
                  context,
                  getTitle(settingsMenuItemType)
                ),
                modifier = Modifier.padding(start = windowPadding, end = windowPadding, bottom = bottomPadding),
                color = Color(theme.titleTextColor),
                fontSize = 16.sp,
                fontFamily = titleFontFamily
              )

              Text(
                text = LocalizationUtils.getString(
                  context,
                  getLabel(settingsState, settingsMenuItemType)
                ),
                modifier = Modifier.padding(horizontal = windowPadding),
                color = Color(theme.labelTextColor)
              )
            }

            // Types other than these three get only the title and label, with no buttons.
            when (settingsMenuItemType) {
              SettingsMenuItemType.PAGE_TRANSITION -> {
                // There is one button per PageScrollMode entry. The button equal to the current
                // scrollMode is drawn as selected, and its icon also depends on settingsState.
                PageScrollMode.entries.forEach { pageScrollMode ->
                  SettingsIconButton(
                    getDirectionIcon(settingsState, pageScrollMode),
                    settingsState.options.scrollMode == pageScrollMode,
                    theme,
                    false,
                    {
                      // settingsState.options is never assigned here. The changed value is only
                      // handed to updateOptions.
                      val options = settingsState.options.copy()
                      options.scrollMode = pageScrollMode
                      updateOptions(options)
                    }
                  )
                }
              }
              SettingsMenuItemType.PAGE_LAYOUT -> {
                PageLayoutMode.entries.forEach {
                  // Only the automatic layout is offered unless pages scroll one at a time.
                  val enabled = settingsState.options.scrollMode == PageScrollMode.PER_PAGE || it == PageLayoutMode.AUTO
                  SettingsIconButton(
                    getIcon(it),
                    settingsState.options.layoutMode == it,
                    theme,
                    enabled,
                    {
                      val options = settingsState.options.copy()
                      options.layoutMode = it
                      updateOptions(options)
                    }
                  )
                }
              }
              SettingsMenuItemType.SCROLL_DIRECTION -> {
                // One button per PageScrollDirection entry, selected when it matches
                // options.scrollDirection.
                PageScrollDirection.entries.forEach {
                  SettingsIconButton(
                    getIcon(it),
                    settingsState.options.scrollDirection == it,
                    theme,
                    false,
                    {
                      val options = settingsState.options.copy()
                      options.scrollDirection = it
                      updateOptions(options)
                    }
                  )
                }
              }
              else -> {}
            }
          }
        }
      }

      // Drawn once after all rows, and only when at least one row exists.
      SettingsDivider(theme)
    }
  }
}
