/*
 * A view model on top of MobiusViewModel for filtering specifications by version, issuance date
 * and code. The constructor hands the updater, processor, state mapper and the two schedulers to
 * the base class. It starts from an empty SpecificationFilters state and an empty set. The nested
 * Action, Effect, RenderData and Events types fill the base class's type slots. Two helpers are
 * added: one orders issuance-date strings newest first, and one reports which filter groups in the
 * current state hold selections.
 */
package com.ixlebex.specification.filters.mobius

import android.os.Looper
import com.evrinex.analyticslib.SpecificationsFilterType
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.feature.specs.models.SpecsModel
import com.ixlebex.specification.filters.data.SpecificationFilters
import com.ixlebex.specification.filters.processors.SpecificationFilterProcessor
import com.ixlebex.specification.filters.stateMappers.SpecificationFilterStateMapper
import com.ixlebex.specification.filters.updaters.SpecificationFilterUpdater
import com.ixlebex.specification.interfaces.SpecificationRepository
import io.reactivex.Scheduler
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The mainThreadCheck default compares the given thread with the main Looper's thread, so callers
 * off Android can pass their own predicate.
 */
class SpecificationFilterMobius constructor(
        updater: SpecificationFilterUpdater,
        stateMapper: SpecificationFilterStateMapper,
        processor: SpecificationFilterProcessor,
        uiScheduler: Scheduler,
        effectsScheduler: Scheduler,
        private val specificationRepository: SpecificationRepository,
        private val projectFlags: ProjectFlags,
        mainThreadCheck: (Thread) -> Boolean = { it == Looper.getMainLooper().thread },
): MobiusViewModel<SpecificationFilterMobius.Action, SpecificationFilterMobius.Effect,
        SpecificationFilters, SpecificationFilterMobius.RenderData, SpecificationFilterMobius.Events>(
        SpecificationFilters(), setOf(),
        updater, processor, stateMapper, uiScheduler, effectsScheduler, mainThreadCheck
) {
        /**
         * Sort Issued Date in descending order.
         */

        fun sortIssuedDatesInDescendingOrder(dates: List<String>): List<String> {
                // The format is built on each call, so no SimpleDateFormat instance is shared
                // between callers. Month abbreviations are read in the device's default locale, so
                // a string must match that locale's month names. Any string that does not match
                // makes parse throw a ParseException, and the whole sort then fails.
                val dateFormat = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
                // Sorting by parsed Date rather than by the raw string puts a later year first
                // even when its month name is alphabetically smaller.
                return dates.sortedByDescending { dateFormat.parse(it) }
        }

        // When isFilterApplied is false, the result is always an empty list and the state is not
        // read.
        fun getFilterTypeData(isFilterApplied: Boolean): List<SpecificationsFilterType> {
                val filterTypeArray = mutableListOf<SpecificationsFilterType>()
                if (isFilterApplied) {
                        // These reads come from the base class's current SpecificationFilters
                        // state at the moment of the call.
                        val versionSet = currentState.versionFilterSet
                        val issuanceDateSet = currentState.issuanceDateFilterSet
                        val codeSet = currentState.childParentMappingCodeFilteredData

                        // Each type is added at most once, always in the order VERSION_SET,
                        // ISSUANCE_DATE, CODE. For example, if only the version and code
                        // selections are non-empty, the result is [VERSION_SET, CODE].
                        if( versionSet.isNotEmpty()) {
                                filterTypeArray.add(SpecificationsFilterType.VERSION_SET)
                        }

                        if(issuanceDateSet.isNotEmpty()) {
                                filterTypeArray.add(SpecificationsFilterType.ISSUANCE_DATE)
                        }

                        if(codeSet.isNotEmpty()) {
                                filterTypeArray.add(SpecificationsFilterType.CODE)
                        }
                }
                return filterTypeArray
        }

        sealed class Action {
                data class HandleCodeFilterSubSpecBack(val data: Set<SpecsModel>): Action()
                data class ChangeCodeFilterData(val data: SpecsModel): Action()
                /**
                 * data and parentChildSpecMapping carry the specification list and the
                 * parent-to-children lists. The list may be null, while the mapping may not.
                 */
                data class InitialFilterDataLoaded(val versionData: List<String>,
                                                   val issuanceData: List<String>,
                                                   val data: List<SpecsModel>?,
                                                   val parentChildSpecMapping: Map<String, List<SpecsModel>>): Action()
                data class SearchVersionSetData(val data: String): Action()
                data class ChangeVersionSetFilterData(val data: String): Action()
                data object ClearVersionSetFilter: Action()

                data class SearchIssuanceDateSetData(val data: String): Action()
                data class ChangeIssuanceDateSetFilterData(val data: String): Action()
                data object ClearIssuanceDateSetFilter: Action()

                data object ClearSpecificationCodeFilter: Action()

                data object ClearSelectedFilterData: Action()

                data object ClearSpecificationCodeSearchQuery: Action()

                data class SetSpecificationCodeQuery(val query: String): Action()

                data class SpecificationParentFilterDataLoaded(val data: List<SpecsModel>?,
                                                               val parentChildSpecMapping: Map<String, List<SpecsModel>>): Action()

                data class LoadSubScreen(val parentSpec: SpecsModel,
                                         val childSpecificationCode: List<SpecsModel>): Action()

                data class OnError(val errorSource: SpecificationErrorSource) : Action()
        }

        sealed class Effect {
                /**
                 * Its fields match InitialFilterDataLoaded one for one, so the same four values
                 * can move from an effect to an action without reshaping.
                 */
                data class InitialFilterSets(
                        val versionData: List<String>,
                        val issuanceData: List<String>,
                        val data: List<SpecsModel>?,
                        val parentChildSpecMapping: Map<String, List<SpecsModel>>): Effect()
        }

        sealed class Events

        data class RenderData(
                val versionSet: Set<String>? = null,
                val issuanceDate: Set<String>? = null,

                val versionFilterSet: Set<String> = setOf(),
                val issuanceDateFilterSet: Set<String> = setOf(),

                val searchVersionSet: Set<String> = setOf(),
                val searchIssuanceDateSet: Set<String> = setOf(),
                val filterScreenSpecList: Set<SpecsModel>? = setOf(),
                val codeFilterDataChanged: Boolean = false,

                val childParentMapping: Map<String, List<SpecsModel>> = mutableMapOf(),
                val childParentMappingCodeFilter: Map<String, List<SpecsModel>> = mutableMapOf(),
                val childParentMappingCodeFilteredData: Map<String, List<SpecsModel>> = mutableMapOf(),

                val selectedSpecificationInfoCodeFilter: SpecsModel? = null,

                val loadingState: LoadingState = LoadingState.NotLoading,
                val currentParentId: String? = null,

                val codeQueryText: String = "",
                val searchCodeDataList: List<SpecsModel>? = listOf(),
                val versionQueryText: String = "",
                val issuredDateQueryString: String = ""

        )

        // The only in-progress state listed here is LoadingSpecificationDetails.
        sealed class LoadingState {
                data object NotLoading: LoadingState()
                data object LoadingSpecificationDetails: LoadingState()
        }

        // OnError carries one of these values; LOAD_INITIAL_FILTER_DATA is the only one defined.
        enum class SpecificationErrorSource {
                LOAD_INITIAL_FILTER_DATA
        }
}
