package com.ixlebex.android.acc.submittals.log

import androidx.compose.runtime.State

import com.ixlebex.android.acc.submittals.log.GGSubmittalV2LogMobius.LogItem
import com.ixlebex.android.acc.submittals.log.GGSubmittalV2LogMobius.Model
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalSectionType

/**
 * Gives the selected item's index in the log's list, counting the sticky section headers that
 * SubmittalsListBuilder adds, or -1 if there is no match.
 * For example, with headed sections of 3 and 5 items, index 1 in the second section gives 6.
 */
internal fun scrollToIndex(mobiusState: State<Model>,
                           itemSelection: State<GGSubmittalNavigationViewModel.SelectedItem>): Int {
    val sectionType = mobiusState.value.currentItemsFilter.sectionType
    var index = 0
    mobiusState.value.logSections.forEach {
        if (sectionType != GGSubmittalSectionType.NONE &&
            (it.sectionName != null || sectionType == GGSubmittalSectionType.PACKAGE_IDENTIFIER))
            index++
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
