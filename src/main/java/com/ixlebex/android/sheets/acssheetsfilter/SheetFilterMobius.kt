/*
 * Declares the events, effects, actions and states of a sheet filter screen built on
 * MobiusViewModel, plus a Dagger assisted factory that creates it. Events carry user input
 * (navigation and option toggles). Effects name requests: select, reset or clear an option, fetch
 * disciplines, tags or version sets, and fetch misc option counts. Actions carry fetched results
 * back, and State takes one of four shapes. The factory receives ACSSheetsViewModel at runtime and
 * takes its other dependencies from the graph.
 */
package com.ixlebex.android.sheets.acssheetsfilter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.sheets.SheetDisciplineItemRepository
import com.ixlebex.android.domain.sheets.SheetFilter
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.sheets.ACSSheetsViewModel
import com.ixlebex.android.sheets.SheetFilterRepo
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * The base class gets an empty FilterIndexData as its starting state, an empty set,
 * SheetFilterUpdater, and a SheetFilterProcessor that receives every constructor dependency.
 */
class SheetFilterMobius(
    projectUid: ProjectUid,
    sheetsVM: ACSSheetsViewModel,
    projectContext: ProjectContext,
    sheetFilterRepo: SheetFilterRepo,
    sheetDisciplineItemRepository: SheetDisciplineItemRepository,
    locationRepository: GGLocationRepository,
    localFlags: LocalFlags
) : MobiusViewModel<SheetFilterMobius.Action, SheetFilterMobius.Effect, SheetFilterMobius.State, SheetFilterMobius.State, SheetFilterMobius.Event>(
    SheetFilterMobius.State.FilterIndexData(),
    emptySet(),
    SheetFilterUpdater,
    SheetFilterProcessor(
        projectContext, projectUid,
        sheetsVM, sheetFilterRepo, sheetDisciplineItemRepository, locationRepository, localFlags
    )
) {

    sealed class Event {

        data class FilterNavigation(val destionation: NavigateDestionation) : Event()
        /**
         * name defaults to an empty string, so callers may omit it.
         */
        data class FilterOptionSelected(
            val filterType: String,
            val filterOption: String,
            val isSelected: Boolean,
            val name: String = ""
        ) : Event()
    }

    sealed class Effect {
        /**
         * Holds the same fields as Event.FilterOptionSelected, but isSelected is last here. Use
         * named arguments when mapping one to the other.
         */
        data class SelectFilterOption(
            val filterType: String,
            val filterOption: String,
            val name: String = "",
            val isSelected: Boolean
        ) : Effect()

        data class ResetFilterOption(
            val filterOption: String
        ) : Effect()

        /**
         * With no arguments this means an empty search term with hasUnordered set to true.
         */
        data class FetchDisciplines(
            val search: String = "",
            val hasUnordered: Boolean = true
        ) : Effect()

        /**
         * With no arguments this means an empty search term with hasUntagged set to true.
         */
        data class FetchTags(
            val search: String = "",
            val hasUntagged: Boolean = true
        ) : Effect()

        data class FetchVersionSets(
            val search: String = ""
        ) : Effect()

        /**
         * Carries no data, so this single object stands for every clear request.
         */
        object ClearFilterOption : Effect()

        object FetchMiscOptionCountOfMap: Effect()
    }

    sealed class Action {
        /**
         * miscFilterCountMap is non-null here, while the matching State field is nullable.
         */
        data class FetchFilterIndexData(
            val miscFilterCountMap: Map<String, Int>,
            val sheetFilter: SheetFilter,
            val selectedDisciplineName: String?,
            val selectedLocationName: String?
        ) : Action()

        data class FetchTags(val tags: List<SubSheetFilterListItem>, val searchWord: String) : Action()

        data class FetchDisciplines(
            val disciplines: List<SubSheetFilterListItem>,
            val searchWord: String
        ) : Action()

        data class FetchVersionSets(val versionSets: List<SubSheetFilterListItem>, val searchWord: String) : Action()

        /**
         * data defaults to an empty string.
         */
        data class None(val data: String = "") : Action()
    }

    sealed class State {
        /**
         * Every field defaults to null, and the initial state is built this way. Readers must
         * handle nulls until real data arrives.
         */
        data class FilterIndexData(
            val miscFilterCount: Map<String, Int>? = null,
            val sheetFilter: SheetFilter? = null,
            val selectedDisciplineName: String? = null,
            val selectedLocationName: String? = null
        ) : State()

        /**
         * Like DisciplineItems and VerisonSetItems, this pairs the list with the search word that
         * produced it.
         */
        data class TagItems(val items: List<SubSheetFilterListItem>, val searchWord: String) : State()

        data class DisciplineItems(val items: List<SubSheetFilterListItem>, val searchWord: String) : State()

        data class VerisonSetItems(val items: List<SubSheetFilterListItem>, val searchWord: String) : State()
    }

    class Factory @AssistedInject constructor(
        @Assisted private val sheetsVM: ACSSheetsViewModel,
        private val projectUid: ProjectUid,
        private val projectContext: ProjectContext,
        private val sheetFilterRepo: SheetFilterRepo,
        private val sheetDisciplineItemRepository: SheetDisciplineItemRepository,
        private val locationRepository: GGLocationRepository,
        private val localFlags: LocalFlags
    ) : ViewModelProvider.Factory {

        @AssistedFactory
        interface DoubleFactory {
            /**
             * Returns a Factory bound to the given sheetsVM. Its create method then builds the
             * view model.
             */
            fun create(
                sheetsVM: ACSSheetsViewModel): Factory
        }

        /**
         * modelClass is never checked. A SheetFilterMobius is always built and cast to T
         * unchecked, and the Suppress annotation silences that warning.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SheetFilterMobius(
                projectUid,
                sheetsVM,
                projectContext,
                sheetFilterRepo,
                sheetDisciplineItemRepository,
                locationRepository,
                localFlags
            ) as T
        }
    }
}
