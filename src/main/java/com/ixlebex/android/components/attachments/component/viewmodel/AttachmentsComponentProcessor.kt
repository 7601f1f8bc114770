/*
 * Turns a stream of attachment effects into a stream of actions for one attachments component.
 * `invoke` shares the incoming effects among five handlers, and each handler keeps only its own
 * effect type. Three handlers only call the repository or the delete state and emit nothing. The
 * save handler emits a completion action, and the load handler emits loaded attachments, their
 * statuses and delete notifications. All handlers use `componentId` as the key for in-memory
 * attachments and delete state, so each component reads and clears only its own entries.
 */
package com.ixlebex.android.components.attachments.component.viewmodel

import android.content.Context
import com.ixlebex.android.components.attachments.AttachmentDeleteState
import com.ixlebex.android.components.attachments.common.extensions.getCreateOperationDescription
import com.ixlebex.android.components.attachments.common.extensions.getThumbnailSize
import com.ixlebex.android.components.attachments.component.viewmodel.AttachmentsComponentMobius.Action
import com.ixlebex.android.components.attachments.component.viewmodel.AttachmentsComponentMobius.Effect
import com.ixlebex.android.components.attachments.component.viewmodel.AttachmentsComponentMobius.Effect.CreateAttachments
import com.ixlebex.android.components.attachments.component.viewmodel.AttachmentsComponentMobius.Effect.DownloadAttachment
import com.ixlebex.android.components.attachments.component.viewmodel.AttachmentsComponentMobius.Effect.LoadAttachmentsFromDbOrMemory
import com.ixlebex.android.components.attachments.component.viewmodel.AttachmentsComponentMobius.Effect.OnAttachmentsDeleteConsumed
import com.ixlebex.android.components.attachments.component.viewmodel.AttachmentsComponentMobius.Effect.SaveAttachmentsToMemory
import com.ixlebex.android.domain.attachments.AttachmentRepository
import com.ixlebex.android.domain.attachments.models.AttachmentsCreationMode
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.pgfoundation.AttachmentUid
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Composes the attachment side effects into a single effect handler.
 */
class AttachmentsComponentProcessor(
    private val syncOperationStringProvider: SyncOperationStringProvider,
    private val attachmentsRepository: AttachmentRepository,
    private val fileSystem: FileSystem,
    @AppContext private val context: Context,
    private val deleteState: AttachmentDeleteState,
    private val componentId: String,
    private val mode: AttachmentsCreationMode
) : (Observable<Effect>) -> Observable<out Action> {

    /**
     * Transforms the Observable into another Observable which
     * loads the attachments from the DB or from memory
     *
     */
    private val initEffect: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects
            .ofType(LoadAttachmentsFromDbOrMemory::class.java)
            .switchMap { effect ->
                if (mode == AttachmentsCreationMode.IN_MEMORY) {
                    // In `IN_MEMORY` mode the initial attachments are stored before the queries
                    // below run, so that the queries can return them. Other modes skip this step.
                    attachmentsRepository.setInitialAttachments(componentId, effect.initialAttachments)
                }

                // `switchMap` means a new load effect drops the streams of the previous one.
                // `distinctUntilChanged` drops a result that equals the previous one, so the same
                // list does not produce repeated `Loaded.Attachments` actions.
                val attachments = attachmentsRepository.getAttachmentsByDomainEntityCreationMode(
                    effect.domainEntityId,
                    effect.domain,
                    effect.attachmentType,
                    mode,
                    componentId
                )
                    .toObservable()
                    .distinctUntilChanged()
                    .map { source -> Action.Loaded.Attachments(source.all) }

                // This runs the same query again, but only attachments whose `storageUrn` is not
                // null or blank have their uid strings passed to the status lookup. For example,
                // if two of three attachments have a `storageUrn`, two uids are sent. The inner
                // `switchMap` drops the previous status lookup whenever the attachment set
                // changes.
                val statuses = attachmentsRepository.getAttachmentsByDomainEntityCreationMode(
                    effect.domainEntityId,
                    effect.domain,
                    effect.attachmentType,
                    mode,
                    componentId
                )
                    .toObservable()
                    .distinctUntilChanged()
                    .switchMap { map ->
                        attachmentsRepository.getAttachmentsStatuses(map.all.filter { attachment ->
                            !attachment.storageUrn.isNullOrBlank()
                        }.map { attachment -> attachment.uid.uidString })
                            .toObservable().map { statuses ->
                                Action.Loaded.Statuses(statuses)
                            }
                    }

                // The filter drops empty values, so `OnAttachmentsDeleted` is only sent when the
                // stream for this component holds delete states.
                val deleteStates = deleteState.streamForKey(componentId).filter { it.isNotEmpty() }
                // Actions from the three streams interleave in the order they are emitted. The
                // result lasts until the next load effect replaces it.
                Observable.merge(
                    attachments,
                    statuses,
                    deleteStates.map { attachmentDeleteStates -> Action.OnAttachmentsDeleted(attachmentDeleteStates) })
            }
    }

    /**
     * Transforms the Observable into another Observable which
     * downloads a single data set for the given [Effect.DownloadAttachment].
     *
     */
    private val downloadAttachmentEffect: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects
            .ofType(DownloadAttachment::class.java)
            .switchMap { effect ->
                // Ask the repository to download the attachment
                attachmentsRepository.download(AttachmentUid(effect.attachmentUid))

                // The download is requested synchronously when the effect arrives, and no action
                // follows. The empty inner stream completes at once.
                Observable.empty()
            }
    }

    /**
     * Transforms the Observable into another Observable which
     * creates attachments from the given [Effect.CreateAttachments].
     *
     */
    private val createAttachmentsEffect: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects
            .ofType(CreateAttachments::class.java)
            .switchMap { effect ->
                effect.attachments.forEach { attachmentModel ->
                    attachmentsRepository.createAttachment(
                        attachmentModel,
                        attachmentModel.getThumbnailSize(fileSystem),
                        attachmentModel.getCreateOperationDescription(
                            syncOperationStringProvider,
                            effect.entityName
                        )
                    )
                }

                // One `createAttachment` call is made per attachment, in list order. Each call
                // gets its own thumbnail size and operation description. No action is emitted.
                Observable.empty()
            }
    }

    /**
     * Transforms the Observable into another Observable which
     * saves a list of files from the given [Effect.SaveAttachmentsToMemory].
     *
     */
    private val saveAttachmentsToMemoryEffect: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects
            .ofType(SaveAttachmentsToMemory::class.java)
            .map { effect ->
                val attachments = effect.attachments
                // This handler uses `map` rather than `switchMap`, so each save effect yields
                // exactly one action right after the repository call.
                attachmentsRepository.addAttachmentsInMemory(componentId, attachments)

                // The completion action carries the same list that was just saved.
                Action.SaveAttachmentsToMemoryCompleted(attachments)
            }
    }

    /**
     * Transforms the Observable into another Observable which
     *  clear the deleted attachments in [AttachmentDeleteState]
     */
    private val onAttachmentsDeleteConsumed: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects
            .ofType(OnAttachmentsDeleteConsumed::class.java)
            .switchMap {
                // This clears the delete states stored under this component's key. The
                // `isNotEmpty` filter in `initEffect` keeps an empty value from that stream from
                // becoming an action.
                deleteState.removeForKey(componentId)

                Observable.empty()
            }
    }

    /**
     * Each handler filters by its own effect type, so an effect reaches only the handler that
     * matches it. The order of this list only sets the subscription order inside `merge`.
     */
    private val listOfEffects = listOf(
        initEffect,
        createAttachmentsEffect,
        saveAttachmentsToMemoryEffect,
        downloadAttachmentEffect,
        onAttachmentsDeleteConsumed
    )

    /**
     * `publish` gives all five handlers one shared subscription to the upstream effects. Without
     * it, each `compose` would subscribe to the upstream separately.
     */
    override fun invoke(effects: Observable<Effect>): Observable<out Action> =
        effects.publish { shared ->
            Observable.merge(listOfEffects.map { effect -> shared.compose(effect) })
        }

    /**
     * The factory holds the shared injected dependencies, and `create` adds the per-component key
     * and mode. Two processors created with the same `componentId` read and clear the same
     * in-memory and delete-state entries.
     */
    class Factory @Inject constructor(
        private val syncOperationStringProvider: SyncOperationStringProvider,
        private val attachmentsRepository: AttachmentRepository,
        private val fileSystem: FileSystem,
        private val deleteState: AttachmentDeleteState,
        @param:AppContext private val context: Context
    ) {
        /**
         * Each call builds a new processor. Nothing is cached between calls.
         */
        fun create(
            componentId: String,
            mode: AttachmentsCreationMode
        ) =
            AttachmentsComponentProcessor(
                syncOperationStringProvider, attachmentsRepository, fileSystem,
                context, deleteState, componentId, mode
            )
    }

}
