/*
 * Carries out the reopen transition by sending the target status, the comment and the operation
 * identifier to updateStatusInReopen. It then reports analytics with that same status and always
 * returns NoAction.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiMRTransitionsMobius.Effect.ReopenTransitionEffect
import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiMRTransitionsMobius.TransitionsProcessor
import com.ixlebex.android.ggrfi.extensions.orEmpty
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus

internal class ReopenTransitionHandler(private val processor: TransitionsProcessor) : (ReopenTransitionEffect) -> AcsRfiMRTransitionsMobius.Action {


    override fun invoke(effect: ReopenTransitionEffect): AcsRfiMRTransitionsMobius.Action {
        val currentState = effect.currentState
        val newStatus: RfiStatus = effect.statusToMoveTo
        // The uid falls back through orEmpty when the model, its details or its uid is missing.
        processor.acsRfiRepository.updateStatusInReopen(
            uid = currentState.rfiModel?.rfiDetailsModel?.uid.orEmpty(),
            status = newStatus,
            comment = currentState.comment,
            rfiOperationIdentifierString = currentState.rfiOperationIdentifierString
        )
        processor.sendAnalytics(currentState, newStatus)
        return AcsRfiMRTransitionsMobius.Action.NoAction
    }
}
