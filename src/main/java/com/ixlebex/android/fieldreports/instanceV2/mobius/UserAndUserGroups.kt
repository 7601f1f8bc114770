/*
 * Carries four lists of ProjectUserOrGroup entries, one each for the user-level reviewer,
 * submitter, approver and manager slots.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.dmodel.ProjectUserOrGroup

data class UserAndUserGroups(
        val userReviewerNames: List<ProjectUserOrGroup>,
        val userSubmitterNames: List<ProjectUserOrGroup>,
        val userApproverNames: List<ProjectUserOrGroup>,
        val userManagerNames: List<ProjectUserOrGroup>
)
