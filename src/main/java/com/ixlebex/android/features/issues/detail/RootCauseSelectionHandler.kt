/*
 * Applies a root cause choice through the issue detail fragment. It first logs the edit to
 * analytics, then sends a RootCauseUid action to the fragment's data model. An empty Optional
 * clears the root cause: the name is logged as null and the uid is sent as null.
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.features.issues.analytics.IssueAnalytics
import com.ixlebex.pgfoundation.feature.issues.models.task.TaskRootCauseModel

internal class RootCauseSelectionHandler(val fragment: IssueDetailFragment) : (Optional<TaskRootCauseModel>) -> Unit {
    override fun invoke(optional: Optional<TaskRootCauseModel>) = if (optional.isPresent) {
        val rootCause = optional.get()
        fragment.analytics.issues.editRootCause(fragment.projectUid, fragment.issueUid,
                IssueAnalytics.Context.issue_detail, rootCause.name)
        // The action carries the uid's uidString text, not the uid object.
        fragment.dataModel.action.accept(IssueDataModel.Action.RootCauseUid(rootCause.uid.uidString))
    } else {
        fragment.analytics.issues.editRootCause(fragment.projectUid, fragment.issueUid,
                IssueAnalytics.Context.issue_detail, null)
        fragment.dataModel.action.accept(IssueDataModel.Action.RootCauseUid(null))
    }
}
