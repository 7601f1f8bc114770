/*
 * Holds the state and wiring for a dialog that picks a section's assignee, built on a Mobius-style
 * view model that sends Actions to the updater and Effects to the processor. Construction seeds
 * State with the existing assignee as both current and selected, and starts one load effect for
 * the given user, role and company uids. Each new State passes through stateMapper, which dedupes,
 * filters, sorts and groups display models into RenderData. Factory must receive its arguments
 * through create(fragment, ...) before the provider builds the instance.
 */
package com.ixlebex.android.fieldreports.instanceV2.sectionAssigneeDialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.fieldreports.instanceV2.DisplayNameModel
import com.ixlebex.android.fieldreports.instanceV2.helpers.ConfirmationDetails
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormSectionUid
import kotlin.properties.Delegates
import javax.inject.Inject

/**
 * Both currentAssigneeId and selectedAssigneeId start as formSectionAssigneeId, so the two stay
 * equal until an update changes the selection.
 */
class SectionAssigneeMobius constructor(
        sectionNumber: Int,
        sectionUid: FormSectionUid,
        formSectionAssigneeId: String?,
        pgUserUids: List<String>,
        ggUserUids: List<String>,
        roleUids: List<String>,
        companyUids: List<String>,
        updater: SectionAssigneeUpdater,
        processor: SectionAssigneeProcessor
) : MobiusViewModel<SectionAssigneeMobius.Action, SectionAssigneeMobius.Effect, SectionAssigneeMobius.State, SectionAssigneeMobius.RenderData, SectionAssigneeMobius.Event>(
        State(sectionNumber, sectionUid, formSectionAssigneeId, formSectionAssigneeId),
        setOf(Effect.LoadUsersRolesCompanies(pgUserUids, ggUserUids, roleUids, companyUids)),
        updater,
        processor,
        stateMapper
) {

    /**
     * selectedAssigneeType defaults to "UNDEFINED", the model list starts empty until the load
     * effect reports back, and a null searchQuery means no filtering in the mapper.
     */
    data class State(
            val sectionNumber: Int,
            val sectionUid: FormSectionUid,
            val currentAssigneeId: String?,
            val selectedAssigneeId: String?,
            val selectedAssigneeType: String = "UNDEFINED",
            val displayNameModels: List<DisplayNameModel> = listOf(),
            val searchQuery: String? = null
    )

    data class RenderData(
            val sectionAssigneeControllerData: SectionAssigneeControllerData
    )

    sealed class Event {
        object Dismiss : Event()
        data class ShowConfirmationModal(val confirmationDetails: ConfirmationDetails) : Event()
    }

    sealed class Action {
        data class SetDisplayNameModels(val displayNameModels: List<DisplayNameModel>) : Action()
        data class SearchQuery(val searchQuery: String? = null) : Action()
        data object CancelSectionReassignment : Action()
        data object ConfirmSectionReassignment : Action()
        data class SelectAssignee(val displayNameModel: DisplayNameModel, val sectionNumber: Int, val formSectionUid: FormSectionUid) : Action()
        data class SetSearchResult(val displayNameModels: List<DisplayNameModel>) : Action()
    }

    sealed class Effect {
        data class LoadUsersRolesCompanies(val pgUserUids: List<String>, val ggUserUids: List<String>, val roleUids: List<String>, val companyUids: List<String>) : Effect()
    }

    /**
     * Carries the per-dialog arguments in mutable fields because ViewModelProvider.Factory only
     * hands create a class, not constructor values.
     */
    class Factory @Inject constructor(private val updater: SectionAssigneeUpdater, private val processor: SectionAssigneeProcessor) : ViewModelProvider.Factory {
        private var sectionNumber: Int by Delegates.notNull()
        private lateinit var sectionUid: FormSectionUid
        private var formSectionAssigneeId: String? = null
        private lateinit var pgUserUids: List<String>
        private lateinit var ggUserUids: List<String>
        private lateinit var roleUids: List<String>
        private lateinit var companyUids: List<String>

        /**
         * Stores the arguments and then asks ViewModelProvider for the instance; the provider
         * calls create(modelClass) only when the fragment has no stored instance yet, so a
         * retained instance keeps the arguments it was first built with.
         */
        fun create(fragment: Fragment, sectionNumber: Int, sectionUid: FormSectionUid, formSectionAssigneeId: String?, pgUserUids: List<String>, ggUserUids: List<String>, roleUids: List<String>, companyUids: List<String>): SectionAssigneeMobius {
            this.sectionNumber = sectionNumber
            this.sectionUid = sectionUid
            this.formSectionAssigneeId = formSectionAssigneeId
            this.pgUserUids = pgUserUids
            this.ggUserUids = ggUserUids
            this.roleUids = roleUids
            this.companyUids = companyUids
            return ViewModelProvider(fragment, this).get(SectionAssigneeMobius::class.java)
        }

        /**
         * Reads the fields set by the other create; reaching it before they are set throws
         * IllegalStateException from the notNull delegate or lateinit access.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SectionAssigneeMobius(sectionNumber, sectionUid, formSectionAssigneeId, pgUserUids, ggUserUids, roleUids, companyUids, updater, processor) as T
        }
    }

    companion object {
        private val stateMapper: (State) -> RenderData = { state ->
            val currentAssigneeDisplayNameModel: DisplayNameModel? = state.displayNameModels.find { displayNameModel ->
                displayNameModel.oxygenUid?.uidString?.let { it == state.currentAssigneeId } == true
            }

            val selectedAssigneeDisplayNameModel: DisplayNameModel? = state.displayNameModels.find { displayNameModel ->
                displayNameModel.oxygenUid?.uidString?.let { it == state.currentAssigneeId } == true
            }

            val filteredDisplayNameModels = searchForQuery(state.displayNameModels.distinctBy { it.uid }, state.searchQuery)
                    .sortedWith(compareBy<DisplayNameModel> { displayNameModel -> displayNameModel.displayType.sortOrder }
                            .thenByDescending { displayNameModel -> displayNameModel.isCurrentUser }
                            .thenBy { displayNameModel -> displayNameModel.displayName })

            val groupedDisplayNameModels = filteredDisplayNameModels.groupBy { it.displayType }
            val sectionAssigneeControllerData = SectionAssigneeControllerData(currentAssigneeDisplayNameModel, selectedAssigneeDisplayNameModel, groupedDisplayNameModels)
            RenderData(sectionAssigneeControllerData)
        }

        fun searchForQuery(models: List<DisplayNameModel>, query: String?): List<DisplayNameModel> {
            // A null query keeps every model; otherwise a case-insensitive substring test applies,
            // so "an" keeps "Dana" and drops "Bob", and an empty query matches all.
            return models.filter { model -> query?.let { model.displayName.contains(it, ignoreCase = true) } != false }
        }
    }
}
