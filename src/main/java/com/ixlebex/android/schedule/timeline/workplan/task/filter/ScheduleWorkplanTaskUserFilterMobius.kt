/*
 * Keeps the state of a filter screen that lists a workplan plan's assignees as users, roles and
 * companies, narrowed by a text search. On creation the view model emits FetchUsers.
 * UserFilterProcessor turns it into a stream of SetUsers actions that combine the users, roles and
 * companies, the plan's assignee uids and the current user. UserFilterUpdater folds SetUsers and
 * SearchUsers into State by copying it, and State works out its sorted, filtered lists lazily. The
 * plan uid goes through FactoryFactory into Factory and then into the processor, so each view
 * model is tied to one plan.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.domain.schedule.MappedUsersRolesCompanies
import com.ixlebex.android.domain.schedule.ScheduleUserType
import com.ixlebex.android.domain.schedule.getMappedUsersRolesCompanies
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.feature.admin.models.user.CurrentUserModel
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleUserUids
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanTaskRepository
import com.ixlebex.pgfoundation.flowableOptional
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.ofType
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

private const val ASSISTED_PLAN_UID = "assisted_plan_uid"

/**
 * Starts from an empty State with FetchUsers as its initial effect, so loading begins without any
 * action from the view. The updater is built here, while the processor arrives already bound to a
 * plan uid.
 */
class ScheduleWorkplanTaskUserFilterMobius(
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    processor: UserFilterProcessor
) : MobiusViewModel<
        ScheduleWorkplanTaskUserFilterMobius.Action,
        ScheduleWorkplanTaskUserFilterMobius.Effect,
        ScheduleWorkplanTaskUserFilterMobius.State,
        ScheduleWorkplanTaskUserFilterMobius.State,
        ScheduleWorkplanTaskUserFilterMobius.Event
        >(
    State(),
    initialEffects = setOf(Effect.FetchUsers),
    updater = UserFilterUpdater(),
    processor = processor,
    uiScheduler = uiScheduler,
    effectsScheduler = effectsScheduler
) {

    // create ignores modelClass and always builds this view model, with a new processor for the
    // same planUid on each call.
    class Factory @AssistedInject constructor(
        @UiScheduler private val uiScheduler: Scheduler,
        @IoScheduler private val effectsScheduler: Scheduler,
        private val processorFactory: UserFilterProcessor.Factory,
        @Assisted private val planUid: ScheduleWorkplanPlanUid
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ScheduleWorkplanTaskUserFilterMobius(
                uiScheduler,
                effectsScheduler,
                processorFactory.create(planUid)
            ) as T
    }

    // Dagger implements this assisted factory, so callers supply only the plan uid while the
    // schedulers and processor factory are injected.
    @AssistedFactory
    interface FactoryFactory {
        fun create(planUid: ScheduleWorkplanPlanUid): Factory
    }

    sealed class Effect {
        data object FetchUsers : Effect()
    }

    sealed class Action {
        /**
         * assigneeUids is non-null even when the repository has no assignee list, because the
         * processor substitutes an empty ScheduleUserUids.
         */
        data class SetUsers(
            val usersRolesCompanies: MappedUsersRolesCompanies,
            val assigneeUids: ScheduleUserUids,
            val currentUser: CurrentUserModel?
        ) : Action()

        /**
         * Replaces only the query and keeps the loaded users, roles and companies.
         */
        data class SearchUsers(val query: String) : Action()
    }

    // Event has no subclasses, so this view model defines no events.
    sealed class Event

    // Each copy is a new instance whose lazy lists are computed again on first access. Because
    // they are declared in the body rather than the constructor, they take no part in equals,
    // hashCode or copy.
    data class State(
        val usersRolesCompanies: MappedUsersRolesCompanies = MappedUsersRolesCompanies(),
        val assigneeUids: ScheduleUserUids = ScheduleUserUids(),
        val currentUser: CurrentUserModel? = null,
        val searchQuery: String = ""
    ) {

        // Assigned users whose own name or company name matches the search query
        private val filteredUsers by lazy {
            usersRolesCompanies.users.values.filter {
                // Only users whose autodeskId is in the plan's assignee list are kept, so a user
                // with no assignment stays hidden even when the query matches.
                assigneeUids.assigneeUids.contains(it.autodeskId)
            }.filter {
                // Matching is a case-insensitive substring test. For the query "ac", "Jack" is
                // kept, and so is a user named "Bob" whose company is "Acme". A user with a null
                // company can match only on their own name.
                it.name.contains(searchQuery, ignoreCase = true) ||
                    it.company?.name?.contains(searchQuery, ignoreCase = true) == true
            }.sortedBy { it.name }
        }

        /**
         * Unlike users, companies are picked by memberGroupId's uidString rather than autodeskId,
         * and they match the query on their own name only.
         */
        private val filteredCompanies by lazy {
            usersRolesCompanies.companies.values.filter {
                assigneeUids.companyUids.contains(it.memberGroupId?.uidString)
            }.filter { it.name.contains(searchQuery, ignoreCase = true) }
                .sortedBy { it.name }
        }

        /**
         * Roles follow the same rule as companies, but are checked against roleUids.
         */
        private val filteredRoles by lazy {
            usersRolesCompanies.roles.values.filter {
                assigneeUids.roleUids.contains(it.memberGroupId?.uidString)
            }.filter { it.name.contains(searchQuery, ignoreCase = true) }
                .sortedBy { it.name }
        }

        /**
         * Indexing operator: state[ScheduleUserType.ROLE] returns the sorted, filtered roles. The
         * when has no else branch, so a new ScheduleUserType entry needs a branch here before this
         * compiles.
         */
        operator fun get(userType: ScheduleUserType): List<UserModel.Build> =
            when (userType) {
                ScheduleUserType.USER -> filteredUsers
                ScheduleUserType.ROLE -> filteredRoles
                ScheduleUserType.COMPANY -> filteredCompanies
            }
    }

    // Is itself the function from effect stream to action stream, with planUid fixed per instance
    // through the assisted Factory below.
    class UserFilterProcessor @AssistedInject constructor(
        @Assisted private val planUid: ScheduleWorkplanPlanUid,
        private val userRepository: UserRepository,
        private val currentUserRepository: CurrentUserRepository,
        private val scheduleWorkplanTaskRepository: ScheduleWorkplanTaskRepository,
        @DbScheduler private val dbScheduler: Scheduler
    ) : (Observable<Effect>) -> Observable<out Action> {

        /**
         * switchMap drops the previous combined subscription when another FetchUsers arrives.
         * combineLatest emits only once all three sources have emitted, and then on every change
         * to any of them. For example, a later assignee update emits SetUsers again with the last
         * known users and current user.
         */
        private val fetchUsers: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects.ofType<Effect.FetchUsers>()
                .switchMap {
                    Flowable.combineLatest(
                        userRepository.getMappedUsersRolesCompanies(),
                        scheduleWorkplanTaskRepository.getAssigneeUids(planUid).flowableOptional(dbScheduler),
                        currentUserRepository.currentUser().flowableOptional(dbScheduler),
                        { users, assigneeUids, currentUser ->
                            Action.SetUsers(
                                users,
                                assigneeUids.toNullable() ?: ScheduleUserUids(),
                                currentUser.toNullable()
                            )
                        }
                    ).toObservable()
                }
        }

        /**
         * Further effect handlers go in this list, and each one receives the shared effect stream.
         */
        private val effectToActionTransformers = listOf(fetchUsers)

        /**
         * publish gives all transformers one shared upstream subscription, so every effect reaches
         * each transformer without subscribing to the source again, and merge interleaves their
         * actions.
         */
        override fun invoke(effects: Observable<Effect>): Observable<out Action> =
            effects.publish { effect ->
                Observable.merge(
                    effectToActionTransformers.map { transformer ->
                        effect.compose { transformer(it) }
                    }
                )
            }

        /**
         * Lets callers supply planUid while Dagger supplies the repositories and the database
         * scheduler.
         */
        @AssistedFactory
        interface Factory {
            fun create(planUid: ScheduleWorkplanPlanUid): UserFilterProcessor
        }
    }

    // Both branches only copy state and add no effects or events. SetUsers keeps searchQuery, so a
    // data refresh does not clear the typed filter.
    class UserFilterUpdater : NextUpdater<State, Action, Effect, Event> {
        override fun Next.Builder<State, Effect, Event>.next(action: Action): State = when (action) {
            is Action.SetUsers -> currentState.copy(
                usersRolesCompanies = action.usersRolesCompanies,
                assigneeUids = action.assigneeUids,
                currentUser = action.currentUser
            )
            is Action.SearchUsers -> currentState.copy(searchQuery = action.query)
        }
    }
}
