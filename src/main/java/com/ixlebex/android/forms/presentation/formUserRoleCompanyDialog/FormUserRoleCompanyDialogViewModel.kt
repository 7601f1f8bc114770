/*
 * Runs a dialog for picking a user, role or company as the assignee of a whole form or of one form
 * section, on top of the MobiusViewModel base class. The constructor builds the starting State
 * from the preselected assignee and section, and queues one LoadInitialData effect with the user,
 * role and company uid lists. The injected updater and processor are handed to the base class. The
 * companion's stateMapper turns each State into RenderData by filtering the display models by the
 * search query, sorting and grouping them, and finding the current assignee. Factory.init must run
 * before create, because create only reads the values init stored.
 */
package com.ixlebex.android.forms.presentation.formUserRoleCompanyDialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.forms.domain.models.FormAssigneeDisplayModel
import com.ixlebex.android.forms.domain.models.UserRoleCompanyDisplayModel
import com.ixlebex.android.forms.domain.models.sortOrder
import com.ixlebex.android.forms.presentation.formUserRoleCompanyDialog.FormUserRoleCompanyDialogViewModel.Action
import com.ixlebex.android.forms.presentation.formUserRoleCompanyDialog.FormUserRoleCompanyDialogViewModel.Effect
import com.ixlebex.android.forms.presentation.formUserRoleCompanyDialog.FormUserRoleCompanyDialogViewModel.Effect.LoadInitialData
import com.ixlebex.android.forms.presentation.formUserRoleCompanyDialog.FormUserRoleCompanyDialogViewModel.Event
import com.ixlebex.android.forms.presentation.formUserRoleCompanyDialog.FormUserRoleCompanyDialogViewModel.RenderData
import com.ixlebex.android.forms.presentation.formUserRoleCompanyDialog.FormUserRoleCompanyDialogViewModel.State
import com.ixlebex.android.forms.presentation.formUserRoleCompanyDialog.dialogs.FormUserRoleCompanyDialogSubDialog
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import javax.inject.Inject

/**
 * View model which handles user role company mobius loop
 */
class FormUserRoleCompanyDialogViewModel constructor(
    userUids: List<String>,
    roleUids: List<String>,
    companyUids: List<String>,
    selectedAssigneeUid : OxygenUid?,
    selectedAssigneeType : FormAssigneeType?,
    formSectionUid: FormSectionUid?,
    formSectionNumber: Int,
    updater: FormUserRoleCompanyUpdater,
    processor: FormUserRoleCompanyProcessor
) : MobiusViewModel<Action, Effect, State, RenderData, Event>(
    initialState = getInitialState(selectedAssigneeUid, selectedAssigneeType, formSectionUid, formSectionNumber),
    initialEffects = setOf(LoadInitialData(userUids, roleUids, companyUids)),
    updater = updater,
    processor = processor,
    stateMapper = stateMapper
) {
    /**
     * Inputs to the loop, passed to the updater given to the base class.
     */
    sealed class Action {
        data class Search(val query: String): Action()
        data class SetInitialData(val userRoleCompanyDisplayModels: List<UserRoleCompanyDisplayModel>): Action()
        data class SelectUserRoleCompany(val assignee: FormAssigneeDisplayModel): Action()
        /**
         * A null subDialog means no sub dialog is shown, which is also how getInitialState starts.
         */
        data class SetSubDialog(val subDialog: FormUserRoleCompanyDialogSubDialog?): Action()
        data class SetReassignSectionConfirmDialog(val assignee: FormAssigneeDisplayModel): Action()
    }

    /**
     * The only effect the constructor issues, once, through initialEffects, carrying the three uid
     * lists unchanged from the Factory.
     */
    sealed class Effect {
        data class LoadInitialData(val userUids: List<String>, val roleUids: List<String>, val companyUids: List<String>): Effect()
    }

    sealed class Event {
        /**
         * The section fields default to null, so a selection made in form instance mode can leave
         * them out.
         */
        data class UserRoleCompanySelected(
            val assignee: FormAssigneeDisplayModel,
            // section assignment binding data
            val formSectionUid: FormSectionUid? = null,
            val formSectionNumber: Int? = null
        ): Event()

        data object Dismiss : Event()
    }

    /**
     * Exactly two variants, picked by getInitialState: a null formSectionUid gives
     * FormInstanceAssigneeSelection, and any other value gives FormSectionAssigneeSelection. The
     * stateMapper's when relies on there being only these two, so a new variant also needs a new
     * branch there.
     */
    sealed class State {
        abstract val userRoleCompanyDisplayModels: List<UserRoleCompanyDisplayModel>
        abstract val assignee: FormAssigneeDisplayModel?
        abstract val searchQuery: String
        abstract val subDialog: FormUserRoleCompanyDialogSubDialog?

        data class FormInstanceAssigneeSelection(
            override val userRoleCompanyDisplayModels: List<UserRoleCompanyDisplayModel>,
            override val assignee: FormAssigneeDisplayModel?,
            override val searchQuery: String = "",
            override val subDialog: FormUserRoleCompanyDialogSubDialog?,
        ): State()

        /**
         * Carries the section uid and number that the instance variant lacks, so section binding
         * data is only available in this mode.
         */
        data class FormSectionAssigneeSelection(
            override val userRoleCompanyDisplayModels: List<UserRoleCompanyDisplayModel>,
            override val assignee: FormAssigneeDisplayModel?,
            override val searchQuery: String = "",
            override val subDialog: FormUserRoleCompanyDialogSubDialog?,
            val sectionUid: FormSectionUid,
            val sectionNumber: Int
        ): State()
    }

    /**
     * selectableGroup holds only the entries that match the search, and
     * currentAssigneeUserRoleCompanyDisplayModel is null when the current assignee is filtered out
     * or not yet loaded.
     */
    data class RenderData(
        val selectableGroup: ImmutableMap<FormAssigneeType, ImmutableList<UserRoleCompanyDisplayModel>>,
        val currentAssigneeUserRoleCompanyDisplayModel: UserRoleCompanyDisplayModel?,
        val subDialog: FormUserRoleCompanyDialogSubDialog?,
        val isSectionAssigneeSelection: Boolean
    )

    /**
     * Holds the dialog arguments in mutable fields, so one Factory instance passes whatever init
     * last stored to each ViewModel it creates.
     */
    class Factory @Inject constructor(
        private val updater: FormUserRoleCompanyUpdater,
        private val processor: FormUserRoleCompanyProcessor
    ) : ViewModelProvider.Factory {

        /**
         * These defaults (empty lists, null assignee and section, number -1) are used if create
         * runs before init, which gives an empty form instance selection.
         */
        private var userUids = listOf<String>()
        private var roleUids = listOf<String>()
        private var companyUids = listOf<String>()
        private var selectedAssigneeUid: OxygenUid? = null
        private var selectedAssigneeType: FormAssigneeType? = null
        private var formSectionUid: FormSectionUid? = null
        /**
         * -1 only matters with a section uid set; with a null formSectionUid, getInitialState
         * never reads the number.
         */
        private var formSectionNumber: Int = -1

        /**
         * The cast is unchecked because create always builds FormUserRoleCompanyDialogViewModel,
         * whatever modelClass asks for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FormUserRoleCompanyDialogViewModel(
                userUids, roleUids, companyUids, selectedAssigneeUid, selectedAssigneeType, formSectionUid, formSectionNumber, updater, processor
            ) as T
        }

        /**
         * Must be called before the ViewModelProvider calls create. Later calls do not change a
         * ViewModel that already exists.
         */
        fun init(
            userUids: List<String>,
            roleUids: List<String>,
            companyUids: List<String>,
            selectedAssigneeUid: OxygenUid?,
            selectedAssigneeType: FormAssigneeType?,
            formSectionUid: FormSectionUid?,
            formSectionNumber: Int
        ) {
            this.userUids = userUids
            this.roleUids = roleUids
            this.companyUids = companyUids
            this.selectedAssigneeUid = selectedAssigneeUid
            this.selectedAssigneeType = selectedAssigneeType
            this.formSectionUid = formSectionUid
            this.formSectionNumber = formSectionNumber
        }
    }

    companion object {
        /**
         * Keeps the list order. An empty or whitespace-only query keeps every entry.
         */
        private fun List<UserRoleCompanyDisplayModel>.searchForQuery(
            query: String
        ): List<UserRoleCompanyDisplayModel> =
            filter {
                if (query.isBlank()) {
                    true
                } else {
                    // Case is ignored, so the query "ann" matches the display name "Joanne".
                    it.displayName.contains(other = query, ignoreCase = true)
                }
            }

        //group by Company, Role, and Person
        //sort Company group by the name
        //sort Roles group by the name
        //sort Person group by the current user first, then the display name
        private val stateMapper: (State) -> RenderData = { state ->
            val filteredUserList = state.userRoleCompanyDisplayModels.searchForQuery(state.searchQuery)
                .sortedWith(compareBy<UserRoleCompanyDisplayModel> { it.assigneeType.sortOrder }
                    .thenByDescending { it.isCurrentUser }
                    .thenBy { it.displayName }
                )
                .groupBy { it.assigneeType }.mapValues { mapItem -> mapItem.value.toImmutableList() }.toImmutableMap()

            val currentAssignee = state.assignee?.let { currentAssignee ->
                filteredUserList[currentAssignee.assigneeType]?.find { it.oxygenUid == currentAssignee.assigneeId }
            }
            when (state) {
                is State.FormSectionAssigneeSelection -> {
                    // currentAssignee is looked up in the filtered groups by assignee type and
                    // then by oxygenUid. Sorting happens before groupBy, so each group keeps its
                    // sorted order. Within a type, isCurrentUser true comes before false because
                    // the ordering is descending, and names break ties: current user "Zoe" comes
                    // before "Adam", and "Adam" before "Ben".
                    RenderData(
                        selectableGroup = filteredUserList,
                        currentAssigneeUserRoleCompanyDisplayModel = currentAssignee,
                        subDialog = state.subDialog,
                        isSectionAssigneeSelection = true
                    )
                }
                is State.FormInstanceAssigneeSelection -> {
                    // Same data as the section branch. Only the mode flag differs, so the view can
                    // tell instance and section selection apart.
                    RenderData(
                        selectableGroup = filteredUserList,
                        currentAssigneeUserRoleCompanyDisplayModel = currentAssignee,
                        subDialog = state.subDialog,
                        isSectionAssigneeSelection = false
                    )
                }
            }
        }

        /**
         * Always starts with an empty model list and no sub dialog. The list arrives later, from
         * the updater's handling of the actions.
         */
        fun getInitialState(
            selectedAssigneeUid : OxygenUid?,
            selectedAssigneeType : FormAssigneeType?,
            formSectionUid: FormSectionUid?,
            formSectionNumber: Int
        ): State {
            // Both uid and type are needed. A uid with a null type, for example, gives no
            // preselected assignee.
            val selectedAssignee = if (selectedAssigneeType != null && selectedAssigneeUid != null) {
                FormAssigneeDisplayModel(
                    assigneeId = selectedAssigneeUid,
                    assigneeType = selectedAssigneeType
                )
            }
            else null

            // The presence of a section uid alone decides the mode. formSectionNumber is not
            // checked, so -1 can reach a section state if init passed a uid without a real number.
            return if (formSectionUid == null) {
                State.FormInstanceAssigneeSelection(
                    userRoleCompanyDisplayModels = listOf(),
                    assignee = selectedAssignee,
                    subDialog = null,
                )
            } else {
                // sectionUid is non-null here because the else branch only runs when
                // formSectionUid is not null.
                State.FormSectionAssigneeSelection(
                    userRoleCompanyDisplayModels = listOf(),
                    assignee = selectedAssignee,
                    subDialog = null,
                    sectionUid = formSectionUid,
                    sectionNumber = formSectionNumber
                )
            }
        }
    }
}
