/*
 * Handles the CreateResponse effect by saving the response's attachment changes, creating the
 * response through the repository and recording analytics, then returns NoAction so the loop gets
 * no follow-up action.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

internal class CreateResponseLambda(
    private val processor: AcsRfiResponsesMobius.RfiResponsesProcessor,
) : (AcsRfiResponsesMobius.Effect.CreateResponse) -> AcsRfiResponsesMobius.Action {

    override fun invoke(
        createResponseEffect: AcsRfiResponsesMobius.Effect.CreateResponse
    ): AcsRfiResponsesMobius.Action {
        // Attachment changes are keyed by the model's uid and are stored before createRfiResponse
        // runs, in the same order as the update path.
        processor.storeResponseAttachmentsInDb(
            createResponseEffect.model.uid,
            createResponseEffect.currentState.responseData.attachmentsData.attachmentsAdded,
            createResponseEffect.currentState.responseData.attachmentsData.attachmentsDeleted
        )
        processor.acsRfiRepository.createRfiResponse(
            createResponseEffect.model,
            createResponseEffect.currentState.rfiOperationIdentifierString
        )
        processor.sendAnalytics(
            createResponseEffect.currentState,
            createResponseEffect.model.status,
            false
        )
        return AcsRfiResponsesMobius.Action.NoAction
    }
}
