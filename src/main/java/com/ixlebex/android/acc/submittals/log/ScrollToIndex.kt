package com.ixlebex.android.acc.submittals.log

import androidx.compose.runtime.State

import com.ixlebex.android.acc.submittals.log.GGSubmittalV2LogMobius.LogItem
import com.ixlebex.android.acc.submittals.log.GGSubmittalV2LogMobius.Model

/**
 * Gives a flat index over all sections' items, headers not counted, or -1 if there is no match.
 * For example, with sections of 3 and 5 items, index 1 in the second section gives 4.
 */
internal fun scrollToIndex(mobiusState: State<Model>,
                           itemSelection: State<GGSubmittalNavigationViewModel.SelectedItem>): Int {
    var index = 0
    mobiusState.value.logSections.forEach {
        val foundIndex = it.items.indexOfFirst {
            it.uid == itemSelection.value.uid
        }
        if (foundIndex != -1) {
            return index + foundIndex
        }
        index += it.items.size
    }
    return -1
}
