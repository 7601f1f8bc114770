/*
 * Holds one form instance's fields and works out what kind of form it is, whether its native
 * version is supported, and whether a given user may edit it. Editing runs through
 * isFormEditableForCurrentUser, which checks status first. It then either compares the creator or
 * hands off to isAssignedToCurrentUser.
 */
package com.ixlebex.pgfoundation.forms.models

import com.ixlebex.pgfoundation.FormFileUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormNativeFormUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.forms.constants.maxSupportedNativeFormVersion

/**
 * Core data model for a form instance.
 */
data class FormInstanceModel (
    val uid: FormInstanceUid,
    val assigneeType: FormAssigneeType?,
    val assigneeUid: String?,
    val createdAt: AbsoluteDateTime,
    val createdBy: OxygenUid,
    val description: String?,
    val dueDate: RelativeDate?,
    val formDate: RelativeDate?,
    val formNum: Long?,
    val formTemplateUid: FormTemplateUid,
    val lastFetchedAt: AbsoluteDateTime,
    val lastReopenedBy: OxygenUid?,
    val lastSubmittedBy: OxygenUid?,
    val lastSubmittedAt: AbsoluteDateTime?,
    val lastSubmitterSignature: String?,
    val locationUid: GGLocationUid?,
    val name: String?,
    val notes: String?,
    val status: FormInstanceStatus,
    val updatedAt: AbsoluteDateTime,
    val updatedBy: OxygenUid,
    val userCreatedAt: AbsoluteDateTime?,
    val dailyWeatherId: Long?,
    val nativeFormUid: FormNativeFormUid?,
    val layoutUid: FormLayoutUid?,
    val nativeFormVersion: String?,
    val pdfFileName: String?,
    val pdfFileUid: FormFileUid?,
) {
    /**
     * Only pdfFileUid decides this, and pdfFileName is ignored. The flag does not depend on
     * isNativeForm, so both can be true at once.
     */
    val isPdfForm get() = pdfFileUid != null

    /**
     * All three native fields must be present; a version of "2.0" with a null layoutUid gives
     * false.
     */
    val isNativeForm get() = nativeFormUid != null && nativeFormVersion != null && layoutUid != null

    /**
     * Returns whether the nativeFormVersion is supported. A missing or non-numeric version counts as supported.
     */
    fun isNativeFormVersionSupported(projectFeatureFlagsStore: ProjectFeatureFlagsStore): Boolean =
        nativeFormVersion?.toDoubleOrNull()?.let { nfVersion ->
            nfVersion <= maxSupportedNativeFormVersion(projectFeatureFlagsStore)
        } ?: true

    /**
     * The form's description.
     */
    val formDescription get() : String? = description

    /**
     * True if the last submitter left a non-blank signature.
     */
    val previouslyRequiredReviewState
        get() = !lastSubmitterSignature.isNullOrBlank()

    /**
     * Determines whether the form can be edited by the current user. Forms
     * can only be edited while in progress, and only by their assignee or,
     * if unassigned, by their creator
     */
    fun isFormEditableForCurrentUser(
        userAutodeskId: OxygenUid,
        userCompanyMemberGroupId: OxygenUid?,
        userRoleMemberGroupIds: List<OxygenUid>?
    ): Boolean {
        // Any status other than IN_PROGRESS blocks editing before assignment is looked at.
        if (status != FormInstanceStatus.IN_PROGRESS) return false
        // Only assigneeType decides whether the form is unassigned; assigneeUid is not checked in
        // this branch.
        return if (assigneeType == null) {
            createdBy == userAutodeskId
        } else {
            // Once an assignee type is set, the creator gets no special access.
            isAssignedToCurrentUser(
                userAutodeskId,
                userCompanyMemberGroupId,
                userRoleMemberGroupIds
            )
        }
    }

    /**
     * Compares assigneeUid with the uidString of the user identity that fits assigneeType, so the
     * result depends on the two fields being set to match.
     */
    fun isAssignedToCurrentUser(
        userAutodeskId: OxygenUid,
        userCompanyMemberGroupId: OxygenUid?,
        userRoleMemberGroupIds: List<OxygenUid>?
    ): Boolean =
        when (assigneeType) {
            FormAssigneeType.USER -> assigneeUid == userAutodeskId.uidString
            // COMPANY assignments compare against the user's company member group id.
            FormAssigneeType.COMPANY -> assigneeUid == userCompanyMemberGroupId?.uidString
            // ROLE matches if any of the user's role group ids equals assigneeUid, and a null role
            // list gives false. A null assigneeType falls through to the else branch.
            FormAssigneeType.ROLE -> userRoleMemberGroupIds?.any { it.uidString == assigneeUid }
                ?: false
            else -> false
        }

}
