/*
 * Maps the components from HomeListDataSource into groups once, keeps them in a retained Handler
 * and publishes filtered copies through state. The component's methods only forward to that
 * handler. Search rebuilds each group with just the components whose name contains the trimmed
 * text, ignoring case, and drops groups left with no matches. Empty text or clearSearch brings
 * back the full list.
 */
package com.ixlebex.alloydomain.components.home.component

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixlebex.alloydomain.components.home.model.HomeListGroupModel
import com.ixlebex.alloydomain.components.home.model.HomeListModel
import com.ixlebex.alloydomain.datasources.home.HomeListDataSource
import com.ixlebex.alloydomain.mappers.HomeListMapper
import com.ixlebex.pgfoundation.decompose_utils.base.ComponentStateBaseHandler
import com.ixlebex.pgfoundation.decompose_utils.base.HandlerEvent
import kotlinx.coroutines.flow.StateFlow

class HomeListStateComponent(
    componentContext: ComponentContext,
    homeListMapper: HomeListMapper
) : HomeListComponent, ComponentContext by componentContext {

    companion object {
        const val KEY = "HOME_LIST_STATE_COMPONENT"
    }

    /**
     * getOrCreate reuses a Handler already retained under KEY, so homeListMapper is used only when
     * no Handler exists yet.
     */
    private val handler: Handler = instanceKeeper.getOrCreate(KEY) {
        Handler(HomeListState.EMPTY, homeListMapper)
    }

    override val state: StateFlow<HomeListState> = handler.state

    override fun search(searchText: String) {
        handler.search(searchText)
    }

    override fun clearSearch() {
        handler.clearSearch()
    }

    class Handler(
        initialState: HomeListState,
        homeListMapper: HomeListMapper
    ): ComponentStateBaseHandler<HomeListState, HandlerEvent>(initialState) {

        /**
         * Named groups from the single mapping in init; every search filters this list, not the
         * current state.
         */
        private val originalGroups: List<HomeListGroupModel>

        init {
            originalGroups = homeListMapper.map(HomeListDataSource.getComponents())
                .filter { !it.groupName.isNullOrEmpty() }

            setState { copy(groups = originalGroups) }
        }

        fun search(searchText: String) {
            // Whitespace-only text counts as non-empty, trims to "", and contains("") is true, so
            // every named component matches.
            val filteredGroups = if (searchText.isNotEmpty()) {
                val newGroups: MutableList<HomeListGroupModel> = originalGroups.toMutableList()
                for (group in originalGroups) {
                    val filteredComponents = group.components.filter {
                        it.name?.contains(searchText.trim(), ignoreCase = true) == true &&
                                !it.name.isNullOrEmpty()
                    }
                    // For distinct groups, removing each original and appending its rebuilt copy
                    // leaves only rebuilt groups, in their original order.
                    newGroups -= group
                    // Groups without matching components lose their identifier and are dropped below
                    val newGroup = HomeListGroupModel(
                        identifier = if (filteredComponents.isEmpty()) null else group.identifier,
                        groupName = group.groupName,
                        components = filteredComponents
                    )
                    newGroups += newGroup
                }

                // Drops groups with a null or empty identifier. For example, with the search
                // "but", a group with Button and Badge keeps only Button, while a group with just
                // Card is dropped.
                newGroups.filter { !it.identifier.isNullOrEmpty() }
            } else {
                originalGroups
            }

            setState { copy(groups = filteredGroups) }
        }

        fun clearSearch() {
            // Restores the unfiltered groups without mapping the data source again.
            setState { copy(groups = originalGroups) }
        }
    }
}
