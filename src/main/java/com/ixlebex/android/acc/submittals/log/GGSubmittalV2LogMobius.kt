/*
 * Runs the submittals log as a loop. Each Action goes to SubmittalLogUpdater, which returns the
 * next Model and may add Effects. SubmittalLogProcessor turns those Effects into streams of
 * Actions fed back into the loop, and Factory builds the view model from injected parts.
 * Model.loadingId and handledLoadingId tie each fetch to its results. The search holder is shared:
 * it is read for the initial filter and savedSearchQuery, and written by Search. A SpammyLogger is
 * attached only outside release builds.
 */
package com.ixlebex.android.acc.submittals.log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.acc.submittals.AcsSubmittalPriority
import com.ixlebex.android.acc.submittals.analytics.GGSubmittalsAnalytics
import com.ixlebex.android.acc.submittals.log.filters.GGSubmittalFilter
import com.ixlebex.android.acc.submittals.log.filters.GGSubmittalFilterHolder
import com.ixlebex.android.components.submittalsgg.AcsSubmittalState
import com.ixlebex.android.components.submittalsgg.AcsSubmittalStatus
import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.IsReleaseBuild
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.domain.submittalsgg.CustomIdentifierDisplay
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.log.NetworkLogger
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.android.mvi.SpammyLogger
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalStepUid
import com.ixlebex.pgfoundation.GGSubmittalTypeUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.feature.feature_settings.SubmittalsFeatureSettings
import com.ixlebex.pgfoundation.feature.submittals.models.GGSortModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalCustomResponseModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalFilterModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalSectionType
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalStatusFilterModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalStepModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalTaskModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2SectionModel
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalCustomResponseRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalRolesRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalSpecRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalStepRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalTaskRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalUserMeRepository
import com.ixlebex.pgfoundation.domain.NetworkLog

import io.reactivex.Observable
import io.reactivex.Scheduler
import javax.inject.Inject

/**
 * View model of the submittals log. It starts from the search query, filter, sort and grouping
 * already held for the project, fetches the metadata (responses, users, steps, tasks) and the
 * submittals, and turns both into display sections once both have arrived.
 *
 * Every fetch carries a loading id; results of an older fetch are dropped, and the loader is shown
 * only if a fetch has not answered within its delay.
 */
class GGSubmittalV2LogMobius(
    processor: SubmittalLogProcessor,
    private val searchQueryHolder: GGSubmittalSearchQueryFilterHolder,
    filterHolder: GGSubmittalFilterHolder,
    ggSubmittalAnalytics: GGSubmittalsAnalytics,
    isReleaseBuild: Boolean,
    preferences: Preferences,
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler
) : MobiusViewModel<GGSubmittalV2LogMobius.Action, GGSubmittalV2LogMobius.Effect, GGSubmittalV2LogMobius.Model, GGSubmittalV2LogMobius.Model, Nothing>(
    initialState = Model(
        currentItemsFilter = Filter(
            searchQueryHolder.searchQuery,
            filterHolder.filter,
            filterHolder.sort,
            preferences.ggSubmittalSectionType
        ),
        loadingId = INITIAL_LOADING_ID + 1
    ),
    initialEffects = setOf(
        Effect.FetchMetadata,
        Effect.FetchSubmittals(
            INITIAL_LOADING_ID,
            Filter(searchQueryHolder.searchQuery, filterHolder.filter, filterHolder.sort, preferences.ggSubmittalSectionType)
        )
    ),
    updater = SubmittalLogUpdater(searchQueryHolder, ggSubmittalAnalytics),
    processor = processor,
    uiScheduler = uiScheduler,
    effectsScheduler = effectsScheduler,
    logger = if (isReleaseBuild) null else SpammyLogger(TAG)
) {

    /**
     * Reflects the holder, which Search updates.
     */
    val savedSearchQuery: String? get() = searchQueryHolder.searchQuery

    /**
     * The initial fetch is issued with INITIAL_LOADING_ID while the model starts one above it. Its
     * results carry that higher id, so they are accepted.
     */
    companion object {
        private const val TAG = "GGSubmittalV2LogMobius"
        private const val INITIAL_LOADING_ID = 0
    }

    /**
     * What the log shows and what it has loaded. isLoading stays true until the first processed
     * sections arrive. loadingId is the id the latest fetch's results carry.
     */
    data class Model(
        val logSections: List<LogSection> = emptyList(),
        val isLoading: Boolean = true,
        val currentItemsFilter: Filter = Filter(),
        val currentUserOxygenUid: OxygenUid? = null,
        val submittals: List<GGSubmittalV2SectionModel>? = null,
        val submittalsFilter: Filter = currentItemsFilter,
        val metadata: SubmittalsMetadata? = null,
        val loadingId: Int = INITIAL_LOADING_ID,
        val handledLoadingId: Int? = null
    )

    /**
     * Search query, filter, sort and grouping of one fetch.
     */
    data class Filter(
        val searchQuery: String? = null,
        val filter: GGSubmittalFilter = GGSubmittalFilter(),
        val sort: GGSortModel = GGSortModel(),
        val sectionType: GGSubmittalSectionType = GGSubmittalSectionType.NONE
    ) {
        /**
         * True when a filter is on or a search query is typed.
         */
        fun isEnabled(): Boolean = filter.isEnabled() || !searchQuery.isNullOrEmpty()

        /**
         * The repository's form of the filter and sort.
         */
        val filterModel: GGSubmittalFilterModel
            get() = GGSubmittalFilterModel(
                specIdentifiers = filter.filterSpecs.map { it.specIdentifier },
                statusFilter = filter.filterStatus?.let { status ->
                    GGSubmittalStatusFilterModel(
                        statusIds = status.statuses.map(AcsSubmittalStatus::uid),
                        statusForState = status.statusForState?.uid,
                        stateIds = status.state.map(AcsSubmittalState::id)
                    )
                },
                assignedToUserIds = filter.filterAssignedTo.userIds(),
                assignedToCompanyIds = filter.filterAssignedTo.companyIds(),
                assignedToRoleIds = filter.filterAssignedTo.roleIds(),
                dueDateFrom = filter.filterDueDate?.dateRange?.from?.let(::RelativeDate),
                dueDateTo = filter.filterDueDate?.dateRange?.to?.let(::RelativeDate),
                reviewResponseIds = filter.filterReviewResponse.map { it.uid.uidString },
                responseIds = filter.filterResponse.map { it.uid.uidString },
                priorities = filter.filterPriority.map(AcsSubmittalPriority::identifier),
                packageUids = filter.filterPackage.map { it.packageUid },
                typeUids = filter.filterType.map { GGSubmittalTypeUid(it.uid.uidString) },
                managerUserIds = filter.filterManager.userIds(),
                managerCompanyIds = filter.filterManager.companyIds(),
                managerRoleIds = filter.filterManager.roleIds(),
                reviewerUserIds = filter.filterReviewer.userIds(),
                reviewerCompanyIds = filter.filterReviewer.companyIds(),
                reviewerRoleIds = filter.filterReviewer.roleIds(),
                subcontractorUserIds = filter.filterSubcontractor.userIds(),
                subcontractorCompanyIds = filter.filterSubcontractor.companyIds(),
                subcontractorRoleIds = filter.filterSubcontractor.roleIds(),
                filterOutVoided = filter.filterOutVoided,
                sort = sort
            )

        /**
         * Keeps only the user entries of the set and maps each to its autodeskId.
         */
        private fun Set<UserModel.Build>.userIds() =
            filterIsInstance<UserModel.Build.User>().map { it.autodeskId }

        /**
         * Company entries without a member group id are left out rather than sent as null.
         */
        private fun Set<UserModel.Build>.companyIds() =
            filterIsInstance<UserModel.Build.Company>().mapNotNull { it.memberGroupId?.uidString }

        /**
         * Role entries without a member group id are dropped, as for companies.
         */
        private fun Set<UserModel.Build>.roleIds() =
            filterIsInstance<UserModel.Build.Role>().mapNotNull { it.memberGroupId?.uidString }
    }

    /**
     * Everything besides the items that the log needs to show them. Users are keyed by
     * autodeskId, companies and roles by member group id, responses by uid.
     */
    data class SubmittalsMetadata(
        val responses: Map<String, GGSubmittalCustomResponseModel>,
        val users: Map<String, UserModel.Build.User>,
        val companies: Map<String, UserModel.Build.Company>,
        val roles: Map<String, UserModel.Build.Role>,
        val steps: Map<GGSubmittalItemUid, List<GGSubmittalStepModel>>,
        val tasks: Map<GGSubmittalStepUid, List<GGSubmittalTaskModel>>,
        val currentUserOxygenUid: OxygenUid,
        val isCurrentUserAdmin: Boolean,
        val isCurrentUserManager: Boolean
    )

    /**
     * A group of rows under one heading; the heading may be null.
     */
    data class LogSection(
        val sectionName: String?,
        val items: List<LogItem>
    )

    /**
     * One row of the log. assignedTo holds who has the ball in court, in display order.
     */
    data class LogItem(
        val uid: String,
        val response: GGSubmittalCustomResponseModel?,
        val specIdentifier: String,
        val specTitle: String?,
        val title: String?,
        val identifier: Int,
        val customIdentifier: CustomIdentifierDisplay,
        val assignedTo: List<UserModel.Build>?,
        val isCurrentUserInBic: Boolean,
        val status: AcsSubmittalStatus?,
        val state: AcsSubmittalState?,
        val steps: List<GGSubmittalStepModel>?,
        val currentStep: GGSubmittalStepModel?
    )

    /**
     * Inputs that SubmittalLogUpdater turns into a new Model and Effects.
     */
    sealed class Action {
        /**
         * Carries either a fetch result (submittals, the filter it was fetched with and its
         * loading id) or new metadata.
         */
        data class SetSubmittals(
            val submittals: List<GGSubmittalV2SectionModel>? = null,
            val filter: Filter? = null,
            val handledLoadingId: Int? = null,
            val metadata: SubmittalsMetadata? = null
        ) : Action()

        /**
         * Carries the id of the fetch it was scheduled for, and is ignored once that fetch has
         * answered or a newer one has started.
         */
        data class ShowLoaderIfNeeded(val loadingId: Int) : Action()
        /**
         * currentItemsFilter is the filter the sections were built from.
         */
        data class SetProcessedItems(val logSections: List<LogSection>, val currentItemsFilter: Filter) : Action()
        /**
         * A null query and an empty one count alike in Filter.isEnabled.
         */
        data class Search(val searchQuery: String?) : Action()
        data class SetFilter(
            val filter: GGSubmittalFilter,
            val sort: GGSortModel,
            val sectionType: GGSubmittalSectionType
        ) : Action()

        /**
         * The updater forwards the network log unchanged as an effect and leaves the model as is.
         */
        data class ReportPerformance(val networkLog: NetworkLog) : Action()
        object ReportSearch : Action()
        /**
         * Leaves the model unchanged and adds no effect.
         */
        object NoAction : Action()
    }

    /**
     * Work the updater asks for, which SubmittalLogProcessor carries out.
     */
    sealed class Effect {
        /**
         * loadingId is the id of the previous fetch; the handler's results carry the next one.
         */
        data class FetchSubmittals(val loadingId: Int, val filter: Filter) : Effect()
        /**
         * Issued only among the initial effects, since the updater never adds it.
         */
        object FetchMetadata : Effect()
        /**
         * Added whenever SetSubmittals changes the model while both submittals and metadata are
         * held. Its filter is the one the held submittals were fetched with.
         */
        data class ProcessItems(
            val sections: List<GGSubmittalV2SectionModel>,
            val metadata: SubmittalsMetadata,
            val currentItemsFilter: Filter
        ) : Effect()

        data class ReportPerformance(val networkLog: NetworkLog) : Effect()
    }

    /**
     * Turns each Action into the next Model. Apart from effects, its only outside writes are to
     * the search holder and the search analytics event.
     */
    class SubmittalLogUpdater(
        private val searchQueryHolder: GGSubmittalSearchQueryFilterHolder,
        private val ggSubmittalAnalytics: GGSubmittalsAnalytics
    ) : NextUpdater<Model, Action, Effect, Nothing> {

        /**
         * currentState is the model before the action, and the returned model replaces it. Effects
         * added here are handed to the processor.
         */
        override fun Next.Builder<Model, Effect, Nothing>.next(action: Action): Model =
            when (action) {
                is Action.SetSubmittals -> {
                    // Metadata and submittals are applied in turn to a working copy, so one action
                    // may carry either or both.
                    var newState = currentState
                    // Metadata is applied without any loading id check.
                    if (action.metadata != null) {
                        newState = newState.copy(
                            metadata = action.metadata,
                            currentUserOxygenUid = action.metadata.currentUserOxygenUid
                        )
                    }
                    // Results of an older fetch are dropped.
                    if (action.submittals != null && action.handledLoadingId == currentState.loadingId) {
                        // After fetches issued with 3 and then 4, the model's loadingId is 5.
                        // Results carrying 4 are dropped and results carrying 5 are stored. A
                        // missing filter keeps the one held before.
                        newState = newState.copy(
                            submittals = action.submittals,
                            submittalsFilter = action.filter ?: newState.submittalsFilter,
                            handledLoadingId = action.handledLoadingId
                        )
                    }
                    // Read from newState, so submittals or metadata kept from earlier actions
                    // count as well.
                    val submittals = newState.submittals
                    val metadata = newState.metadata
                    // The inequality stops an identical repeat emission from processing the same
                    // items again. Metadata that arrives first waits here until submittals arrive.
                    // Later metadata changes re-run processing with the submittals already held.
                    if (newState != currentState && submittals != null && metadata != null) {
                        addEffect(Effect.ProcessItems(submittals, metadata, newState.submittalsFilter))
                    }
                    newState
                }
                is Action.ShowLoaderIfNeeded ->
                    // Only the latest fetch shows the loader, and only while it has not answered.
                    if (action.loadingId == currentState.loadingId &&
                        currentState.handledLoadingId != action.loadingId
                    ) {
                        // For a fetch whose results carry 5, a ShowLoaderIfNeeded(5) that comes
                        // before SetSubmittals with 5 sets isLoading. One that comes after, or
                        // after a fetch to 6 has started, leaves the model as is.
                        // SetProcessedItems turns the loader off.
                        currentState.copy(isLoading = true)
                    } else {
                        currentState
                    }
                is Action.SetProcessedItems -> currentState.copy(
                    logSections = action.logSections,
                    // While a newer fetch is pending, its filter stays the current one.
                    currentItemsFilter = if (currentState.handledLoadingId == currentState.loadingId) {
                        // Matching ids mean the latest fetch has answered, so the sections' filter
                        // becomes the current one.
                        action.currentItemsFilter
                    } else {
                        currentState.currentItemsFilter
                    },
                    isLoading = false
                )
                is Action.Search -> {
                    // Written before the fetch, so savedSearchQuery already shows the new query.
                    searchQueryHolder.searchQuery = action.searchQuery
                    // Filter, sort and grouping stay; only the query changes.
                    fetch(currentState.currentItemsFilter.copy(searchQuery = action.searchQuery))
                }
                is Action.SetFilter -> {
                    // Replaces all three together, while the search query is carried over from the
                    // current filter.
                    val newFilter = currentState.currentItemsFilter.copy(
                        filter = action.filter,
                        sort = action.sort,
                        sectionType = action.sectionType
                    )
                    // The filters screen renders its state on every subscription; an unchanged
                    // filter fetches nothing.
                    if (newFilter == currentState.currentItemsFilter) currentState else fetch(newFilter)
                }
                is Action.ReportSearch -> {
                    // Without metadata there are no admin or manager flags yet, so no search is
                    // logged.
                    currentState.metadata?.let {
                        ggSubmittalAnalytics.logSearch(
                            isCurrentUserAdmin = it.isCurrentUserAdmin,
                            isCurrentUserManager = it.isCurrentUserManager
                        )
                    }
                    currentState
                }
                is Action.ReportPerformance -> {
                    addEffect(Effect.ReportPerformance(action.networkLog))
                    currentState
                }
                Action.NoAction -> currentState
            }

        /**
         * Issues the fetch with the current id and advances the model's id by one, which is the id
         * the fetch's results will carry. The new filter becomes current at once, so a following
         * Search or SetFilter builds on it even before results arrive.
         */
        private fun Next.Builder<Model, Effect, Nothing>.fetch(filter: Filter): Model {
            addEffect(Effect.FetchSubmittals(currentState.loadingId, filter))
            return currentState.copy(currentItemsFilter = filter, loadingId = currentState.loadingId + 1)
        }
    }

    /**
     * Holds the injected repositories, flags and schedulers, and splits the effect stream into one
     * branch per effect type. publish gives the four branches a single shared subscription to the
     * effects. ProcessItems and ReportPerformance each map one effect to one action, in order. The
     * two fetch branches switch to each new effect's stream.
     */
    class SubmittalLogProcessor @Inject constructor(
        val itemRepository: GGSubmittalItemRepository,
        val responseRepository: GGSubmittalCustomResponseRepository,
        val specRepository: GGSubmittalSpecRepository,
        val userRepository: UserRepository,
        val userMeRepository: GGSubmittalUserMeRepository,
        val rolesRepository: GGSubmittalRolesRepository,
        val stepsRepository: GGSubmittalStepRepository,
        val tasksRepository: GGSubmittalTaskRepository,
        val ggSubmittalAnalytics: GGSubmittalsAnalytics,
        val getOxygenUid: () -> OxygenUid,
        val submittalsFeatureSettings: SubmittalsFeatureSettings,
        val networkLogger: NetworkLogger,
        val projectFlags: ProjectFlags,
        val localFlags: LocalFlags,
        @DbScheduler val dbScheduler: Scheduler
    ) : (Observable<Effect>) -> Observable<out Action> {

        /**
         * A newer fetch replaces the older one; metadata is observed once and follows the database.
         */
        override fun invoke(effects: Observable<Effect>): Observable<out Action> = effects.publish { effectsP ->
            Observable.mergeArray(
                effectsP.ofType(Effect.FetchSubmittals::class.java).switchMap { fetchSubmittals(it) },
                effectsP.ofType(Effect.FetchMetadata::class.java).switchMap { fetchMetadata(it) },
                effectsP.ofType(Effect.ProcessItems::class.java).map { processItems(it) },
                effectsP.ofType(Effect.ReportPerformance::class.java).map { reportPerformance(it) }
            )
        }

        /**
         * Each handler is built once per processor, given this processor, and reused for every
         * effect of its type.
         */
        private val fetchSubmittals = FetchSubmittalsHandler(this)
        private val fetchMetadata = FetchMetadataHandler(this)
        private val processItems = ProcessItemsHandler(this)
        private val reportPerformance = ReportPerformanceHandler(this)
    }

    /**
     * Passes the injected parts to the view model constructor.
     */
    class Factory @Inject constructor(
        private val processor: SubmittalLogProcessor,
        private val searchQueryHolder: GGSubmittalSearchQueryFilterHolder,
        private val filterHolder: GGSubmittalFilterHolder,
        private val ggSubmittalAnalytics: GGSubmittalsAnalytics,
        private val submittalsFeatureSettings: SubmittalsFeatureSettings,
        @IsReleaseBuild private val isReleaseBuild: Boolean,
        private val projectFlags: ProjectFlags,
        private val preferences: Preferences,
        @UiScheduler private val uiScheduler: Scheduler,
        @IoScheduler private val effectsScheduler: Scheduler
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is not read, and the view model is cast to T unchecked, which the annotation
         * permits.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = GGSubmittalV2LogMobius(
            processor = processor,
            searchQueryHolder = searchQueryHolder,
            filterHolder = filterHolder,
            ggSubmittalAnalytics = ggSubmittalAnalytics,
            isReleaseBuild = isReleaseBuild,
            preferences = preferences,
            uiScheduler = uiScheduler,
            effectsScheduler = effectsScheduler
        ) as T
    }
}
