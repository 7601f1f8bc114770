/*
 * Drives a screen that lists feature-flag overrides held in a FlagOverrideRepository and lets the
 * user filter, set and clear them. The public methods turn UI calls into Actions.
 * FlagOverrideUpdater folds each Action into State and may queue an Effect. FlagOverrideProcessor
 * turns Effects into repository reads and writes, then answers with a SetItems Action carrying a
 * freshly rebuilt list. The model starts in Loading with a FetchOverrides effect and leaves
 * Loading only when that first list arrives.
 */
package com.ixlebex.android.features.flagoverride

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.domain.flags.LocalFlag
import com.ixlebex.android.domain.flags.ProjectMinimumRequiredFeatureFlag
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexUserFeatureFlag
import com.ixlebex.pgfoundation.domain.interfaces.FlagOverrideRepository

import io.reactivex.Observable

import java.util.Locale

/**
 * Needed for the unchecked cast to T in Factory.create.
 */
@Suppress("UNCHECKED_CAST")
class FlagOverrideMobius(
    repository: FlagOverrideRepository
) : MobiusViewModel<FlagOverrideMobius.Action, FlagOverrideMobius.Effect, FlagOverrideMobius.State, FlagOverrideMobius.State, Nothing>(
    State.Loading,
    setOf(Effect.FetchOverrides("")),
    FlagOverrideUpdater(),
    FlagOverrideProcessor(repository)
) {

    /**
     * The item passed in carries the wanted new state: NONE removes the override, while ON or OFF
     * stores it. The list on screen changes only when the processor sends back a fresh SetItems.
     */
    fun setSelected(selectedItem: FlagOverrideItem) = action(Action.SetSelected(selectedItem))

    fun clearAll() = action(Action.ClearAll)

    /**
     * Only an exactly empty query clears the filter. A query of spaces goes through SetQuery;
     * fetchOverrideItems later trims it to an empty string, which every name contains, so all
     * flags match.
     */
    fun setQuery(query: String) {
        if (query.isEmpty()) {
            action(Action.ClearSearchQuery)
        } else {
            // The fixed locale keeps lowercasing the same on every device and matches how
            // addItemsToList lowercases flag names. For example, "Dark" becomes "dark".
            val lowerQuery = query.lowercase(Locale.ENGLISH)
            action(Action.SetQuery(lowerQuery))
        }
    }

    class Factory(
        private val repository: FlagOverrideRepository
    ) : ViewModelProvider.Factory {
        /**
         * Returns this view model whatever class is requested, so asking for any other class fails
         * at the caller's cast.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            FlagOverrideMobius(repository) as T
    }

    class FlagOverrideProcessor(
        private val repository: FlagOverrideRepository
    ) : (Observable<Effect>) -> Observable<out Action> {
        override fun invoke(
            effectsOnBgThread: Observable<Effect>
        ): Observable<out Action> {
            val effectToAction: (Observable<Effect>) -> Observable<Action> = { effects ->
                Observable.merge(
                    effectToActionTransformers.map {
                        effects.compose(it)
                    }
                )
            }

            // publish shares one subscription to the effect stream among all four transformers.
            // Each effect reaches every transformer once, and each transformer keeps only its own
            // type through ofType.
            return effectsOnBgThread.publish(effectToAction)
        }

        /**
         * The query carried by FetchOverrides is ignored, so this always reloads the unfiltered
         * list. That is why both the initial load and ClearSearchQuery use this effect.
         */
        private val data: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects
                .ofType(Effect.FetchOverrides::class.java)
                .map { fetchOverrideItems() }
                .map { items -> Action.SetItems(items) }
        }

        private val selected: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects
                .ofType(Effect.SetSelected::class.java)
                .map { effect ->
                    val flagName = effect.selectedItem.flagName

                    // NONE means no override is wanted, so the stored value is deleted rather than
                    // written.
                    if (effect.selectedItem.state == OverrideState.NONE) {
                        repository.removeValue(flagName)
                    } else {
                        repository.storeOverride(
                            flagName,
                            effect.selectedItem.state == OverrideState.ON
                        )
                    }

                    // effect.query is the filter held in state when the item was selected, so the
                    // reloaded list keeps the user's current search.
                    fetchOverrideItems(effect.query)
                }
                .map { items -> Action.SetItems(items) }
        }

        /**
         * Deletes the override for every flag in all four groups, then reloads the list with the
         * current filter.
         */
        private val clear: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects
                .ofType(Effect.ClearOverrides::class.java)
                .map { effect ->
                    LocalFlag.entries.forEach { flag ->
                        repository.removeValue(flag.name)
                    }

                    ProjectMinimumRequiredFeatureFlag.entries.forEach { flag ->
                        repository.removeValue(flag.flagName)
                    }

                    IxleBexProjectFeatureFlag.entries.forEach { flag ->
                        repository.removeValue(flag.booleanFlagName())
                    }

                    IxleBexUserFeatureFlag.entries.forEach { flag ->
                        repository.removeValue(flag.booleanFlagName())
                    }

                    fetchOverrideItems(effect.query)
                }.map { items -> Action.SetItems(items) }
        }

        private val query: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects
                .ofType(Effect.FetchOverridesWithQuery::class.java)
                .map { effect -> fetchOverrideItems(effect.query) }
                .map { items -> Action.SetItems(items) }
        }

        /**
         * Must stay below the four transformer properties. Kotlin runs property initializers in
         * declaration order, so declaring this list earlier would capture nulls.
         */
        private val effectToActionTransformers = listOf(data, selected, clear, query)

        /**
         * A null query means no filter. Items always come back grouped in the order LOCAL,
         * MIN_REQUIRED, PROJECT, USER.
         */
        private fun fetchOverrideItems(query: String? = null): List<FlagOverrideItem> {
            val normalizedQuery = query?.trim()
            val overrideItems = mutableListOf<FlagOverrideItem>()

            addItemsToList(overrideItems, FlagType.LOCAL, normalizedQuery)
            addItemsToList(overrideItems, FlagType.MIN_REQUIRED, normalizedQuery)
            addItemsToList(overrideItems, FlagType.PROJECT, normalizedQuery)
            addItemsToList(overrideItems, FlagType.USER, normalizedQuery)

            return overrideItems
        }

        private fun addItemsToList(
            overrideItems: MutableList<FlagOverrideItem>,
            flagType: FlagType,
            normalizedQuery: String?
        ) {
            val flagNames = when (flagType) {
                FlagType.LOCAL -> LocalFlag.entries.map { it.name }
                FlagType.MIN_REQUIRED -> ProjectMinimumRequiredFeatureFlag.entries.map { it.flagName }
                FlagType.PROJECT -> IxleBexProjectFeatureFlag.toFlagNames()
                FlagType.USER -> IxleBexUserFeatureFlag.toFlagNames()
            }

            // For example, with query "dark" and a stored true value for DARK_MODE, "dark_mode"
            // contains "dark", so an ON item is added. A name that is absent from the repository
            // yields a NONE item instead.
            flagNames.forEach { flagName ->
                if (repository.doesContainValue(flagName)) {
                    if (normalizedQuery == null || flagName.lowercase(Locale.ENGLISH)
                            .contains(normalizedQuery)
                    ) {
                        val item = FlagOverrideItem(
                            flagName,
                            if (repository.getValue(flagName)) OverrideState.ON else OverrideState.OFF,
                            flagType
                        )
                        overrideItems.add(item)
                    }
                } else {
                    if (normalizedQuery == null || flagName.lowercase(Locale.ENGLISH)
                            .contains(normalizedQuery)
                    ) {
                        overrideItems.add(FlagOverrideItem(flagName, OverrideState.NONE, flagType))
                    }
                }
            }
        }
    }

    class FlagOverrideUpdater : NextUpdater<State, Action, Effect, Nothing> {
        /**
         * currentState is read once into a local, so that smart casts on State.Data work.
         */
        override fun Next.Builder<State, Effect, Nothing>.next(action: Action): State {
            return when (val currentState = currentState) {
                // While loading, every action except SetItems is dropped, so selections or queries
                // made before the first list arrives are lost.
                State.Loading -> when (action) {
                    is Action.SetItems -> State.Data(action.items)
                    else -> currentState
                }

                is State.Data -> when (action) {
                    is Action.SetItems -> currentState.copy(items = action.items)
                    is Action.SetSelected -> {
                        // State is returned unchanged; the visible change comes later, through the
                        // SetItems answer to this effect.
                        currentState.let { state ->
                            addEffect(
                                Effect.SetSelected(
                                    state.query,
                                    action.selectedItem
                                )
                            )
                            state
                        }
                    }

                    is Action.SetQuery -> {
                        // The state keeps the query untrimmed, while the fetch trims it before
                        // filtering.
                        addEffect(Effect.FetchOverridesWithQuery(action.query))
                        currentState.copy(query = action.query)
                    }

                    is Action.ClearAll -> {
                        currentState.let { state ->
                            addEffect(Effect.ClearOverrides(state.query))
                            state
                        }
                    }

                    is Action.ClearSearchQuery -> currentState.let { state ->
                        addEffect(Effect.FetchOverrides(state.query))
                        // The FetchOverrides effect above carries the old query, but its
                        // transformer ignores it. The reload is therefore unfiltered, which
                        // matches the cleared query stored here.
                        state.copy(query = "")
                    }
                }
            }
        }
    }

    /**
     * Data.query is the filter that select and clear-all pass along, so their reloads stay
     * filtered.
     */
    sealed class State {
        object Loading : State()
        data class Data(
            val items: List<FlagOverrideItem>,
            val query: String = ""
        ) : State()
    }

    sealed class Action {
        data class SetItems(val items: List<FlagOverrideItem>) : Action()
        object ClearAll : Action()
        data class SetSelected(val selectedItem: FlagOverrideItem) : Action()
        data class SetQuery(val query: String) : Action()
        object ClearSearchQuery : Action()
    }

    /**
     * Each Effect carries the query it needs, so the processor can refilter without reading State.
     */
    sealed class Effect {
        data class FetchOverrides(val query: String) : Effect()
        data class FetchOverridesWithQuery(val query: String) : Effect()
        data class SetSelected(
            val query: String,
            val selectedItem: FlagOverrideItem
        ) : Effect()

        data class ClearOverrides(val query: String) : Effect()
    }
}
