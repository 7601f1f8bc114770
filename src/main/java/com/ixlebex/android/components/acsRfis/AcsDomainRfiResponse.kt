/*
 * Holds one reviewer's response to an RFI, with the users who created, updated or were represented
 * by it, and derives values from those users for display and for navigation. It keeps the viewer's
 * id with each response so that code comparing responses can find the viewer's own without extra
 * context.
 */
package com.ixlebex.android.components.acsRfis

import android.content.res.Resources
import com.ixlebex.android.components.acsRfis.extensions.getNameWithStatusForMR
import com.ixlebex.android.components.acsRfis.extensions.toDayMonthYearString
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.RfiResponseUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiResponseState

data class AcsDomainRfiResponse(
    val uid: RfiResponseUid,
    val text: String? = null,
    val createdBy: UserModel.Build.User,
    val onBehalf: UserModel.Build.User? = null,
    val rfiUid: RfiUid,
    val status: AcsRfiResponseStatus,
    val state: RfiResponseState? = null,
    val isEdditable:Boolean = false,
    val createdAt: AbsoluteDateTime? = null,
    val updatedBy: UserModel.Build.User? = null,
    val updatedAt: AbsoluteDateTime? = null,
    val currentUserOxygen: String,
    val rfiCustomId: String
) {
    /**
     * True only for a DRAFT; when an on-behalf user is set only that user matches, otherwise the
     * creator or last updater does, e.g. created by A on behalf of B gives false for A and true
     * for B.
     */
    fun hasPrevResponseForUser(currentReviewer: String): Boolean {
        val isCreatedByCurrentUser = createdBy.autodeskId == currentReviewer
        // A null updatedBy compares null with the non-null reviewer id, so it counts as not
        // matching.
        val isUpdatedByCurrentUser = updatedBy?.autodeskId == currentReviewer
        val isOnBehalfCurrentUser = onBehalf?.autodeskId == currentReviewer

        // The on-behalf check is tried first, and creator or updater matches count only when
        // onBehalf is null.
        return state == RfiResponseState.DRAFT && (isOnBehalfCurrentUser || (onBehalf == null && (isCreatedByCurrentUser || isUpdatedByCurrentUser)))
    }

    // Prefers the on-behalf user; an empty name falls back to the email.
    val name: String = onBehalf?.name?.ifEmpty { onBehalf?.email } ?: createdBy.name.ifEmpty { createdBy.email }


    /**
     * The creator name prefers the updating user and the submitted date prefers updatedAt, while
     * the photo still comes from createdBy; any missing value becomes an empty string. The
     * rfiCustomId and currentUserOxygen parameters shadow the properties of the same names, so the
     * passed values are what go into the payload.
     */
    fun toReviewersResponseData(
        rfiCustomId: String,
        currentUserOxygen: String,
        rfiDueDate: AbsoluteDateTime?,
        resources: Resources,
    ) =
        AcsRfiNavigationViewModel.ReviewersResponseData(
            photoUrl = createdBy.photoUrl ?: "",
            responseCreatorName = updatedBy?.getNameWithStatusForMR(resources) ?: createdBy.getNameWithStatusForMR(resources),
            response = text ?: "",
            responseType = status,
            submittedDate = updatedAt?.toDayMonthYearString("") ?: createdAt?.toDayMonthYearString("")
            ?: "",
            onBehalfName = onBehalf?.getNameWithStatusForMR(resources) ?: "",
            company = (onBehalf ?: createdBy).company?.name ?: "",
            responseId = this.uid.uidString,
            rfiDueDate = rfiDueDate?.toDayMonthYearString("") ?: "",
            currentUserOxygen = currentUserOxygen,
            responseCreatorOxygen = createdBy.autodeskId,
            onBehalfOxygen = onBehalf?.autodeskId ?: "",
            rfiCustomId = rfiCustomId,
            state = state

        )

}
