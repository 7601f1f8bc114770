/*
 * Renders one lazy-list item of snapping settings as a column of switch fields, each writing a
 * changed copy of the current options back through updateOptions instead of changing state itself.
 * The smart guides field is shown only while snapToSelf is on, and turning snapToSelf on also
 * launches a scroll of lazyListState on the given coroutineScope.
 */
package com.pspdfkit.ui.settings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.pspdfkit.R
import com.pspdfkit.ui.settings.components.SettingsFieldWithSwitch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Must be called inside a lazy list item, since it extends LazyItemScope; the caller supplies both
 * the state and the update callback, so the item holds no state of its own.
 */
@Composable
internal fun LazyItemScope.SettingsViewItem(
    windowPadding: Dp,
    settingsState: SettingsState,
    theme: SettingsThemeConfiguration,
    updateOptions: (SettingsOptions) -> Unit,
    coroutineScope: CoroutineScope,
    lazyListState: LazyListState,
) {
    Column(
        modifier = Modifier.padding(
            horizontal = 0.dp,
            vertical = windowPadding
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each callback copies from settingsState.options as read in this composition, so it
        // relies on the caller recomposing with the new state after every update.
        SettingsFieldWithSwitch(
            settingsState.options.snapToPoint,
            R.string.pspdf__snap_to_point,
            theme,
            padding = windowPadding
        ) { checked ->
            updateOptions(settingsState.options.copy(snapToPoint = checked))
        }
        Spacer(modifier = Modifier.height(24.dp))
        SettingsFieldWithSwitch(
            settingsState.options.snapToSelf,
            R.string.pspdf__snap_to_self,
            theme,
            padding = windowPadding
        ) { checked ->
            updateOptions(settingsState.options.copy(snapToSelf = checked))
            // Keep the newly revealed smart guides switch in view.
            if (checked) {
                coroutineScope.launch {
                    // With 0 items the index 0 − 1 = −1 is clamped to 0, so animateScrollToItem
                    // never gets a negative index.
                    lazyListState.animateScrollToItem((lazyListState.layoutInfo.totalItemsCount - 1).coerceAtLeast(0))
                }
            }
        }
        // When snapToSelf is turned off, this field animates out, but showSmartGuides keeps its
        // last value in the options.
        AnimatedVisibility(visible = settingsState.options.snapToSelf) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(24.dp))
                SettingsFieldWithSwitch(
                    settingsState.options.showSmartGuides,
                    R.string.pspdf__show_smart_guides,
                    theme,
                    padding = windowPadding
                ) { checked ->
                    updateOptions(settingsState.options.copy(showSmartGuides = checked))
                }
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}
