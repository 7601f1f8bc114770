/*
 * Defines the reviewer screen's view model as an immutable State, Actions that the ReviewerUpdater
 * folds into that state, and Effects that the ReviewerProcessor turns into side work and further
 * actions. The view model starts loading with FetchData as its initial effect; FetchDataHandler's
 * combined repository stream then feeds actions back, and SetData is the only action that replaces
 * the state. Attachment actions from the UI become analytics and download effects that copy
 * identifying fields from the state current at that moment. Dagger assisted factories carry the
 * caller's item, step and task uids, submittal state and role down into the processor.
 */
package com.ixlebex.android.acc.submittals.details.reviewer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evrinex.analyticslib.SubmittalsUserIdentification
import com.evrinex.analyticslib.SubmittalsUserRole
import com.ixlebex.android.acc.submittals.AccSubmittalsDownloader
import com.ixlebex.android.acc.submittals.analytics.GGSubmittalsAnalytics
import com.ixlebex.android.components.submittalsgg.AcsSubmittalState
import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalCustomResponseModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalStepModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalTaskModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2AttachmentModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2ItemDetailsModel
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalCustomResponseRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalRolesRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalStepRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalTaskRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalUserMeRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalV2AttachmentRepository
import io.reactivex.Observable
import io.reactivex.Scheduler
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

private const val ASSISTED_ITEM = "item"
private const val ASSISTED_STEP = "step"
private const val ASSISTED_TASK = "task"

/**
 * The base view model receives the default loading State, FetchData as the only initial effect,
 * the updater object and the processor; effects run on effectsScheduler and the new states are
 * delivered on uiScheduler.
 */
class GGSubmittalReviewerMobius(
    processor: GGSubmittalReviewerMobius.ReviewerProcessor,
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    mainThreadCheck: (Thread) -> Boolean = MainThreadCheck
) : MobiusViewModel<GGSubmittalReviewerMobius.Action, GGSubmittalReviewerMobius.Effect, GGSubmittalReviewerMobius.State, GGSubmittalReviewerMobius.State, Nothing>(
    GGSubmittalReviewerMobius.State(),
    setOf(GGSubmittalReviewerMobius.Effect.FetchData),
    GGSubmittalReviewerMobius.ReviewerUpdater,
    processor,
    uiScheduler = uiScheduler,
    effectsScheduler = effectsScheduler,
    mainThreadCheck = mainThreadCheck
) {

    /**
     * isLoading stays true until the first SetData; each SetData builds a whole new State, so
     * every field comes from that action.
     */
    data class State(
        val isLoading: Boolean = true,
        val reviewerData: ReviewerData? = null,
        val currentAutodeskUserId: OxygenUid? = null,
        val isCurrentUserAdmin: Boolean = false,
        val isCurrentUserManager: Boolean = false,
        val currentUser: UserModel.Build.User? = null,
        val userIdentification: SubmittalsUserIdentification? = null
    )

    /**
     * step and task are null when the processor has no step or task uid, because FetchDataHandler
     * then supplies an empty optional for them.
     */
    data class ReviewerData(
        val submittal: GGSubmittalV2ItemDetailsModel,
        val step: GGSubmittalStepModel?,
        val task: GGSubmittalTaskModel?,
        val state: AcsSubmittalState?,
        val assignedTo: UserModel.Build?,
        val sent: AbsoluteDateTime?,
        val due: RelativeDate?,
        val returned: AbsoluteDateTime?,

        val response: GGSubmittalCustomResponseModel?,
        val responseAttachments: List<SubmittalAttachment>,
        val responseComment: String?,
        val respondedBy: UserModel.Build.User?
    )

    data class SubmittalAttachment(
        val attachment: GGSubmittalV2AttachmentModel,
        val creator: UserModel.Build.User?
    )

    /**
     * Only SetData changes the state; the others only queue effects or do nothing.
     */
    sealed class Action {
        /**
         * currentAutodeskUserId is non-null here although State allows null, so once data is set
         * the state always carries an id.
         */
        data class SetData(
            val reviewerData: ReviewerData?,
            val currentAutodeskUserId: OxygenUid,
            val isCurrentUserAdmin: Boolean,
            val isCurrentUserManager: Boolean,
            val currentUser: UserModel.Build.User?,
            val userIdentification: SubmittalsUserIdentification?
        ) : Action()

        /**
         * Handled by queuing two effects: an analytics report and then the download priority
         * request.
         */
        data class PrioritizeAttachmentDownload(
            val attachment: GGSubmittalV2AttachmentModel
        )  : Action()

        /**
         * Carries only the id and category; the updater adds the remaining report fields from the
         * current state.
         */
        data class ReportAttachmentOpen(
            val attachmentId: String,
            val categoryId: GGSubmittalV2AttachmentModel.CategoryId
        ) : Action()

        /**
         * Returned by the three side-effect handlers so their map calls have an action to emit;
         * the updater keeps the state as it is.
         */
        object NoAction : Action()
    }

    sealed class Effect {
        /**
         * Used as the initial effect; a later FetchData restarts loading, since fetchData switches
         * to the new stream.
         */
        object FetchData : Effect()

        /**
         * A snapshot of the state when the action was handled; when submittalDetails is null the
         * handler sends no report.
         */
        data class ReportAttachmentDownload(
            val attachmentId: String,
            val attachmentType: GGSubmittalV2AttachmentModel.CategoryId,
            val submittalDetails: ReviewerData?,
            val currentUser: UserModel.Build.User?,
            val isCurrentUserAdmin: Boolean,
            val isCurrentUserManager: Boolean,
            val userIdentification: SubmittalsUserIdentification?
        ) : Effect()

        data class PrioritizeAttachmentDownload(
            val attachment: GGSubmittalV2AttachmentModel
        ) : Effect()

        data class ReportAttachmentOpen(
            val attachmentId: String,
            val attachmentType: GGSubmittalV2AttachmentModel.CategoryId,
            val submittalDetails: ReviewerData?,
            val currentUser: UserModel.Build.User?,
            val isCurrentUserAdmin: Boolean,
            val isCurrentUserManager: Boolean,
            val userIdentification: SubmittalsUserIdentification?
        ) : Effect()
    }

    /**
     * Lets callers pass the runtime arguments once and get a ViewModelProvider.Factory holding
     * them.
     */
    @AssistedFactory
    interface FactoryFactory {
        fun create(
            @Assisted(ASSISTED_ITEM) itemUid: String,
            @Assisted(ASSISTED_STEP) stepUid: String?,
            @Assisted(ASSISTED_TASK) taskUid: String?,
            state: AcsSubmittalState,
            currentUserRole: SubmittalsUserRole?
        ): Factory
    }

    /**
     * Holds the assisted arguments and creates the processor only inside create, so each new view
     * model gets its own processor.
     */
    class Factory @AssistedInject constructor(
        private val processorFactory: ReviewerProcessor.Factory,
        @UiScheduler private val uiScheduler: Scheduler,
        @IoScheduler private val effectsScheduler: Scheduler,
        @Assisted(ASSISTED_ITEM) private val itemUid: String,
        @Assisted(ASSISTED_STEP) private val stepUid: String?,
        @Assisted(ASSISTED_TASK) private val taskUid: String?,
        @Assisted private val state: AcsSubmittalState,
        @Assisted private val currentUserRole: SubmittalsUserRole?
    ) : ViewModelProvider.Factory {
        /**
         * Only GGSubmittalReviewerMobius or one of its supertypes is accepted; any other class
         * throws.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return if (modelClass.isAssignableFrom(GGSubmittalReviewerMobius::class.java)) {
                modelClass.cast(
                    GGSubmittalReviewerMobius(
                        processorFactory.create(itemUid, stepUid, taskUid, state, currentUserRole),
                        uiScheduler,
                        effectsScheduler
                    )
                )!!
            } else {
                throw IllegalArgumentException("modelClass must be GGSubmittalReviewerMobius")
            }
        }
    }

    object ReviewerUpdater : NextUpdater<State, Action, Effect, Nothing> {
        /**
         * currentState is the state before this action; effects queued with addEffect go out
         * together with the returned state.
         */
        override fun Next.Builder<State, Effect, Nothing>.next(
            action: Action
        ): State {
            return when (action) {
                is Action.SetData -> State(
                    isLoading = false,
                    reviewerData = action.reviewerData,
                    currentAutodeskUserId = action.currentAutodeskUserId,
                    isCurrentUserAdmin = action.isCurrentUserAdmin,
                    isCurrentUserManager = action.isCurrentUserManager,
                    currentUser = action.currentUser,
                    userIdentification = action.userIdentification
                )
                is Action.ReportAttachmentOpen -> {
                    // The effect copies the loaded data, user and role flags from the current
                    // state, so an open reported before SetData carries null details and is not
                    // sent.
                    addEffect(Effect.ReportAttachmentOpen(
                        action.attachmentId,
                        action.categoryId,
                        currentState.reviewerData,
                        currentState.currentUser,
                        currentState.isCurrentUserAdmin,
                        currentState.isCurrentUserManager,
                        currentState.userIdentification
                    ))
                    // Reporting an open leaves the state unchanged.
                    currentState
                }

                is Action.PrioritizeAttachmentDownload -> {
                    // The report uses the attachment's uid string and category plus the current
                    // state's data, the same fields as an open report.
                    addEffect(Effect.ReportAttachmentDownload(
                        action.attachment.uid.uidString,
                        action.attachment.categoryId,
                        currentState.reviewerData,
                        currentState.currentUser,
                        currentState.isCurrentUserAdmin,
                        currentState.isCurrentUserManager,
                        currentState.userIdentification
                    ))
                    // Queued after the report, this effect makes the downloader raise this
                    // attachment's priority.
                    addEffect(Effect.PrioritizeAttachmentDownload(action.attachment))
                    currentState
                }

                // Nothing to queue or change.
                Action.NoAction -> {
                    currentState
                }
            }
        }
    }

    /**
     * Turns the stream of effects into a stream of actions; its fields are internal so the handler
     * classes in this package read the uids, repositories and scheduler from it.
     */
    class ReviewerProcessor @AssistedInject constructor(
        @Assisted(ASSISTED_ITEM) internal val itemUid: String,
        @Assisted(ASSISTED_STEP) internal val stepUid: String?,
        @Assisted(ASSISTED_TASK) internal val taskUid: String?,
        @Assisted internal val state: AcsSubmittalState,
        @Assisted internal val currentUserRole: SubmittalsUserRole?,
        internal val itemRepository: GGSubmittalItemRepository,
        internal val stepsRepository: GGSubmittalStepRepository,
        internal val tasksRepository: GGSubmittalTaskRepository,
        internal val responseRepository: GGSubmittalCustomResponseRepository,
        internal val attachmentRepository: GGSubmittalV2AttachmentRepository,
        internal val userRepository: UserRepository,
        internal val userMeRepository: GGSubmittalUserMeRepository,
        internal val rolesRepository: GGSubmittalRolesRepository,
        internal val ggSubmittalAnalytics: GGSubmittalsAnalytics,
        internal val getOxygenUid: () -> OxygenUid,
        internal val accSubmittalsDownloader: AccSubmittalsDownloader,
        @DbScheduler internal val dbScheduler: Scheduler
    ) : (Observable<Effect>) -> Observable<out Action> {
        @AssistedFactory
        interface Factory {
            fun create(
                @Assisted(ASSISTED_ITEM) itemUid: String,
                @Assisted(ASSISTED_STEP) stepUid: String?,
                @Assisted(ASSISTED_TASK) taskUid: String?,
                state: AcsSubmittalState,
                currentUserRole: SubmittalsUserRole?
            ): ReviewerProcessor
        }

        /**
         * switchMap disposes the running FetchDataHandler stream when another FetchData arrives,
         * so only the latest fetch emits.
         */
        private val fetchData: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects.ofType(Effect.FetchData::class.java)
                .switchMap { FetchDataHandler(this).invoke(it) }
        }

        /**
         * The handler is built once per subscription and called synchronously for each matching
         * effect; its result is always NoAction.
         */
        private val reportAttachmentDownload: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects.ofType(Effect.ReportAttachmentDownload::class.java)
                .map(ReportAttachmentDownloadHandler(this))
        }

        private val reportAttachmentOpen: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects.ofType(Effect.ReportAttachmentOpen::class.java)
                .map(ReportAttachmentOpenHandler(this))
        }

        private val prioritizeAttachmentDownload: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects.ofType(Effect.PrioritizeAttachmentDownload::class.java)
                .map(PrioritizeAttachmentDownloadHandler(this))
        }

        // Shares one subscription to the effects among all handlers.
        override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> {
            // Each branch filters with ofType, so every effect reaches just one handler; merge
            // interleaves their actions, and by RxJava rules an error in any branch ends the
            // merged stream.
            return effectsOnBgThread.publish { effects ->
                Observable.merge(
                    effects.compose(fetchData),
                    effects.compose(reportAttachmentDownload),
                    effects.compose(reportAttachmentOpen),
                    effects.compose(prioritizeAttachmentDownload)
                )
            }
        }
    }
}
