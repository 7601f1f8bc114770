/*
 * Drives a searchable list of submittal custom types for a filter screen. The FetchTypes effect is
 * queued at start and reaches TypeProcessor. TypeProcessor loads the types in use from the
 * repository on the database scheduler, sorts them by value and emits SetTypes. TypeUpdater then
 * keeps the full list alongside a filtered view, and search queries narrow that view without
 * reloading any data.
 */
package com.ixlebex.android.acc.submittals.log.filters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalCustomTypeModel
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalCustomTypeRepository
import com.ixlebex.pgfoundation.flowableList
import io.reactivex.Observable
import io.reactivex.Scheduler
import javax.inject.Inject

class TypeFilterMobius(
    processor: TypeProcessor
) : MobiusViewModel<TypeFilterMobius.Action, TypeFilterMobius.Effect, TypeFilterMobius.State, TypeFilterMobius.State, Nothing>(
    initialState = State(),
    initialEffects = setOf(Effect.FetchTypes),
    updater = TypeUpdater,
    processor = processor
) {

    /**
     * allTypes holds every loaded type, and types is allTypes filtered by searchQuery, so both
     * lists are updated together to keep the visible list in line with the latest query.
     */
    data class State(
        val allTypes: List<GGSubmittalCustomTypeModel> = listOf(),
        val types: List<GGSubmittalCustomTypeModel> = listOf(),
        val searchQuery: String = ""
    )

    sealed class Action {
        data class SearchTypes(val query: String) : Action()
        data class SetTypes(val types: List<GGSubmittalCustomTypeModel>) : Action()
    }

    sealed class Effect {
        object FetchTypes : Effect()
    }

    /**
     * Builds TypeFilterMobius with the injected processor; the cast is unchecked, so it returns
     * this model whatever class is requested.
     */
    class Factory @Inject constructor(private val processor: TypeProcessor) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return TypeFilterMobius(processor) as T
        }
    }

    // functions that receive effects and queue 'actions' that produce the new state in the future
    class TypeProcessor @Inject constructor(
        private val customTypeRepository: GGSubmittalCustomTypeRepository,
        @DbScheduler private val dbScheduler: Scheduler
    ) : (Observable<Effect>) -> Observable<out Action> {

        /**
         * publish shares one subscription to the effect stream among the branches inside; here
         * only fetchTypes reads it.
         */
        override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> =
            effectsOnBgThread.publish { effects ->
                fetchTypes(effects)
            }

        private val fetchTypes: (Observable<Effect>) -> Observable<out Action> = { effects ->
            effects.ofType(Effect.FetchTypes::class.java)
                .switchMap {
                    customTypeRepository.submittalCustomTypesInUse()
                        .flowableList(dbScheduler)
                        .map { types -> Action.SetTypes(types.sortedBy { type -> type.value }) }
                        .toObservable()
                }
        }
    }

    // state reducer: creates the next state based on the processed action
    object TypeUpdater : (State, Action) -> Next<State, Effect, Nothing> {

        override fun invoke(currentState: State, action: Action): Next<State, Effect, Nothing> {
            val newState = when (action) {
                is Action.SetTypes -> currentState.copy(
                    allTypes = action.types,
                    types = action.types.searchTypes(currentState.searchQuery)
                )
                is Action.SearchTypes -> currentState.copy(
                    types = currentState.allTypes.searchTypes(action.query),
                    searchQuery = action.query
                )
            }

            return Next(newState)
        }

        /**
         * Case-insensitive substring match, so "ele" matches "Electrical"; an empty query matches
         * every type, which is why the initial state shows the full list.
         */
        private fun List<GGSubmittalCustomTypeModel>.searchTypes(query: String)
            : List<GGSubmittalCustomTypeModel> =
                this.filter { it.value.contains(query, true) }
    }
}
