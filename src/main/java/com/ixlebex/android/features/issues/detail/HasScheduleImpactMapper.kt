/*
 * Stateless function object that reports whether an issue has a schedule impact by calling its
 * hasScheduleImpact().
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.features.issues.dmodel.Issue

object HasScheduleImpactMapper : (Issue) -> Boolean {
    override fun invoke(pgIssue: Issue): Boolean {
        return pgIssue.hasScheduleImpact()
    }
}
