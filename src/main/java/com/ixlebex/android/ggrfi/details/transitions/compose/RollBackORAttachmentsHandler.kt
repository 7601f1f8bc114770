/*
 * Discards the in-memory official-response attachments of one RFI when a RollBackORAttachments
 * effect arrives. No follow-up action comes out of it.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiMRTransitionsMobius.Action
import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiMRTransitionsMobius.Action.NoAction
import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiMRTransitionsMobius.Effect
import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiMRTransitionsMobius.TransitionsProcessor
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType

internal class RollBackORAttachmentsHandler(
    private val processor: TransitionsProcessor,
) : Function1<Effect.RollBackORAttachments, Action> {
    override fun invoke(eff: Effect.RollBackORAttachments): Action {
        // The scope is limited by the RFI uid string, the RFI domain and the official-response
        // attachment type, so other attachment kinds of the same RFI are left alone.
        processor.attachmentRepository.clearAttachmentsInMemory(
            domainEntityId = eff.rfiUid.uidString,
            type = AttachmentType.RFI_OFFICIAL_RESPONSE,
            domain = AttachmentDomain.RFI
        )
        return NoAction
    }
}
