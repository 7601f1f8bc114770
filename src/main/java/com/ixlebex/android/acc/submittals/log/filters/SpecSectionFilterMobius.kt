/*
 * Drives a searchable list of spec-section filters for submittals. On start the view model emits
 * one FetchSpecSections effect. SpecsProcessor answers it by streaming repository items on the
 * database scheduler, reducing them to distinct spec filters sorted by identifier, and wrapping
 * each list in SetSpecSections. SpecsUpdater folds that action and SearchSpecs queries into State.
 * State keeps the full list beside the filtered one, so any query can be reapplied.
 */
package com.ixlebex.android.acc.submittals.log.filters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemRepository
import com.ixlebex.pgfoundation.flowableList
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.ofType
import javax.inject.Inject

class SpecSectionFilterMobius(
    processor: SpecsProcessor
) : MobiusViewModel<SpecSectionFilterMobius.Action, SpecSectionFilterMobius.Effect, SpecSectionFilterMobius.State, SpecSectionFilterMobius.State, Nothing>(
    initialState = SpecSectionFilterMobius.State(),
    initialEffects = setOf(SpecSectionFilterMobius.Effect.FetchSpecSections),
    updater = SpecSectionFilterMobius.SpecsUpdater,
    processor = processor
) {

    /**
     * allSpecSections holds the last fetched list unfiltered; specSections is what remains of it
     * under searchQuery.
     */
    data class State(
        val allSpecSections: List<GGSubmittalSpecFilter> = listOf(),
        val specSections: List<GGSubmittalSpecFilter> = listOf(),
        val searchQuery: String = ""
    )

    sealed class Effect {
        object FetchSpecSections : Effect()
    }

    sealed class Action {
        data class SetSpecSections(val specSections: List<GGSubmittalSpecFilter>) : Action()
        data class SearchSpecs(val query: String) : Action()
    }

    object SpecsUpdater : (State, Action) -> Next<State, Effect, Nothing> {

        override fun invoke(currentState: State, action: Action): Next<State, Effect, Nothing> {
            // SetSpecSections reapplies the stored query, so a database refresh keeps the user's
            // search. SearchSpecs filters from allSpecSections rather than specSections, so
            // shortening a query from "conc" to "co" brings back sections the longer query
            // dropped.
            return when (action) {
                is Action.SetSpecSections -> Next(
                    currentState.copy(
                        allSpecSections = action.specSections,
                        specSections = searchSpecs(action.specSections, currentState.searchQuery)
                    )
                )
                is Action.SearchSpecs -> Next(
                    currentState.copy(
                        specSections = searchSpecs(currentState.allSpecSections, action.query),
                        searchQuery = action.query
                    )
                )
            }
        }

        // Keeps sections whose identifier or title contains the query, ignoring case.
        private fun searchSpecs(
            specSections: List<GGSubmittalSpecFilter>,
            query: String
        ): List<GGSubmittalSpecFilter> {
            return specSections.filter {
                // An empty query matches every section, since contains of an empty string is true;
                // a null title counts as no match through the == true check.
                return@filter it.specIdentifier.contains(query, ignoreCase = true) ||
                        it.specTitle?.contains(query, ignoreCase = true) == true
            }
        }
    }

    class SpecsProcessor @Inject constructor(
        private val itemRepository: GGSubmittalItemRepository,
        @param:DbScheduler private val dbScheduler: Scheduler
    ) : (Observable<Effect>) -> Observable<out Action> {

        override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> {
            // publish lets each handler composed here share one subscription to the effect stream.
            return effectsOnBgThread.publish { effects ->
                effects.compose(fetchSpecs)
            }
        }

        private val fetchSpecs: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects.ofType<Effect.FetchSpecSections>()
                .switchMap {
                    itemRepository.itemsList()
                        .flowableList(dbScheduler)
                        .map { items ->
                            Action.SetSpecSections(
                                items.map {
                                    GGSubmittalSpecFilter(it.specIdentifier, it.specTitle)
                                }.distinct().sortedBy { it.specIdentifier }
                            )
                        }.toObservable()
                }
        }
    }

    class Factory @Inject constructor(
        private val processor: SpecsProcessor
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Each call builds a new view model with the same injected processor, whatever
            // modelClass is requested.
            return SpecSectionFilterMobius(processor) as T
        }
    }
}
