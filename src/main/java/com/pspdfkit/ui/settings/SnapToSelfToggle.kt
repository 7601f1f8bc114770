/*
 * Applies a snap-to-self change through updateOptions and switches smart guides off in the same
 * update. When snapping is turned on, it also scrolls the settings list further down with a short
 * animation.
 */
package com.pspdfkit.ui.settings

import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handler for snap-to-self checkbox click.
 */
internal class SnapToSelfToggle(
    private val updateOptions: (SettingsOptions) -> Unit,
    private val settingsState: SettingsState,
    private val coroutineScope: CoroutineScope,
    private val state: LazyListState,
) : (Boolean) -> Unit {
    override fun invoke(newSnapEnabled: Boolean) {
        updateOptions(
            settingsState.options.copy().apply {
                snapToSelf = newSnapEnabled
                // Smart guides are cleared on every call, whether snapping is being enabled or
                // disabled.
                showSmartGuides = false
            },
        )
        if (newSnapEnabled) {
            // The scroll runs in a coroutine because animateScrollBy suspends. It waits 200 ms,
            // then moves the list 600 pixels over 500 ms.
            coroutineScope.launch {
                state.animateScrollBy(
                    600f,
                    tween(durationMillis = 500, delayMillis = 200),
                )
            }
        }
    }
}
