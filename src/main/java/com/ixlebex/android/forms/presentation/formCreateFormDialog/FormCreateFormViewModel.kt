/*
 * A Mobius-style view model for a dialog that shows the in-progress instances of one form template
 * and lets the user open one or create a new one. Its initial effect makes FormsProcessor query
 * the repositories, and the sorted result comes back as an action that FormsUpdater stores in
 * State, which stateMapper copies into RenderData. Selecting an item either emits a navigation
 * event at once or sends a create effect whose processor result returns as a navigation action.
 * Factory.init must run before either create, because both pass the last stored template uid.
 */
package com.ixlebex.android.forms.presentation.formCreateFormDialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.forms.domain.models.common.FormListItemDisplayModel
import com.ixlebex.android.forms.domain.models.common.toFormListCreateFormItemDisplayModel
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.observableList
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormInstanceRepository
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import io.reactivex.Observable
import timber.log.Timber
import javax.inject.Inject

/**
 * Because LoadInitialData is an initial effect, the list starts loading for the constructor's
 * template uid without any action from the view.
 */
class FormCreateFormViewModel(
    updater: FormsUpdater,
    processor: FormsProcessor,
    private val formTemplateUid: FormTemplateUid
) : MobiusViewModel<
        FormCreateFormViewModel.Action,
        FormCreateFormViewModel.Effect,
        FormCreateFormViewModel.State,
        FormCreateFormViewModel.RenderData,
        FormCreateFormViewModel.Event>(
    initialState = State(),
    initialEffects = setOf(Effect.LoadInitialData(formTemplateUid)),
    updater = updater,
    processor = processor,
    stateMapper = stateMapper
) {
    sealed class Action {
        /**
         * A null itemDisplayModel, or one whose formInstanceUid is null, means a new instance is
         * created from operationDescription and templateUid.
         */
        data class OnItemSelected(
            val itemDisplayModel: FormListItemDisplayModel?,
            val operationDescription: String,
            val templateUid: FormTemplateUid
        ) : Action()

        data class NavToFormInstanceScreen(val formTemplateUid: FormTemplateUid,
                                           val formInstanceUid: FormInstanceUid) : Action()

        /**
         * Produced by loadInitialData; each emission replaces the whole list in State.
         */
        data class FormsTemplatesInstancesLoaded(
            val formsInstancesList: List<FormListItemDisplayModel>
        ) : Action()
    }

    sealed class Effect {
        data class LoadInitialData(val formTemplateUid: FormTemplateUid) : Effect()
        data class PushCreateForm(
            val operationDescription: String,
            val formTemplateUid: FormTemplateUid
        ) : Effect()
    }

    /**
     * Events are one-shot outputs to the view and are not kept in State.
     */
    sealed class Event {
        data class NavToFormInstanceScreen(val formTemplateUid: FormTemplateUid,
                                           val formInstanceUid: FormInstanceUid) : Event()
        data object NoOp : Event()
    }

    data class State(val formsTemplateInstancesList: List<FormListItemDisplayModel> = emptyList())

    data class RenderData(val formsTemplateInstancesList: List<FormListItemDisplayModel> = emptyList())

    class FormsUpdater @Inject constructor() : NextUpdater<State, Action, Effect, Event> {
        /**
         * Only FormsTemplatesInstancesLoaded changes the state; the other actions return
         * currentState and work through events or effects.
         */
        override fun Next.Builder<State, Effect, Event>.next(action: Action): State {
            return when (action) {
                is Action.FormsTemplatesInstancesLoaded -> currentState.copy(action.formsInstancesList)
                is Action.NavToFormInstanceScreen -> {
                    addEvent(Event.NavToFormInstanceScreen(action.formTemplateUid, action.formInstanceUid))
                    currentState
                }
                is Action.OnItemSelected -> {
                    // An existing instance is opened directly; otherwise a new one is created
                    if (action.itemDisplayModel?.formInstanceUid != null) {
                        // Navigation uses the item's own template uid, not action.templateUid.
                        addEvent(Event.NavToFormInstanceScreen(action.itemDisplayModel.formTemplateUid,
                            action.itemDisplayModel.formInstanceUid))
                    } else {
                        // State is left unchanged here; the created instance's uid comes back
                        // later as Action.NavToFormInstanceScreen from pushCreateForm.
                        addEffect(Effect.PushCreateForm(action.operationDescription, action.templateUid))
                    }
                    currentState
                }
            }
        }
    }

    class FormsProcessor @Inject constructor(
        private val formInstanceRepository: FormInstanceRepository,
        private val userRepository: UserRepository,
        private val locationsRepository: GGLocationRepository
    ) : (Observable<Effect>) -> Observable<out Action> {

        /**
         * switchMap drops the query of an earlier LoadInitialData when a new one arrives.
         * doOnError only logs, so an error still ends the stream.
         */
        private val loadInitialData: (Observable<Effect>) -> Observable<out Action> = { effects ->
            effects.ofType(Effect.LoadInitialData::class.java)
                .doOnError(Timber::e)
                .switchMap { effect ->
                    formInstanceRepository.getByTemplateUid(effect.formTemplateUid, listOf(
                        FormInstanceStatus.IN_PROGRESS)).observableList()
                        .map { formsInstancesList ->
                            val usersList = userRepository.usersByOxygenUids(formsInstancesList.map { it.updatedBy }).list()
                            // The list is sorted newest date first, then by higher formNum. For
                            // example, two items with the same date and formNum 3 and 7 come out
                            // as 7, then 3.
                            formsInstancesList
                                .map { it.toFormListCreateFormItemDisplayModel(usersList) }
                                .sortedWith(compareByDescending<FormListItemDisplayModel> { it.date }
                                    .thenByDescending { it.formNum })
                        }
                }.map { Action.FormsTemplatesInstancesLoaded(it) }
        }

        private val pushCreateForm: (Observable<Effect>) -> Observable<out Action> = { effects ->
            effects.ofType(Effect.PushCreateForm::class.java)
                .doOnError(Timber::e)
                .map { effect -> val userModel = userRepository.currentUser().single()
                    // The current user's autodeskId is passed as the creator of the new instance.
                    val autodeskUserId = userModel.autodeskId
                    // The uid returned by pushCreateFormInstance is the instance the view is sent
                    // to. Because this runs inside map, each PushCreateForm effect produces
                    // exactly one navigation action, in effect order.
                    Action.NavToFormInstanceScreen(effect.formTemplateUid,
                    formInstanceRepository.pushCreateFormInstance(effect.operationDescription,
                        effect.formTemplateUid, autodeskUserId))
                }
        }

        /**
         * A new effect type needs a handler in this list. Each handler picks its own effects with
         * ofType and ignores the rest.
         */
        private val listOfEffects = listOf(loadInitialData, pushCreateForm)

        /**
         * publish shares one subscription to the effect stream among all handlers, so each effect
         * reaches every handler without subscribing upstream once per handler.
         */
        override fun invoke(effects: Observable<Effect>): Observable<out Action> =
            effects.publish { effect ->
                Observable.merge(
                    listOfEffects.map { effectHandler ->
                        effect.compose { effectHandler(it) }
                    }
                )
            }
    }

    class Factory @Inject constructor(
        private val updater: FormsUpdater,
        private val processor: FormsProcessor
    ) : ViewModelProvider.Factory {
        /**
         * This value is kept between init and create, so a reused factory builds view models for
         * the last uid passed to init.
         */
        private var formTemplateUid = FormTemplateUid("")

        fun init(formTemplateUid: FormTemplateUid) {
            this.formTemplateUid = formTemplateUid
        }

        fun create(): FormCreateFormViewModel {
            return FormCreateFormViewModel(this.updater, this.processor, this.formTemplateUid)
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // A new view model is built on each call whatever modelClass is, and it is cast to T
            // without a check.
            return FormCreateFormViewModel(this.updater, this.processor, this.formTemplateUid) as T
        }
    }

    companion object {
        /**
         * Destructures State's single list and passes it through unchanged.
         */
        private val stateMapper: (State) -> RenderData = { (
            formsTemplateInstancesList
        ) ->
            RenderData(formsTemplateInstancesList)
        }
    }
}
