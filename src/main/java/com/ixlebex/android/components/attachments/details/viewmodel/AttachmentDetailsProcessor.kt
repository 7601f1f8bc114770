/*
 * Turns the attachment details screen's effects into actions: an Init effect loads one attachment
 * together with the user who created it, and a RemoveAttachment effect deletes the attachment and
 * reports completion. Both handlers use the componentId and mode fixed when the Factory builds the
 * processor. In each handler, mode decides between the in-memory and the persistent repository
 * path. invoke merges the two handlers' outputs into one action stream.
 */
package com.ixlebex.android.components.attachments.details.viewmodel

import com.ixlebex.android.components.attachments.AttachmentDeleteState
import com.ixlebex.android.components.attachments.common.extensions.getRemoveOperationDescription
import com.ixlebex.android.domain.attachments.AttachmentRepository
import com.ixlebex.android.domain.attachments.models.AttachmentsCreationMode
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import com.ixlebex.pgfoundation.AttachmentUid
import io.reactivex.Observable
import javax.inject.Inject

class AttachmentDetailsProcessor(
    private val syncOperationStringProvider: SyncOperationStringProvider,
    private val attachmentsRepository: AttachmentRepository,
    private val userRepository: UserRepository,
    private val componentId: String,
    private val deleteState: AttachmentDeleteState,
    private val mode: AttachmentsCreationMode
) : (Observable<AttachmentDetailsMobius.Effect>) -> Observable<out AttachmentDetailsMobius.Action> {

    /**
     * switchMap means a newer Init effect cancels the lookup still running for an earlier one, so
     * only the latest requested attachment is emitted.
     */
    private val init: (Observable<AttachmentDetailsMobius.Effect>) -> Observable<AttachmentDetailsMobius.Action> = {

        it.ofType(AttachmentDetailsMobius.Effect.Init::class.java)
            .switchMap { effect ->

                val attachmentFromMemoryOrDb = when (mode) {
                    // In memory mode the lookup is keyed by componentId as well as the uid, while
                    // persistent mode wraps the raw uid in AttachmentUid.
                    AttachmentsCreationMode.IN_MEMORY ->
                        attachmentsRepository.getAttachmentFromMemoryOrDb(componentId, effect.attachmentUid)
                    AttachmentsCreationMode.PERSISTENT ->
                        attachmentsRepository.getAttachmentByUid(AttachmentUid(effect.attachmentUid))
                }

                attachmentFromMemoryOrDb
                    .toObservable()
                    .switchMap { attachment ->
                        userRepository.getGGUserByOxygenUid(attachment.createdBy)
                            .map { user ->
                                AttachmentDetailsMobius.Action.AttachmentLoaded(
                                    attachment,
                                    user
                                )
                            }
                            .defaultIfEmpty(
                                AttachmentDetailsMobius.Action.AttachmentLoaded(
                                    attachment,
                                    null
                                )
                            ).toObservable()
                    }
            }
    }

    /**
     * The delete runs inside map, so it executes synchronously on whichever thread delivers the
     * effect. Each RemoveAttachment effect yields one action unless a step throws.
     */
    private val removeAttachment: (Observable<AttachmentDetailsMobius.Effect>) -> Observable<AttachmentDetailsMobius.Action> =
        {
            it.ofType(AttachmentDetailsMobius.Effect.RemoveAttachment::class.java)
                .map {
                    when (mode) {
                        AttachmentsCreationMode.IN_MEMORY -> {
                            attachmentsRepository.deleteAttachmentLocally(
                                it.attachment,
                                componentId
                            )
                        }
                        AttachmentsCreationMode.PERSISTENT -> {
                            attachmentsRepository.deleteAttachment(
                                it.attachment.uid,
                                it.attachment.getRemoveOperationDescription(
                                    syncOperationStringProvider,
                                    it.entityName
                                )
                            )
                        }
                    }
                    // The shared delete state is updated before the completion action is emitted,
                    // so anything reacting to AttachmentRemoveCompleted already finds the removal
                    // recorded.
                    deleteState.updateStateForAttachments(componentId, it.attachment)
                    AttachmentDetailsMobius.Action.AttachmentRemoveCompleted(it.attachment)
                }
        }

    override fun invoke(effects: Observable<AttachmentDetailsMobius.Effect>): Observable<out AttachmentDetailsMobius.Action> {
        // Both handlers subscribe to the same effects stream and each filters by effect type, so
        // effect types other than Init and RemoveAttachment produce no action.
        return Observable.mergeArray(
            effects.compose(removeAttachment),
            effects.compose(init)
        )
    }

    /**
     * Holds the dependencies that are the same for every screen; create adds the per-use
     * componentId and mode and returns a new processor on each call.
     */
    class Factory @Inject constructor(
        private val syncOperationStringProvider: SyncOperationStringProvider,
        private val attachmentsRepository: AttachmentRepository,
        private val userRepository: UserRepository,
        private val deleteState: AttachmentDeleteState
    ) {
        fun create(
            componentId: String,
            mode: AttachmentsCreationMode
        ): AttachmentDetailsProcessor {
            return AttachmentDetailsProcessor(
                syncOperationStringProvider,
                attachmentsRepository,
                userRepository,
                componentId,
                deleteState,
                mode
            )
        }
    }
}
