package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.features.issues.dmodel.Issue

/**
 * True when the issue reports a cost impact; the value comes straight from hasCostImpact.
 */
private object HasCostImpactMapper : (Issue) -> Boolean {
    override fun invoke(issue: Issue) = issue.hasCostImpact()
}
