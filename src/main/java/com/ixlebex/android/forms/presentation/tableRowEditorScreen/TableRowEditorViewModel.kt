/*
 * Runs the editor for one form table row as a loop of actions, state and effects. The updater
 * takes each action and the current state, returns a new state and may queue effects. The
 * processor turns effects into repository work, and the results come back as actions. The screen
 * starts NotInitialized with a LoadInitialData effect queued, moves to DataLoaded once initial
 * values arrive, and ends in Finished after the row is deleted. Cell edits and delete requests
 * leave the state as it is and leave as effects. The Factory must receive the row's identifiers
 * through init before the view model is created.
 */
package com.ixlebex.android.forms.presentation.tableRowEditorScreen

import com.ixlebex.android.forms.domain.models.tables.FormTableDataCellDisplayModel
import com.ixlebex.android.forms.domain.models.tables.FormTableDataColumnEditableDisplayModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormTableRowUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutSectionItemRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTableDataRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTableRowRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTableValueRepository
import com.ixlebex.pgfoundation.forms.models.FormTableRowModel
import com.ixlebex.pgfoundation.forms.models.FormTableValueModel
import com.ixlebex.pgfoundation.forms.models.LabelLocalizableModel
import com.ixlebex.pgfoundation.forms.models.formTableData.FormTableDataCellModel
import com.ixlebex.pgfoundation.forms.models.formTableData.FormTableDataColumnModel
import com.ixlebex.pgfoundation.forms.models.formTableData.toFormTableValueModel
import com.ixlebex.pgfoundation.forms.models.formValues.FormTableColumnIdentifier

import io.reactivex.Observable

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import timber.log.Timber
import javax.inject.Inject

/**
 * The view model that drives the table row editor screen.
 * Rx operations are moved to the Processor and the View Model
 * only deals with UI and plain data.
 */
class TableRowEditorViewModel constructor(
    updater: TableRowEditorUpdater,
    processor: TableRowEditorProcessor,
    formInstanceUid: FormInstanceUid,
    formTemplateUid: FormTemplateUid,
    formTableRowUid: FormTableRowUid,
    formLayoutUid: FormLayoutUid,
    formLayoutSectionItemUid: FormLayoutSectionItemUid,
    private val deleteRowOperationDescription: String
) : MobiusViewModel<TableRowEditorViewModel.Action, TableRowEditorViewModel.Effect, TableRowEditorViewModel.State, TableRowEditorViewModel.RenderData, TableRowEditorViewModel.Event>(
    initialState = State.NotInitialized(
        formInstanceUid = formInstanceUid,
        formTemplateUid = formTemplateUid,
        formTableRowUid = formTableRowUid,
        formLayoutUid = formLayoutUid,
        formLayoutSectionItemUid = formLayoutSectionItemUid
    ),
    initialEffects = setOf(
        Effect.LoadInitialData(
            formTableRowUid = formTableRowUid,
            formLayoutUid = formLayoutUid,
            formLayoutSectionItemUid = formLayoutSectionItemUid
        )
    ),
    updater = updater,
    processor = processor,
    stateMapper = stateMapper
) {

    /**
     * States form a one-way chain NotInitialized → DataLoaded → Finished; the updater has no
     * branch that moves back to an earlier state.
     */
    sealed class State {
        /**
         * Holds only the identifiers given at construction; every action except SetInitialValues
         * is ignored while in this state.
         */
        data class NotInitialized(
            val formInstanceUid: FormInstanceUid,
            val formTemplateUid: FormTemplateUid,
            val formTableRowUid: FormTableRowUid,
            val formLayoutUid: FormLayoutUid,
            val formLayoutSectionItemUid: FormLayoutSectionItemUid
        ) : State()

        /**
         * columnCells pairs each column definition with its cell for this row. SetCell finds its
         * target by the cell's columnName, so if names repeat, the first matching pair wins.
         */
        data class DataLoaded(
            val formInstanceUid: FormInstanceUid,
            val formTemplateUid: FormTemplateUid,
            val formTableRowUid: FormTableRowUid,
            val formLayoutUid: FormLayoutUid,
            val formLayoutSectionItemUid: FormLayoutSectionItemUid,
            val formTableRowModel: FormTableRowModel,
            val columnCells: List<Pair<FormTableDataColumnModel, FormTableDataCellModel>>,
            val labelLocalizable: LabelLocalizableModel?
        ) : State()

        /**
         * Terminal state: the updater returns it unchanged for every action.
         */
        object Finished : State()
    }

    /**
     * Asks the updater to remove the row if no cell holds a value. The outcome depends on the
     * state at that moment: NotInitialized and Finished ignore the action, so a row that was never
     * loaded or was already deleted is left alone.
     */
    override fun onCleared() {
        dispatch(Action.DeleteRowIfEmpty(deleteRowOperationDescription))
        super.onCleared()
    }

    /**
     * Actions reach the updater both from dispatch calls and from the results the processor emits.
     */
    sealed class Action {
        /**
         * The only action that moves NotInitialized to DataLoaded; handling it also queues
         * observation of the row's values.
         */
        data class SetInitialValues(
            val formTableRowModel: FormTableRowModel,
            val columnCells: List<Pair<FormTableDataColumnModel, FormTableDataCellModel>>,
            val labelLocalizable: LabelLocalizableModel?
        ) : Action()

        /**
         * Replaces the whole cell list; it is only handled in DataLoaded.
         */
        data class SetColumnCells(
            val columnCells: List<Pair<FormTableDataColumnModel, FormTableDataCellModel>>
        ) : Action()

        /**
         * selectedKey and userEnteredValue are both nullable; the updater picks between them
         * depending on whether the target column has a values provider.
         */
        data class SetCell(
            val operationDescription: String,
            val formTableRowUid: FormTableRowUid,
            val formTableColumnIdentifier: FormTableColumnIdentifier,
            val selectedKey: String?,
            val userEnteredValue: String?
        ) : Action()

        /**
         * Requests deletion whatever the cells hold, and leaves the state unchanged until
         * DeleteRowDone arrives.
         */
        data class DeleteRow(
            val operationDescription: String
        ) : Action()

        /**
         * Deletes only when no cell is non-empty, and in that case finishes at once without
         * waiting for DeleteRowDone.
         */
        data class DeleteRowIfEmpty(
            val operationDescription: String
        ) : Action()

        /**
         * Moves DataLoaded to Finished; ignored in the other states.
         */
        object DeleteRowDone : Action()

        /**
         * Has no branch of its own, so every state returns unchanged for it.
         */
        object NoOp : Action()
    }

    sealed class Effect {
        /**
         * Queued at construction; the processor maps each one to exactly one action.
         */
        data class LoadInitialData(
            val formTableRowUid: FormTableRowUid,
            val formLayoutUid: FormLayoutUid,
            val formLayoutSectionItemUid: FormLayoutSectionItemUid
        ) : Effect()

        /**
         * Handled with flatMap, so one effect can yield many actions over time, one per emission
         * of the inner stream.
         */
        data class ObserveFormTableRowValues(
            val formTableRowUid: FormTableRowUid,
            val formLayoutUid: FormLayoutUid,
            val formLayoutSectionItemUid: FormLayoutSectionItemUid
        ) : Effect()

        /**
         * Carries the row and the already-built value, so the processor needs nothing from the
         * state to write the cell.
         */
        data class PushFormTableCell(
            val operationDescription: String,
            val formInstanceUid: FormInstanceUid,
            val formTemplateUid: FormTemplateUid,
            val formTableRowToModify: FormTableRowModel,
            val formTableValueToModify: FormTableValueModel
        ) : Effect()

        /**
         * Emitted by both DeleteRow and DeleteRowIfEmpty with the same fields.
         */
        data class PushDeleteFormTableRow(
            val operationDescription: String,
            val formTemplateUid: FormTemplateUid,
            val formTableRowToModify: FormTableRowModel
        ) : Effect()
    }

    /**
     * Display-side counterpart of State, produced from each state by stateMapper.
     */
    sealed class RenderData {
        object NotInitialized : RenderData()
        /**
         * Holds display models, in an immutable list, instead of the domain pairs kept in
         * State.DataLoaded.
         */
        data class DataLoaded(
            val formFieldUid: FormFieldUid,
            val formTableRowUid: FormTableRowUid,
            val columnCells: ImmutableList<Pair<FormTableDataColumnEditableDisplayModel, FormTableDataCellDisplayModel>>,
            val labelLocalizable: LabelLocalizableModel?
        ) : RenderData()

        object Finished : RenderData()
    }

    // There are currently no events to consume from the View Model.
    sealed class Event

    class TableRowEditorUpdater @Inject constructor() : NextUpdater<State, Action, Effect, Event> {
        /**
         * Reads currentState, may queue effects with addEffect and returns the next state; it does
         * no repository work itself.
         */
        override fun Next.Builder<State, Effect, Event>.next(
            action: Action
        ): State =
            when (val state = currentState) {
                is State.NotInitialized -> {
                    when (action) {
                        is Action.SetInitialValues -> {
                            // The effect is queued in the same step that enters DataLoaded, so
                            // observation is only requested once.
                            addEffect(
                                Effect.ObserveFormTableRowValues(
                                    formTableRowUid = state.formTableRowUid,
                                    formLayoutUid = state.formLayoutUid,
                                    formLayoutSectionItemUid = state.formLayoutSectionItemUid
                                )
                            )
                            // Carries over the identifiers from NotInitialized and adds the loaded
                            // row, cells and label.
                            State.DataLoaded(
                                formInstanceUid = state.formInstanceUid,
                                formTemplateUid = state.formTemplateUid,
                                formTableRowUid = state.formTableRowUid,
                                formLayoutUid = state.formLayoutUid,
                                formLayoutSectionItemUid = state.formLayoutSectionItemUid,
                                formTableRowModel = action.formTableRowModel,
                                columnCells = action.columnCells,
                                labelLocalizable = action.labelLocalizable
                            )
                        }
                        else -> state
                    }
                }
                is State.DataLoaded -> {
                    when (action) {
                        is Action.SetColumnCells -> {
                            // copy keeps the identifiers, row model and label, so only the cell
                            // list is refreshed.
                            state.copy(columnCells = action.columnCells)
                        }
                        is Action.SetCell -> {
                            // Picks the first pair whose cell's columnName equals the action's
                            // identifier; if none matches, let is skipped and no effect is queued.
                            // A column with a values provider takes only selectedKey; any other
                            // column takes selectedKey and falls back to userEnteredValue. For
                            // example, selectedKey null and userEnteredValue "12" writes "12" to a
                            // free-text column but null to a column with a provider.
                            state.columnCells.firstOrNull {
                                it.second.columnName == action.formTableColumnIdentifier
                            }?.let { (formTableDataColumnModel, formTableDataCellModel) ->
                                addEffect(
                                    Effect.PushFormTableCell(
                                        operationDescription = action.operationDescription,
                                        formInstanceUid = state.formInstanceUid,
                                        formTemplateUid = state.formTemplateUid,
                                        formTableRowToModify = state.formTableRowModel,
                                        formTableValueToModify = formTableDataCellModel
                                            .copyAndSetValue(
                                                if (formTableDataColumnModel.valuesProvider != null) action.selectedKey else (action.selectedKey ?: action.userEnteredValue)
                                            ).toFormTableValueModel(
                                                rowUid = state.formTableRowUid,
                                                formInstanceUid = state.formInstanceUid
                                            )
                                    )
                                )
                            }
                            // The state stays as it was; an edited value only reaches columnCells
                            // through a later SetColumnCells.
                            state
                        }
                        is Action.DeleteRow -> {
                            // The state stays DataLoaded, so further actions are still handled
                            // until DeleteRowDone arrives.
                            addEffect(
                                Effect.PushDeleteFormTableRow(
                                    operationDescription = action.operationDescription,
                                    formTemplateUid = state.formTemplateUid,
                                    formTableRowToModify = state.formTableRowModel
                                )
                            )
                            state
                        }
                        is Action.DeleteRowDone -> State.Finished
                        is Action.DeleteRowIfEmpty -> {
                            // Any non-empty cell keeps the row. An empty cell list makes any()
                            // false, so a row with no cells is deleted.
                            if (state.columnCells.any { !it.second.isEmpty }) {
                                state
                            } else {
                                addEffect(
                                    Effect.PushDeleteFormTableRow(
                                        operationDescription = action.operationDescription,
                                        formTemplateUid = state.formTemplateUid,
                                        formTableRowToModify = state.formTableRowModel
                                    )
                                )
                                // Finishing here, instead of waiting for DeleteRowDone, means
                                // every later action is ignored.
                                State.Finished
                            }
                        }
                        else -> {
                            // Covers SetInitialValues and NoOp, which change nothing once data is
                            // loaded.
                            state
                        }
                    }
                }
                is State.Finished -> {
                    // Do nothing
                    state
                }
            }
    }

    /**
     * stateMapper lives in the companion because the superclass constructor call cannot reference
     * instance members.
     */
    companion object {
        /**
         * Maps through StateMapper; the form field uid shown comes from the row.
         */
        private val stateMapper: (State) -> RenderData = { state -> StateMapper(state) }
    }

    /**
     * Each helper is built with this processor as its argument, and the helpers reach the
     * repositories through the internal properties.
     */
    class TableRowEditorProcessor @Inject constructor(
        internal val formTableDataRepository: FormTableDataRepository,
        internal val formTableRowRepository: FormTableRowRepository,
        internal val formTableValueRepository: FormTableValueRepository,
        internal val formLayoutSectionItemRepository: FormLayoutSectionItemRepository
    ) : (Observable<Effect>) -> Observable<out Action> {
        /**
         * publish shares one subscription to the effect stream among the four branches, and each
         * branch keeps only its own effect type by ofType. merge then interleaves the actions of
         * all branches into one stream.
         */
        override fun invoke(effects: Observable<Effect>): Observable<out Action> =
            effects.publish { effect ->
                Observable.merge(
                    listOfEffects.map { observableSource ->
                        effect.compose { observableSource(it) }
                    }
                )
            }

        /**
         * doOnError only logs. The error still travels downstream, past flatMap and map.
         */
        private val observeFormTableRowValues =
            { effects: Observable<Effect> ->
                effects.ofType(Effect.ObserveFormTableRowValues::class.java)
                    .doOnError { Timber.e(it) }
                    .flatMap(ObserveFormTableRowValuesSource(this)::invoke)
                    .map(SetColumnCellsMapper::invoke)
            }

        /**
         * map yields exactly one action for each LoadInitialData effect, computed inside the
         * operator.
         */
        private val loadInitialData =
            { effects: Observable<Effect> ->
                effects.ofType(Effect.LoadInitialData::class.java)
                    .doOnError { Timber.e(it) }
                    .map(LoadInitialDataAction(this))
            }

        /**
         * Same one-to-one mapping, applied to cell writes.
         */
        private val pushFormTableCell =
            { effects: Observable<Effect> ->
                effects.ofType(Effect.PushFormTableCell::class.java)
                    .doOnError { Timber.e(it) }
                    .map(PushFormTableCellAction(this))
            }

        /**
         * Same one-to-one mapping; the action produced here is what the updater receives after a
         * delete request.
         */
        private val pushDeleteFormTableRow =
            { effects: Observable<Effect> ->
                effects.ofType(Effect.PushDeleteFormTableRow::class.java)
                    .doOnError { Timber.e(it) }
                    .map(PushDeleteAction(this)::invoke)
            }

        /**
         * Kotlin initializes properties in declaration order, so this list must stay below the
         * four lambdas it reads; placed above them, it would hold nulls.
         */
        private val listOfEffects: List<(Observable<Effect>) -> Observable<out Action>> = listOf(
            loadInitialData,
            observeFormTableRowValues,
            pushFormTableCell,
            pushDeleteFormTableRow
        )
    }

    /**
     * Built by injection with the updater and processor; the per-row values come later through
     * init.
     */
    class Factory @Inject constructor(
        private val updater: TableRowEditorUpdater,
        private val processor: TableRowEditorProcessor
    ) : ViewModelProvider.Factory {
        /**
         * These fields are read each time create runs, so they hold whatever init last set.
         */
        private var formInstanceUid: FormInstanceUid = FormInstanceUid("")
        private var formTemplateUid: FormTemplateUid = FormTemplateUid("")
        private var formTableRowUid: FormTableRowUid = FormTableRowUid("")
        private var formLayoutUid: FormLayoutUid = FormLayoutUid("")
        private var formLayoutSectionItemUid: FormLayoutSectionItemUid = FormLayoutSectionItemUid("")
        private var deleteRowOperationDescription: String = ""

        /**
         * Must run before the provider asks for the view model, because create has no other source
         * for these values.
         */
        fun init(
            formInstanceUid: FormInstanceUid,
            formTemplateUid: FormTemplateUid,
            formTableRowUid: FormTableRowUid,
            formLayoutUid: FormLayoutUid,
            formLayoutSectionItemUid: FormLayoutSectionItemUid,
            deleteRowOperationDescription: String
        ) {
            this.formInstanceUid = formInstanceUid
            this.formTemplateUid = formTemplateUid
            this.formTableRowUid = formTableRowUid
            this.formLayoutUid = formLayoutUid
            this.formLayoutSectionItemUid = formLayoutSectionItemUid
            this.deleteRowOperationDescription = deleteRowOperationDescription
        }

        /**
         * Ignores modelClass and always builds a TableRowEditorViewModel, cast to T without a
         * check.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            TableRowEditorViewModel(
                updater = updater,
                processor = processor,
                formInstanceUid = this@Factory.formInstanceUid,
                formTemplateUid = formTemplateUid,
                formTableRowUid = formTableRowUid,
                formLayoutUid = formLayoutUid,
                formLayoutSectionItemUid = formLayoutSectionItemUid,
                deleteRowOperationDescription = deleteRowOperationDescription
            ) as T
    }
}
