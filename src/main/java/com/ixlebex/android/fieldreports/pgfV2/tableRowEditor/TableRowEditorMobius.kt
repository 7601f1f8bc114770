/*
 * Runs the editor for one table row as a state machine: actions go through the updater, which
 * returns the next state and can add effects and one-shot events, and the processor turns effects
 * into new actions. The initial Initialize effect comes back as InitializeState, which parses the
 * table layout and asks for the row. The loaded row arrives as GetRowDataDone, which builds the
 * TableRowEditViewModel the screen renders. Pausing or deleting emits a SaveFragmentResult event
 * and waits for SaveFragmentResultDone before moving on. The Factory keeps init data in fields, so
 * its three-argument create must run before the provider calls the one-argument create.
 */
package com.ixlebex.android.fieldreports.pgfV2.tableRowEditor

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.dmodel.PgfValuesRow
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.fieldreports.PgfRepository
import com.ixlebex.android.fieldreports.pgfV2.ElementViewModelData
import com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector.FormFieldPresetSelectorData
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.json.fieldreports.pgf.TableElementJson
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.FormUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Starts in NotInitialized, holding only the repositories and flags. The resources and row data
 * travel in the initial Initialize effect and reach the updater through the processor. Render data
 * comes from the companion stateMapper.
 */
class TableRowEditorMobius(
    resources: Resources,
    tableRowEditorData: TableRowEditorData,
    updater: TableRowEditorUpdator,
    processor: TableRowEditorProcessor,
    companyRepository: CompanyRepository,
    roleRepository: RoleRepository,
    fieldValidationEnabled: Boolean
) : MobiusViewModel<
        TableRowEditorMobius.Action,
        TableRowEditorMobius.Effect,
        TableRowEditorMobius.State,
        TableRowEditorMobius.RenderData,
        TableRowEditorMobius.Events>(
    initialState = State.NotInitialized(
        companyRepository,
        roleRepository,
        tableRowEditorData.isSamsungKeyboard,
        fieldValidationEnabled
    ),
    initialEffects = setOf(Effect.Initialize(resources, tableRowEditorData)),
    updater = updater,
    processor = processor,
    stateMapper = stateMapper
) {

    /**
     * The usual path is NotInitialized, then Initialized, then DataLoaded. From DataLoaded a pause
     * or delete leads to WaitingForSaveFragmentResult, which then goes to Paused or Finished.
     * OnResume takes Paused back to DataLoaded.
     */
    sealed class State {
        data class NotInitialized(
            val companyRepository: CompanyRepository,
            val roleRepository: RoleRepository,
            val isSamsungKeyboard: Boolean,
            val fieldValidationEnabled: Boolean
        ) : State()

        /**
         * Holds everything needed to build the row view model once the row itself has been loaded.
         */
        data class Initialized(
            val companyRepository: CompanyRepository,
            val roleRepository: RoleRepository,
            val isSamsungKeyboard: Boolean,
            val fieldValidationEnabled: Boolean,
            val projectUid: ProjectUid,
            val formUid: FormUid,
            val schemaOrAliasUid: String?,
            val resources: Resources,
            val tableElementJson: TableElementJson,
            val version: Float
        ) : State()

        /**
         * displayingPreset is true while a preset selector is open, and it changes how OnPause is
         * handled.
         */
        data class DataLoaded(
            val viewModel: TableRowEditViewModel,
            val displayingPreset: Boolean
        ) : State()

        /**
         * deleteRow decides where SaveFragmentResultDone leads: Finished(true) when it is true,
         * Paused when it is false.
         */
        data class WaitingForSaveFragmentResult(
            val viewModel: TableRowEditViewModel,
            val displayingPreset: Boolean,
            val deleteRow: Boolean
        ) : State()

        /**
         * Keeps the view model so OnResume can show the same instance again without reloading the
         * row.
         */
        data class Paused(
            val viewModel: TableRowEditViewModel,
            val displayingPreset: Boolean
        ) : State()

        /**
         * goBack is true only after the delete-and-save path; Exit produces false.
         */
        data class Finished(val goBack: Boolean) : State()
    }

    sealed class Action {
        data class InitializeState(
            val resources: Resources,
            val tableRowEditorData: TableRowEditorData
        ) : Action()

        data class GetRowDataDone(val pgfValuesRow: PgfValuesRow) : Action()
        data class PresetSelectionPressed(
            val formFieldSchemaUid: String,
            val data: FormFieldPresetSelectorData
        ) : Action()

        data class SetPresetSelectionValue(
            val formFieldSchemaUid: String,
            val keyOrValue: String?
        ) : Action()

        /**
         * No branch handles None, so it always falls through to an else branch and leaves the
         * state unchanged.
         */
        object DeleteRow : Action()
        object Exit : Action()
        object OnPause : Action()
        object None : Action()
        object OnResume : Action()
        object SaveFragmentResultDone : Action()
    }

    /**
     * Only Initialize is sent at start; GetRowData is added by the updater while it handles
     * InitializeState.
     */
    sealed class Effect {
        data class Initialize(
            val resources: Resources,
            val tableRowEditorData: TableRowEditorData
        ) : Effect()

        data class GetRowData(val rowUid: String) : Effect()
    }

    /**
     * Sent once to the view rather than kept in the state, so they do not show up again on
     * re-render.
     */
    sealed class Events {
        data class DisplayPresetSelector(
            val formFieldSchemaUid: String,
            val data: FormFieldPresetSelectorData
        ) : Events()

        /**
         * Emitted both when the row loads and on every resume, so the view gets the relay again
         * after each pause.
         */
        data class FormFieldItemSelectorRelayInitialized(
            val formFieldItemSelectorRelay: PublishRelay<Pair<String, FormFieldPresetSelectorData>>
        ) : Events()

        /**
         * Carries the row as the view model holds it, plus whether every value in it is empty.
         */
        data class SaveFragmentResult(
            val pgfValuesRow: PgfValuesRow,
            val projectUid: ProjectUid,
            val allFieldsEmpty: Boolean
        ) : Events()
    }

    /**
     * When the current state's branch does not handle an action, the state is returned unchanged
     * and no effects or events are added. Finished ignores every action.
     */
    class TableRowEditorUpdator : NextUpdater<State, Action, Effect, Events> {
        override fun Next.Builder<State, Effect, Events>.next(action: Action): State =
            when (val state = currentState) {
                is State.NotInitialized -> when (action) {
                    is Action.InitializeState -> {
                        // The layout JSON is parsed once here and kept in Initialized for building
                        // the view model later.
                        val tableElementJson = JsonHelper.getMapper().readValue(
                            action.tableRowEditorData.layoutElementJson,
                            TableElementJson::class.java
                        )

                        val rowUid = action.tableRowEditorData.rowUid
                        // The result comes back as GetRowDataDone, which only the Initialized
                        // branch handles.
                        addEffect(Effect.GetRowData(rowUid))

                        State.Initialized(
                            state.companyRepository,
                            state.roleRepository,
                            state.isSamsungKeyboard,
                            state.fieldValidationEnabled,
                            ProjectUid(action.tableRowEditorData.projectUid),
                            FormUid(action.tableRowEditorData.formUid),
                            action.tableRowEditorData.schemaOrAliasUid,
                            action.resources,
                            tableElementJson,
                            action.tableRowEditorData.version
                        )
                    }
                    else -> state
                }
                is State.Initialized -> when (action) {
                    is Action.GetRowDataDone -> {
                        // Packs the identifiers, resources, layout and keyboard flag that the row
                        // view model needs.
                        val data = ElementViewModelData(
                            state.projectUid,
                            state.formUid,
                            state.schemaOrAliasUid,
                            state.resources,
                            state.tableElementJson,
                            state.isSamsungKeyboard
                        )
                        // Combines the parsed layout with the loaded row, the version and the
                        // validation flag.
                        val model = TableRowEditViewModel(
                            state.tableElementJson,
                            action.pgfValuesRow,
                            data,
                            state.companyRepository,
                            state.roleRepository,
                            state.version,
                            state.fieldValidationEnabled
                        )

                        // Hands the view the view model's relay, which carries preset-selector
                        // requests.
                        addEvent(
                            Events.FormFieldItemSelectorRelayInitialized(
                                model.formFieldItemSelectorRelay
                            )
                        )

                        // The view model starts with no preset selector open.
                        State.DataLoaded(
                            model,
                            false
                        )
                    }
                    else -> state
                }
                is State.DataLoaded -> when (action) {
                    is Action.OnPause -> if (!state.displayingPreset) {
                        // Reached only when no preset selector is open: the current row is sent
                        // for saving and the editor waits. With a selector open, the else branch
                        // goes straight to Paused and emits no save event.
                        val pgfValuesRow = state.viewModel.getPgfValuesRow()
                        val projectUid = state.viewModel.getProjectUid()
                        val allFieldsEmpty = state.viewModel.areAllValuesEmpty()
                        addEvent(
                            Events.SaveFragmentResult(
                                pgfValuesRow,
                                projectUid,
                                allFieldsEmpty
                            )
                        )
                        // deleteRow is false, so SaveFragmentResultDone will move this to Paused.
                        State.WaitingForSaveFragmentResult(
                            state.viewModel,
                            state.displayingPreset,
                            false
                        )
                    } else {
                        State.Paused(
                            state.viewModel,
                            state.displayingPreset
                        )
                    }
                    is Action.DeleteRow -> {
                        // The row is marked as deleted on what the view model returns, then
                        // fetched again for the event. allFieldsEmpty is still computed here.
                        state.viewModel.getPgfValuesRow().markAsDeleted()
                        val pgfValuesRow = state.viewModel.getPgfValuesRow()
                        val projectUid = state.viewModel.getProjectUid()
                        val allFieldsEmpty = state.viewModel.areAllValuesEmpty()
                        addEvent(
                            Events.SaveFragmentResult(
                                pgfValuesRow,
                                projectUid,
                                allFieldsEmpty
                            )
                        )
                        // deleteRow is true, so SaveFragmentResultDone ends in Finished(true).
                        State.WaitingForSaveFragmentResult(
                            state.viewModel,
                            state.displayingPreset,
                            true
                        )
                    }
                    is Action.PresetSelectionPressed -> {
                        val events = Events.DisplayPresetSelector(
                            action.formFieldSchemaUid,
                            action.data
                        )

                        addEvent(events)
                        // Setting the flag makes a following OnPause skip the save and pause
                        // directly.
                        state.copy(displayingPreset = true)
                    }
                    is Action.SetPresetSelectionValue -> {
                        // The chosen value can arrive in DataLoaded or in Paused; both write it
                        // into the view model and clear the flag.
                        state.viewModel.setSelectorValue(
                            action.formFieldSchemaUid,
                            action.keyOrValue
                        )
                        state.copy(displayingPreset = false)
                    }
                    is Action.Exit -> State.Finished(false)
                    else -> state
                }
                is State.WaitingForSaveFragmentResult -> when (action) {
                    is Action.SaveFragmentResultDone -> {
                        // A delete finishes the editor with goBack true; a normal pause waits in
                        // Paused for OnResume.
                        if (state.deleteRow) State.Finished(true)
                        else State.Paused(
                            state.viewModel,
                            state.displayingPreset
                        )
                    }
                    else -> state
                }
                is State.Paused -> when (action) {
                    is Action.OnResume -> {
                        // Re-sends the relay, since the view may have dropped it while paused.
                        addEvent(
                            Events.FormFieldItemSelectorRelayInitialized(
                                state.viewModel.formFieldItemSelectorRelay
                            )
                        )
                        State.DataLoaded(
                            state.viewModel,
                            state.displayingPreset
                        )
                    }
                    is Action.SetPresetSelectionValue -> {
                        // A value from a selector that was opened before the pause is still
                        // applied, and the state stays Paused.
                        state.viewModel.setSelectorValue(
                            action.formFieldSchemaUid,
                            action.keyOrValue
                        )

                        state.copy(displayingPreset = false)
                    }
                    else -> state
                }
                is State.Finished -> state
            }
    }

    /**
     * Maps the effect stream to actions. Each branch filters by effect type, and the branches'
     * outputs are merged.
     */
    class TableRowEditorProcessor(private val pgfRepository: PgfRepository) :
        (Observable<Effect>) -> Observable<out Action> {

        /**
         * Turns the start-up effect straight into an action, so building Initialized happens in
         * the updater.
         */
        private val initialize: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects.ofType(Effect.Initialize::class.java)
                .map<Action> { effect ->
                    Action.InitializeState(
                        effect.resources,
                        effect.tableRowEditorData
                    )
                }
        }

        // Loads the row once and hands it back to the updater
        private val getRowData: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects.ofType(Effect.GetRowData::class.java)
                .switchMap { pgfRepository.valuesRow(it.rowUid).toObservable() }
                .take(1)
                .map<Action> { Action.GetRowDataDone(PgfValuesRow(it)) }
        }

        /**
         * Each entry takes the whole effect stream and picks out its own effect type.
         */
        private val listOfEffects = listOf(
            initialize,
            getRowData
        )

        /**
         * publish shares one subscription to the effects among all branches, so each effect is
         * seen once by every branch. Because getRowData uses take(1), any GetRowData after the
         * first row is ignored.
         */
        override fun invoke(effects: Observable<Effect>): Observable<out Action> {
            return effects.publish { shared ->
                Observable.merge(
                    listOfEffects.map { effect ->
                        shared.compose { effect.invoke(it) }
                    }
                )
            }
        }
    }

    /**
     * Works in two steps: the public create stores the arguments, and the provider then calls the
     * overridden create, which reads them.
     */
    class Factory @Inject constructor(
        private val companyRepository: CompanyRepository,
        private val roleRepository: RoleRepository,
        private val pgfRepository: PgfRepository,
        private val projectMode: ProjectMode,
        private val projectFlags: ProjectFlags
    ) : ViewModelProvider.Factory {

        /**
         * Set only by the three-argument create. Reading them before that call throws for an
         * uninitialized lateinit property.
         */
        private lateinit var resourcesInit: Resources
        private lateinit var tableRowEditorDataInit: TableRowEditorData

        /**
         * Stores the init data and obtains the view model scoped to the fragment
         */
        fun create(
            tableRowEditorData: TableRowEditorData,
            resources: Resources,
            fragment: TableRowEditorFragment
        ): TableRowEditorMobius {
            this.resourcesInit = resources
            this.tableRowEditorDataInit = tableRowEditorData
            // The provider calls the factory only when the fragment has no instance yet. An
            // existing instance is returned as it is, and the newly stored data is not used.
            return ViewModelProvider(fragment, this).get(TableRowEditorMobius::class.java)
        }

        /**
         * The cast is unchecked because a TableRowEditorMobius is returned whatever modelClass is
         * requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val updator = TableRowEditorUpdator()
            val mutEffectHandler =
                TableRowEditorProcessor(pgfRepository)

            // Field validation is on only in BUILD project mode and only when the forms field
            // validation flag is also enabled.
            val fieldValidationEnabled = projectMode == ProjectMode.BUILD &&
                    projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_FIELD_VALIDATION)

            return TableRowEditorMobius(
                resourcesInit,
                tableRowEditorDataInit,
                updator,
                mutEffectHandler,
                companyRepository,
                roleRepository,
                fieldValidationEnabled
            ) as T
        }
    }

    /**
     * The view gets no states of its own for Initialized or WaitingForSaveFragmentResult.
     */
    sealed class RenderData {
        object NotInitialized : RenderData()
        data class DataLoaded(
            val viewModel: TableRowEditViewModel
        ) : RenderData()

        object Paused : RenderData()
        data class Finished(val goBack: Boolean) : RenderData()
    }

    companion object {
        /**
         * Initialized and WaitingForSaveFragmentResult fall to the else branch and render as
         * NotInitialized. Paused keeps no view model in its render data.
         */
        private val stateMapper = { state: State ->
            when (state) {
                is State.DataLoaded -> RenderData.DataLoaded(state.viewModel)
                is State.Paused -> RenderData.Paused
                is State.Finished -> RenderData.Finished(state.goBack)
                else -> RenderData.NotInitialized
            }
        }
    }
}
