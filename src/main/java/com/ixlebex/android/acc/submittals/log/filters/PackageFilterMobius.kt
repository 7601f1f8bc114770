/*
 * Keeps a searchable, sorted list of submittal packages for a filter screen as a Mobius-style view
 * model. The initial FetchPackages effect makes PackageProcessor watch the repository's item list
 * on the database scheduler. It turns each emission into package filters and sends them as
 * SetPackages. PackageUpdater keeps the full list and the query-filtered list in State, so a later
 * search or list update always recomputes the visible subset.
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
import javax.inject.Inject

class PackageFilterMobius(
    processor: PackageProcessor
) : MobiusViewModel<PackageFilterMobius.Action, PackageFilterMobius.Effect, PackageFilterMobius.State, PackageFilterMobius.State, Nothing>(
    initialState = PackageFilterMobius.State(),
    initialEffects = setOf(PackageFilterMobius.Effect.FetchPackages),
    updater = PackageFilterMobius.PackageUpdater,
    processor = processor
) {

    /**
     * allPackages holds the whole fetched list and packages only its matches for searchQuery, so
     * each new query filters from the full list rather than the previous result.
     */
    data class State(
        val allPackages: List<GGSubmittalPackageFilter> = emptyList(),
        val packages: List<GGSubmittalPackageFilter> = emptyList(),
        val searchQuery: String = ""
    )

    sealed class Action {
        data class SearchPackages(val query: String) : Action()
        data class SetPackages(val packages: List<GGSubmittalPackageFilter>) : Action()
    }

    sealed class Effect {
        object FetchPackages : Effect()
    }

    class Factory @Inject constructor(
        private val processor: PackageProcessor
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored and a PackageFilterMobius is always cast to T, so this factory
         * only serves requests for this view model.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PackageFilterMobius(processor) as T
        }
    }

    class PackageProcessor @Inject constructor(
        private val itemRepository: GGSubmittalItemRepository,
        @DbScheduler private val dbScheduler: Scheduler
    ) : (Observable<Effect>) -> Observable<out Action> {
        private val fetchPackages: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects.ofType(Effect.FetchPackages::class.java).switchMap {
                itemRepository.itemsList().flowableList(dbScheduler)
                    .map { items ->
                        items.mapNotNull {
                            // Items without a packageUid are dropped, and distinct then removes
                            // repeats by the filter's own equality.
                            it.packageUid?.let { packageUid ->
                                GGSubmittalPackageFilter(
                                    packageUid,
                                    it.packageIdentifier,
                                    it.packageSpecIdentifier,
                                    it.packageTitle
                                )
                            }
                        }.distinct().sortedWith(Comparator { a, b ->
                            compareValues(a.packageSpecIdentifier, b.packageSpecIdentifier)
                                .takeIf { c -> c != 0 }
                                ?: compareValues(a.packageIdentifier, b.packageIdentifier)
                        })
                    }
                    .map { packages ->
                        Action.SetPackages(packages)
                    }
                    .toObservable()
            }
        }

        override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> =
            effectsOnBgThread.publish { effects ->
                effects.compose(fetchPackages)
            }
    }

    object PackageUpdater : (State, Action) -> Next<State, Effect, Nothing> {
        override fun invoke(currentState: State, action: Action): Next<State, Effect, Nothing> = when(action) {
            is Action.SetPackages -> Next(currentState.copy(
                allPackages = action.packages,
                packages = action.packages.searchPackages(currentState.searchQuery)
            ))
            is Action.SearchPackages -> Next(currentState.copy(
                searchQuery = action.query,
                packages = currentState.allPackages.searchPackages(action.query)
            ))
        }

        /**
         * The match is a case-insensitive substring test on the spec identifier or title, so "ab"
         * matches the title "Lab Tests". An entry with both fields null never matches, even for an
         * empty query.
         */
        private fun List<GGSubmittalPackageFilter>.searchPackages(query: String)  = filter {
            it.packageSpecIdentifier?.contains(query, ignoreCase = true) == true
                    || it.packageTitle?.contains(query, ignoreCase = true) == true
        }
    }
}
