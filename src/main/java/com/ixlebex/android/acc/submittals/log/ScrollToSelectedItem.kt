/*
 * Scrolls a lazy list to the selected submittal. The target index is computed on a background
 * dispatcher, and then the list jumps to it.
 */
package com.ixlebex.android.acc.submittals.log

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

import com.ixlebex.android.acc.submittals.log.GGSubmittalV2LogMobius.LogItem
import com.ixlebex.android.acc.submittals.log.GGSubmittalV2LogMobius.Model

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.scrollToSelectedItem(listState: LazyListState,
                                                         mobiusState: State<Model>,
                                                         itemSelection: State<GGSubmittalNavigationViewModel.SelectedItem>) {
    // With no selected uid there is nothing to find, so the list stays where it is.
    if (itemSelection.value.uid == null)
        return

    // scrollToIndex walks every section, so it runs on the Default dispatcher while this coroutine
    // waits for its result.
    val position = async(Dispatchers.Default) {
        scrollToIndex(mobiusState, itemSelection)
    }.await()

    // A result of -1 means no section holds the selected uid, so no scroll happens.
    if (position != -1) {
        listState.scrollToItem(position)
    }
}
