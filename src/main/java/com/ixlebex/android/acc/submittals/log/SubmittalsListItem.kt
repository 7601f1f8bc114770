/*
 * Draws one row of the submittal log inside a lazy list. From the model and selection state it
 * works out whether the row is selected, whether it needs bottom padding and whether the current
 * user is among its assignees. It then hands these values to the fragment's SubmittalLogItem.
 */
package com.ixlebex.android.acc.submittals.log

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.ixlebex.android.acc.submittals.log.GGSubmittalV2LogMobius.LogItem
import com.ixlebex.android.acc.submittals.log.GGSubmittalV2LogMobius.LogSection
import com.ixlebex.android.acc.submittals.log.GGSubmittalV2LogMobius.Model
import com.ixlebex.android.domain.model.UserModel

/**
  LazyColumn item content to show a SubmittalLogItem
 */
@Composable
internal fun LazyItemScope.SubmittalsListItem(index: Int, items: List<*>,
                                              logSection: LogSection, sectionPosition: Int,
                                              fragment: GGSubmittalsV2LogFragment,
                                              useCustomNumbering: Boolean,
                                              mobiusState: State<Model>,
                                              itemSelection: State<GGSubmittalNavigationViewModel.SelectedItem>) {
    // The cast assumes items holds this section's LogItems; SubmittalsListBuilder passes
    // logSection.items.
    val item = items[index] as LogItem
    // Every row gets padding except the last row of a section that is not the final section. For
    // example, with sections of 3 and 5 items, only the third row of the first section has none.
    val shouldDrawPadding =
        index < logSection.items.size - 1 ||
                sectionPosition == mobiusState.value.logSections.size - 1
    val areEqual = itemSelection.value.uid == item.uid
    if (areEqual) {
        // This runs during composition, so it repeats each time a selected row recomposes. The
        // stored index counts within the section, not the whole list.
        fragment.selectedPosition = index
    }
    val currentUserId = mobiusState.value.currentUserOxygenUid
    // A null assignee list counts as not assigned. A match needs a known current user and a User
    // entry whose autodeskId equals that user's uid string.
    val isAssignedToCurrentUser = item.assignedTo?.any {
        currentUserId != null && it is UserModel.Build.User && it.autodeskId == currentUserId.uidString} ?: false
    fragment.SubmittalLogItem(item, areEqual, useCustomNumbering, isAssignedToCurrentUser, shouldDrawPadding)
}
