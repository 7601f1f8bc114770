/*
 * Holds the state of a location picker that browses a location tree level by level, searches it
 * and keeps a map of selected locations. Public methods turn UI calls into Actions; LBSUpdater
 * maps each Action and the current State to a new State plus Effects for the processor on the
 * effects scheduler and Events for the screen. The load and sublocation Actions, which no public
 * method here sends, feed fetched data back in. State alternates between Loading, which remembers
 * only the parent being fetched, and Data, which holds the visible level, the selection and the
 * query.
 */
package com.ixlebex.android.components.locations.lbs.core

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.models.location.GGLocationModel
import com.ixlebex.pgfoundation.models.shared.NestedElementFilterModel
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evrinex.analyticslib.Component
import com.evrinex.analyticslib.LocationEditAction
import com.evrinex.analyticslib.ToolId
import com.ixlebex.android.components.locations.lbs.analytics.LbsAnalytics
import com.ixlebex.android.components.locations.lbs.location.SelectedLocationsViewModel
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import io.reactivex.Scheduler
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Converts a filter tree node into a location model under the given parent; only uid, name and
 * hasChildren carry over and every other field is null. A null uid throws IllegalStateException
 * through error().
 */
internal fun NestedElementFilterModel.toGGLocation(
  parentId: String
): GGLocationModel {
  val locationUid = this.uid ?: error("null locationUid")
  return GGLocationModel(
    uid = GGLocationUid(locationUid),
    parentId = parentId,
    type = null,
    name = this.name,
    description = null,
    barcode = null,
    locationOrder = null,
    documentCount = null,
    areaDefined = null,
    hasChildren = this.hasChildren
  )
}

/**
 * The updater and this view model share one analytics instance: the updater logs manual picks,
 * while clear, scanner and search events are logged directly from the public methods below.
 */
class LBSMobius(
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    processor: LBSProcessor,
    mainThreadCheck: (Thread) -> Boolean = { it == Looper.getMainLooper().thread },
    private val analytics: LbsAnalytics,
) : MobiusViewModel<LBSMobius.Action, LBSMobius.Effect, LBSMobius.State, LBSMobius.State, LBSMobius.Event>(
    initialState = State.Loading(),
    updater = LBSUpdater(analytics),
    processor = processor,
    uiScheduler = uiScheduler,
    effectsScheduler = effectsScheduler,
    mainThreadCheck = mainThreadCheck
) {

    // Starts as false; isSearchBarOpen below exposes the same value read-only.
    val _isSearchBarOpen = MutableLiveData(false)
    val isSearchBarOpen: LiveData<Boolean> get() = _isSearchBarOpen

    fun setSelected(
        useMultiSelect: Boolean,
        selectedItem: LBSSelectionModel,
        fromSelectedSet: Boolean,
        lbsType: LBSFragment.LbsType
    ) {
        // Sent before SetSelected so that, with actions applied in order, the analytics branch
        // reads the selection as it was before the tap; deselecting the only selected item is then
        // reported as CLEARED.
        action(
            Action.SetSelectedAnalytics(
                selectedItem,
                useMultiSelect,
            )
        )
        // includeSublocations is true only for FILTER_BY_LOCATIONS; the updater also requires the
        // item to have children before it fetches sublocations.
        action(
            Action.SetSelected(
                useMultiSelect = useMultiSelect,
                selectedItem = selectedItem,
                fromSelectedSet = fromSelectedSet,
                includeSublocations = lbsType == LBSFragment.LbsType.FILTER_BY_LOCATIONS
            )
        )
    }

    // Resolves the uid to a full model through the FetchLbsModelForUid effect; only a Data state
    // acts on it, and Loading ignores it.
    fun setSelectedForUid(
        useMultiSelect: Boolean,
        fromSelectedSet: Boolean,
        locationUid: String
    ) {
        action(
            Action.SetSelectedForUid(
                useMultiSelect,
                fromSelectedSet,
                locationUid
            )
        )
    }

    // The clear event is logged on every call, while the action itself changes state only in Data;
    // in Loading it is dropped.
    fun clearSelected() {
        action(
            Action.ClearSelected
        )
        analytics.lbsClearClicked()
    }

    // null means the top level: FetchBaseLevelLocations is requested instead of
    // SetParentIdLocation.
    fun setParentId(parentId: String?) {
        action(
            Action.SetParent(parentId)
        )
    }

    fun setQuery(query: String) {
        action(
            Action.SetQuery(query)
        )
    }

    fun clearQuery() {
        action(Action.ClearSearchQuery)
    }

    fun loadFirstLevel() {
        action(Action.LoadInitialData)
    }

    fun scannerOpenedAnalytics() {
        analytics.lbsScannerOpened()
    }

    fun searchBarTappedAnalytics() {
        analytics.lbsSearch()
    }

    // Branches that do not return keep the current state through the final return and only add
    // effects or events, or log analytics.
    class LBSUpdater(
        private val analytics: LbsAnalytics
    ) : NextUpdater<State, Action, Effect, Event> {
        override fun Next.Builder<State, Effect, Event>.next(
            action: Action
        ): State {

            when (val currentState = this.currentState) {

                // Initial Data Load
                is State.Loading -> {
                    // While Loading, only load results, LoadInitialData, SetParent and
                    // CloseLbsIfNeeded are handled; selection, query and clear actions fall into
                    // the noop branch and are lost.
                    when (action) {
                        is Action.LoadMainScreen -> {
                            // The parent id comes from the Loading state, that is, the parent
                            // requested when the load began.
                            return State.Data(
                                listOfCurrentLevelLocations = action.locationsForLevel,
                                mapOfSelectedNodes = action.selectedLocations,
                                currentParentId = currentState.currentParentId
                            )
                        }
                        is Action.LoadSubScreen -> {
                            return State.Data(
                                listOfCurrentLevelLocations = action.locationsForLevel,
                                mapOfSelectedNodes = action.selectedLocations,
                                currentParentId = currentState.currentParentId
                            )
                        }
                        is Action.LoadSearchScreen -> {
                            // Search results start a Data with no selection, a null parent and an
                            // empty query.
                            return State.Data(action.locationsForLevel)
                        }
                        // Stays Loading; the fetch requested here carries an empty selection map,
                        // unlike the one requested from Data.
                        Action.LoadInitialData -> {
                            addEffect(Effect.FetchBaseLevelLocations())
                        }
                        is Action.SetParent -> {
                            action.parentId?.let {
                                addEffect(
                                    Effect.SetParentIdLocation(it, mapOf())
                                )
                            } ?: run {
                                addEffect(
                                    Effect.FetchBaseLevelLocations()
                                )
                            }
                            // Records the requested parent so that the following LoadMainScreen or
                            // LoadSubScreen can carry it into Data.
                            return State.Loading(action.parentId)
                        }

                        // Events
                        Action.CloseLbsIfNeeded -> {
                            addEvent(
                                Event.CloseLbsIfNeeded
                            )
                        }
                        // Noop
                        else -> {
                            // noop
                        }
                    }
                }

                // Normal operating situation
                is State.Data -> {
                    when (action) {

                        // Data loading
                        is Action.LoadInitialData -> {
                            // Hands the current selection to the fetch and drops back to Loading
                            // with a null parent.
                            addEffect(
                                Effect.FetchBaseLevelLocations(
                                    currentState.mapOfSelectedNodes
                                )
                            )
                            return State.Loading()
                        }
                        is Action.LoadMainScreen -> {
                            // copy keeps currentParentId and queryText; only the visible level and
                            // the selection map are replaced.
                            return currentState.copy(
                                listOfCurrentLevelLocations = action.locationsForLevel,
                                mapOfSelectedNodes = action.selectedLocations
                            )
                        }
                        is Action.LoadSubScreen -> {
                            return currentState.copy(
                                listOfCurrentLevelLocations = action.locationsForLevel,
                                mapOfSelectedNodes = action.selectedLocations
                            )
                        }
                        is Action.LoadSearchScreen -> {
                            // Search results replace the list but keep the existing selection.
                            return currentState.copy(listOfCurrentLevelLocations = action.locationsForLevel)
                        }

                        // Search flow: query input changed
                        is Action.SetQuery -> {
                            addEffect(
                                Effect.SetSearchQuery(action.query)
                            )
                            // The query text is stored right away; the visible list stays as it is
                            // until a load action replaces it.
                            return currentState.copy(queryText = action.query)
                        }

                        // Search flow: clear search, remove query text, clear state
                        is Action.ClearSearchQuery -> {
                            // Reloads the level the search started from, carrying the selection;
                            // the query is dropped because every Data built from Loading starts
                            // with an empty queryText.
                            if (currentState.currentParentId != null) {
                                addEffect(
                                    Effect.SetParentIdLocation(
                                        currentState.currentParentId,
                                        currentState.mapOfSelectedNodes
                                    )
                                )
                            } else {
                                addEffect(
                                    Effect.FetchBaseLevelLocations(
                                        currentState.mapOfSelectedNodes
                                    )
                                )
                            }
                            return State.Loading(currentState.currentParentId)
                        }

                        // Drilling up or down
                        is Action.SetParent -> {
                            // For example, parentId "B" requests SetParentIdLocation("B",
                            // selection) and enters Loading("B"), while null returns to the base
                            // level with Loading(null).
                            if (action.parentId != null) {
                                addEffect(
                                    Effect.SetParentIdLocation(
                                        action.parentId,
                                        currentState.mapOfSelectedNodes
                                    )
                                )
                            } else {
                                addEffect(
                                    Effect.FetchBaseLevelLocations(
                                        currentState.mapOfSelectedNodes
                                    )
                                )
                            }
                            return State.Loading(action.parentId)
                        }

                        // Find the location model that matches the uid
                        is Action.SetSelectedForUid -> {
                            // Only requests the model lookup; the state is returned unchanged.
                            addEffect(
                                Effect.FetchLbsModelForUid(
                                    locationUid = action.locationUid,
                                    useMultiSelect = action.useMultiSelect,
                                    fromSelectedSet = action.fromSelectedSet
                                )
                            )
                        }

                        is Action.AddSublocations -> {
                            // plus overwrites entries with equal keys, so sublocations that are
                            // already selected are replaced by the incoming models, not
                            // duplicated.
                            val newMap = currentState.mapOfSelectedNodes.plus(action.sublocations)
                            addEffect(
                                Effect.SetSelectedLocations(newMap)
                            )
                            return currentState.copy(mapOfSelectedNodes = newMap)
                        }

                        // Selected Flows
                        is Action.SetSelected -> {
                            // A null id throws IllegalStateException before any state is touched.
                            val selectedId = checkNotNull(action.selectedItem.id) {
                                "null selected location id"
                            }
                            // True only for the filter picker type and a node that has children;
                            // sublocations are then fetched instead of the selection being saved
                            // directly.
                            val isAddSublocations = action.includeSublocations &&
                                action.selectedItem.hasChildren
                            var isRemove = false
                            val updatedLevelLocations: List<LBSSelectionModel>
                            val updatedSelectedNodes: Map<String?, LBSSelectionModel>
                            if (action.useMultiSelect) {
                                val subtractValue = isAddSublocations
                                val selectedNodes = currentState.mapOfSelectedNodes
                                // Multi-select toggles: a key that is present is removed
                                // (isRemove), and an absent one is added.
                                if (selectedNodes.containsKey(action.selectedItem.id)) {
                                    updatedSelectedNodes = selectedNodes.minus(action.selectedItem.id)
                                    isRemove = true
                                } else {
                                    updatedSelectedNodes =
                                        selectedNodes + (selectedId to action.selectedItem)
                                }

                                // This is the same list instance as the current state's, so the
                                // apply below changes the existing item objects in place.
                                updatedLevelLocations = currentState.listOfCurrentLevelLocations
                                val targetDataItemIndex =
                                    updatedLevelLocations.indexOfFirst {
                                        it.id == action.selectedItem.id
                                    }
                                updatedLevelLocations.getOrNull(targetDataItemIndex)?.apply {
                                    // The new flag is the opposite of the tapped item's own flag,
                                    // not something derived from the map membership checked above.
                                    isSelected = !action.selectedItem.isSelected
                                    // For example, in filter mode a node with childrenCount 5 gets
                                    // 5 when selected and 0 when deselected; otherwise it keeps
                                    // the count carried by the tapped item.
                                    countSelectedChildren = when {
                                        subtractValue && isRemove -> 0
                                        subtractValue -> action.selectedItem.childrenCount
                                        else -> action.selectedItem.countSelectedChildren
                                    }
                                }

                                // Update the parent's selected children count
                                val parentItemIndex = updatedLevelLocations.indexOfFirst {
                                    // Finds the first visible item whose id, as text, is contained
                                    // in the tapped item's parentId; if none is on this level,
                                    // getOrNull(-1) yields null and no parent count changes.
                                    action.selectedItem.parentId?.contains(
                                        it.id.toString()
                                    ) == true
                                }
                                updatedLevelLocations.getOrNull(parentItemIndex)?.let {
                                    // A removal lowers the parent's count and adding a child
                                    // raises it.
                                    if (isRemove) {
                                        it.countSelectedChildren = it.countSelectedChildren - 1
                                    } else {
                                        it.countSelectedChildren = it.countSelectedChildren + 1
                                    }
                                }
                            } else {
                                // Single-select replaces the whole selection with the tapped item,
                                // so tapping a selected item again keeps it selected; every
                                // visible item is modified in place, re-flagged by id and given a
                                // child count of 0.
                                updatedSelectedNodes = mapOf(action.selectedItem.id to action.selectedItem)
                                updatedLevelLocations = currentState.listOfCurrentLevelLocations.map {
                                    it.isSelected = it.id == action.selectedItem.id
                                    it.countSelectedChildren = 0
                                    it
                                }
                            }

                            // Added on top of the selection effect below and carries the already
                            // updated map.
                            if (action.fromSelectedSet) {
                                addEffect(
                                    Effect.RemoveFromSelectedList(updatedSelectedNodes)
                                )
                            }

                            // Passed as selectSubLocations: it is false only for a multi-select
                            // removal and true for every add and every single-select pick.
                            var includeSublocations = true
                            if (action.useMultiSelect && isRemove) {
                                includeSublocations = false
                            }

                            // Exactly one of these two effects is added: either the sublocations
                            // are fetched, or the updated map is saved as it is.
                            if (isAddSublocations) {
                                addEffect(
                                    Effect.FetchSublocations(
                                        action.selectedItem,
                                        includeSublocations
                                    )
                                )
                            } else {
                                addEffect(
                                    Effect.SetSelectedLocations(updatedSelectedNodes)
                                )
                            }
                            return currentState.copy(
                                listOfCurrentLevelLocations = updatedLevelLocations,
                                mapOfSelectedNodes = updatedSelectedNodes
                            )
                        }
                        is Action.RemoveSublocations -> {
                            // Drops every key of the given sublocations map; the values are not
                            // looked at.
                            val newMap = currentState.mapOfSelectedNodes.minus(
                                action.sublocations.keys
                            )
                            addEffect(
                                Effect.SetSelectedLocations(newMap)
                            )
                            return currentState.copy(mapOfSelectedNodes = newMap)
                        }
                        is Action.ClearSelected -> {
                            addEffect(
                                Effect.ClearSelection
                            )
                            // Unlike SetSelected, this copies each item instead of changing it, so
                            // the objects held by the old state stay as they were.
                            val resetData = currentState.listOfCurrentLevelLocations.map { data ->
                                data.copy(
                                    isSelected = false,
                                    countSelectedChildren = 0
                                )
                            }
                            return currentState.copy(
                                listOfCurrentLevelLocations = resetData,
                                mapOfSelectedNodes = mapOf()
                            )
                        }

                        // Events
                        is Action.CloseLbsIfNeeded -> {
                            addEvent(
                                Event.CloseLbsIfNeeded
                            )
                        }

                        is Action.SetSelectedAnalytics -> {
                            // Only logs analytics and returns the state unchanged. With selection
                            // {A}: tapping A gives CLEARED, a single-select tap on B gives UPDATED
                            // and a multi-select tap on B gives ASSIGNED. With {A, B} in
                            // multi-select, tapping A gives UPDATED; an empty selection always
                            // gives ASSIGNED.
                            val valuePresent = currentState.mapOfSelectedNodes.containsKey(
                                action.selectedItem.id
                            )
                            // The new local named action comes into scope only after its
                            // declaration, so action.selectedItem and action.useMultiSelect inside
                            // this when still read the incoming Action.
                            val action = when {
                                // The only selected location is being deselected.
                                currentState.mapOfSelectedNodes.size == 1 &&
                                    valuePresent -> LocationEditAction.CLEARED
                                // A selection is replaced, or one of several selected locations
                                // is deselected.
                                currentState.mapOfSelectedNodes.isNotEmpty() &&
                                    (!action.useMultiSelect || valuePresent) -> LocationEditAction.UPDATED
                                // A location is added to the selection.
                                else -> LocationEditAction.ASSIGNED
                            }
                            analytics.lbsManualPickCompleted(action)
                        }

                        // Noop
                        is Action.NoAction -> {
                            // noop
                        }
                    }
                }
            }
            return this.currentState
        }
    }

    // Loading keeps only the parent being fetched. Data holds the visible level, the selection
    // keyed by location id, the parent of that level (null at the top level and for search results
    // loaded from Loading) and the current query.
    sealed class State {
        data class Data(
            val listOfCurrentLevelLocations: List<LBSSelectionModel> = emptyList(),
            val mapOfSelectedNodes: Map<String?, LBSSelectionModel> = emptyMap(),
            val currentParentId: String? = null,
            val queryText: String = "",
        ) : State()
        data class Loading(val currentParentId: String? = null) : State()
    }

    // The public methods above send SetSelected, SetSelectedAnalytics, SetSelectedForUid,
    // ClearSelected, SetParent, SetQuery, ClearSearchQuery and LoadInitialData; the remaining
    // actions come from outside these methods.
    sealed class Action {
        object CloseLbsIfNeeded : Action()

        object LoadInitialData : Action()
        data class LoadSearchScreen(val locationsForLevel: List<LBSSelectionModel>) : Action()
        data class LoadMainScreen(
            val locationsForLevel: List<LBSSelectionModel>,
            val selectedLocations: Map<String?, LBSSelectionModel>
        ) : Action()

        data class LoadSubScreen(
            val locationsForLevel: List<LBSSelectionModel>,
            val selectedLocations: Map<String?, LBSSelectionModel>
        ) : Action()

        object NoAction : Action()
        object ClearSelected : Action()
        object ClearSearchQuery : Action()

        data class AddSublocations(val sublocations: Map<String?, LBSSelectionModel>) : Action()
        data class RemoveSublocations(val sublocations: Map<String?, LBSSelectionModel>) : Action()
        data class SetParent(val parentId: String?) : Action()
        data class SetQuery(val query: String) : Action()
        data class SetSelectedForUid(
            val useMultiSelect: Boolean,
            val fromSelectedSet: Boolean,
            val locationUid: String
        ) : Action()
        /**
         * includeSublocations is fixed by the picker type in setSelected, and fromSelectedSet also
         * requests RemoveFromSelectedList.
         */
        data class SetSelected(
            val useMultiSelect: Boolean,
            val selectedItem: LBSSelectionModel,
            val fromSelectedSet: Boolean,
            val includeSublocations: Boolean
        ) : Action()
        data class SetSelectedAnalytics(
            val selectedItem: LBSSelectionModel,
            val useMultiSelect: Boolean,
        ) : Action()
    }

    sealed class Effect {
        /**
         * The empty default is what Loading uses; Data passes its current selection.
         */
        data class FetchBaseLevelLocations(
            val selectedLocations: Map<String?, LBSSelectionModel> = mapOf(),
        ) : Effect()
        data class SetSearchQuery(val query: String) : Effect()
        data class SetParentIdLocation(
            val parentId: String,
            val selectedLocations: Map<String?, LBSSelectionModel>
        ) : Effect()
        data class FetchLbsModelForUid(
            val locationUid: String,
            val useMultiSelect: Boolean,
            val fromSelectedSet: Boolean
        ) : Effect()
        /**
         * selectSubLocations is false only when a multi-select removal triggered the fetch.
         */
        data class FetchSublocations(
            val selectedLocation: LBSSelectionModel,
            val selectSubLocations: Boolean
        ) : Effect()
        data class RemoveSublocations(val selectedLocation: LBSSelectionModel) : Effect()
        data class RemoveFromSelectedList(val selectedLocations: Map<String?, LBSSelectionModel>) : Effect()
        data class SetSelectedLocations(val selectedLocations: Map<String?, LBSSelectionModel>) : Effect()
        object ClearSelection : Effect()
    }

    sealed class Event {
        object CloseLbsIfNeeded : Event()
    }

    // The two String assisted parameters need distinct identifiers so Dagger can tell them apart;
    // the schedulers and processorFactory come from the graph.
    class Factory @AssistedInject constructor(
        @Assisted("consumerEntityId") private val consumerEntityId: String,
        @Assisted("entityCustomId") private val entityCustomId: String,
        @Assisted private val selectedLocationsIds: List<String>,
        @Assisted private val locationsConsumerRepository: LocationConsumerRepository,
        @Assisted private val analytics: ProjectScopedAnalyticsDatasource,
        @Assisted private val analyticsComponent: Component,
        @Assisted private val analyticsToolId: ToolId,
        @Assisted private val selectedLocationsViewModel: SelectedLocationsViewModel?,
        @Assisted private val lbsType: LBSFragment.LbsType,
        @UiScheduler private val uiScheduler: Scheduler,
        @IoScheduler private val effectsScheduler: Scheduler,
        private val processorFactory: LBSProcessor.Factory,
    ) : ViewModelProvider.Factory {
        /**
         * Builds a new LBSMobius on each call without consulting modelClass. The processor gets
         * the entity, the selection ids, the repository and the picker type, while the three
         * analytics arguments become one LbsAnalytics that the view model and its updater share.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return LBSMobius(
                uiScheduler = uiScheduler,
                effectsScheduler = effectsScheduler,
                processor = processorFactory.create(
                    consumerEntityId = consumerEntityId,
                    entityCustomId = entityCustomId,
                    selectedLocationsIds = selectedLocationsIds,
                    selectedLocationsViewModel = selectedLocationsViewModel,
                    consumerRepository = locationsConsumerRepository,
                    lbsType = lbsType
                ),
                analytics = LbsAnalytics(
                    analytics = analytics,
                    component = analyticsComponent,
                    toolId = analyticsToolId
                )
            ) as T
        }
    }

    // Dagger supplies the implementation; callers pass the per-picker values and receive a Factory
    // to hand to a ViewModelProvider.
    @AssistedFactory
    interface FactoryFactory {
        fun create(
            @Assisted("consumerEntityId") consumerEntityId: String,
            @Assisted("entityCustomId") entityCustomId: String,
            selectedLocationsIds: List<String>,
            locationsConsumerRepository: LocationConsumerRepository,
            analytics: ProjectScopedAnalyticsDatasource,
            analyticsComponent: Component,
            analyticsToolId: ToolId,
            selectedLocationsViewModel: SelectedLocationsViewModel?,
            lbsType: LBSFragment.LbsType,
        ): Factory
    }
}
