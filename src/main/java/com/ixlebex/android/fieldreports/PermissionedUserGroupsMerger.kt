/*
 * Merges seven per-role lists into a UserAndUserGroups by appending each group list to the
 * matching individual list. It matches a seven-input function type.
 */
package com.ixlebex.android.fieldreports

import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.fieldreports.instanceV2.mobius.UserAndUserGroups

/**
 * Merges user Project Users and User Groups by role
 */
internal object PermissionedUserGroupsMerger : (
    List<ProjectUserOrGroup>, /*usersReviewer*/
    List<ProjectUserOrGroup>, /*usersSubmitter*/
    List<ProjectUserOrGroup>, /*userApprover*/
    List<ProjectUserOrGroup>, /*usersManager*/
    List<ProjectUserOrGroup>, /*userGroupReviewers*/
    List<ProjectUserOrGroup>, /*userGroupSubmitter*/
    List<ProjectUserOrGroup> /*userGroupManager*/
) -> UserAndUserGroups {
    /**
     * Parameters are matched by position, not name, so callers must follow the type order above.
     * Concatenation keeps individuals first and keeps duplicates; approvers get no group list.
     * Example: two reviewer users plus one reviewer group give three reviewer entries.
     */
    override fun invoke(
        userReviewerNames: List<ProjectUserOrGroup>,
        userSubmitterNames: List<ProjectUserOrGroup>,
        userApproverNames: List<ProjectUserOrGroup>,
        userManagerNames: List<ProjectUserOrGroup>,
        userGroupReviewerNames: List<ProjectUserOrGroup>,
        userGroupSubmitterNames: List<ProjectUserOrGroup>,
        userGroupManagerNames: List<ProjectUserOrGroup>
    ): UserAndUserGroups = UserAndUserGroups(
        userReviewerNames = userReviewerNames + userGroupReviewerNames,
        userSubmitterNames = userSubmitterNames + userGroupSubmitterNames,
        userApproverNames = userApproverNames,
        userManagerNames = userManagerNames + userGroupManagerNames
    )
}
