/*
 * Turns a stream of viewer effects into a stream of actions for the attachments viewer loop. The
 * injectable Factory supplies the shared dependencies, and create adds a per-instance componentId
 * and creation mode. invoke shares one subscription to the incoming effects between two
 * transformers, and each one picks out its own effect type. One transformer queries the repository
 * and emits the attachments that are ready to show. The other deletes an attachment in the way the
 * mode dictates, updates the delete state and reports completion.
 */
package com.ixlebex.android.components.attachments.viewer.viewmodel

import android.content.Context
import com.ixlebex.android.components.attachments.AttachmentDeleteState
import com.ixlebex.android.components.attachments.common.extensions.getRemoveOperationDescription
import com.ixlebex.android.domain.attachments.AttachmentRepository
import com.ixlebex.android.domain.attachments.models.AttachmentsCreationMode
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import io.reactivex.Observable
import javax.inject.Inject

class AttachmentsViewerProcessor(
    private val attachmentsRepository: AttachmentRepository,
    private val syncOperationStringProvider: SyncOperationStringProvider,
    private val forge: ForgeAPIEnvironment,
    private val fileSystem: FileSystem,
    @AppContext private val context: Context,
    private val componentId: String,
    private val deleteState: AttachmentDeleteState,
    private val mode: AttachmentsCreationMode
) : (Observable<AttachmentsViewerMobius.Effect>) -> Observable<out AttachmentsViewerMobius.Action> {

    /**
     * Holds the injected dependencies, and create combines them with a componentId and mode, so
     * each create call yields a new processor.
     */
    class Factory @Inject constructor(
        private val attachmentsRepository: AttachmentRepository,
        private val syncOperationStringProvider: SyncOperationStringProvider,
        private val forge: ForgeAPIEnvironment,
        private val fileSystem: FileSystem,
        @AppContext
        private val context: Context,
        private val deleteState: AttachmentDeleteState
    ) {
        fun create(
            componentId: String,
            mode: AttachmentsCreationMode,
        ): AttachmentsViewerProcessor {
            return AttachmentsViewerProcessor(
                attachmentsRepository, syncOperationStringProvider, forge, fileSystem, context, componentId, deleteState, mode
            )
        }
    }

    /**
     * switchMap drops the previous query whenever a new InitializeAttachments effect arrives.
     * distinctUntilChanged skips repeated equal buckets, so statuses are not looked up again for
     * unchanged data.
     */
    private val initAttachments: (Observable<AttachmentsViewerMobius.Effect>) -> Observable<AttachmentsViewerMobius.Action> =
        { effectsOnBgThread: Observable<AttachmentsViewerMobius.Effect> ->
            effectsOnBgThread.ofType(AttachmentsViewerMobius.Effect.InitializeAttachments::class.java)
                .switchMap { effect ->
                    attachmentsRepository.getAttachmentsByDomainEntityCreationMode(
                        effect.domainEntityId, effect.domain, effect.attachmentType, mode, componentId
                    )
                        .toObservable()
                        .distinctUntilChanged()
                        .switchMap { attachmentsBucket ->
                            val allAttachments = attachmentsBucket.all

                            // Only attachments with a non-blank storage URN have their uids passed
                            // to the status lookup below.
                            val viewableAttachments = allAttachments.filter {
                                !it.storageUrn.isNullOrBlank()
                            }
                            // Attachments with a null or blank URN skip the status check and are
                            // always included in the result.
                            val withoutStorageUrnAttachments = allAttachments.filter {
                                it.storageUrn.isNullOrBlank()
                            }

                            attachmentsRepository.getAttachmentsStatuses(
                                viewableAttachments.map { it.uid.uidString }
                            )
                                .toObservable()
                                .map { mapOfStatuses ->
                                    val attachmentsLoaded = allAttachments.filter { attachment ->
                                        mapOfStatuses[attachment.uid.uidString]?.binaryStatus ==
                                                BinaryDownloadStatus.SUCCESS
                                    }

                                    AttachmentsViewerMobius.Action.AttachmentsLoaded(
                                        (withoutStorageUrnAttachments + attachmentsLoaded).sortedByDescending{
                                            it.createdAt
                                        }
                                    )
                                }
                        }
                }
        }

    private val removeAttachment: (Observable<AttachmentsViewerMobius.Effect>) -> Observable<AttachmentsViewerMobius.Action> =
        { effectsOnBgThread: Observable<AttachmentsViewerMobius.Effect> ->
            effectsOnBgThread.ofType(AttachmentsViewerMobius.Effect.RemoveAttachment::class.java)
                .map { effect ->
                    when(mode) {
                        // An in-memory attachment is removed locally under this componentId.
                        AttachmentsCreationMode.IN_MEMORY -> {
                            attachmentsRepository.deleteAttachmentLocally(effect.attachment, componentId)
                        }
                        AttachmentsCreationMode.PERSISTENT -> {
                            // A persistent deletion goes by uid, with an operation description
                            // built from the string provider and the entity name.
                            attachmentsRepository.deleteAttachment(
                                effect.attachment.uid,
                                effect.attachment.getRemoveOperationDescription(syncOperationStringProvider, effect.entityName))
                        }
                        else -> {}
                    }
                    // Runs for every mode, including modes that call no delete, and always before
                    // the completion action is emitted.
                    deleteState.updateStateForAttachments(componentId, effect.attachment)
                    AttachmentsViewerMobius.Action.AttachmentRemoveCompleted(
                        mode, effect.attachment
                    )
                }
        }

    /**
     * invoke hands the shared effect stream to each transformer in this list, so an effect type
     * that no listed transformer handles produces no action.
     */
    private val transformers = listOf(
        initAttachments, removeAttachment
    )

    override fun invoke(effectsOnBgThread: Observable<AttachmentsViewerMobius.Effect>): Observable<out AttachmentsViewerMobius.Action> {
        // publish lets both transformers share one upstream subscription. Each effect then reaches
        // every transformer once instead of the source being subscribed per transformer.
        return effectsOnBgThread.publish { viewUpdates ->
            val actions = transformers.map { viewUpdates.compose { obs -> it(obs) } }
            Observable.merge(actions)
        }
    }

}
