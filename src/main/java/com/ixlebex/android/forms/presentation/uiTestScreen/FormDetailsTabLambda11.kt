/*
 * Builds a UI test entry in which four boolean switches drive the inputs of FormDetailsSync. Each
 * flag is held in remembered state, with polling starting on and the other three off. The toggles
 * read those values and carry remembered callbacks that write back into the same state. The
 * content lambda reads that state too, so flipping a toggle recomposes the sync view with the new
 * inputs.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsSync
import kotlinx.collections.immutable.toImmutableList
import java.time.LocalDateTime

/**
 * The remembered state and callbacks survive recomposition. The toggle list is rebuilt on each
 * pass from the current values and made immutable before it is handed to UiTestContainer together
 * with the content.
 */
internal val FormDetailsTabLambda11: @Composable LazyItemScope.() -> Unit = {
    val isPolling = remember { mutableStateOf(true) }
    val hasNetworkConnection = remember { mutableStateOf(false) }
    val isSyncInProgress = remember { mutableStateOf(false) }
    val isToday = remember { mutableStateOf(false) }
    val toggles = listOf(
        UiTestContainerToggle(
            label = "Polling",
            value = isPolling.value,
            onValueChanged = remember {
                { newValue: Boolean ->
                    isPolling.value = newValue
                }
            },
        ),
        UiTestContainerToggle(
            label = "Network",
            value = hasNetworkConnection.value,
            onValueChanged = remember {
                { newValue: Boolean ->
                    hasNetworkConnection.value = newValue
                }
            },
        ),
        UiTestContainerToggle(
            label = "Sync In Progress",
            value = isSyncInProgress.value,
            onValueChanged = remember {
                { newValue: Boolean ->
                    isSyncInProgress.value = newValue
                }
            },
        ),
        UiTestContainerToggle(
            label = "Is Today",
            value = isToday.value,
            onValueChanged = remember {
                { newValue: Boolean ->
                    isToday.value = newValue
                }
            },
        ),
    ).toImmutableList()
    UiTestContainer(
        name = "Form Details Sync",
        toggles = toggles,
        content = {
            FormDetailsSync(
                isPolling = isPolling.value,
                hasNetworkConnection = hasNetworkConnection.value,
                syncInProgress = isSyncInProgress.value,
                lastSyncedAt = if (isToday.value) {
                    // While the Is Today flag is on, the current clock time is read again on every
                    // recomposition of the content.
                    LocalDateTime.now()
                } else {
                    // Otherwise a fixed earlier timestamp is used, so this value stays the same
                    // between runs.
                    LocalDateTime.of(2021, 1, 15, 12, 47)
                },
                modifier = Modifier.padding(
                    horizontal = Dimens.spacingM,
                )
            )
        }
    )
}
