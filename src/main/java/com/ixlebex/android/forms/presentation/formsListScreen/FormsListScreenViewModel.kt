/*
 * Lists the form instances of one template and drives the creation of new ones through a
 * Mobius-style loop of actions, effects, state and events. On start the LoadInitialData effect
 * makes FormsProcessor subscribe to the repository. Each emitted list becomes a
 * FormsHomeTemplateInstancesLoaded action, which FormsUpdater copies into State, and stateMapper
 * then projects it into RenderData. A CreateForm action makes the updater schedule PushCreateForm.
 * The processor creates the instance and answers with NavToFormInstanceScreen, which the updater
 * turns into a one-off navigation Event. Factory.init must be called before create, or the view
 * model gets the uid the factory was constructed with.
 */
package com.ixlebex.android.forms.presentation.formsListScreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.forms.domain.models.common.FormListItemDisplayModel
import com.ixlebex.android.forms.domain.models.common.toFormListItemDisplayModel
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.domain.sqldelight.flowList
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormInstanceRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTemplateRepository
import com.ixlebex.pgfoundation.repositories.GGLocationRepository

import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType

import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asObservable

import timber.log.Timber
import javax.inject.Inject

/**
 * Because initialEffects holds LoadInitialData for the constructor's uid, loading starts as soon
 * as the loop runs, with no explicit load action.
 */
class FormsListScreenViewModel(
    updater: FormsUpdater,
    processor: FormsProcessor,
    private val formTemplateUid: FormTemplateUid,
) : MobiusViewModel<
    FormsListScreenViewModel.Action,
    FormsListScreenViewModel.Effect,
    FormsListScreenViewModel.State,
    FormsListScreenViewModel.RenderData,
    FormsListScreenViewModel.Event,
    >(
    initialState = State(),
    initialEffects = setOf(Effect.LoadInitialData(formTemplateUid)),
    updater = updater,
    processor = processor,
    stateMapper = stateMapper,
) {
    /**
     * The processor produces FormsHomeTemplateInstancesLoaded and NavToFormInstanceScreen; it
     * never produces CreateForm or OpenFilters.
     */
    sealed class Action {
        data class FormsHomeTemplateInstancesLoaded(val formsInstancesList: List<FormListItemDisplayModel>) : Action()

        class CreateForm(
            val operation: String,
            val templateUid: FormTemplateUid,
        ) : Action()
        /**
         * The updater returns the current state for this action and adds no effect or event.
         */
        object OpenFilters : Action()

        data class NavToFormInstanceScreen(
            val formTemplateUid: FormTemplateUid,
            val formInstanceUid: FormInstanceUid,
        ) : Action()
    }

    sealed class Effect {
        data class LoadInitialData(val formTemplateUid: FormTemplateUid) : Effect()

        data class PushCreateForm(
            val operationDescription: String,
            val formTemplateUid: FormTemplateUid,
        ) : Effect()
    }

    data class State(
        val formsTemplateInstancesList: List<FormListItemDisplayModel> = listOf(),
    )

    data class RenderData(
        val formsTemplateInstancesList: List<FormListItemDisplayModel> = listOf(),
    )

    /**
     * Events are one-off outputs kept outside State, so a navigation is not replayed when State is
     * rendered again.
     */
    sealed class Event {
        data class NavToFormInstanceScreen(
            val formTemplateUid: FormTemplateUid,
            val formInstanceUid: FormInstanceUid,
        ) : Event()

        data object NoOp : Event()
    }

    class Factory @Inject constructor(
        private val updater: FormsUpdater,
        private val processor: FormsProcessor,
    ) : ViewModelProvider.Factory {
        /**
         * Both create overloads read this field, so whichever runs after init uses the uid most
         * recently passed to it.
         */
        private var formTemplateUid: FormTemplateUid = FormTemplateUid("")
        fun init(formTemplateUid: FormTemplateUid) {
            this.formTemplateUid = formTemplateUid
        }

        fun create(): FormsListScreenViewModel {
            return FormsListScreenViewModel(updater, processor, formTemplateUid)
        }

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The modelClass argument is not consulted; this always builds a
            // FormsListScreenViewModel.
            return FormsListScreenViewModel(updater, processor, formTemplateUid) as T
        }
    }

    class FormsUpdater @Inject constructor() : NextUpdater<State, Action, Effect, Event> {
        override fun Next.Builder<State, Effect, Event>.next(action: Action): State {
            return when (action) {
                is Action.FormsHomeTemplateInstancesLoaded -> {
                    currentState.copy(formsTemplateInstancesList = action.formsInstancesList)
                }
                is Action.CreateForm -> currentState.apply {
                    addEffect(Effect.PushCreateForm(action.operation, action.templateUid))
                }
                is Action.OpenFilters -> currentState

                is Action.NavToFormInstanceScreen -> {
                    // Forwards the uids pair from the processor's action as an event, so the
                    // navigation fires once instead of staying in State.
                    addEvent(
                        Event.NavToFormInstanceScreen(
                            formTemplateUid = action.formTemplateUid,
                            action.formInstanceUid,
                        ),
                    )

                    currentState
                }
            }
        }
    }

    class FormsProcessor @Inject constructor(
        internal val formInstanceRepository: FormInstanceRepository,
        private val formTemplateRepository: FormTemplateRepository,
        internal val userRepository: UserRepository,
        internal val locationsRepository: GGLocationRepository,
    ) : (Observable<Effect>) -> Observable<out Action> {

        /**
         * switchMap drops the previous repository subscription whenever a new LoadInitialData
         * arrives, so only the latest template's list keeps emitting. Each Flow emission of the
         * instance list is converted to an Rx Observable and mapped to one loaded action.
         */
        private val loadInitialData: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects
                .ofType<Effect.LoadInitialData>()
                .doOnError { error -> Timber.e(error) }
                .switchMap { effect ->
                    formInstanceRepository.getByTemplateUid(effect.formTemplateUid)
                        .flowList()
                        .map { formsList ->
                            formsList.map { form ->
                                val formLastSyncUserList = userRepository.usersByOxygenUids(formsList.map { it.updatedBy }).list()
                                // Both lookups run inside the per-form lambda over the whole list,
                                // so a list of 5 forms issues 5 user queries and 5 location
                                // queries per emission. Forms whose locationUid is null are
                                // skipped by mapNotNull.
                                val locationsTriplet = locationsRepository.graphForLocations(
                                    locations = formsList.mapNotNull {
                                        it.locationUid
                                    },
                                    graphSeparator = "",
                                ).list()
                                form.toFormListItemDisplayModel(formLastSyncUserList, locationsTriplet)
                            }
                        }
                        .asObservable()
                }
                .map { formsList -> Action.FormsHomeTemplateInstancesLoaded(formsInstancesList = formsList) }
        }

        /**
         * The repository call runs inside map, so it executes synchronously on the thread that
         * delivers the effect. Each PushCreateForm yields exactly one navigation action carrying
         * the uid the repository returned.
         */
        private val pushCreateForm: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects
                .ofType<Effect.PushCreateForm>()
                .doOnError { error -> Timber.e(error) }
                .map { effect ->
                    val uid = formInstanceRepository.pushCreateFormInstance(
                        operationDescription = effect.operationDescription,
                        formTemplateUid = effect.formTemplateUid,
                        currentUserOxygenUid = userRepository.currentUser().single().autodeskId,
                    )

                    Action.NavToFormInstanceScreen(
                        formTemplateUid = effect.formTemplateUid,
                        formInstanceUid = uid,
                    )
                }
        }

        /**
         * An effect type gets processed only if a handler for it is listed here; any other effect
         * is filtered out by the ofType calls and ignored.
         */
        private val listOfEffects = listOf(
            loadInitialData,
            pushCreateForm,
        )

        override fun invoke(effects: Observable<Effect>): Observable<out Action> {
            // publish shares one upstream subscription among all handlers, so each effect reaches
            // every handler once, and merge interleaves the actions they return.
            return effects.publish { effect ->
                Observable.merge(listOfEffects.map { effect.compose(it) })
            }
        }
    }

    companion object {

        /**
         * RenderData carries State's single list as is, so each state change yields the same list
         * for rendering.
         */
        private val stateMapper = { state: State ->
            RenderData(state.formsTemplateInstancesList)
        }
    }
}
