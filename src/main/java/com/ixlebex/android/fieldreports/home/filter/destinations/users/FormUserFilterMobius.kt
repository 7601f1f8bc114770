package com.ixlebex.android.fieldreports.home.filter.destinations.users

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.domain.extensions.toDomain
import com.ixlebex.android.domain.model.UserModel.Build.Company
import com.ixlebex.android.domain.model.UserModel.Build.Role
import com.ixlebex.android.domain.model.UserModel.Build.User
import com.ixlebex.android.fieldreports.FormRepository
import com.ixlebex.android.fieldreports.home.filter.destinations.users.FormUserFilterMobius.Action
import com.ixlebex.android.fieldreports.home.filter.destinations.users.FormUserFilterMobius.Effect
import com.ixlebex.android.fieldreports.home.filter.destinations.users.FormUserFilterMobius.Events
import com.ixlebex.android.fieldreports.home.filter.destinations.users.FormUserFilterMobius.FormUserFilterProcessor
import com.ixlebex.android.fieldreports.home.filter.destinations.users.FormUserFilterMobius.FormUserFilterUpdater
import com.ixlebex.android.fieldreports.home.filter.destinations.users.FormUserFilterMobius.ListData
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.ofType
import javax.inject.Inject

class FormUserFilterMobius(
    currentUserUid: String,
    processor: FormUserFilterProcessor
): MobiusViewModel<Action, Effect, ListData, ListData, Events>(
        ListData(currentUserUid = currentUserUid),
        setOf(Effect.GetSelection),
        FormUserFilterUpdater,
        processor
) {
    /**
     * The three lists stay empty until the first SetUsers arrives. currentUserUid has no default,
     * so every instance must be given one.
     */
    data class ListData(
        val companyList: List<Company> = emptyList(),
        val roleList: List<Role> = emptyList(),
        val userList: List<User> = emptyList(),
        val currentUserUid: String
    )

    sealed class Action {
        data class SetUsers(
            val companyList: List<Company>,
            val roleList: List<Role>,
            val userList: List<User>
        ) : Action()
    }

    sealed class Effect {
        object GetSelection: Effect()
    }

    sealed class Events

    /**
     * The when must cover every Action subtype because Action is sealed, so adding an Action means
     * adding a branch here. SetUsers replaces all three lists at once, and copy carries
     * currentUserUid over unchanged.
     */
    object FormUserFilterUpdater: (ListData, Action) -> Next<ListData, Effect, Events> {
        override fun invoke(currentState: ListData, action: Action): Next<ListData, Effect, Events> =
            when(action) {
                is Action.SetUsers -> {
                    Next(currentState.copy(
                        companyList = action.companyList,
                        roleList = action.roleList,
                        userList = action.userList
                    ))
                }
            }
    }

    class FormUserFilterProcessor @Inject constructor(
        projectUid: ProjectUid,
        formRepository: FormRepository
    ): (Observable<Effect>) -> Observable<out Action> {
        /**
         * switchMap drops the previous repository subscription when another GetSelection arrives,
         * so only the newest request keeps producing SetUsers.
         */
        private val getUsers: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects
                .ofType<Effect.GetSelection>()
                .switchMap {
                    // combineLatest waits until roles, companies and users have each emitted once.
                    // After that it emits again whenever any of them changes, so the state keeps
                    // tracking the repository. The lambda's parameter order must match the order
                    // of the arguments.
                    Flowable.combineLatest(
                        formRepository.getAllRoles(),
                        formRepository.getAllCompanies(),
                        formRepository.getAllBuildUsers()
                    ) { roles, companies, users ->
                        Triple(roles, companies, users)
                    }.toObservable()
                }.map { (roles,companies,users) ->
                    Action.SetUsers(
                        companyList = companies.toDomain(projectUid),
                        roleList = roles.toDomain(projectUid),
                        userList = users.toDomain(projectUid)
                    )
                }
        }

        /**
         * Every handler added to this list is handed the same shared effects stream inside invoke.
         */
        private val listOfEffects: List<(Observable<Effect>) -> ObservableSource<Action>> =
            listOf(getUsers)

        override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> {
            // Shares one subscription to the effects among all effect handlers
            return effectsOnBgThread.publish { effects ->
                val effectsProcessed: MutableList<Observable<Action>> =
                    ArrayList(listOfEffects.size)

                // Each handler is composed onto the published stream rather than the raw input, so
                // no handler opens its own upstream subscription.
                for (effectUnprocessed in listOfEffects) {
                    effectsProcessed.add(effects.compose(effectUnprocessed))
                }

                // The merged stream interleaves the actions from all handlers in the order they
                // are emitted.
                Observable.merge(effectsProcessed)
            }
        }
    }

    class Factory @Inject constructor(
        private val getOxygenUid: () -> OxygenUid,
        private val processor: FormUserFilterProcessor
    ): ViewModelProvider.Factory {
        /**
         * getOxygenUid is called on every create, so the uid is read when the view model is built.
         * Its uidString becomes currentUserUid.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FormUserFilterMobius(getOxygenUid().uidString, processor = processor) as T
        }
    }
}
