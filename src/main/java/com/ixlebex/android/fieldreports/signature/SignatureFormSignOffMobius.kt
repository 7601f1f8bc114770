/*
 * Runs a signature sign-off screen as a Mobius-style loop. UI actions go to the updater, which
 * logs analytics, sets state flags and, when a save is requested, emits a SaveSignature effect.
 * The processor handles that effect by loading the form instance, marking it submitted with the
 * signer, the SVG signature and the current time, passing it to the field reports repository, and
 * answering with an Exit action. The updater turns that Exit into the exit flags, and the
 * companion mapper copies state field for field into render data. The Factory builds the view
 * model from injected repositories and the facade's field report analytics.
 */
package com.ixlebex.android.fieldreports.signature

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.analytics.FieldReportAnalytics
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.dmodel.repository.FieldReportsRepository
import com.ixlebex.android.fieldreports.PgfRepository
import com.ixlebex.android.fieldreports.instance.FieldReportInstancePushValues
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.room.daos.FieldReportInstanceDao
import com.ixlebex.android.room.daos.PgfValuesRowDao
import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import com.ixlebex.pgfoundation.OperationUid
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.ofType
import java.time.Instant
import timber.log.Timber
import javax.inject.Inject

class SignatureFormSignOffMobius(
    pgfRepository: PgfRepository,
    pgfValuesRowDao: PgfValuesRowDao,
    fieldReportInstanceDao: FieldReportInstanceDao,
    fieldReportsRepository: FieldReportsRepository,
    fieldReportAnalytics: FieldReportAnalytics
) : MobiusViewModel<SignatureFormSignOffMobius.Action, SignatureFormSignOffMobius.Effect, SignatureFormSignOffMobius.State, SignatureFormSignOffMobius.RenderData, Nothing>(
    State(),
    updater = SignatureUpdated(fieldReportAnalytics),
    processor = SignatureFormSignOffProcessor(
        pgfRepository = pgfRepository,
        pgfValuesRowDao = pgfValuesRowDao,
        fieldReportInstanceDao = fieldReportInstanceDao,
        fieldReportsRepository = fieldReportsRepository
    ),
    stateMapper = stateMapper
) {

    /**
     * Actions come from the UI, except Exit, which the processor also emits once a save has been
     * handled.
     */
    sealed class Action {
        data class SaveSignatureAndName(
            val instanceUid: String,
            val submittedBy: String,
            val svgEncoded: String,
            val name: String,
            val operationDescription: String
        ) : Action()

        object Drawing : Action()
        object BeginDrawing : Action()
        /**
         * Because isSignedAndSubmitted defaults to false, an Exit sent with no argument reports an
         * exit without a completed submission.
         */
        data class Exit(val isSignedAndSubmitted: Boolean = false) : Action()
        data class Clear(val isSameUser: Boolean) : Action()
    }

    sealed class Effect {
        /**
         * This is the only effect, and it carries the whole save action so the processor has the
         * instance uid, signer, SVG and operation description.
         */
        data class SaveSignature(val signatureData: Action.SaveSignatureAndName) : Effect()
    }

    /**
     * Starts with no save or exit and an empty signature; isSignatureEmpty stays true until a
     * Drawing action arrives.
     */
    data class State(
        val save: Boolean = false,
        val exit: Boolean = false,

        val isSignatureEmpty: Boolean = true,
        val isSignedAndSubmitted: Boolean = false
    )

    data class RenderData(
        val save: Boolean = false,
        val exit: Boolean = false,
        val isSignatureEmpty: Boolean = true,
        val isSignedAndSubmitted: Boolean = false
    )

    class SignatureUpdated(
        private val fieldReportAnalytics: FieldReportAnalytics
    ) : (State, Action) -> Next<State, Effect, Nothing> {
        /**
         * A reducer that returns new state and at most one effect; its only side effects are
         * analytics calls and logging.
         */
        override fun invoke(currentState: State, action: Action): Next<State, Effect, Nothing> =
            when (action) {
                is Action.SaveSignatureAndName -> run {
                    Timber.d("Action.SaveSignatureAndName")
                    // Each flag only checks for non-empty text, so an empty SVG with a typed name
                    // reports scribbleIncluded false and nameIncluded true.
                    fieldReportAnalytics.saveSignature(
                        scribbleIncluded = action.svgEncoded.isNotEmpty(),
                        nameIncluded = action.name.isNotEmpty()
                    )
                    // Sets save and emits the effect in the same Next, so the flag is already set
                    // when the processor begins writing.
                    Next(currentState.copy(save = true), Effect.SaveSignature(action))
                }
                is Action.Clear -> run {
                    fieldReportAnalytics.clearSignature(
                        currentUserSignature = action.isSameUser
                    )
                    // Clear resets only the empty flag and leaves save and exit as they were.
                    Next(currentState.copy(isSignatureEmpty = true))
                }
                Action.Drawing -> Next(currentState.copy(isSignatureEmpty = false))
                // Returns a copy equal to the current state, so nothing changes; only Drawing
                // marks the signature as non-empty.
                Action.BeginDrawing -> Next(currentState.copy())
                is Action.Exit -> Next(
                    currentState.copy(
                        exit = true,
                        isSignedAndSubmitted = action.isSignedAndSubmitted
                    )
                )
                else -> {
                    Timber.d("Unhandled action: $action")
                    Next(currentState)
                }
            }
    }

    class SignatureFormSignOffProcessor(
        private val pgfRepository: PgfRepository,
        private val pgfValuesRowDao: PgfValuesRowDao,
        private val fieldReportInstanceDao: FieldReportInstanceDao,
        private val fieldReportsRepository: FieldReportsRepository
    ) : (Observable<Effect>) -> Observable<out Action> {

        val compositeDisposable = CompositeDisposable()

        override fun invoke(effects: Observable<Effect>): Observable<out Action> {
            // The switchMap body runs synchronously, so the DAO read and the repository update
            // happen on whichever thread delivers the effect. doOnError logs an error before it
            // passes downstream.
            return effects
                .ofType<Effect.SaveSignature>()
                .doOnError(Timber::e)
                .switchMap { effect ->
                    val formInstance = fieldReportInstanceDao
                        .getInstanceByUid(effect.signatureData.instanceUid)
                        .firstOrNull()
                        ?.copy(
                            status = Status.SUBMITTED.wireValue,
                            lastSubmittedBy = effect.signatureData.submittedBy,
                            lastSubmitterSignature = effect.signatureData.svgEncoded,
                            lastSubmittedAt = Instant.now().toEpochMilli()
                        )

                    // The exit result only reflects whether the form was found, not the update result
                    formInstance?.let {
                        fieldReportsRepository.update(
                            fieldReportInstance = it,
                            updatedPgfValues = null,
                            pushValues = FieldReportInstancePushValues(),
                            isReopening = false,
                            operationDescription = effect.signatureData.operationDescription,
                            isSignAndSubmit = true,
                        )
                    } ?: run {
                        // For a missing instance only the log matters here, because the value of
                        // the whole let/elvis expression is not used.
                        Timber.e("Effect.SaveSignature(FORM[${effect.signatureData.instanceUid}] NOT FOUND)")
                        OperationUid("formNotFound")
                    }

                    // For example, an unknown uid gives Exit(false), and the updater then sets
                    // exit to true and isSignedAndSubmitted to false.
                    Observable.just(Action.Exit(isSignedAndSubmitted = formInstance != null))
                }
        }
    }

    /**
     * Returns the same view model type whatever modelClass is requested, and casts it to T without
     * checking.
     */
    class Factory @Inject constructor(
        private val pgfRepository: PgfRepository,
        private val pgfValuesRowDao: PgfValuesRowDao,
        private val fieldReportInstanceDao: FieldReportInstanceDao,
        private val fieldReportsRepository: FieldReportsRepository,
        private val analyticsFacade: ProjectAnalyticsFacade
    ) : ViewModelProvider.Factory {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SignatureFormSignOffMobius(
                pgfRepository = pgfRepository,
                pgfValuesRowDao = pgfValuesRowDao,
                fieldReportInstanceDao = fieldReportInstanceDao,
                fieldReportsRepository = fieldReportsRepository,
                fieldReportAnalytics = analyticsFacade.fieldReport
            ) as T
        }
    }

    companion object {
        /**
         * Each RenderData field comes from the State field of the same name, so a new State field
         * shows in the UI only if it is also added here.
         */
        private val stateMapper: (State) -> RenderData = { state ->
            RenderData(
                save = state.save,
                exit = state.exit,
                isSignatureEmpty = state.isSignatureEmpty,
                isSignedAndSubmitted = state.isSignedAndSubmitted
            )
        }
    }
}
