/*
 * Handles UpdateResponse by saving attachment changes, updating the response through the
 * repository and sending analytics, then returns NoAction.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

internal class UpdateResponseLambda(
    private val processor: AcsRfiResponsesMobius.RfiResponsesProcessor,
) : (AcsRfiResponsesMobius.Effect.UpdateResponse) -> AcsRfiResponsesMobius.Action {

    override fun invoke(
        updateResponseEffect: AcsRfiResponsesMobius.Effect.UpdateResponse
    ): AcsRfiResponsesMobius.Action {
        processor.storeResponseAttachmentsInDb(
            updateResponseEffect.model.uid,
            updateResponseEffect.currentState.responseData.attachmentsData.attachmentsAdded,
            updateResponseEffect.currentState.responseData.attachmentsData.attachmentsDeleted
        )
        // Matches CreateResponseLambda except for this repository call and the true flag passed to
        // sendAnalytics below. Both paths pass rfiOperationIdentifierString from the current
        // state.
        processor.acsRfiRepository.updateRfiResponse(
            updateResponseEffect.model,
            updateResponseEffect.currentState.rfiOperationIdentifierString
        )
        processor.sendAnalytics(
            updateResponseEffect.currentState,
            updateResponseEffect.model.status,
            true
        )
        return AcsRfiResponsesMobius.Action.NoAction
    }
}
