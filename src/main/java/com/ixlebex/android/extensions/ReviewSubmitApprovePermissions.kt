/*
 * Holds the permission uids for the reviewer, submitter, approver and manager roles.
 */
package com.ixlebex.android.extensions

data class ReviewSubmitApprovePermissions(
    val reviewerPermissionUids: List<String>,
    val submitterPermissionUids: List<String>,
    val approverPermissionUids: List<String>,
    val managerPermissionUids: List<String>
)
