/*
 * Closed set of results a picker reports back: the chosen assignee, the chosen watchers, or
 * changed watcher analytics.
 */
package com.ixlebex.android.components.issues.pickers

import com.ixlebex.android.components.issues.pickers.mobius.IssueComposePickerMobius
import com.ixlebex.android.domain.model.UserModel

sealed class IssueComposePickerSelectionEvents {
    /**
     * selectedAssignee may be null, so handlers must cover the case where it is unset.
     */
    data class OnAssigneeSelection(
        val selectedAssignee: UserModel.Build?
    ) : IssueComposePickerSelectionEvents()

    data class OnWatchersSelection(
        val selectedWatchers: List<UserModel.Build>
    ) : IssueComposePickerSelectionEvents()

    data class OnWatchersAnalyticsChanged(
        val watcherAnalytics: IssueComposePickerMobius.Analytics.WatcherAnalytics
    ) : IssueComposePickerSelectionEvents()
}
