/*
 * Carries out the return-to-reviewers transition with one returnToReview call. The call carries
 * the target status, the reviewer list, the co-reviewers, the watchers, an optional due date and
 * the comment. Analytics for the target status follow, and the handler always returns NoAction.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiMRTransitionsMobius.Effect.ReturnToReviewersTransitionEffect
import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiMRTransitionsMobius.TransitionsProcessor
import com.ixlebex.android.ggrfi.extensions.orEmpty
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus

internal class ReturnToReviewTransitionHandler(
    private val processor: TransitionsProcessor
) : (ReturnToReviewersTransitionEffect) -> AcsRfiMRTransitionsMobius.Action {


    override fun invoke(effect: ReturnToReviewersTransitionEffect): AcsRfiMRTransitionsMobius.Action {
        val currentState = effect.currentState
        // The due date is sent only when the state's date differs from the model's. An unchanged
        // date sends updatedDueDate, which is null here.
        val oldDueDate = currentState.rfiModel?.rfiDetailsModel?.dueDate
        var updatedDueDate: AbsoluteDateTime? = null
        val rfiDetailsModel = currentState.rfiModel?.rfiDetailsModel
        // For OPENREV1 or ANSWEREDREV1 the list is the RFI's architects. For any other status it
        // is the users in returnToReviewersStrings, with orEmpty covering a missing model or list.
        processor.acsRfiRepository.returnToReview(
            uid = rfiDetailsModel?.uid.orEmpty(),
            status = effect.statusToMoveTo,
            returnForReviewerList = if (effect.statusToMoveTo == RfiStatus.OPENREV1 || effect.statusToMoveTo == RfiStatus.ANSWEREDREV1) currentState.rfiModel?.rfiDetailsModel?.architects.orEmpty() else currentState.returnToReviewersStrings?.users.orEmpty(),
            coReviewersUsers = currentState.coReviewersStrings?.users,
            coReviewersRoles = currentState.coReviewersStrings?.roles,
            coReviewersCompanies = currentState.coReviewersStrings?.companies,
            distributionListUsers = currentState.watchersStrings?.users,
            distributionListRoles = currentState.watchersStrings?.roles,
            distributionListCompanies = currentState.watchersStrings?.companies,
            dueDate = if (oldDueDate != currentState.dueDate) currentState.dueDate else updatedDueDate,
            comment = currentState.comment,
            rfiOperationIdentifierString = currentState.rfiOperationIdentifierString
        )
        processor.sendAnalytics(currentState, effect.statusToMoveTo)
        return AcsRfiMRTransitionsMobius.Action.NoAction
    }
}
