/*
 * Backs a dialog that lists users, roles and companies, using a generic Mobius-style view model
 * built from a starting State, starting effects, an updater, a processor and a state-to-render
 * mapper. On creation it queues one GetUsersRolesCompanies effect carrying the four uid lists. The
 * companion mapper filters, sorts and groups State into RenderData. The nested Factory needs its
 * fragment-taking create called first.
 */
package com.ixlebex.android.fieldreports.instanceV2.userRoleCompanyDialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.fieldreports.instanceV2.DisplayNameModel
import com.ixlebex.android.mvi.MobiusViewModel
import javax.inject.Inject

/**
 * The uid lists, updater and processor go straight to the base class, and none is kept as a field
 * here.
 */
class FormUserRoleCompanyMobius(
    pgUserUids: List<String>,
    ggUserUids: List<String>,
    roleUids: List<String>,
    companyUids: List<String>,
    updater: FormUserRoleCompanyUpdater,
    processor: FormUserRoleCompanyProcessor,
) : MobiusViewModel<FormUserRoleCompanyMobius.Action, FormUserRoleCompanyMobius.Effect, FormUserRoleCompanyMobius.State, FormUserRoleCompanyMobius.RenderData, FormUserRoleCompanyMobius.Event>(
    State(),
    setOf(Effect.GetUsersRolesCompanies(pgUserUids, ggUserUids, roleUids, companyUids)),
    updater,
    processor,
    stateMapper,
) {
    /**
     * The defaults give no models and a null query, so the first mapped RenderData holds an empty
     * map.
     */
    data class State(
        val displayNameModels: List<DisplayNameModel> = listOf(),
        val searchQuery: String? = null
    )

    data class RenderData(
        val selectableGroup: Map<DisplayNameModel.DisplayType, List<DisplayNameModel>>
    )

    sealed class Effect {
        data class GetUsersRolesCompanies(
            val pgUserUids: List<String>,
            val ggUserUids: List<String>,
            val roleUids: List<String>,
            val companyUids: List<String>
        ) : Effect()
    }

    sealed class Action {
        data class SetSelectableModels(val displayNameModels: List<DisplayNameModel>) : Action()
        data class SearchQuery(val searchQuery: String? = null) : Action()
        data class SelectAssignee(val displayNameModel: DisplayNameModel) : Action()
    }

    sealed class Event {
        object Dismiss : Event()
    }

    class Factory @Inject constructor(private val updater: FormUserRoleCompanyUpdater, private val processor: FormUserRoleCompanyProcessor) : ViewModelProvider.Factory {
        /**
         * These are held only so the parameterless create(modelClass) can read them. Reading one
         * before it is assigned throws UninitializedPropertyAccessException.
         */
        private lateinit var pgUserUids: List<String>
        private lateinit var ggUserUids: List<String>
        private lateinit var roleUids: List<String>
        private lateinit var companyUids: List<String>
        fun create(fragment: Fragment, pgUserUids: List<String>, ggUserUids: List<String>, roleUids: List<String>, companyUids: List<String>) : FormUserRoleCompanyMobius {
            this.pgUserUids = pgUserUids
            this.ggUserUids = ggUserUids
            this.roleUids = roleUids
            this.companyUids = companyUids
            // If ViewModelProvider already holds an instance for this fragment, it returns that
            // one, and the lists just stored go unused.
            return ViewModelProvider(fragment, this)[FormUserRoleCompanyMobius::class.java]
        }

        override fun <T : ViewModel> create(modelClass: Class<T>) = FormUserRoleCompanyMobius(
            pgUserUids,
            ggUserUids,
            roleUids,
            companyUids,
            updater,
            processor,
        ) as T
    }

    companion object {
        private val stateMapper = { state: State ->

            val selectableModels = state.displayNameModels.searchForQuery(state.searchQuery)
                .sortedWith(
                    compareBy<DisplayNameModel> { it.displayType.sortOrder }
                        .thenByDescending { it.isCurrentUser }
                        .thenBy { it.displayName }
                )
            RenderData(selectableModels.groupBy { it.displayType })
        }

        private fun List<DisplayNameModel>.searchForQuery(
            query: String?
        ) = filter {
            // A null query keeps every model. Otherwise "an" matches both "Dana" and "ANNA".
            if (query != null) {
                it.displayName.contains(query, ignoreCase = true)
            } else {
                true
            }
        }
    }
}
