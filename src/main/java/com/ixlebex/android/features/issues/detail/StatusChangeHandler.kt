/*
 * Records a status edit in analytics, then sends the new status string to the issue data model as
 * a Status action.
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.features.issues.analytics.IssueAnalytics

internal class StatusChangeHandler(
    private val fragment: IssueDetailFragment
) : (String) -> Unit {
    override fun invoke(status: String) {
        fragment.analyticsEdit(IssueAnalytics.Edit.status)
        fragment.dataModel.action.accept(IssueDataModel.Action.Status(status))
    }
}
