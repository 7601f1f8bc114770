/*
 * Acts as the combiner passed to combineLatest in FetchResponseAttachmentsSource. It packs the
 * response attachments, the official-response attachments and the captured effect into one triple.
 * The first list arrives unfiltered; CopiedResponseAttachmentsFilter later removes entries already
 * on the official response.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiMRTransitionsMobius.Effect
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel

class ResponseAttachmentsTripleMapper(private val effect: Effect.FetchResponseAttachments) :
    Function2<List<AttachmentModel>, List<AttachmentModel>, Triple<List<AttachmentModel>, List<AttachmentModel>, Effect.FetchResponseAttachments>> {
    override fun invoke(
        responseAttachmentsToCopy: List<AttachmentModel>,
        existingORAttachments: List<AttachmentModel>
    ): Triple<List<AttachmentModel>, List<AttachmentModel>, Effect.FetchResponseAttachments> {
        return Triple(responseAttachmentsToCopy, existingORAttachments, effect)
    }
}
