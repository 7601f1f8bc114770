/*
 * Backs a dialog that lists a form's members, filters them by a text query and shows them grouped
 * by permission level. Construction seeds the State with the two uids and queues one
 * GetUsersWithPermission effect. The processor turns that effect into an UpdateUserDisplayModels
 * action by reading the repositories. The updater folds each action into State, and stateMapper
 * derives RenderData from every new State. Factory carries the uids, so its init must run before
 * create.
 */
package com.ixlebex.android.forms.presentation.searchableMemberDialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.forms.domain.models.UserDisplayModel
import com.ixlebex.android.forms.domain.models.toUserDisplayModels
import com.ixlebex.android.forms.ext.displayOrder
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.feature.forms.repositories.FormInstanceRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTemplatePermissionRepository
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissionLevel
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import timber.log.Timber
import javax.inject.Inject

/**
 * Passing the effect as an initial effect starts loading as soon as the view model exists, without
 * waiting for any action from the dialog.
 */
class SearchableMemberDialogViewModel(
    formInstanceUid: FormInstanceUid,
    formTemplateUid: FormTemplateUid,
    updater: SearchableMemberDialogUpdater,
    processor: SearchableMemberDialogProcessor
) : MobiusViewModel<SearchableMemberDialogViewModel.Action, SearchableMemberDialogViewModel.Effect, SearchableMemberDialogViewModel.State, SearchableMemberDialogViewModel.RenderData, SearchableMemberDialogViewModel.Event>(
    SearchableMemberDialogViewModel.State(formInstanceUid, formTemplateUid),
    setOf(SearchableMemberDialogViewModel.Effect.GetUsersWithPermission(formInstanceUid, formTemplateUid)),
    updater,
    processor,
    stateMapper
) {

    companion object {
        // Filters by the search query, sorts by permission level, current user first, then name,
        // and groups the result by permission level.
        private val stateMapper = { state: State ->
            val members = searchForQuery(state.userDisplayModels, state.searchQuery)
                .sortedWith(
                    compareBy<UserDisplayModel> { it.permissionLevel.displayOrder() }
                        .thenByDescending { it.isCurrentUser }
                        .thenBy { it.displayName }
                )
                .groupBy { it.permissionLevel }
                .mapValues { it.value.toImmutableList() }
                .toImmutableMap()

            SearchableMemberDialogViewModel.RenderData(members)
        }

        /**
         * Keeps every item when the query is blank. Otherwise it keeps items whose displayName or
         * companyName contains the query, ignoring case, and a null companyName never matches. For
         * example, "ann" keeps "Joanne" and also a user whose company is "Annex". Input order is
         * kept, because stateMapper sorts afterwards.
         */
        fun searchForQuery(userDisplayModels: List<UserDisplayModel>, query: String): List<UserDisplayModel> {
            val searchedItems = mutableListOf<UserDisplayModel>()
            for (item in userDisplayModels) {
                if ((query.isBlank() || item.displayName.contains(query, ignoreCase = true)) ||
                    item.companyName?.contains(query, ignoreCase = true) == true
                ) {
                    searchedItems.add(item)
                }
            }
            return searchedItems
        }
    }

    /**
     * The list stays empty until the processor delivers users, and the empty default query shows
     * everyone.
     */
    data class State(
        val formInstanceUid: FormInstanceUid,
        val formTemplateUid: FormTemplateUid,
        val userDisplayModels: List<UserDisplayModel> = emptyList(),
        val searchQuery: String = ""
    )

    /**
     * A permission level appears as a key only when at least one filtered user has it. Since
     * groupBy runs on the sorted list, keys follow displayOrder and each list keeps the sort.
     */
    data class RenderData(
        val userDisplayModelsByPermissionLevel: ImmutableMap<FormTemplatePermissionLevel, ImmutableList<UserDisplayModel>>
    )

    sealed class Event {
        data object Dismiss : Event()
    }

    sealed class Action {
        data class Search(val searchQuery: String) : Action()
        data class UpdateUserDisplayModels(val userDisplayModels: List<UserDisplayModel>) : Action()
    }

    sealed class Effect {
        data class GetUsersWithPermission(
            val formInstanceUid: FormInstanceUid,
            val formTemplateUid: FormTemplateUid
        ) : Effect()
    }

    class SearchableMemberDialogUpdater @Inject constructor() : NextUpdater<State, Action, Effect, Event> {
        /**
         * Each action replaces exactly one field of the current state, and no effects or events
         * are dispatched from here.
         */
        override fun Next.Builder<State, Effect, Event>.next(action: Action): State {
            return when (action) {
                is Action.Search -> currentState.copy(searchQuery = action.searchQuery)
                is Action.UpdateUserDisplayModels -> currentState.copy(userDisplayModels = action.userDisplayModels)
            }
        }
    }

    class SearchableMemberDialogProcessor @Inject constructor(
        getOxygenUid: () -> OxygenUid,
        formInstanceRepository: FormInstanceRepository,
        formTemplatePermissionRepository: FormTemplatePermissionRepository
    ) : (Observable<Effect>) -> Observable<out Action> {

        /**
         * Runs once per GetUsersWithPermission effect, mapping it to a single
         * UpdateUserDisplayModels action that replaces the whole user list.
         */
        private val getUsersWithPermission = { effects: Observable<Effect> ->
            effects.ofType<Effect.GetUsersWithPermission>()
                .doOnError { Timber.e(it) }
                .map { effect ->
                    // Use the section-aware user list only when the form has section assignees
                    // and a native form uid; otherwise fall back to the template's users.
                    val formTemplateUserModels = formInstanceRepository
                        .getHasSectionAssigneesAndNativeFormUidByFormInstanceUid(effect.formInstanceUid)
                        .maybe()
                        ?.let { isSectionUser ->
                            if (isSectionUser.first == true && isSectionUser.second != null) {
                                // The non-null check guards the !! below. For example, a pair of
                                // (true, uid) takes this branch, while (true, null) or (false,
                                // uid) fall to the template-only query.
                                formTemplatePermissionRepository.getFormUsersByTemplateUidWithSections(
                                    effect.formTemplateUid,
                                    isSectionUser.second!!
                                )
                            } else {
                                // Both this branch and the elvis fallback below load the same
                                // template-only list. The fallback covers the case where maybe()
                                // yields null.
                                formTemplatePermissionRepository.getFormUsersByTemplateUid(effect.formTemplateUid)
                            }
                        }
                        ?: formTemplatePermissionRepository.getFormUsersByTemplateUid(effect.formTemplateUid)
                    // Read on every effect rather than once at construction, so each load uses the
                    // uid current at that time.
                    val user = getOxygenUid()
                    // flatMap lets one template user model expand into several display models, all
                    // flattened into one list.
                    val userDisplayModels = formTemplateUserModels.flatMap { it.toUserDisplayModels(user) }
                    Action.UpdateUserDisplayModels(userDisplayModels)
                }
        }

        private val listOfEffects = listOf(getUsersWithPermission)
        override fun invoke(effects: Observable<Effect>): Observable<out Action> {
            // publish shares a single subscription to the effect stream among all processors in
            // listOfEffects, and merge combines the actions they emit. A new effect type needs its
            // processor added to listOfEffects.
            return effects.publish { sharedFlow ->
                Observable.merge(listOfEffects.map { effectProcessor -> sharedFlow.compose { effectProcessor(it) } })
            }
        }
    }

    class Factory @Inject constructor(
        private val updater: SearchableMemberDialogUpdater,
        private val processor: SearchableMemberDialogProcessor
    ) : ViewModelProvider.Factory {
        /**
         * These initial values reach the view model whenever create is called before init.
         */
        private var formInstanceUid: FormInstanceUid = FormInstanceUid("")
        private var formTemplateUid: FormTemplateUid = FormTemplateUid("")

        fun init(formInstanceUid: FormInstanceUid, formTemplateUid: FormTemplateUid) {
            this.formInstanceUid = formInstanceUid
            this.formTemplateUid = formTemplateUid
        }

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds this view model from the uids stored by the
            // last init, cast to T.
            return SearchableMemberDialogViewModel(formInstanceUid, formTemplateUid, updater, processor) as T
        }
    }
}
