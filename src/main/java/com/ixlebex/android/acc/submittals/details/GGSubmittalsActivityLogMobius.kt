/*
 * Runs a unidirectional screen model for one submittal item's activity log. Actions go into
 * ActivityLogUpdater, which returns the next State and may queue Effects and one-off Events.
 * ActivityLogProcessor routes each Effect type to its own handler, and the handlers' output is an
 * Observable of Action. The state starts as NotInitialized with a LoadActivityLog effect already
 * queued. It becomes Data only after both metadata and a loaded activity log have arrived.
 * FactoryFactory builds a Factory from the item uid and user role, and that Factory builds the
 * view model with a processor made from the same two values.
 */
package com.ixlebex.android.acc.submittals.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.evrinex.analyticslib.SubmittalsUserIdentification
import com.evrinex.analyticslib.SubmittalsUserRole
import com.ixlebex.android.acc.submittals.details.reviewer.MainThreadCheck
import com.jakewharton.rxrelay2.Relay
import com.ixlebex.android.acc.submittals.AccSubmittalsDownloader
import com.ixlebex.android.acc.submittals.analytics.GGSubmittalsAnalytics
import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.documents.model.GGSubmittalReferencedDocument
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalCustomResponseModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalCustomTypeModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2AttachmentModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2ItemDetailsModel
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalCustomResponseRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalCustomTypeRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemActivityLogRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalRolesRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalUserMeRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalV2AttachmentRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalsActivityLogItem
import com.ixlebex.pgfoundation.sync.SyncDoneListener
import com.ixlebex.pgfoundation.sync.operations.DownloadSyncError

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler

import java.util.concurrent.atomic.AtomicReference
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Inject

/**
 * Wires the updater and processor into MobiusViewModel, starting from an empty NotInitialized
 * state. The scheduler arguments are taken as given, and MainThreadCheck is the default
 * main-thread test.
 */
class GGSubmittalsActivityLogMobius(
    processor: ActivityLogProcessor,
    updater: ActivityLogUpdater,
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    mainThreadCheck: (Thread) -> Boolean = MainThreadCheck
) : MobiusViewModel<GGSubmittalsActivityLogMobius.Action, GGSubmittalsActivityLogMobius.Effect, GGSubmittalsActivityLogMobius.State, GGSubmittalsActivityLogMobius.State, GGSubmittalsActivityLogMobius.Event>(
    initialState = State.NotInitialized(),
    initialEffects = setOf(Effect.LoadActivityLog),
    updater = updater,
    processor = processor,
    uiScheduler = uiScheduler,
    effectsScheduler = effectsScheduler,
    mainThreadCheck = mainThreadCheck
) {
    /**
     * Inputs to ActivityLogUpdater; each one yields a new or unchanged State, plus any effects and
     * events added while it is handled.
     */
    sealed class Action {
        data class SetMetadata(val metadata: Metadata) : Action()
        object SyncActivityLog : Action()
        /**
         * A null syncError clears any stored error, so afterwards only hasNextPage can make
         * SyncActivityLog start another sync.
         */
        data class SetSyncStatus(val syncError: DownloadSyncError?) : Action()
        data class SetActivityLog(val activityLog: GGSubmittalsActivityLogItem?) : Action()
        /**
         * attachmentUid is looked up as a key in Metadata.attachments; an unknown key does
         * nothing.
         */
        data class AttachmentClicked(val attachmentUid: String) : Action()
        /**
         * Leaves the state as it is and adds no effects.
         */
        object NoAction : Action()
    }

    /**
     * One-off outputs that are not kept in State.
     */
    sealed class Event {
        data class OpenAttachment(val attachmentDocument: GGSubmittalReferencedDocument) : Event()
    }

    /**
     * projectUid is injected only so it can be copied into the GGSubmittalReferencedDocument built
     * when an attachment is opened.
     */
    class ActivityLogUpdater @Inject constructor(
        private val projectUid: ProjectUid,
    ) : NextUpdater<State, Action, Effect, Event> {
        /**
         * Pure reducer: it reads currentState from the builder and returns the next State, while
         * addEffect and addEvent collect side work. Every branch keeps the NotInitialized or Data
         * subtype, except where checkInitialization promotes the state.
         */
        override fun Next.Builder<State, Effect, Event>.next(action: Action): State =
            when (action) {
                // If we're not currently syncing and there is more data to get or the last sync
                // failed, then sync again.
                Action.SyncActivityLog -> {
                    // Example: isSyncing=false, hasNextPage=true and syncError=null gives a sync.
                    // isSyncing=false, hasNextPage=false and a non-null syncError also gives a
                    // sync. While isSyncing is true nothing happens, and since both states default
                    // to isSyncing=true, syncs are ignored until a SetSyncStatus arrives.
                    val activityLog = currentState.activityLog
                    if (!currentState.isSyncing &&
                        (
                            (activityLog?.hasNextPage == true) ||
                                (currentState.syncError != null)
                            )
                    ) {
                        addEffect(Effect.SyncActivityLog)

                        // Shadows currentState with a smart-cast copy so that the data-class copy
                        // of the concrete subtype can be called.
                        when (val currentState = this@next.currentState) {
                            is State.NotInitialized -> currentState.copy(isSyncing = true)
                            is State.Data -> currentState.copy(isSyncing = true)
                        }
                    } else {
                        currentState
                    }
                }
                is Action.SetActivityLog -> {
                    // For NotInitialized the log counts as loaded even when the action carries
                    // null, so a missing log does not block promotion to Data.
                    when (val currentState = this@next.currentState) {
                        is State.NotInitialized -> checkInitialization(
                            currentState.copy(
                                activityLog = action.activityLog,
                                isActivityLogLoaded = true
                            )
                        )
                        is State.Data -> currentState.copy(
                            activityLog = action.activityLog
                        )
                    }
                }
                is Action.SetMetadata -> {
                    // Metadata is the other half of the initialization condition; in Data it is
                    // simply replaced.
                    when (val currentState = this@next.currentState) {
                        is State.NotInitialized -> checkInitialization(
                            currentState.copy(
                                metadata = action.metadata
                            )
                        )
                        is State.Data -> currentState.copy(
                            metadata = action.metadata
                        )
                    }
                }
                is Action.SetSyncStatus -> {
                    // Any sync result, success or failure, ends the syncing flag, which lets the
                    // next SyncActivityLog pass the guard above.
                    when (val currentState = this@next.currentState) {
                        is State.NotInitialized -> currentState.copy(
                            syncError = action.syncError,
                            isSyncing = false
                        )
                        is State.Data -> currentState.copy(
                            syncError = action.syncError,
                            isSyncing = false
                        )
                    }
                }
                is Action.AttachmentClicked -> {
                    // Clicks are ignored until the state is Data, because attachments live in the
                    // metadata.
                    val clickedAttachmentMetadata = currentState.let { (it as? State.Data) }?.metadata
                    if (clickedAttachmentMetadata != null) {
                        val clickedAttachment = clickedAttachmentMetadata.attachments[action.attachmentUid]
                        if (clickedAttachment != null) {
                            when (clickedAttachment.downloadStatus) {
                                // These statuses mean the file is not on the device. The code asks
                                // for a prioritized download and then queues the download
                                // analytics effect, in that order.
                                BinaryDownloadStatus.PENDING,
                                BinaryDownloadStatus.FAILED,
                                BinaryDownloadStatus.CANCELED,
                                BinaryDownloadStatus.MISSING,
                                BinaryDownloadStatus.DISABLED -> {
                                    addEffect(Effect.PrioritizeAttachmentDownload(clickedAttachment))
                                    addEffect(
                                        Effect.ReportAttachmentDownload(
                                            attachmentId = clickedAttachment.uid.uidString,
                                            attachmentType = clickedAttachment.categoryId,
                                            submittalDetails = clickedAttachmentMetadata
                                        )
                                    )
                                }
                                // A downloaded attachment opens through an event. This relies on
                                // filePath being set for SUCCESS attachments, because !! throws
                                // when it is null.
                                BinaryDownloadStatus.SUCCESS ->
                                    addEvent(
                                        Event.OpenAttachment(
                                            attachmentDocument = GGSubmittalReferencedDocument(
                                                uid = clickedAttachment.uid.uidString,
                                                projectUid = projectUid.uidString,
                                                name = clickedAttachment.name,
                                                createdAt = clickedAttachment.createdAt?.instant,
                                                relativeFilePath = clickedAttachment.filePath!!
                                            )
                                        )
                                    )
                                    .also {
                                        // The open analytics effect is queued only after the
                                        // OpenAttachment event has been added.
                                        addEffect(
                                            Effect.ReportAttachmentOpen(
                                                attachmentId = clickedAttachment.uid.uidString,
                                                attachmentType = clickedAttachment.categoryId,
                                                submittalDetails = clickedAttachmentMetadata
                                            )
                                        )
                                    }
                                else -> { } // Not opened or downloaded, so take no action.
                            }
                        }
                    }
                    // A click never changes the state; it only produces effects or events.
                    currentState
                }
                Action.NoAction -> currentState
            }

        /**
         * Promotes the state to Data once metadata is non-null and isActivityLogLoaded is true.
         * Example: metadata set but log not yet loaded keeps NotInitialized; a following
         * SetActivityLog(null) then gives Data with activityLog=null. The sync fields are carried
         * over unchanged.
         */
        private fun checkInitialization(newState: State.NotInitialized): State =
            if (newState.metadata != null && newState.isActivityLogLoaded) {
                State.Data(
                    metadata = newState.metadata,
                    activityLog = newState.activityLog,
                    syncError = newState.syncError,
                    isSyncing = newState.isSyncing
                )
            } else {
                newState
            }
    }

    /**
     * The shared fields let the updater read the activity log and sync status without knowing
     * which subtype it holds.
     */
    sealed class State {
        abstract val activityLog: GGSubmittalsActivityLogItem?
        abstract val syncError: DownloadSyncError?
        abstract val isSyncing: Boolean

        /**
         * isActivityLogLoaded is separate from activityLog because a loaded log may be null;
         * metadata stays nullable until it arrives.
         */
        data class NotInitialized(
            val metadata: Metadata? = null,
            override val activityLog: GGSubmittalsActivityLogItem? = null,
            val isActivityLogLoaded: Boolean = false,
            override val syncError: DownloadSyncError? = null,
            override val isSyncing: Boolean = true
        ) : State()

        /**
         * Holds non-null metadata; it is only built by checkInitialization, and once reached the
         * updater never goes back to NotInitialized.
         */
        data class Data(
            val metadata: Metadata,
            override val activityLog: GGSubmittalsActivityLogItem? = null,
            override val syncError: DownloadSyncError? = null,
            override val isSyncing: Boolean = true
        ) : State()
    }

    /**
     * Snapshot of the submittal item and the current user's context. The attachments map is keyed
     * by the uid string that AttachmentClicked carries.
     */
    data class Metadata(
        val types: Map<String, GGSubmittalCustomTypeModel> = mapOf(),
        val submittalItem: GGSubmittalV2ItemDetailsModel?,
        val responses: Map<String, GGSubmittalCustomResponseModel> = mapOf(),
        val attachments: Map<String, GGSubmittalV2AttachmentModel> = mapOf(),
        val currentUser: UserModel.Build.User?,
        val isCurrentUserAdmin: Boolean,
        val isCurrentUserManager: Boolean,
        val userIdentification: SubmittalsUserIdentification?
    )

    /**
     * Side work requested by the updater and carried out by ActivityLogProcessor.
     */
    sealed class Effect {
        object SyncActivityLog : Effect()
        object LoadActivityLog : Effect()
        data class PrioritizeAttachmentDownload(val attachment: GGSubmittalV2AttachmentModel) : Effect()
        /**
         * Carries the whole Metadata so the analytics handler can describe the submittal along
         * with the attachment id and category.
         */
        data class ReportAttachmentDownload(
            val attachmentId: String,
            val attachmentType: GGSubmittalV2AttachmentModel.CategoryId,
            val submittalDetails: Metadata?
        ) : Effect()
        data class ReportAttachmentOpen(
            val attachmentId: String,
            val attachmentType: GGSubmittalV2AttachmentModel.CategoryId,
            val submittalDetails: Metadata?
        ) : Effect()
    }

    /**
     * Effects are published once and split by type. LoadActivityLog and SyncActivityLog use
     * switchMap, so a newer effect of that type drops the stream of the previous one. Attachment
     * and report effects go through map, giving exactly one action per effect. Each branch builds
     * its handler, passing this processor, when the published stream is subscribed.
     */
    class ActivityLogProcessor @AssistedInject constructor(
        @Assisted internal val submittalItemId: GGSubmittalItemUid,
        @Assisted internal val currentUserRole: SubmittalsUserRole?,
        internal val activityLogRepository: GGSubmittalItemActivityLogRepository,
        internal val customTypeRepository: GGSubmittalCustomTypeRepository,
        internal val itemRepository: GGSubmittalItemRepository,
        internal val responseRepository: GGSubmittalCustomResponseRepository,
        internal val attachmentRepository: GGSubmittalV2AttachmentRepository,
        internal val userMeRepository: GGSubmittalUserMeRepository,
        internal val rolesRepository: GGSubmittalRolesRepository,
        internal val userRepository: UserRepository,
        internal val ggSubmittalAnalytics: GGSubmittalsAnalytics,
        internal val getOxygenUid: () -> OxygenUid,
        internal val accSubmittalsDownloader: AccSubmittalsDownloader,
        @DbScheduler internal val dbScheduler: Scheduler

    ) : (Observable<Effect>) -> Observable<out Action> {

        /*
            Split effects manually and merge them back into the action stream.
         */
        override fun invoke(effects: Observable<Effect>): Observable<out Action> = effects.publish { effectsP ->
            Observable.mergeArray(
                effectsP.compose(loadActivityLog),
                effectsP.compose(syncActivityLog),
                effectsP.compose(prioritizeAttachmentDownload),
                effectsP.compose(reportAttachmentDownload),
                effectsP.compose(reportAttachmentOpen)
            )
        }

        /**
         * Holds only the listener from the latest syncActivityLog call; each call replaces it.
         */
        private val currSyncListener = AtomicReference<SyncDoneListener>()

        @AssistedFactory
        interface Factory {
            // Takes the two assisted values, while the repositories, analytics, downloader and
            // scheduler are injected.
            fun create(
                submittalItemId: GGSubmittalItemUid,
                currentUserRole: SubmittalsUserRole?
            ): ActivityLogProcessor
        }

        /*
            Set up an effect to 'reduce' initial LoadActivityLog effects with data from the
            activity log repository
         */
        private val loadActivityLog:
                (Observable<Effect>) -> ObservableSource<Action> =
                { effects ->
                    val loadDataHandler = LoadActivityLogHandler(this)
                    effects.ofType(Effect.LoadActivityLog::class.java).switchMap { loadDataHandler(it) }
                }

        /*
            Set up an effect to handle the activity log sync operation
         */
        private val syncActivityLog:
                (Observable<Effect>) -> ObservableSource<Action> =
                { effects ->
                    val syncActivityLogHandler = SyncActivityLogAction(this)
                    effects.ofType(Effect.SyncActivityLog::class.java).switchMap {
                        // Because of switchMap, a new SyncActivityLog effect disposes the stream
                        // built for the previous one.
                        syncActivityLogHandler.invoke(it)
                    }
                }

        /*
            Set up an effect to handle the prioritizeAttachmentDownload effect
        */
        private val prioritizeAttachmentDownload:
                (Observable<Effect>) -> ObservableSource<Action> =
                { effects ->
                    val prioritizeAttachmentHandler = PrioritizeAttachmentDownloadHandler(this)
                    effects.ofType(Effect.PrioritizeAttachmentDownload::class.java).map { prioritizeAttachmentHandler(it) }
                }

        /*
            Handles logging analytics when an attachment download is requested
        */
        private val reportAttachmentDownload:
                (Observable<Effect>) -> ObservableSource<Action> =
                { effects ->
                    val reportAttachmentDownloadHandler = ActivityLogReportAttachmentDownloadHandler(this)
                    effects.ofType(Effect.ReportAttachmentDownload::class.java).map { reportAttachmentDownloadHandler(it) }
                }

        /*
            Handles logging analytics when an attachment is opened
        */
        private val reportAttachmentOpen:
                (Observable<Effect>) -> ObservableSource<Action> =
                { effects ->
                    val reportAttachmentOpenHandler = ReportAttachmentOpenAction(this)
                    effects.ofType(Effect.ReportAttachmentOpen::class.java).map { reportAttachmentOpenHandler(it) }
                }

        /**
         * Starts a repository sync for this submittal item, with a listener that is given the
         * relay, presumably so sync results can come back as actions.
         */
        fun syncActivityLog(publishRelay: Relay<Action>) {
            val listener = ActivityLogSyncListener(publishRelay)
            currSyncListener.set(listener)

            // The listener is stored before the sync starts, so currSyncListener already holds it
            // when the sync begins.
            activityLogRepository.sync(submittalItemId, listener)
        }
    }

    /**
     * ViewModelProvider.Factory for one submittal item and user role. The processor is created
     * anew for each view model, while the updater instance is shared.
     */
    class Factory @AssistedInject constructor(
        private val processorFactory: ActivityLogProcessor.Factory,
        private val updater: ActivityLogUpdater,
        @UiScheduler private val uiScheduler: Scheduler,
        @IoScheduler private val effectsScheduler: Scheduler,
        @Assisted private val submittalItemId: GGSubmittalItemUid,
        @Assisted private val currentUserRole: SubmittalsUserRole?
    ) : ViewModelProvider.Factory {
        /**
         * Builds the view model with the UI scheduler and the IO scheduler for effects, leaving
         * mainThreadCheck at its default.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any class that GGSubmittalsActivityLogMobius cannot be assigned to is rejected, so
            // the later cast cannot fail on type.
            if (!modelClass.isAssignableFrom(GGSubmittalsActivityLogMobius::class.java)) {
                throw IllegalArgumentException("modelClass must be GGSubmittalsActivityLogMobius")
            }

            // The instance passed the check above, so the cast succeeds and the !! only meets
            // Kotlin's nullable return.
            return modelClass.cast(
                GGSubmittalsActivityLogMobius(
                    processorFactory.create(
                        submittalItemId, currentUserRole
                    ),
                    updater,
                    uiScheduler,
                    effectsScheduler
                )
            )!!
        }
    }

    /**
     * Lets callers supply the item uid and role at runtime, while the other Factory dependencies
     * are injected.
     */
    @AssistedFactory
    interface FactoryFactory {
        fun create(
            submittalItemId: GGSubmittalItemUid,
            currentUserRole: SubmittalsUserRole?
        ): Factory
    }
}
