/*
 * Handles RollBackAttachments by dropping the in-memory attachments held for one RFI response,
 * then returns NoAction.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType

internal class RollBackAttachmentsLambda(
    private val processor: AcsRfiResponsesMobius.RfiResponsesProcessor,
) : (AcsRfiResponsesMobius.Effect.RollBackAttachments) -> AcsRfiResponsesMobius.Action {

    override fun invoke(rollbackEffect: AcsRfiResponsesMobius.Effect.RollBackAttachments): AcsRfiResponsesMobius.Action {
        // Only the in-memory copy for the RFI_RESPONSE type in the RFI domain is cleared, keyed by
        // the response uid string.
        processor.attachmentRepository.clearAttachmentsInMemory(
            rollbackEffect.rfiResponseUid.uidString,
            AttachmentType.RFI_RESPONSE,
            AttachmentDomain.RFI
        )
        return AcsRfiResponsesMobius.Action.NoAction
    }
}
