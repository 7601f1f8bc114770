/*
 * Bundles the four PermissionGroup levels and forwards display and count queries to them. The
 * combined lists join each group's own deduplicated result without deduplicating across groups, so
 * someone who is both reviewer and submitter appears twice. Approvers are never part of these
 * combined lists.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.fieldreports.instanceV2.DisplayNameModel

data class PermissionGrouping(
    val reviewers: PermissionGroup,
    val submitters: PermissionGroup,
    val approvers: PermissionGroup,
    val managers: PermissionGroup
) {

    /**
     * Only submitters are counted here.
     */
    val distinctSubmitters: Int
        get() = submitters.numberOfDistinct

    fun reviewersToUserDisplayNameModels(): List<DisplayNameModel> {
        return reviewers.toUserDisplayNameModels()
    }

    fun submittersToUserDisplayNameModels(): List<DisplayNameModel> {
        return submitters.toUserDisplayNameModels()
    }

    /**
     * Combines the display name models of reviewers and submitters,
     * plus those of managers when status expansion is enabled.
     */
    fun allDisplayNameModels(isStatusExpansionEnabled: Boolean = false): List<DisplayNameModel> {
        return reviewers.allDisplayNameModels +
            submitters.allDisplayNameModels +
            if (isStatusExpansionEnabled) managers.allDisplayNameModels else emptyList()
    }

    /**
     * Same selection as allDisplayNameModels but limited to users, so roles, companies and groups
     * are left out.
     */
    fun allUserDisplayNameModels(isStatusExpansionEnabled: Boolean = false): List<DisplayNameModel> {
        return reviewers.toUserDisplayNameModels() +
            submitters.toUserDisplayNameModels() +
            if (isStatusExpansionEnabled) managers.toUserDisplayNameModels() else emptyList()
    }
}
