/*
 * Stateless function object that reports whether an issue has a cost impact by calling its
 * hasCostImpact().
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.features.issues.dmodel.Issue

object HasCostImpactMapper : (Issue) -> Boolean {
    override fun invoke(pgIssue: Issue): Boolean {
        return pgIssue.hasCostImpact()
    }
}
