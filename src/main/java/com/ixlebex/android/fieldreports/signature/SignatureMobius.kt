/*
 * Runs the signature screen as a Mobius-style loop. SignatureUpdated folds each Action into an
 * immutable State, fires analytics as it does so, and returns a SaveSignature effect when a save
 * is requested. SignatureProcessor turns that effect into a database write of the signature and
 * name, and answers with Action.Exit. stateMapper copies State into RenderData for the view.
 * Factory supplies the repositories and DAOs and picks the field-report analytics out of the
 * facade.
 */
package com.ixlebex.android.fieldreports.signature

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.analytics.FieldReportAnalytics
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.dmodel.PgfValuesRow
import com.ixlebex.android.dmodel.repository.FieldReportsRepository
import com.ixlebex.android.fieldreports.PgfRepository
import com.ixlebex.android.fieldreports.PgfValues
import com.ixlebex.android.fieldreports.instance.FieldReportInstancePushValues
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.room.daos.FieldReportInstanceDao
import com.ixlebex.android.room.daos.PgfValuesRowDao
import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import com.ixlebex.pgfoundation.OperationUid
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import timber.log.Timber
import java.time.Instant
import javax.inject.Inject

/**
 * Hands the default State, the updater, the processor and the mapper to the MobiusViewModel base
 * class.
 */
class SignatureMobius(
        pgfRepository: PgfRepository,
        pgfValuesRowDao: PgfValuesRowDao,
        fieldReportInstanceDao: FieldReportInstanceDao,
        fieldReportsRepository: FieldReportsRepository,
        fieldReportAnalytics: FieldReportAnalytics
) : MobiusViewModel<SignatureMobius.Action, SignatureMobius.Effect, SignatureMobius.State, SignatureMobius.RenderData, Nothing>(
        initialState = State(),
        updater = SignatureUpdated(fieldReportAnalytics),
        processor = SignatureProcessor(
                pgfRepository,
                pgfValuesRowDao,
                fieldReportInstanceDao,
                fieldReportsRepository
        ),
        stateMapper = stateMapper
) {

    /**
     * In the shown actions, hasBeenEdited and save only ever change from false to true and are
     * never reset. isNotTyping switches between typing and drawing.
     */
    data class State(val save: Boolean = false, val exit: Boolean = false, val emptySignature: Boolean = false, val hasBeenEdited: Boolean = false, val isNotTyping: Boolean = false)

    /**
     * Matches State field for field, but the last three fields have no defaults, so stateMapper
     * must supply them.
     */
    data class RenderData(val save: Boolean = false, val exit: Boolean = false, val emptySignature: Boolean, val hasBeenEdited: Boolean, val isNotTyping: Boolean)

    sealed class Action {
        /**
         * Carries the encoded SVG, the signer name, the identifiers that locate the target row and
         * the description that is forwarded to the repository update.
         */
        data class SaveSignatureAndName(val svgEncoded: String, val name: String, val signaturePgfValueData: SignaturePgfValueData, val operationDescription: String) : Action()
        /**
         * isSameUser affects only the analytics call and not the state.
         */
        data class Clear(val isSameUser: Boolean) : Action()
        object Drawing : Action()
        object Exit : Action()
        object NameChanged: Action()
        object BeginDrawing: Action()
        object IsTyping: Action()
        object IsNotTyping: Action()
    }

    sealed class Effect {
        /**
         * Wraps the whole save action so the processor can read both the values and the target
         * identifiers.
         */
        data class SaveSignature(val signatureData: Action.SaveSignatureAndName) : Effect()
    }

    /**
     * Handles only SaveSignature effects and emits Exit once a save has been written.
     */
    class SignatureProcessor(private val pgfRepository: PgfRepository,
                             private val pgfValuesRowDao: PgfValuesRowDao,
                             private val fieldReportInstanceDao: FieldReportInstanceDao,
                             private val fieldReportsRepository: FieldReportsRepository
    ) : (Observable<Effect>) -> Observable<Action> {

        val compositeDisposable = CompositeDisposable()

        /**
         * switchMap drops the chain of an earlier save when a newer SaveSignature arrives.
         * doOnError only logs errors from the effect stream before switchMap.
         */
        override fun invoke(effects: Observable<Effect>): Observable<Action> =
                effects.ofType(Effect.SaveSignature::class.java).doOnError { Timber.e(it) }
                        .switchMap { effect ->
                            val data = effect.signatureData.signaturePgfValueData
                            // Waits for an instance and a values row for the form. An empty
                            // instance list is filtered out, so nothing is written and no Exit
                            // follows. If no row matches schemaUid, a new row with rank 0 is
                            // created. After both sources have emitted, each further emission from
                            // either source runs the combiner again, which repeats the write and
                            // yields another Exit.
                            Flowable.combineLatest(
                                    // fetch instance from DB
                                    fieldReportInstanceDao.fetchInstanceByUid(data.instanceUid)
                                            .filter { it.isNotEmpty() }
                                            .map { it.first() },
                                    // fetch values
                                    pgfValuesRowDao.fetchValuesByForm(data.formUid)
                                            .map { rows ->
                                                rows.firstOrNull { it.schemaUid == data.schemaUid }?.let { PgfValuesRow(it) } ?: pgfRepository.createNewRow(
                                                        data.projectUid,
                                                        data.formUid,
                                                        data.schemaUid,
                                                        data.schemaAlias,
                                                        rank = 0,
                                                        version = data.version
                                                )
                                            },
                                    BiFunction<FieldReportInstanceEntity, PgfValuesRow, OperationUid> { instanceEntity, row ->
                                        // set values to row
                                        row.setSignatureAndNameValues(effect.signatureData.svgEncoded, effect.signatureData.name)
                                        // Stamps the row with the current time in epoch
                                        // milliseconds, for example 1700000000000.
                                        row.setValue("updated_at", Instant.now().toEpochMilli())

                                        // Saves the single modified row as PgfValues, then updates
                                        // the instance with empty push values and no reopening.
                                        // The returned OperationUid is then mapped to Exit.
                                        fieldReportsRepository.update(
                                                fieldReportInstance = instanceEntity,
                                                updatedPgfValues = pgfRepository.saveModified(PgfValues.fromRows(listOf(row), data.version)!!),
                                                pushValues = FieldReportInstancePushValues(),
                                                isReopening = false,
                                                operationDescription = effect.signatureData.operationDescription
                                        )
                                    })
                            .toObservable()
                            .map { Action.Exit }
                        }

    }

    companion object {

        /**
         * Copies each State field into RenderData one to one.
         */
        private val stateMapper: (State) -> RenderData = { state -> RenderData(state.save, state.exit, state.emptySignature, state.hasBeenEdited, state.isNotTyping) }
    }

    /**
     * Pure state changes apart from the analytics calls, which run inside the updater.
     */
    class SignatureUpdated(private val fieldReportAnalytics: FieldReportAnalytics) : (State, Action) -> Next<State, Effect, Nothing> {

        override fun invoke(currentState: State, action: Action): Next<State, Effect, Nothing> {
            val newState = when (action) {
                is Action.SaveSignatureAndName -> {
                    // Reports only whether the SVG and the name are non-empty, never their
                    // content.
                    fieldReportAnalytics.saveSignature(action.svgEncoded.isNotEmpty(), action.name.isNotEmpty())
                    currentState.copy(save = true)
                }
                is Action.Clear -> {
                    // fire analytics
                    fieldReportAnalytics.clearSignature(action.isSameUser)
                    // Clearing counts as an edit and marks the pad as empty.
                    currentState.copy(emptySignature = true, hasBeenEdited = true, isNotTyping = true)
                }
                is Action.Drawing -> {
                    // A finished stroke means the pad is no longer empty.
                    currentState.copy(emptySignature = false, hasBeenEdited = true, isNotTyping = true)
                }
                is Action.NameChanged -> {
                    // Editing the name puts the screen into typing mode.
                    currentState.copy(hasBeenEdited = true, isNotTyping = false)
                }
                is Action.BeginDrawing -> {
                    // Starting a stroke marks the state as edited but leaves emptySignature
                    // unchanged until Drawing arrives.
                    currentState.copy(hasBeenEdited = true, isNotTyping = true)
                }
                is Action.IsNotTyping -> {
                    currentState.copy(isNotTyping = true)
                }
                is Action.IsTyping -> {
                    currentState.copy(isNotTyping = false)
                }
                is Action.Exit -> {
                    // Cancellation is reported only for an edited, unsaved signature. For example,
                    // drawing then exiting calls cancelSignature(true), while saving then exiting
                    // reports nothing. The argument is always true here.
                    if (currentState.hasBeenEdited) {
                        if (!currentState.save) {
                            fieldReportAnalytics.cancelSignature(currentState.hasBeenEdited)
                        }
                    }
                    currentState.copy(exit = true)
                }
            }
            // For a save, the SaveSignature effect is emitted together with the state built above.
            return when (action) {
                is Action.SaveSignatureAndName -> Next<State, Effect, Nothing>(newState, Effect.SaveSignature(action))
                else -> Next<State, Effect, Nothing>(newState)
            }
        }
    }

    /**
     * Builds SignatureMobius from injected dependencies.
     */
    class Factory @Inject constructor(private val pgfRepository: PgfRepository,
                  private val pgfValuesRowDao: PgfValuesRowDao,
                  private val fieldReportInstanceDao: FieldReportInstanceDao,
                  private val fieldReportsRepository: FieldReportsRepository,
                  private val analyticsFacade: ProjectAnalyticsFacade
    ) : ViewModelProvider.Factory {

        /**
         * Ignores modelClass and always returns a SignatureMobius, cast unchecked to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
                SignatureMobius(pgfRepository, pgfValuesRowDao, fieldReportInstanceDao, fieldReportsRepository, analyticsFacade.fieldReport) as T
    }
}
