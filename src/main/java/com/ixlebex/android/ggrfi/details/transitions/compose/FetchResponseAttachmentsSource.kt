/*
 * Builds the stream that feeds CopiedResponseAttachmentsFilter. It loads the attachments of a
 * response and those already on the RFI's official response. It then pairs the latest of each with
 * the triggering effect.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiMRTransitionsMobius.Effect
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asObservable

class FetchResponseAttachmentsSource constructor(
    private val processor: AcsRfiMRTransitionsMobius.TransitionsProcessor
) : Function1<Effect.FetchResponseAttachments, ObservableSource<out Triple<List<AttachmentModel>, List<AttachmentModel>, Effect.FetchResponseAttachments>>> {

    override fun invoke(effect: Effect.FetchResponseAttachments): ObservableSource<out Triple<List<AttachmentModel>, List<AttachmentModel>, Effect.FetchResponseAttachments>> {

        // Response attachments are looked up by the effect's responseId, whereas the
        // official-response set below is keyed by the RFI uid string. Each repository result is a
        // reactive-streams publisher, bridged through a Flow into an RxJava 2 Observable so that
        // combineLatest can use it.
        val responseAttachmentsObservable = processor.attachmentRepository.getAttachmentsByDomainEntity(
            domainEntityId = effect.responseId,
            domain = AttachmentDomain.RFI,
            type = AttachmentType.RFI_RESPONSE
        )
            .asFlow()
            .asObservable()

        val existingORAttachmentsObservable =
            processor.attachmentRepository.getAttachmentsByDomainEntity(
                domainEntityId = effect.rfiUid.uidString,
                domain = AttachmentDomain.RFI,
                type = AttachmentType.RFI_OFFICIAL_RESPONSE
            )
                .asFlow()
                .asObservable()

        // Captures the effect so that every combined emission carries it along with both lists.
        val fetchResponseAttachments: ResponseAttachmentsTripleMapper =
            ResponseAttachmentsTripleMapper(effect)

        // combineLatest emits nothing until both sources have emitted once. After that it emits a
        // new triple whenever either list changes, so the copy filter is recomputed on each
        // update. The argument order decides that response attachments land first in the triple
        // and official-response attachments second.
        return Observable
            .combineLatest(
                responseAttachmentsObservable,
                existingORAttachmentsObservable,
                BiFunction(fetchResponseAttachments)
            )
    }
}
