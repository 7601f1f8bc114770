/*
 * Bundles sixteen lists of string ids, one for each pairing of a user, group, role or company
 * scope with a reviewer, submitter, approver or manager slot.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

/**
 * As a data class, its equals, hashCode and copy cover all sixteen lists, and two instances are
 * equal only when every list matches by content and order.
 */
data class TemplatePermissionUids(
        val userReviewerUids: List<String>,
        val userSubmitterUids: List<String>,
        val userApproverUids: List<String>,
        val userManagerUids: List<String>,
        val groupReviewerRoleIds: List<String>,
        val groupSubmitterRoleIds: List<String>,
        val groupApproverUids: List<String>,
        val groupManagerUids: List<String>,
        val roleReviewerIds: List<String>,
        val roleSubmitterIds: List<String>,
        val roleApproverUids: List<String>,
        val roleManagerUids: List<String>,
        val companyReviewerIds: List<String>,
        val companySubmitterIds: List<String>,
        val companyApproverUids: List<String>,
        val companyManagerUids: List<String>
)
