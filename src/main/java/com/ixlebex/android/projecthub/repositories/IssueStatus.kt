/*
 * Counts of issues, submittals and RFIs, split into assigned and project-wide, each possibly
 * absent, plus form and update info.
 */
package com.ixlebex.android.projecthub.repositories

data class IssueStatus(
    val emptyState: Boolean = false,
    val lastUpdate: Long?,
    val formsAssigned: Int = 0,
    val assignedIssues: Issues?,
    val projectIssues: Issues?,
    val assignedSubmittals: Issues?,
    val projectSubmittals: Issues?,
    val assignedRfis: Issues?,
    val projectRfis: Issues?
)
