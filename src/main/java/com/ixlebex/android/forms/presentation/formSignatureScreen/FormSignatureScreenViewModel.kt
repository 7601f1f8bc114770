/*
 * Drives a signature-capture screen as a state machine: actions from the UI or the processor go
 * through FormSignatureScreenUpdater, which returns the next State and may add an Event, and
 * stateMapper turns each State into RenderData for drawing. The screen stays NotInitialized until
 * both the screen argument and the current user's name have arrived, in either order. It then
 * picks one of three modes: editing an answer to a question, editing a signature for submission,
 * or viewing a previous signee's signature. FormSignatureScreenProcessor turns the
 * LoadCurrentUserName effect into a SetCurrentUserName action.
 */
package com.ixlebex.android.forms.presentation.formSignatureScreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import javax.inject.Inject

/**
 * Starts in an empty NotInitialized state, with LoadCurrentUserName passed as the starting effect
 * set, so the user name lookup is requested without any UI action.
 */
class FormSignatureScreenViewModel(
    updater: FormSignatureScreenUpdater,
    processor: FormSignatureScreenProcessor
) : MobiusViewModel<
    FormSignatureScreenViewModel.Action,
    FormSignatureScreenViewModel.Effect,
    FormSignatureScreenViewModel.State,
    FormSignatureScreenViewModel.RenderData,
    FormSignatureScreenViewModel.Event
    >(
    State.NotInitialized(),
    setOf(Effect.LoadCurrentUserName),
    updater,
    processor,
    stateMapper
) {
    sealed class State {

        // Waits for both the screen arguments and the current user's name
        data class NotInitialized(
            val formSignatureArg: FormSignatureArg? = null,
            val currentUserName: String? = null
        ) : State()

        // Used when the question already has a previous signee's signature
        data class ExistingSignature(
            val formInstanceUid: FormInstanceUid,
            val formFieldUid: FormFieldUid,
            val userEnteredName: String?,
            val signatureSvg: String,
            val questionLabel: String
        ) : State()

        /**
         * Signee name can be edited, and Clear keeps this state while dropping only the drawn
         * signature.
         */
        data class EditingSignatureForQuestionAnswer(
            val formInstanceUid: FormInstanceUid,
            val formFieldUid: FormFieldUid,
            val userEnteredName: String?,
            val isSigning: Boolean,
            val signatureSvg: String?,
            val questionLabel: String
        ) : State() {
            /**
             * Always true, so SaveAndExit here can emit a result whose signatureSvg is null.
             */
            val saveEnabled: Boolean
                get() = true
        }

        /**
         * The signee name is fixed to the current user, because the updater ignores
         * SetUserEnteredName in this state.
         */
        data class EditingSignatureForSubmit(
            val formInstanceUid: FormInstanceUid,
            val currentUserName: String,
            val isSigning: Boolean,
            val signatureSvg: String?
        ) : State() {
            /**
             * Save is enabled only after a SetSigningEnd carrying a non-null SVG, and is disabled
             * again by Clear.
             */
            val saveEnabled: Boolean
                get() = signatureSvg != null
        }
    }

    sealed class Action {
        data class SetCurrentUserName(val userName: String) : Action()

        data class SetInitialValues(
            val formSignatureArg: FormSignatureArg
        ) : Action()

        data class SetUserEnteredName(val userName: String?) : Action()
        data object SetSigningStart : Action()
        /**
         * Ends a stroke and replaces the stored SVG with the given value; a null here clears it
         * just as Clear does.
         */
        data class SetSigningEnd(val signatureSvg: String?) : Action()
        data object Clear : Action()
        data object SaveAndExit : Action()
    }

    sealed class Event {
        data object NoOp : Event()

        /**
         * Carries the result built from the current state; this is the only non-NoOp event.
         */
        data class SaveAndExit(
            val result: FormSignatureResult
        ) : Event()
    }

    sealed class Effect {
        data object LoadCurrentUserName : Effect()
    }

    sealed class RenderData {
        data object NotInitialized : RenderData()

        /**
         * Shared by both editing states, which set canEditUserName to true for question answers
         * and false for submission.
         */
        data class EditingSignature(
            val userName: String?,
            val canEditUserName: Boolean,
            val saveEnabled: Boolean
        ) : RenderData()

        data class ExistingSignature(
            val userName: String?,
            val previousSignatureSvg: String?
        ) : RenderData()
    }

    class FormSignatureScreenUpdater @Inject constructor() : NextUpdater<
        State,
        Action,
        Effect,
        Event
        > {
        // Any action that does not fit the current state falls to an else branch and returns the
        // state unchanged. For example, SetUserEnteredName during submission or SaveAndExit while
        // viewing an existing signature does nothing.
        override fun Next.Builder<State, Effect, Event>.next(action: Action): State {
            return when (val currentState = currentState) {
                is State.NotInitialized -> when (action) {
                    is Action.SetCurrentUserName -> currentState.copy(
                        currentUserName = action.userName
                    ).getNextState()
                    is Action.SetInitialValues -> currentState.copy(
                        formSignatureArg = action.formSignatureArg
                    ).getNextState()
                    else -> currentState
                }
                is State.EditingSignatureForQuestionAnswer -> when (action) {
                    is Action.SetUserEnteredName ->
                        currentState.copy(userEnteredName = action.userName)
                    is Action.SetSigningStart -> currentState.copy(isSigning = true)
                    is Action.SetSigningEnd ->
                        currentState.copy(isSigning = false, signatureSvg = action.signatureSvg)
                    is Action.SaveAndExit -> {
                        // Saving emits an event and does not change state, so each further
                        // SaveAndExit emits another event with the same values.
                        addEvent(
                            Event.SaveAndExit(
                                FormSignatureResult.QuestionAnswer(
                                    formInstanceUid = currentState.formInstanceUid,
                                    signatureSvg = currentState.signatureSvg,
                                    formFieldUid = currentState.formFieldUid,
                                    signeeName = currentState.userEnteredName,
                                    questionLabel = currentState.questionLabel
                                )
                            )
                        )
                        currentState
                    }
                    is Action.Clear -> currentState.copy(signatureSvg = null)
                    else -> currentState
                }
                is State.EditingSignatureForSubmit -> when (action) {
                    is Action.SetSigningStart -> currentState.copy(isSigning = true)
                    is Action.SetSigningEnd ->
                        currentState.copy(isSigning = false, signatureSvg = action.signatureSvg)
                    is Action.SaveAndExit -> {
                        addEvent(
                            Event.SaveAndExit(
                                FormSignatureResult.Submitting(
                                    formInstanceUid = currentState.formInstanceUid,
                                    signatureSvg = currentState.signatureSvg
                                )
                            )
                        )
                        currentState
                    }
                    is Action.Clear -> currentState.copy(signatureSvg = null)
                    else -> currentState
                }
                is State.ExistingSignature -> when (action) {
                    is Action.Clear ->
                        State.EditingSignatureForQuestionAnswer(
                            formInstanceUid = currentState.formInstanceUid,
                            formFieldUid = currentState.formFieldUid,
                            userEnteredName = currentState.userEnteredName,
                            isSigning = false,
                            signatureSvg = null,
                            questionLabel = currentState.questionLabel
                        )
                    else -> currentState
                }
            }
        }

        // Moves out of NotInitialized only once both fields are non-null. Trace:
        // SetCurrentUserName("Ann") first gives NotInitialized(null, "Ann"). A later
        // SetInitialValues with a QuestionAnswer arg whose previous SVG is blank then gives
        // EditingSignatureForQuestionAnswer with userEnteredName "Ann".
        private fun State.NotInitialized.getNextState(): State =
            if (formSignatureArg != null && currentUserName != null) {
                when (formSignatureArg) {
                    is FormSignatureArg.QuestionAnswer -> {
                        // Blank strings such as "" or "  " count as no previous signature, so the
                        // user starts drawing a new one.
                        if (formSignatureArg.previousSigneeSignatureSvg.isNullOrBlank()) {
                            State.EditingSignatureForQuestionAnswer(
                                formInstanceUid = formSignatureArg.formInstanceUid,
                                formFieldUid = formSignatureArg.formFieldUid,
                                userEnteredName = currentUserName,
                                isSigning = false,
                                signatureSvg = null,
                                questionLabel = formSignatureArg.questionLabel
                            )
                        } else {
                            // isNullOrBlank's contract lets the compiler treat
                            // previousSigneeSignatureSvg as non-null in this branch. The name
                            // shown is the previous signee's, not the current user's.
                            State.ExistingSignature(
                                formInstanceUid = formSignatureArg.formInstanceUid,
                                formFieldUid = formSignatureArg.formFieldUid,
                                userEnteredName = formSignatureArg.previousSigneeName,
                                signatureSvg = formSignatureArg.previousSigneeSignatureSvg,
                                questionLabel = formSignatureArg.questionLabel
                            )
                        }
                    }
                    else -> {
                        // Every argument other than QuestionAnswer leads to submission signing
                        // under the loaded current user's name.
                        State.EditingSignatureForSubmit(
                            formInstanceUid = formSignatureArg.formInstanceUid,
                            currentUserName = currentUserName,
                            isSigning = false,
                            signatureSvg = null
                        )
                    }
                }
            } else {
                // Returned unchanged, so the value that arrived first is kept while waiting for
                // the other.
                this
            }
    }

    // Runs effects outside the updater and feeds the actions they produce back into it.
    class FormSignatureScreenProcessor @Inject constructor(
        private val currentUserRepository: CurrentUserRepository
    ) : (Observable<Effect>) -> Observable<out Action> {

        // Shares the effect stream between all handlers and merges the actions they emit
        override fun invoke(eventStream: Observable<Effect>): Observable<out Action> =
            eventStream.publish<Action> { effect ->
                Observable.merge(
                    listOfEffects.map { handler ->
                        effect.compose(ObservableTransformer<Effect, Action> { handler(it) })
                    }
                )
            }

        /**
         * Handles only LoadCurrentUserName and reads the user's name inside map, once for each
         * such effect it receives.
         */
        private val loadCurrentUserName: (Observable<Effect>) -> Observable<Action> = { eventStream ->
            eventStream
                .ofType(Effect.LoadCurrentUserName::class.java)
                .map<Action> { Action.SetCurrentUserName(currentUserRepository.currentUser().single().name) }
        }

        /**
         * Declared after loadCurrentUserName because property initializers run in order, and the
         * list would capture null if declared earlier.
         */
        private val listOfEffects = listOf(loadCurrentUserName)
    }

    class Factory @Inject constructor(
        private val updater: FormSignatureScreenUpdater,
        private val processor: FormSignatureScreenProcessor
    ) : ViewModelProvider.Factory {
        /**
         * The cast ignores modelClass, so this factory must only be asked for
         * FormSignatureScreenViewModel; each call builds a new instance that shares the injected
         * updater and processor.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            FormSignatureScreenViewModel(updater, processor) as T
    }

    companion object {
        /**
         * Lives in the companion because the superclass constructor call runs before the instance
         * exists. Companion members are initialized with the class, so stateMapper can be passed
         * there.
         */
        private val stateMapper = { state: State ->
            when (state) {
                is State.NotInitialized -> RenderData.NotInitialized
                is State.ExistingSignature -> {
                    // Shows the stored previous signature, and its RenderData has no save flag.
                    RenderData.ExistingSignature(
                        userName = state.userEnteredName,
                        previousSignatureSvg = state.signatureSvg
                    )
                }
                is State.EditingSignatureForQuestionAnswer -> {
                    // The name is editable here, and save stays enabled even when nothing has been
                    // drawn.
                    RenderData.EditingSignature(
                        userName = state.userEnteredName,
                        canEditUserName = true,
                        saveEnabled = state.saveEnabled
                    )
                }
                is State.EditingSignatureForSubmit -> {
                    // Shows the current user's name, which cannot be edited, and enables save only
                    // when an SVG is present.
                    RenderData.EditingSignature(
                        userName = state.currentUserName,
                        canEditUserName = false,
                        saveEnabled = state.saveEnabled
                    )
                }
            }
        }
    }
}
