/*
 * A view model that turns navigation events into form browsing, search, filtering and form
 * creation, built as a Mobius-style loop. bindToEvents subscribes to the navigation relay and
 * dispatches a matching Action for each event. FormsBrowserUpdater maps each Action on the single
 * Data state to a new state, effects or one-shot Events. FormsBrowserProcessor runs the effects
 * against the repositories and feeds the resulting actions back into the loop. stateMapper reduces
 * the state to the RenderView the screen draws, and unBind ends the relay subscription.
 */
package com.ixlebex.android.fieldreports.home.browser

import com.ixlebex.android.dmodel.repository.FieldReportsRepository
import io.reactivex.Observable
import timber.log.Timber
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.fieldreports.FormRepository
import com.ixlebex.android.fieldreports.home.filter.FormFilters
import com.ixlebex.android.fieldreports.home.viewmodel.FormsBrowserViewModel
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import com.ixlebex.android.room.placeholder.FieldReportTypePlaceholder
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.ObservableSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/**
 * The initial state has no view model, query or filters, so the first render is RenderView(null,
 * null) until an UpdateViewModel action arrives.
 */
class FormsBrowserMobius(
    private val formsBrowserEvents: FormsBrowserEvents,
    updater: FormsBrowserUpdater,
    processor: FormsBrowserProcessor
) : MobiusViewModel<FormsBrowserMobius.Action, FormsBrowserMobius.Effect, FormsBrowserMobius.State,
        FormsBrowserMobius.RenderData, FormsBrowserMobius.Events>(
    initialState = State.Data(),
    stateMapper = stateMapper,
    updater = updater,
    processor = processor
) {
    /**
     * Each handler filters the shared effect stream down to one Effect type and returns actions.
     * invoke merges the outputs of all six handlers into the single action stream.
     */
    class FormsBrowserProcessor @Inject constructor(
        projectUidObject: ProjectUid,
        fieldReportsRepository: FieldReportsRepository,
        formRepository: FormRepository
    ): (Observable<Effect>) -> Observable<out Action> {
        /**
         * switchMap drops a pending lookup when a newer GetForm arrives. firstOrError takes only
         * the first emission of the lookup and errors if it completes without one.
         */
        fun getForm(fieldReportsRepository: FieldReportsRepository): (Observable<Effect>) -> Observable<Action> =
            { effects ->
                effects
                    .ofType(Effect.GetForm::class.java)
                    .switchMap { getViewForm ->
                        fieldReportsRepository.getTypeUidByUid(getViewForm.fieldReportInstanceUid)
                            .firstOrError()
                            .flatMapObservable {
                                // Only the first type uid of the lookup result is used. An empty
                                // result emits nothing, so no FormSelected is built.
                                it.firstOrNull()?.run {
                                    Observable.just<Action>(Action.FormSelected(this, getViewForm.fieldReportInstanceUid))
                                } ?: Observable.empty()
                            }
                    }
            }

        /**
         * A template with recent co-edit forms leads to the instance picker dialog; otherwise a
         * new instance is created. switchMapSingle cancels an unfinished check when another
         * template is selected.
         */
        fun decideCreateStrategyForTemplate(fieldReportsRepository: FieldReportsRepository): (Observable<Effect>) -> Observable<Action> =
            { upstream ->
                upstream
                    .ofType(Effect.DecideCreateStrategyForTemplate::class.java)
                    .doOnError { e -> Timber.e(e) }
                    .switchMapSingle {
                        // The uid is captured here because the inner lambda's it is the Boolean
                        // result, which shadows the effect.
                        val uid = it.selected.uid
                        fieldReportsRepository.hasRecentCoeditForms(uid).map {
                            if (it) {
                                Action.ShowFormInstanceDialogPicker(uid)
                            } else {
                                Action.CreateNewFormInstanceOf(uid)
                            }
                        }
                    }
            }

        /**
         * The saved instance is turned into FormSelected, so the updater then emits ShowForm for
         * the new instance.
         */
        fun createNewInstanceThenSelect(fieldReportsRepository: FieldReportsRepository): (Observable<Effect>) -> Observable<Action> =
            { upstream ->
                upstream
                    .ofType(Effect.CreateNewFormInstanceOf::class.java)
                    .doOnError { e -> Timber.e(e) }
                    .switchMapSingle {
                        fieldReportsRepository.singleCreateAndSaveInstance(it.typeUid).map { selected ->
                            Action.FormSelected(selected.templateTypeUid, selected.uid)
                        }
                    }
            }

        /**
         * Only the first emission of the type flowable is used, and an empty flowable fails with
         * firstOrError. The instance is created by a direct call inside map rather than through a
         * Single.
         */
        fun createForm(fieldReportsRepository: FieldReportsRepository): (Observable<Effect>) -> Observable<Action> =
            { upstream ->
                upstream
                    .ofType(Effect.CreateForm::class.java)
                    .switchMapSingle {
                        fieldReportsRepository.fieldReportTypeFlowable(it.typeUid)
                            .firstOrError()
                            .map { fieldReportsRepository.createAndSaveInstance(it) }
                            .map {
                                Action.FormSelected(it.templateTypeUid, it.uid)
                            }
                    }
            }

        val projectUid = projectUidObject.uidString
        /**
         * projectUid is declared above this line, so it is already set when this processor is
         * handed to ObserveViewModelTransform during construction. Moving it below this line would
         * leave it unset at that point.
         */
        private val observeViewModel = ObserveViewModelTransform(formRepository, this)
        /**
         * These properties share names with the factory functions above; the right-hand side calls
         * the function, and each property holds the handler it built.
         */
        private val decideCreateStrategyForTemplate = decideCreateStrategyForTemplate(
            fieldReportsRepository
        )
        private val selectedCoeditType = SelectedCoeditTypeTransform(
            fieldReportsRepository
        )
        private val createNewInstanceThenSelect = createNewInstanceThenSelect(
            fieldReportsRepository
        )
        private val getForm = getForm(fieldReportsRepository)
        private val createForm = createForm(fieldReportsRepository)

        /**
         * Property initializers run in declaration order, so this list must stay below every
         * handler it references or it would capture unset values. The order inside the list does
         * not affect results, because the outputs are merged.
         */
        private val listOfEffects: List<(Observable<Effect>) -> ObservableSource<out Action>> =
            listOf(
                observeViewModel,
                decideCreateStrategyForTemplate,
                createNewInstanceThenSelect,
                getForm,
                createForm,
                selectedCoeditType
            )

        /**
         * publish gives every handler one shared subscription to the upstream, so each effect
         * reaches each handler once. Under merge, an error from any handler ends the whole action
         * stream.
         */
        override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> {

            // Every effect handler receives the same shared effects stream; their actions are merged.
            return effectsOnBgThread.publish { effects ->
                Observable.merge<Action>(listOfEffects.map { effectHandler -> effectHandler(effects) })
            }
        }
    }

    companion object {
        /**
         * formFilters is kept in the state but left out of the rendered data; only the view model
         * and search query reach the screen.
         */
        val stateMapper: (State) -> RenderData = { state ->
            when (state) {
                is State.Data -> RenderData.RenderView(state.viewModel, state.searchQuery)
                else -> {
                    Timber.w("Empty FormsBrowserViewModel()?")
                    RenderData.RenderView(null, null)
                }
            }
        }
    }

    /**
     * Holds the navigation relay subscription so that unBind can end it.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Each call adds another subscription, so binding twice without unBind would dispatch every
     * navigation event twice. Errors from the relay are only logged.
     */
    fun bindToEvents() {
        formsBrowserEvents.eventsRelay.subscribe({ navigation: FormBrowserNavigation ->
            when (navigation) {
                is FormBrowserNavigation.ShowAllForms -> dispatch(Action.ShowAllForms)
                is FormBrowserNavigation.SelectedFormTemplate -> {
                    Timber.d("on FormBrowserNavigation.SelectedFormTemplate "+navigation.selected.uid)
                    dispatch(Action.SelectedFormTemplate(navigation.selected))
                }
                is FormBrowserNavigation.CreateForm -> {
                    dispatch(Action.CreateForm(navigation.typeUid))
                }
                is FormBrowserNavigation.ShowForm -> {
                    dispatch(Action.GetForm(navigation.instanceUid))
                }
            }
        }, Timber.Forest::e).addTo(compositeDisposable)
    }

    /**
     * clear disposes the current subscriptions but keeps the container usable, so bindToEvents can
     * be called again afterwards.
     */
    fun unBind() {
        compositeDisposable.clear()
    }

    /**
     * Data is the only state. Every field is nullable and starts as null.
     */
    sealed class State {
        data class Data(
            val viewModel: FormsBrowserViewModel? = null,
            val searchQuery: String? = null,
            val formFilters: FormFilters? = null
        ) : State()
    }

    sealed class RenderData {
        data class RenderView(
            val viewModel: FormsBrowserViewModel?,
            val searchQuery: String?
        ) : RenderData()
    }

    /**
     * Each effect type is consumed by exactly one handler in FormsBrowserProcessor, which picks it
     * out by type.
     */
    sealed class Effect {
        data class ObserveViewModel(
            val searchQuery: String,
            val formFilters: FormFilters
        ): Effect()
        data class DecideCreateStrategyForTemplate(val selected: FieldReportTypeEntity): Effect()
        data class CreateNewFormInstanceOf(val typeUid: String): Effect()
        data class GetForm(val fieldReportInstanceUid: String): Effect()
        data class CreateForm(val typeUid: String): Effect()
        data class SelectedCoeditType(
            val fieldReportTypeEntity: FieldReportTypePlaceholder
        ): Effect()
    }

    /**
     * Navigation events and processor results both enter the loop as actions, and the updater
     * handles each one.
     */
    sealed class Action {
        data class UpdateViewModel(
            val viewModel: FormsBrowserViewModel,
            val searchQuery: String,
            val formFilters: FormFilters) : Action()
        object ClearSearch : Action()
        data class SearchQuery(val query: String) : Action()
        data class SetFilter(val formFilters: FormFilters) : Action()
        /**
         * typeUid is declared nullable, but the updater requires it to be non-null; a null value
         * throws when the ShowForm event is built.
         */
        data class FormSelected(
            val typeUid: String?,
            val instanceUid: String
        ) : Action()
        object ShowAllForms : Action()
        data class SelectedFormTemplate(val selected: FieldReportTypeEntity) : Action()
        data class CreateNewFormInstanceOf(val typeUid: String): Action()
        data class ShowFormInstanceDialogPicker(val typeUid: String): Action()
        data class CreateForm(val typeUid: String): Action()
        data class GetForm(val instanceUid: String): Action()
    }

    /**
     * Events are one-shot outputs for the screen and are never stored in the state.
     */
    sealed class Events {
        object ShowAllForms: Events()
        data class ShowForm(
            val projectUid: String,
            val typeUid: String,
            val instanceUid: String
        ): Events()
        data class ShowFormInstanceDialogPicker(val typeUid: String): Events()
    }

    /**
     * projectUid is attached to every ShowForm event so that the receiver knows which project the
     * form belongs to.
     */
    class FormsBrowserUpdater @Inject constructor(projectUid: ProjectUid) :
        (State, Action) -> Next<State, Effect, Events> {
        private val projectUid = projectUid.uidString

        /**
         * Every action leaves the state unchanged except UpdateViewModel and ClearSearch. Each of
         * the others yields one effect or one event.
         */
        override fun invoke(currentState: State, action: Action): Next<State, Effect, Events> {
            return when (currentState) {
                is FormsBrowserMobius.State.Data -> when (action) {
                    is FormsBrowserMobius.Action.UpdateViewModel -> {
                        // All three fields are replaced together, so the stored query and filters
                        // always match the view model they produced.
                        val newModel = currentState.copy(
                            viewModel = action.viewModel,
                            searchQuery = action.searchQuery,
                            formFilters = action.formFilters
                        )
                        Next(newModel)
                    }
                    // Only the stored query is cleared; no effect is issued, so the current view
                    // model stays as it is.
                    FormsBrowserMobius.Action.ClearSearch -> Next(
                        currentState.copy(searchQuery = null)
                    )
                    is FormsBrowserMobius.Action.SearchQuery -> Next(currentState,
                        Effect.ObserveViewModel(action.query, currentState.formFilters ?: FormFilters())
                    )
                    is FormsBrowserMobius.Action.SetFilter -> Next(currentState,
                        Effect.ObserveViewModel(currentState.searchQuery ?: "", action.formFilters)
                    )
                    is FormsBrowserMobius.Action.FormSelected -> Next(currentState,
                        events = setOf(FormsBrowserMobius.Events.ShowForm(projectUid, action.typeUid!!, action.instanceUid))
                    )
                    // ShowAllForms makes a round trip from navigation to Action to Events without
                    // touching the state or any repository.
                    FormsBrowserMobius.Action.ShowAllForms -> Next(currentState,
                        events = setOf(FormsBrowserMobius.Events.ShowAllForms)
                    )
                    is FormsBrowserMobius.Action.SelectedFormTemplate -> Next(currentState,
                        Effect.DecideCreateStrategyForTemplate(action.selected)
                    )
                    is FormsBrowserMobius.Action.ShowFormInstanceDialogPicker -> Next(currentState,
                        events = setOf(
                            FormsBrowserMobius.Events.ShowFormInstanceDialogPicker(action.typeUid)
                        )
                    )
                    is FormsBrowserMobius.Action.CreateForm -> Next(currentState,
                        Effect.CreateForm(action.typeUid)
                    )
                    is FormsBrowserMobius.Action.GetForm -> Next(currentState,
                        Effect.GetForm(action.instanceUid)
                    )
                    is FormsBrowserMobius.Action.CreateNewFormInstanceOf -> Next(currentState,
                        Effect.CreateNewFormInstanceOf(action.typeUid)
                    )
                }
            }
        }
    }

    /**
     * modelClass is ignored, and every call returns a new FormsBrowserMobius cast to T. All the
     * instances it builds share the injected events, updater and processor.
     */
    class Factory @Inject constructor(
        private val formsBrowserEvents: FormsBrowserEvents,
        private val formsBrowserUpdater: FormsBrowserUpdater,
        private val formsBrowserProcessor: FormsBrowserProcessor
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FormsBrowserMobius(formsBrowserEvents, formsBrowserUpdater, formsBrowserProcessor) as T
        }
    }
}
