/*
 * Builds the issue filter screen's view model on MobiusViewModel. It starts from an empty
 * IssueFilterState and queues a fixed set of fetch effects up front to load the selectable
 * options. It passes IssueFilterUpdater as the updater and the injected IssueFilterProcessor as
 * the processor. Action subclasses model user selections, clears, searches, sort changes and
 * fetched results such as SetStatusesAvailable. Effect subclasses model the loads to perform. A
 * nested factory lets the ViewModel framework construct the model with its processor.
 */
package com.ixlebex.android.components.issues.filter.mobius

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.components.issues.IssueStatus
import com.ixlebex.android.components.issues.models.IssuePublishState
import com.ixlebex.android.components.issues.models.IssueTypeDisplay
import com.ixlebex.android.components.issues.models.RootCauseDisplay
import com.ixlebex.android.components.issues.models.UserModelDisplay
import com.ixlebex.android.domain.issues.IssueCategoryModel
import com.ixlebex.android.filters.DateRangeSelection
import com.ixlebex.android.filters.FilterDateRange
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.GGIssueCustomFieldDefinitionUid
import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldDefinitionModel
import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldListOptionModel
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssuePermissionModel
import com.ixlebex.pgfoundation.models.shared.NestedElementFilterModel
import javax.inject.Inject

/**
 * The initial effect set leaves out FetchAssignees and FetchCurrentAssigned. It also cannot hold
 * FetchCustomFieldDefinition or FetchUserPermissions, because those need a uid that is unknown at
 * construction. Because the effects are singleton objects in a Set, listing one twice would still
 * queue it only once.
 */
class IssueFilterMobius(processor: IssueFilterProcessor) :
    MobiusViewModel<IssueFilterMobius.Action, IssueFilterMobius.Effect, IssueFilterState,
        IssueFilterState, IssueFilterMobius.Event>(
        initialState = IssueFilterState(),
        initialEffects = setOf(
            Effect.FetchCurrentUser,
            Effect.FetchStatuses,
            Effect.FetchCategories,
            Effect.FetchTypes,
            Effect.FetchCreators,
            Effect.FetchDueDates,
            Effect.FetchStartDates,
            Effect.FetchCreatedDates,
            Effect.FetchRootCauses,
            Effect.FetchCustomFields,
            Effect.FetchPublishStates
        ),
        updater = IssueFilterUpdater(),
        processor = processor
    ) {

    /**
     * This reads currentState when called and is not cached, so it reflects whatever state the
     * model holds at that moment. The answer comes entirely from the filterSelected part of that
     * state.
     */
    fun isApplyingFilters(): Boolean = currentState.filterSelected.isApplyingFilters()

    /**
     * The updater consumes these inputs. Apply and Toggle variants carry a chosen value, Clear
     * objects carry nothing, and Set variants deliver option lists or user data into state.
     */
    sealed class Action {
        // This one takes a list of statuses, unlike ApplyStatusFilter, which takes a single
        // IssueStatus.
        data class ApplyMultipleStatusesFilter(val statuses: List<IssueStatus>) : Action()
        data class ApplyStatusFilter(val status: IssueStatus) : Action()
        data class ApplyCategoryFilter(val category: IssueCategoryModel) : Action()
        data class ApplyTypeFilter(val type: IssueTypeDisplay) : Action()
        data class ApplyCreatedByFilter(val creator: UserModelDisplay) : Action()
        data class ApplyViewableFilter(val viewableGuid: String) : Action()
        data class ApplyAssignedToFilter(val assigned: UserModelDisplay) : Action()
        data class ApplyStartDateFilter(val startDate: FilterDateRange) : Action()
        data class ApplyDueDateFilter(val dueDate: FilterDateRange) : Action()
        data class ApplyRootCauseFilter(val rootCause: RootCauseDisplay) : Action()
        data class ApplyLocationFilter(val locations: List<NestedElementFilterModel>) : Action()
        data class ApplyCreatedDateFilter(val createdDate: FilterDateRange) : Action()
        // The selected flag travels with the definition so one action type can express both
        // choosing and unchoosing a custom field.
        data class ApplyCustomFieldsFilter(
            val customFields: GGIssueCustomFieldDefinitionModel,
            val selected: Boolean
        ) : Action()

        data class ApplyCurrentCustomFieldDefinitionModel(val customFieldDefinition: GGIssueCustomFieldDefinitionModel) :
            Action()

        data class ApplyPublishState(val publishState: IssuePublishState) : Action()
        // cursorIndex defaults to 0 when a caller supplies only the option and its selected flag.
        data class ToggleCustomFieldValue(
            val value: GGIssueCustomFieldListOptionModel,
            val selected: Boolean,
            val cursorIndex: Int = 0
        ) : Action()

        data class ToggleSublocationOption(val isEnabled: Boolean) : Action()

        // Overdue is expressed as a parameterless action, unlike the start, due and created date
        // filters, which carry a FilterDateRange.
        object ApplyOverdue : Action()
        object NoOp : Action()
        object ClearCategory : Action()
        object ClearStatus : Action()
        object ClearType : Action()
        object ClearCreator : Action()
        object ClearAssigned : Action()
        object ClearStartDate : Action()
        object ClearDueDate : Action()
        object ClearCreatedDate : Action()
        object ClearRootCause : Action()
        object ClearAllFilters : Action()
        object ClearLocation : Action()
        object ClearCurrentCustomField : Action()
        object ClearCurrentCustomFieldValue : Action()
        object ClearCustomFields : Action()
        object ClearPublishState : Action()
        object ApplyCurrentUserAsAssigned : Action()
        // The assignee here is nullable, so this action can also arrive with no assignee value.
        data class ApplyCurrentUserAsAssignedFromDB(val currentAssigned: UserModelDisplay?) : Action()
        data class FetchCurrentCustomField(val definitionUid: GGIssueCustomFieldDefinitionUid) : Action()
        data class SetCurrentUser(val currentUserUid: String) : Action()
        data class SetUserPermissions(val permissions: GGIssuePermissionModel) : Action()
        data class SetStatusesAvailable(val statuses: List<IssueStatus>) : Action()
        data class SetCategoriesAvailable(val categories: List<IssueCategoryModel>) : Action()
        data class SetTypesAvailable(val types: List<IssueTypeDisplay>) : Action()
        data class SetCreatorsAvailable(val creators: List<UserModelDisplay>) : Action()
        data class SetAssigneesAvailable(val assignees: List<UserModelDisplay>) : Action()
        // The three date option lists each arrive as DateRangeSelection values through separate
        // actions. This keeps start, due and created choices independent of one another.
        data class SetStartDatesAvailable(val startDates: List<DateRangeSelection>) : Action()
        data class SetDueDatesAvailable(val dueDates: List<DateRangeSelection>) : Action()
        data class SetRootCausesAvailable(val rootCauses: List<RootCauseDisplay>) : Action()
        data class SetCreatedDatesAvailable(val createdDates: List<DateRangeSelection>) : Action()
        data class SetCustomFieldsAvailable(val customFields: List<GGIssueCustomFieldDefinitionModel>) :
            Action()

        data class SetPublishStatesAvailable(val publishStates: List<IssuePublishState>) : Action()
        // The three search actions each carry the raw query string; narrowing the lists is left to
        // the updater.
        data class SearchAssignees(val search: String) : Action()
        data class SearchRootCauses(val search: String) : Action()
        data class SearchCustomFields(val search: String) : Action()
        data class SetSortOrder(val isAscending: Boolean) : Action()
        data class SetSortType(val sortType: IssueSortType) : Action()
    }

    /**
     * Event declares no subclasses, so no Event value can be created. It exists only to fill
     * MobiusViewModel's event type parameter.
     */
    sealed class Event

    /**
     * FetchCustomFieldDefinition and FetchUserPermissions are the only effects carrying data. The
     * rest are parameterless singleton objects.
     */
    sealed class Effect {
        object FetchCurrentUser : Effect()
        object FetchStatuses : Effect()
        object FetchCategories : Effect()
        object FetchTypes : Effect()
        object FetchCreators : Effect()
        object FetchAssignees : Effect()
        object FetchStartDates : Effect()
        object FetchDueDates : Effect()
        object FetchCreatedDates : Effect()
        object FetchRootCauses : Effect()
        object FetchPublishStates : Effect()
        object FetchCustomFields : Effect()
        object FetchCurrentAssigned : Effect()
        data class FetchCustomFieldDefinition(val definitionUid: GGIssueCustomFieldDefinitionUid) : Effect()
        data class FetchUserPermissions(val currentUserUid: String) : Effect()
    }

    /**
     * The factory holds the injected processor and hands it to each model it creates.
     */
    class Factory @Inject constructor(
        private val processor: IssueFilterProcessor
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked because the concrete IssueFilterMobius is returned as the caller's
         * generic T. It holds only when modelClass is IssueFilterMobius; any other requested class
         * would fail at the caller's use of the result.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // A new model is built on each call, but the same processor instance is shared across
            // all of them.
            return IssueFilterMobius(processor) as T
        }
    }
}
