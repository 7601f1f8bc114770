/*
 * Runs the at-a-glance forms panel as a Mobius-style view model. The single start effect loads a
 * view model from the form repository, using the group-permission query when the project flag is
 * on. The processor turns each load result into an UpdateViewModel action. The updater folds
 * actions into State, and stateMapper turns State into RenderData. Selections either forward
 * navigation to the shared forms browser event sink or emit a one-off event that launches the
 * field report instance screen.
 */
package com.ixlebex.android.fieldreports.home.browser.glance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.fieldreports.FormRepository
import com.ixlebex.android.fieldreports.home.browser.FormBrowserNavigation
import com.ixlebex.android.fieldreports.home.browser.FormsBrowserEvents
import com.ixlebex.android.fieldreports.home.viewmodel.AtAGlanceViewModel
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import com.ixlebex.android.room.placeholder.FieldReportInstancePlaceholder
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag

import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType

import timber.log.Timber
import javax.inject.Inject

class AtAGlanceMobius(
    updater: AtAGlanceUpdater,
    processor: AtAGlanceProcessor,
    projectFlags: ProjectFlags
) : MobiusViewModel<
    AtAGlanceMobius.Action,
    AtAGlanceMobius.Effect,
    AtAGlanceMobius.State,
    AtAGlanceMobius.RenderData,
    AtAGlanceMobius.Events>(
    State.Uninitialized,
    setOf(
        if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_TEMPLATE_GROUP_PERMISSIONS)) {
                Effect.GetViewModelTemplateGroupPermissions
            } else {
                Effect.GetViewModel
            }
    ),
    updater,
    processor,
    stateMapper
) {

    // Ignores modelClass and always builds an AtAGlanceMobius, so the unchecked cast only holds
    // when that class is requested.
    class Factory @Inject constructor(
        private val atAGlanceUpdater: AtAGlanceUpdater,
        private val atAGlanceProcessor: AtAGlanceProcessor,
        private val projectFlags: ProjectFlags
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AtAGlanceMobius(
                atAGlanceUpdater,
                atAGlanceProcessor,
                projectFlags
            ) as T
        }
    }

    companion object {
        /**
         * Passed as the limit argument to both repository queries.
         */
        private const val MAX_CURRENT_FORMS = 5

        /**
         * A pure one-to-one mapping; the nullable view model is passed through unchanged.
         */
        private val stateMapper: (State) -> RenderData = { state: State ->
            when (state) {
                is State.Uninitialized -> RenderData.Uninitialized
                is State.Data -> RenderData.Data(state.viewModel)
            }
        }
    }

    sealed class State {
        object Uninitialized : State()
        /**
         * A null viewModel still counts as loaded, so selections are handled even before any forms
         * exist.
         */
        data class Data(val viewModel: AtAGlanceViewModel? = null) : State()
    }

    sealed class RenderData {
        object Uninitialized : RenderData()
        data class Data(val viewModel: AtAGlanceViewModel? = null) : RenderData()
    }

    sealed class Action {
        data class UpdateViewModel(val viewModel: AtAGlanceViewModel? = null) : Action()

        data class FormDraftSelected(val selected: FieldReportInstancePlaceholder) : Action()

        data class FormTemplateSelected(val selected: FieldReportTypeEntity) : Action()

        object ViewAllForms : Action()
    }

    sealed class Effect {
        object GetViewModel : Effect()
        object GetViewModelTemplateGroupPermissions : Effect()
    }

    sealed class Events {
        /**
         * typeUid is nullable because it is copied from the draft's templateTypeUid.
         */
        data class LaunchFieldReportInstanceActivity(
            val projectUid: String,
            val typeUid: String?,
            val instanceUid: String
        ) : Events()
    }

    class AtAGlanceUpdater @Inject constructor(
        projectUid: ProjectUid,
        private val formsBrowserEvents: FormsBrowserEvents
    ) : ((State, Action) -> Next<State, Effect, Events>) {

        /**
         * Kept as a plain string because the launch event carries string uids.
         */
        private val projectUid = projectUid.uidString

        override fun invoke(
            currentState: State,
            action: Action
        ): Next<State, Effect, Events> {
            return when (currentState) {
                is State.Uninitialized -> {
                    // Before the first load arrives, only UpdateViewModel changes state;
                    // selections and ViewAllForms are dropped with no event or navigation.
                    when (action) {
                        is Action.UpdateViewModel -> Next(State.Data(action.viewModel))
                        else -> Next(State.Uninitialized)
                    }
                }
                is State.Data -> {
                    when (action) {
                        is Action.UpdateViewModel -> Next(currentState.copy(action.viewModel))
                        is Action.FormTemplateSelected -> {
                            // Navigation goes straight to the shared sink as a side effect here,
                            // not through Events, and the state is returned unchanged.
                            formsBrowserEvents.onEvent(FormBrowserNavigation.SelectedFormTemplate(action.selected))
                            Next(currentState)
                        }
                        is Action.FormDraftSelected -> Next(
                            currentState,
                            events = setOf(
                                Events.LaunchFieldReportInstanceActivity(
                                    projectUid,
                                    action.selected.templateTypeUid,
                                    action.selected.uid
                                )
                            )
                        )
                        // Like template selection, this delegates to the forms browser and leaves
                        // state as it is.
                        Action.ViewAllForms -> {
                            formsBrowserEvents.onEvent(FormBrowserNavigation.ShowAllForms)
                            Next(currentState)
                        }
                    }
                }
            }
        }
    }

    class AtAGlanceProcessor @Inject constructor(
        projectUidObject: ProjectUid,
        userUidObject: UserUid,
        formRepository: FormRepository
    ) : (Observable<Effect>) -> Observable<out Action> {

        private val projectUid = projectUidObject.uidString
        private val userUid = userUidObject.uidString

        /**
         * switchMap drops the previous repository subscription when a new GetViewModel arrives, so
         * only the latest load can produce actions. doOnError sits before switchMap, so it logs
         * only errors from the effect stream, not from the repository call.
         */
        private val observeViewModel: (Observable<Effect>) -> Observable<Action> = { effects: Observable<Effect> ->
            effects
                .ofType<Effect.GetViewModel>()
                .doOnError { Timber.e(it) }
                .switchMap {
                    formRepository.getAtAGlanceViewModel(projectUid, MAX_CURRENT_FORMS)
                        .map { Action.UpdateViewModel(it) }
                        .toObservable()
                }
        }

        /**
         * Mirrors observeViewModel but calls the permission-checking query, reacting only to its
         * own effect type.
         */
        private val observeViewModelTemplateGroupPermissions: (Observable<Effect>) -> Observable<Action> =
            { effects: Observable<Effect> ->
                effects
                    .ofType<Effect.GetViewModelTemplateGroupPermissions>()
                    .doOnError { Timber.e(it) }
                    .switchMap {
                        formRepository.getAtAGlanceViewModelCheckGroupPermissions(projectUid, MAX_CURRENT_FORMS)
                            .map { Action.UpdateViewModel(it) }
                            .toObservable()
                    }
            }

        /**
         * Each handler receives every effect and filters with ofType, so each effect type reaches
         * exactly one handler.
         */
        private val listOfEffects: List<(Observable<Effect>) -> Observable<Action>> =
            listOf(
                observeViewModel,
                observeViewModelTemplateGroupPermissions
            )

        // Shares one subscription to the effects among all effect handlers.
        override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> {
            // publish gives the upstream effects a single subscription shared by both handlers,
            // and merge combines their actions into one stream for the loop.
            return effectsOnBgThread.publish { shared ->
                Observable.merge(listOfEffects.map { effectHandler -> shared.compose { effectHandler(it) } })
            }
        }
    }
}
