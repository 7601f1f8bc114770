/*
 * Turns the combined result of the response-attachment fetch into an action that lists which
 * response attachments still need copying to the official response. It reads only the first two
 * elements of the triple built by ResponseAttachmentsTripleMapper: the response attachments, then
 * the official-response attachments.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiMRTransitionsMobius.Action
import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiMRTransitionsMobius.Effect
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel

object CopiedResponseAttachmentsFilter :
    Function1<Triple<List<AttachmentModel>, List<AttachmentModel>, Effect.FetchResponseAttachments>, Action> {
    override fun invoke(triple: Triple<List<AttachmentModel>, List<AttachmentModel>, Effect.FetchResponseAttachments>): Action {
        val responseAttachments: List<AttachmentModel> = triple.first
        val existingORAttachments: List<AttachmentModel> = triple.second

        // Keeps only response attachments whose storage URN is not already on the official response
        val attachmentsToCopy = responseAttachments.filter { responseAttachment ->
            !existingORAttachments.any { officialResponseAttachment ->
                officialResponseAttachment.storageUrn == responseAttachment.storageUrn
            }
        }

        return Action.SetCopiedResponseAttachments(attachmentsToCopy)
    }
}
