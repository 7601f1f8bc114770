/*
 * Drives an RFI list screen as a loop: public calls become Actions, RfiLogUpdater turns each
 * Action plus the current State into a new State and optional Effects, RfiLogProcessor runs those
 * Effects against repositories and analytics and emits more Actions, and RfiStateMapper turns
 * State into RenderData. The base class receives an initial loading State, the saved search query
 * and current filter data, and three starting Effects: watch filter changes, load the current
 * user, and fetch the list. Search text is written back to searchQueryHolder, so a later instance
 * starts from it.
 */
package com.ixlebex.android.ggrfi.log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.evrinex.analyticslib.NavigationSource
import com.evrinex.analyticslib.RfiCreateVariation
import com.ixlebex.android.components.acsRfis.AcsRfiRepository
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.components.acsRfis.log.RfiFilterProjectScopeDataHolder
import com.ixlebex.android.components.acsRfis.log.RfiFilterProjectScopeDataHolder.RfiFilterData
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.domain.acsRfi.PGRfiListModel
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.pgfoundation.flowableOptional
import com.ixlebex.pgfoundation.feature.issues.models.Format
import com.ixlebex.pgfoundation.feature.rfis.models.RfiCountModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiFilter
import com.ixlebex.pgfoundation.feature.rfis.models.RfiUserMeModel
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserMeRepository
import com.ixlebex.pgfoundation.models.shared.Template
import com.ixlebex.pgfoundation.utility.Optional

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber
import javax.inject.Inject

/**
 * Filter is built twice from the same holders, so the initial State and the first FetchRfis use
 * the same query and filter data.
 */
class AcsRfiLogMobius(
    filterDataHolder: RfiFilterProjectScopeDataHolder,
    val searchQueryHolder: AcsRfiSearchQueryHolder,
    val flagBearer: AcsRfiFlagBearer,
    analytics: AcsRfiAnalytics,
    processor: AcsRfiLogMobius.RfiLogProcessor,
    private val preferences: Preferences
) : MobiusViewModel<AcsRfiLogMobius.Action, AcsRfiLogMobius.Effect, AcsRfiLogMobius.State, AcsRfiLogMobius.RenderData, Nothing>(
    AcsRfiLogMobius.State(
        filter = AcsRfiLogMobius.Filter(searchQueryHolder.searchQuery, filterDataHolder.filterData()),
        isLoading = true
    ),
    setOf(
        AcsRfiLogMobius.Effect.ObserveFilters,
        AcsRfiLogMobius.Effect.SetUserMe,
        AcsRfiLogMobius.Effect.FetchRfis(AcsRfiLogMobius.Filter(searchQueryHolder.searchQuery, filterDataHolder.filterData()))
    ),
    AcsRfiLogMobius.RfiLogUpdater(searchQueryHolder, analytics),
    processor,
    AcsRfiLogMobius.RfiStateMapper()
) {

    /**
     * The updater adds the active filters, the sort and Template.SUMMARY before it emits the
     * report Effect.
     */
    fun createMultipleRfiReport(embedReferences: Boolean, title: String, format: Format) {
        action(
            Action.CreateMultiReport(
                embedReferences,
                title,
                format
            )
        )
    }

    /**
     * Each call sets the query and refetches the list, even when the text has not changed.
     */
    fun searchChanged(query: String) {
        action(Action.Search(query))
    }

    /**
     * The Effect carries a snapshot of the current State. The list-view event is only sent once
     * userMe has been loaded.
     */
    fun reportListView() {
        action(Action.ReportListView)
    }

    /**
     * Read from preferences on every access, not cached.
     */
    val currentUserMail get() = preferences.currentUserEmail

    val savedSearchQuery get() = searchQueryHolder.searchQuery

    /**
     * createRfiEnabled stays false until a SetUserMe action has filled userMe.
     */
    private class RfiStateMapper: Function1<State, RenderData> {
        override fun invoke(state: State): RenderData = RenderData(
            logItems = state.items,
            isLoading = state.isLoading,
            unfilteredListNotEmpty = state.unfilteredListNotEmpty,
            isFiltered = state.filter.isFiltered(),
            isSearchEnabled = state.filter.isSearchEnabled(),
            createRfiEnabled = state.userMe?.canCreateRfi ?: false
        )
    }

    /**
     * unfilteredListNotEmpty defaults from items when the State is built. The initial State has no
     * items, so it starts false.
     */
    data class State(
        val items: List<PGRfiListModel> = emptyList(),
        val filter: Filter = Filter(),
        val isLoading: Boolean = true,
        val unfilteredListNotEmpty: Boolean = items.isNotEmpty(),
        val userMe: RfiUserMeModel? = null
    )

    data class Filter(
        val searchQuery: String? = null,
        val filterData: RfiFilterData = RfiFilterData()
    ) {
        /**
         * Both a null query and an empty query count as no search.
         */
        fun isFiltered() = filterData.areFiltersOn()
        fun isSearchEnabled() = !searchQuery.isNullOrEmpty()
        fun reportActiveFilters() = filterData.reportActiveFilters()
        fun reportSort() = filterData.reportSort()
    }

    sealed class Effect {
        data class FetchRfis(val filter: Filter = Filter()) : Effect()
        data class CreateMultiReport(
            val embedReferences: Boolean,
            val title: String,
            val format: Format,
            val template: Template,
            val filters: List<RfiFilter>,
            val sort: String?
        ) : Effect()

        /**
         * The whole State travels with the Effect so the processor can read userMe as it was when
         * the event was requested.
         */
        data class FetchRfiCount(val currentState: State) : Effect()
        object ObserveFilters : Effect()
        object SetUserMe : Effect()
    }

    sealed class Action {
        data class SetRfis(val items: List<PGRfiListModel>) : Action()
        data class Search(val searchQuery: String) : Action()
        data class Filter(val filterData: RfiFilterData) : Action()
        object ReportSearch : Action()
        object ReportListView : Action()
        data class ReportCreateClicked(val variation: RfiCreateVariation) : Action()
        data class CreateMultiReport(
            val embedReferences: Boolean,
            val title: String,
            val format: Format
        ) : Action()

        data class SetUserMe(val userMe: RfiUserMeModel) : Action()
        /**
         * Returned by Effects that have nothing to change. The updater returns the State unchanged
         * for it.
         */
        object NoAction: Action()
    }

    class Factory @Inject constructor(
        private val filterDataHolder: RfiFilterProjectScopeDataHolder,
        private val searchQueryHolder: AcsRfiSearchQueryHolder,
        private val flagBearer: AcsRfiFlagBearer,
        private val analytics: AcsRfiAnalytics,
        private val processor: RfiLogProcessor,
        private val preferences: Preferences
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored and the result is cast to T, so this factory should only be asked
         * for AcsRfiLogMobius.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = AcsRfiLogMobius(
            filterDataHolder = filterDataHolder,
            searchQueryHolder = searchQueryHolder,
            flagBearer = flagBearer,
            analytics = analytics,
            processor = processor,
            preferences = preferences
        ) as T
    }

    class RfiLogProcessor @Inject constructor(
        private val rfiRepository: AcsRfiRepository,
        private val rfiUserMeRepository: RfiUserMeRepository,
        private val analytics: AcsRfiAnalytics,
        private val filterDataHolder: RfiFilterProjectScopeDataHolder
    ) : (Observable<Effect>) -> Observable<out Action> {

        /**
         * switchMap restarts the subscription on each ObserveFilters. distinctUntilChanged drops
         * filter data equal to the previous value, so an identical emission does not cause another
         * fetch.
         */
        private val observeFilters: Observable<Effect>.() -> Observable<Action> = {
            ofType(Effect.ObserveFilters::class.java).switchMap {
                filterDataHolder.filter
                    .distinctUntilChanged()
                    .map {
                        Action.Filter(it)
                    }
            }
        }
        private val setUserMe: Observable<Effect>.() -> Observable<Action> = {
            ofType(Effect.SetUserMe::class.java).switchMap {
                // An absent user maps to NoAction and is logged. A present one becomes SetUserMe,
                // which enables the create button through the mapper.
                rfiUserMeRepository
                    .rfiUserMe()
                    .flowableOptional()
                    .observeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .map {
                        when (it) {
                            Optional.None -> {
                                Timber.d("User opened rfi from deeplink while there was no RfiUsersMe and was redirected back to project level")
                                Action.NoAction
                            }
                            is Optional.Some -> Action.SetUserMe(it.item)
                        }
                    }
                    .toObservable()
            }
        }
        /**
         * Blocks for the first count value, reports the list view only if userMe is set, and emits
         * NoAction in both cases.
         */
        private val sendRfiLogViewAnalytics: Observable<Effect>.() -> Observable<Action> = {
            ofType(Effect.FetchRfiCount::class.java).switchMap { (state) ->
                val rfiCount: RfiCountModel? = rfiRepository.rfiCount().blockingFirst()
                state.userMe?.let {
                    analytics.rfiListView(
                        NavigationSource.RFI_MODULE,
                        it.userRole,
                        it.workflowRole,
                        rfiCount!!
                    )
                }
                Observable.just(Action.NoAction)
            }
        }
        /**
         * switchMap drops the results of an earlier fetch once a newer FetchRfis arrives. For
         * example, if "ab" and then "abc" are searched, only the "abc" list reaches SetRfis if the
         * first has not yet answered.
         */
        private val fetchRfis: Observable<Effect>.() -> Observable<Action> = {
            ofType(Effect.FetchRfis::class.java).switchMap { (filter) ->
                rfiRepository.getListWithFilters(filter.searchQuery, filter.filterData).map { items ->
                    Action.SetRfis(items)
                }.toObservable()
            }
        }
        /**
         * The report call's result is not turned into an Action. NoAction is emitted right after
         * the call.
         */
        private val createRfiMultiReport: Observable<Effect>.() -> Observable<Action> = {
            ofType(Effect.CreateMultiReport::class.java).switchMap {
                rfiRepository.createRfiReport(
                    title = it.title,
                    embedReferences = it.embedReferences,
                    format = it.format,
                    template = it.template,
                    filters = it.filters,
                    sort = it.sort
                )
                Observable.just(Action.NoAction)
            }
        }

        /**
         * Every transformer gets the same shared Effect stream and picks its own Effect type with
         * ofType.
         */
        private val effectToActionTransformers = listOf(
            observeFilters,
            setUserMe,
            fetchRfis,
            createRfiMultiReport,
            sendRfiLogViewAnalytics
        )

        /**
         * publish gives all five transformers one subscription to the upstream Effects. Their
         * Actions are then merged into a single stream.
         */
        override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> =
            effectsOnBgThread.publish { effects ->
                Observable.merge(effectToActionTransformers.map { intertMethod ->
                    effects.compose { it.intertMethod() }
                })
            }
    }

    class RfiLogUpdater(
        private val searchQueryHolder: AcsRfiSearchQueryHolder,
        private val analytics: AcsRfiAnalytics
    ) : Function2<State, Action, Next<State, Effect, Nothing>> {
        /**
         * Only SetRfis clears isLoading. Search, Filter, ReportListView and CreateMultiReport are
         * the only Actions that emit an Effect.
         */
        override fun invoke(currentState: State, action: Action): Next<State, Effect, Nothing> =
            when (action) {
                is Action.SetUserMe -> Next(currentState.copy(userMe = action.userMe))
                is Action.SetRfis -> Next(
                    currentState.copy(
                        items = action.items,
                        isLoading = false,
                        unfilteredListNotEmpty = !(!currentState.unfilteredListNotEmpty && action.items.isEmpty())
                    )
                )
                is Action.Search -> {
                    // The holder is written only when the query differs from the one in State.
                    if (currentState.filter.searchQuery != action.searchQuery) searchQueryHolder.searchQuery = action.searchQuery
                    // applyFilter always emits FetchRfis, so the list reloads even when the query
                    // is unchanged.
                    currentState.applyFilter(currentState.filter.copy(searchQuery = action.searchQuery))
                }
                is Action.Filter -> currentState.applyFilter(currentState.filter.copy(filterData = action.filterData))
                is Action.ReportSearch -> {
                    // Analytics only, with no change to the State.
                    analytics.rfiSearchEvent()
                    Next(currentState)
                }
                is Action.ReportListView -> Next(currentState, Effect.FetchRfiCount(currentState))
                is Action.ReportCreateClicked -> {
                    // workflowRole and userRole are passed as null while userMe is not loaded.
                    analytics.createClick(
                        NavigationSource.RFI_MODULE, action.variation, currentState.userMe?.workflowRole, currentState.userMe?.userRole)
                    Next(currentState)
                }
                is Action.CreateMultiReport -> {
                    // Filters and sort are taken from the filter data in the current State when
                    // the action arrives.
                    val filters = currentState.filter.reportActiveFilters()
                    val sort = currentState.filter.reportSort()
                    // Records whether any filter was on when the report was requested.
                    analytics.createMultipleReport(currentState.filter.isFiltered())
                    Next(currentState,
                        Effect.CreateMultiReport(
                            action.embedReferences,
                            action.title,
                            action.format,
                            Template.SUMMARY,
                            filters,
                            sort
                        )
                    )
                }
                is Action.NoAction -> Next(currentState)
            }

        /**
         * Replaces the State's filter and refetches with exactly that filter, so the stored filter
         * and the fetched list stay in step.
         */
        private fun State.applyFilter(newFilter: Filter): Next<State, Effect, Nothing> =
            Next(
                this.copy(filter = newFilter),
                Effect.FetchRfis(newFilter)
            )
    }

    /**
     * Flat screen model built from State by RfiStateMapper after each update.
     */
    data class RenderData(
        val logItems: List<PGRfiListModel>,
        val isLoading: Boolean,
        val unfilteredListNotEmpty: Boolean,
        val isFiltered: Boolean,
        val isSearchEnabled: Boolean,
        val createRfiEnabled: Boolean
    )
}
