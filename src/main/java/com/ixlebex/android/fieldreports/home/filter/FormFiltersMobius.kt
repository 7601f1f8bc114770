package com.ixlebex.android.fieldreports.home.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.extensions.FieldReportTemplateTypes
import com.ixlebex.android.fieldreports.PGUidWithUserModel
import com.ixlebex.android.fieldreports.home.formList.FormListMobius
import com.ixlebex.android.filters.FilterDateRange
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.models.shared.NestedElementFilterModel
import javax.inject.Inject

/**
 * Mobius view model for [FormFilters]
 */
class FormFiltersMobius(
    processor: FormFiltersProcessor
) : MobiusViewModel<
    FormFiltersMobius.Action,
    FormFiltersMobius.Effect,
    FormFilters,
    FormFilters,
    FormFiltersMobius.Events>
    (
    FormFilters(),
    updater = FormFiltersUpdater,
    processor = processor
) {

    /**
     * Each action is reduced by FormFiltersUpdater against the FormFilters state, which starts as
     * the default FormFilters().
     */
    sealed class Action {
        /**
         * Action to clear the status filter.
         */
        object ClearStatus : Action()

        object ClearUser: Action()

        /**
         * Action to clear all filters.
         */
        object ClearAll : Action()

        /**
         * Action to clear form date filter.
         */
        object ClearDate : Action()

        /**
         * Action to clear form due date filter
         */
        object ClearDueDate : Action()

        /**
         * Action to clear form location filter
         */
        object ClearLocation : Action()

        /**
         * Action to clear Form Type filter.
         */
        object ClearType : Action()

        /**
         * Action to set the form date range to the given date range.
         *
         * @property type The date range that was picked.
         */
        data class DateSelected(
            val type: FilterDateRange
        ) : Action()

        /**
         * Action to set the form due date range to the given date range.
         *
         * @property type The date range that was picked.
         */
        data class DueDateSelected(
            val type: FilterDateRange
        ) : Action()

        /**
         * Sets the locations picked.
         *
         * @property locations The list of locations that need to be filtered on.
         */
        data class SetLocation(
            val locations: List<NestedElementFilterModel>
        ) : Action()

        data class SetUserType(val userType: UserType) : Action()

        data class NavToDraftAssignedTo(
            val pgUidsWithUserModel: List<PGUidWithUserModel>
        ): Action()

        /**
         * Action to set the Status type to the given status type.
         *
         * @property status The status type that the user has selected to filter on.
         */
        data class StatusSelected(
            val status: Status
        ) : Action()

        /**
         * Action to set the FormType that is to be filtered on to the given type.
         *
         * @property type The FormType that the user selected to filter on.
         */
        data class TypeSelected(
            val type: FieldReportTemplateTypes
        ) : Action()

        data class SetSortType(val sortType: FormListMobius.Sort): Action()

        object ClearSortType: Action()

        /**
         * Inside Action, an unqualified Nothing refers to this object and not to kotlin.Nothing.
         * Code in this scope that needs the Kotlin type must write kotlin.Nothing.
         */
        object Nothing: Action()

        data class FilteringOnFormsHome(val isFilteringFormsHome: Boolean): Action()

        /**
         * Action carrying the build group the user selected.
         */
        data class GoldenGateSelected(val buildGroup: UserModel.Build): Action()

        data class ToggleSublocationOption(val isEnabled: Boolean) : Action()

        data class SetPGUidUsers(val pgUidsWithUserModel: List<PGUidWithUserModel>) : Action()
    }

    /**
     * Events has no subclasses and so can have no instances, which means this view model never
     * emits one-off events.
     */
    sealed class Events

    sealed class Effect {
        data class GetPGUids(val group: UserModel.Build): Effect()

        object NavToDraftAssignedToMe: Effect()
    }

    /**
     * Every view model this factory creates shares the one processor passed in.
     */
    class Factory @Inject constructor(
        private val processor: FormFiltersProcessor
    ) : ViewModelProvider.Factory {

        /**
         * The cast to T cannot be checked because of type erasure. Only FormFiltersMobius requests
         * keep it correct.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so this factory always builds a FormFiltersMobius. Asking it
            // for any other ViewModel type fails with a ClassCastException where the result is
            // used, not here.
            return FormFiltersMobius(processor) as T
        }
    }
}
