/*
 * Drives a root-cause category list through a Mobius-style loop. The updater turns actions into a
 * new state plus effects, and the processor turns effects into repository queries whose results
 * come back as actions. Start-up emits a fetch of all categories. A non-empty search query becomes
 * a Search action that yields a Search effect, while an empty query triggers the full fetch again.
 * Each loaded category has its root causes sorted by lowercase name before it reaches state.
 */
package com.ixlebex.android.features.issues.rootcause

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.pgfoundation.feature.issues.models.task.TaskRootCauseCategoryModel
import com.ixlebex.pgfoundation.feature.issues.repositories.TaskRootCauseCategoryRepository
import com.ixlebex.pgfoundation.observableList
import io.reactivex.Observable

class RootCauseMobius(
    rootCauseCategoryRepository: TaskRootCauseCategoryRepository
) : MobiusViewModel<RootCauseMobius.Action, RootCauseMobius.Effect, RootCauseMobius.State, RootCauseMobius.State, Nothing>(
    initialState = State.Empty,
    initialEffects = setOf(Effect.FetchRootCauseData),
    updater = RootCauseUpdater,
    processor = RootCauseProcessor(rootCauseCategoryRepository)
) {

    sealed class State {
        object Empty : State()
        data class Data(
            val rootCauseData: List<TaskRootCauseCategoryModel> = emptyList()
        ) : State()
    }

    sealed class Action {
        data class SetRootCauseList(val rootCauseData: List<TaskRootCauseCategoryModel>) : Action()
        object SetEmpty : Action()
        data class Search(val query: String) : Action()
    }

    sealed class Effect {
        object FetchRootCauseData : Effect()
        data class Search(val query: String) : Effect()
    }

    fun setSearchQuery(query: String) {
        // An empty query pushes the fetch effect straight onto effectRelay, skipping the updater,
        // so state is untouched until results arrive; e.g. clearing "pump" to "" reloads all
        // categories rather than searching for "".
        if (query.isEmpty()) effectRelay.accept(Effect.FetchRootCauseData) else action(Action.Search(query))
    }

    class Factory(
        private val rootCauseCategoryRepository: TaskRootCauseCategoryRepository
    ) : ViewModelProvider.Factory {
        /**
         * Returns a RootCauseMobius whatever modelClass is requested, so the unchecked cast only
         * holds when callers ask for this type.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return RootCauseMobius(
                rootCauseCategoryRepository
            ) as T
        }
    }

    class RootCauseProcessor(
        private val rootCauseCategoryRepository: TaskRootCauseCategoryRepository
    ) : (Observable<Effect>) -> Observable<out Action> {

        private val fetchRootCauseData = { effectsOnBgThread: Observable<Effect> ->
            effectsOnBgThread
                .ofType(Effect.FetchRootCauseData::class.java)
                .switchMap {
                    rootCauseCategoryRepository.rootCauseCategories().observableList()
                }.map {
                    // Only the full fetch maps an empty result to SetEmpty; search maps even zero
                    // hits to SetRootCauseList, giving Data with an empty list.
                    if (it.isEmpty()) Action.SetEmpty
                    else Action.SetRootCauseList(it.map(TaskRootCauseCategoryModel::toSortedRootCauses))
                }
        }

        private val search = { effectsOnBgThread: Observable<Effect> ->
            effectsOnBgThread
                .ofType(Effect.Search::class.java)
                .switchMap {
                    rootCauseCategoryRepository.queriedRootCauseCategories(it.query).observableList()
                }.map<Action> {
                    Action.SetRootCauseList(it.map(TaskRootCauseCategoryModel::toSortedRootCauses))
                }
        }

        private val transformers = listOf<(Observable<Effect>) -> Observable<Action>>(
            fetchRootCauseData,
            search
        )

        /**
         * publish shares one upstream subscription among the transformers, each filtering by
         * effect type, and merge interleaves their actions.
         */
        override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> = effectsOnBgThread.publish { effects ->
            Observable.merge(transformers.map { effects.compose(it) })
        }
    }

    object RootCauseUpdater : (State, Action) -> Next<State, Effect, Nothing> {
        /**
         * Search keeps the current state, so the existing list stays shown while the query runs.
         */
        override fun invoke(currentState: State, action: Action): Next<State, Effect, Nothing> = when(action) {
            is Action.SetRootCauseList -> Next<State, Effect, Nothing>(State.Data(rootCauseData = action.rootCauseData))
            is Action.Search -> Next(currentState, Effect.Search(action.query))
            is Action.SetEmpty -> Next<State, Effect, Nothing>(State.Empty, emptySet())
        }
    }

}

/** Returns a copy whose root causes are sorted by name, ignoring case. */
fun TaskRootCauseCategoryModel.toSortedRootCauses() = copy(rootCauses = rootCauses.sortedBy { it.name.lowercase() })
