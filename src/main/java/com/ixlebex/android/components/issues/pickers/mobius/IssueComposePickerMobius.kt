/*
 * Drives an issue picker screen as a Mobius-style loop. Public methods send actions, the Updater
 * turns each action into the next State plus effects and events, and the processor runs effects
 * against the repository and returns the results as new actions. Setting a selection stores it,
 * counts the associated users and, when the selection is not empty, looks up user models, whose
 * result leaves the loop as an event. The Factory supplies the UI and IO schedulers and a new
 * processor.
 */
package com.ixlebex.android.components.issues.pickers.mobius

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.evrinex.analyticslib.IssueWatcherType
import com.ixlebex.android.components.extensions.toOneList
import com.ixlebex.android.components.issues.pickers.IssueComposePickerRepository
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.UsersRolesAndCompanies

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import javax.inject.Inject

/**
 * Effects are handled on the second scheduler, which the Factory fills with the IO scheduler, so
 * repository calls stay off the UI scheduler.
 */
class IssueComposePickerMobius(
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    processor: IssueComposePickerProcessor
) : MobiusViewModel<IssueComposePickerMobius.Action, IssueComposePickerMobius.Effect, IssueComposePickerMobius.State, IssueComposePickerMobius.State, IssueComposePickerMobius.Event>(
    initialState = State(),
    updater = Updater(),
    processor = processor,
    uiScheduler = uiScheduler,
    effectsScheduler = effectsScheduler
) {
    /**
     * Stores the selection and starts both the user count and the user lookup; see the SetSelected
     * branch in Updater.
     */
    fun setSelected(usersRolesAndCompanies: UsersRolesAndCompanies) = action(
        Action.SetSelected(usersRolesAndCompanies)
    )

    /**
     * Recounts users for the given selection without changing the stored selection.
     */
    fun countAssosiatedUsers(usersRolesAndCompanies: UsersRolesAndCompanies) = action(
        Action.CountAssosiatedUsers(usersRolesAndCompanies)
    )

    fun sendAnalytics(analytics: Analytics) = action(Action.SendAnalytics(analytics))

    sealed class Event {
        // Carries an empty list when the selection flattens to nothing; otherwise it carries the
        // repository lookup result.
        data class UsersSelectedEvent(val selectedUsersRolesAndCompanies: List<UserModel.Build>?) : Event()
        data class SendAnalyticsEvent(val analytics: Analytics) : Event()
    }

    /**
     * usersCount stays 0 until the first CountAllUsers effect reports back through
     * SetAssosiatedUsersCount.
     */
    data class State(
        val selected: UsersRolesAndCompanies = UsersRolesAndCompanies(),
        val usersCount: Int = 0
    )

    sealed class Action {
        /**
         * Comes only from the processor's lookup effect and not from any public method of this
         * class.
         */
        data class SelectedUsers(val selectedUsersRolesAndCompanies: List<UserModel.Build>?) : Action()
        data class SetSelected(val usersRolesAndCompanies: UsersRolesAndCompanies) : Action()
        data class CountAssosiatedUsers(val usersRolesAndCompanies: UsersRolesAndCompanies) : Action()
        data class SetAssosiatedUsersCount(val count: Int) : Action()
        data class SendAnalytics(val analytics: Analytics) : Action()
    }

    sealed class Effect {
        data class GetUserRoleOrCompanyEffect(val usersRolesAndCompanies: UsersRolesAndCompanies) : Effect()
        data class CountAllUsers(val usersRolesAndCompanies: UsersRolesAndCompanies) : Effect()
    }

    sealed class Analytics {
        class WatcherAnalytics(
            val watcher: String,
            val oldValue: String,
            val newValue: String,
            val isAdded: Boolean,
            val types: List<IssueWatcherType>
        ) : Analytics()
    }

    class Updater : NextUpdater<State, Action, Effect, Event> {
        /**
         * Each branch returns the next state, and the effects and events added to the builder are
         * emitted alongside it.
         */
        override fun Next.Builder<State, Effect, Event>.next(action: Action) = when (action) {
            is Action.SelectedUsers -> {
                addEvent(Event.UsersSelectedEvent(action.selectedUsersRolesAndCompanies))
                currentState
            }
            is Action.SetSelected -> {
                // The count is requested before the emptiness check, so a cleared selection is
                // still counted and replaces any earlier count.
                addEffect(Effect.CountAllUsers(action.usersRolesAndCompanies))

                // An empty flattened selection skips the repository lookup and reports an empty
                // list right away.
                if (action.usersRolesAndCompanies.toOneList().isNotEmpty()) {
                    addEffect(Effect.GetUserRoleOrCompanyEffect(action.usersRolesAndCompanies))
                } else {
                    addEvent(Event.UsersSelectedEvent(emptyList()))
                }

                // The selection is stored at once, before the count or lookup results come back.
                currentState.copy(selected = action.usersRolesAndCompanies)
            }
            is Action.CountAssosiatedUsers -> {
                addEffect(Effect.CountAllUsers(action.usersRolesAndCompanies))
                currentState
            }
            is Action.SetAssosiatedUsersCount -> {
                currentState.copy(usersCount = action.count)
            }
            is Action.SendAnalytics -> {
                addEvent(Event.SendAnalyticsEvent(action.analytics))
                currentState
            }
        }
    }

    class IssueComposePickerProcessor(
        val issueComposePickerRepository: IssueComposePickerRepository
    ) : Function1<Observable<Effect>, Observable<out Action>> {

        /**
         * Each id list is wrapped in OxygenUid, and countUsers runs synchronously inside switchMap
         * on the thread that delivers effects.
         */
        private val countAllUsers: (Observable<Effect>) -> ObservableSource<out Action> = { observable ->
            observable.ofType(Effect.CountAllUsers::class.java).switchMap { effect ->
                val  usersAndRoles = Triple(
                    effect.usersRolesAndCompanies.users.map { OxygenUid(it) },
                    effect.usersRolesAndCompanies.roles.map { OxygenUid(it) },
                    effect.usersRolesAndCompanies.companies.map { OxygenUid(it) }
                )
                val count = issueComposePickerRepository.countUsers(
                    usersAndRoles.first,
                    usersAndRoles.second,
                    usersAndRoles.third
                )
                // The repository count is converted with toInt before it goes into
                // State.usersCount.
                Observable.just(Action.SetAssosiatedUsersCount(count.toInt()))
            }
        }

        /**
         * Also runs synchronously; the Updater turns the resulting SelectedUsers into
         * UsersSelectedEvent and leaves the state unchanged.
         */
        private val getUserModelsFromOxygenId: (Observable<Effect>) -> ObservableSource<out Action> = { observables ->
            observables
                .ofType(Effect.GetUserRoleOrCompanyEffect::class.java).switchMap {
                    Observable.just(
                        Action.SelectedUsers(
                            issueComposePickerRepository.getUsersRolesAndCompanies(it.usersRolesAndCompanies)
                        )
                    )
                }
        }

        /**
         * Each handler gets the same shared effect stream in invoke and filters out its own effect
         * type.
         */
        private val listOfEffects = listOf(
            getUserModelsFromOxygenId,
            countAllUsers
        )

        // Shares the effect stream between all effect handlers and merges their actions.
        override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> {
            // publish gives both handlers one shared upstream subscription, so each effect reaches
            // each handler once and does not subscribe upstream twice.
            return effectsOnBgThread.publish { observable ->
                Observable.merge(listOfEffects.map { it(observable) })
            }
        }

        class Factory @Inject constructor(
            private val issueComposePickerRepository: IssueComposePickerRepository
        ) {
            /**
             * Each call wraps the injected repository in a new processor, so view models do not
             * share one.
             */
            fun create() = IssueComposePickerProcessor(
                issueComposePickerRepository
            )
        }
    }

    class Factory @Inject constructor(
        @UiScheduler
        private val uiScheduler: Scheduler,
        @IoScheduler
        private val effectsScheduler: Scheduler,
        private val processorFactory: IssueComposePickerProcessor.Factory
    ) : ViewModelProvider.Factory {
        /**
         * Every call builds a new view model with its own processor and ignores modelClass.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return IssueComposePickerMobius(
                uiScheduler,
                effectsScheduler,
                processorFactory.create()
            ) as T
        }
    }
}
