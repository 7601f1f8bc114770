/*
 * Runs one form question screen as a Mobius-style loop. The view model starts in NotInitialized
 * and at once issues a load effect for the given form instance and layout section item. The
 * processor turns effects into actions through the repositories. The updater folds those actions
 * into State and queues follow-up effects, such as observing the question's value and pushing a
 * user's answer. FormQuestionScreenStateMapper maps each State to RenderData for the UI, and the
 * Factory needs init before create so the view model gets the intended identifiers.
 */
package com.ixlebex.android.forms.presentation.formQuestionScreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.forms.domain.models.FormLayoutReferenceActionDisplayModel
import com.ixlebex.android.forms.domain.models.FormLayoutSectionItemDisplayModel
import com.ixlebex.android.forms.domain.models.FormQuestionAnswerModel
import com.ixlebex.android.forms.domain.models.FormQuestionAttachmentsDisplayModel
import com.ixlebex.android.forms.domain.models.FormQuestionReferencesDisplayModel
import com.ixlebex.android.forms.domain.models.FormQuestionValueDisplayModel
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormFieldValueRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutActionRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutSectionItemRepository
import com.ixlebex.pgfoundation.forms.models.FormFieldValueModel
import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionAttachment
import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionReference
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionWithIssueTypeNameModel
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemWithSectionInfoModel

import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType

import timber.log.Timber
import javax.inject.Inject

/**
 * The constructor identifiers seed both the NotInitialized state and the initial load effect, so
 * loading starts without any action from the UI.
 */
class FormQuestionScreenViewModel(
    updater: FormQuestionScreenUpdater,
    processor: FormQuestionScreenProcessor,
    projectUid: ProjectUid,
    formInstanceUid: FormInstanceUid,
    formTemplateUid: FormTemplateUid,
    formLayoutSectionItemUid: FormLayoutSectionItemUid
) : MobiusViewModel<
    FormQuestionScreenViewModel.Action,
    FormQuestionScreenViewModel.Effect,
    FormQuestionScreenViewModel.State,
    FormQuestionScreenViewModel.RenderData,
    FormQuestionScreenViewModel.Event
    >(
    initialState = State.NotInitialized(
        projectUid = projectUid,
        formTemplateUid = formTemplateUid,
        formInstanceUid = formInstanceUid,
        formLayoutSectionItemUid = formLayoutSectionItemUid
    ),
    initialEffects = setOf(
        Effect.LoadFormLayoutSectionItem(formInstanceUid, formLayoutSectionItemUid)
    ),
    updater = updater,
    processor = processor,
    stateMapper = stateMapper
) {

    // The updater only moves forward through these states: NotInitialized to DataLoaded. No action
    // returns to NotInitialized.
    sealed class State {
        data class NotInitialized(
            val projectUid: ProjectUid,
            val formTemplateUid: FormTemplateUid,
            val formInstanceUid: FormInstanceUid,
            val formLayoutSectionItemUid: FormLayoutSectionItemUid
        ) : State()

        /**
         * Holds the loaded question together with the current user, whose id is attached to every
         * answer pushed from this state.
         */
        data class DataLoaded(
            val projectUid: ProjectUid,
            val formTemplateUid: FormTemplateUid,
            val formInstanceUid: FormInstanceUid,
            val currentUserModel: UserModel,
            val formLayoutSectionItem: FormLayoutSectionItemWithSectionInfoModel,
            val formQuestionValue: FormFieldValueModel?,
            val formQuestionReferenceActions: List<FormLayoutActionWithIssueTypeNameModel>,
            val formQuestionReferences: List<FormQuestionReference>,
            val formQuestionAttachments: List<FormQuestionAttachment>
        ) : State() {
            /**
             * This is a body property, so it is recomputed on every copy but is left out of
             * equals. For example, no Photo references plus one attachment whose isImageOrVideo is
             * true gives true, while empty lists for both give false.
             */
            val hasPhotoReferences: Boolean =
                formQuestionReferences.any { it is FormQuestionReference.Photo } ||
                formQuestionAttachments.any { it.isImageOrVideo }
        }

        /**
         * The updater returns this state unchanged for every action, and no branch of the updater
         * produces it.
         */
        data object Finished : State()
    }

    // Produced from State by the state mapper. Unlike State, its DataLoaded carries display models
    // and at most one reference action.
    sealed class RenderData {
        data object NotInitialized : RenderData()

        data class DataLoaded(
            val projectUid: ProjectUid,
            val formTemplateUid: FormTemplateUid,
            val formInstanceUid: FormInstanceUid,
            val formLayoutSectionItemDisplayModel: FormLayoutSectionItemDisplayModel,
            val formQuestionValue: FormQuestionValueDisplayModel?,
            val formQuestionReferenceAction: FormLayoutReferenceActionDisplayModel?,
            val formQuestionReferences: FormQuestionReferencesDisplayModel,
            val formQuestionAttachments: FormQuestionAttachmentsDisplayModel,
            val hasPhotoReferences: Boolean
        ) : RenderData()

        data object Finished : RenderData()
    }

    // Has no subclasses, so this screen emits no one-off events.
    sealed class Event

    sealed class Effect {
        /**
         * Issued once as an initial effect. It is handled by the first transformer in the
         * processor.
         */
        data class LoadFormLayoutSectionItem(
            val formInstanceUid: FormInstanceUid,
            val formLayoutSectionItemUid: FormLayoutSectionItemUid
        ) : Effect()

        /**
         * Queued only on the NotInitialized to DataLoaded transition. The processor switchMaps on
         * it, so a newer instance of this effect replaces the previous observation.
         */
        data class ObserveFormQuestionValueAndReferences(
            val formFieldUid: FormFieldUid,
            val formInstanceUid: FormInstanceUid
        ) : Effect()

        /**
         * Queued for each user answer while data is loaded. It carries the form and user
         * identifiers taken from the state at that moment.
         */
        data class PushFormQuestionValue(
            val formInstanceUid: FormInstanceUid,
            val formTemplateUid: FormTemplateUid,
            val formQuestionAnswerModel: FormQuestionAnswerModel,
            val currentUserAutodeskId: OxygenUid
        ) : Effect()
    }

    sealed class Action {
        data class SetFormLayoutSectionItemAndInitialValues(
            val currentUserModel: UserModel,
            val formLayoutSectionItem: FormLayoutSectionItemWithSectionInfoModel,
            val formQuestionValue: FormFieldValueModel?,
            val formQuestionReferenceActions: List<FormLayoutActionWithIssueTypeNameModel>,
            val formQuestionReferences: List<FormQuestionReference>,
            val formQuestionAttachments: List<FormQuestionAttachment>
        ) : Action()

        data class SetFormQuestionValueAndReferences(
            val formQuestionValue: FormFieldValueModel?,
            val formQuestionReferences: List<FormQuestionReference>,
            val formQuestionAttachments: List<FormQuestionAttachment>
        ) : Action()

        data class SetFormQuestionValue(
            val formQuestionValue: FormFieldValueModel
        ) : Action()

        data class SetFormQuestionUserAnswer(
            val formQuestionAnswerModel: FormQuestionAnswerModel
        ) : Action()

        /**
         * No updater branch matches it, so it falls into the else cases and leaves the state as it
         * was.
         */
        data object NoOp : Action()
    }

    // Injected with the project, updater and processor. The per-screen identifiers come through
    // init instead.
    class Factory @Inject constructor(
        private val projectUid: ProjectUid,
        private val updater: FormQuestionScreenUpdater,
        private val processor: FormQuestionScreenProcessor
    ) : ViewModelProvider.Factory {
        /**
         * These three fields are read in create, so they must be set by init before the view model
         * is created.
         */
        private var formInstanceUid = FormInstanceUid("") // Could be changed later

        private var formTemplateUid = FormTemplateUid("")  // Could be changed later

        private var formLayoutSectionItemUid = FormLayoutSectionItemUid("") // Could be changed later

        /**
         * Must be called before the ViewModelProvider asks for the view model. Calling it
         * afterwards has no effect on an instance that was already built.
         */
        fun init(
            formInstanceUid: FormInstanceUid,
            formTemplateUid: FormTemplateUid,
            formLayoutSectionItemUid: FormLayoutSectionItemUid
        ) {
            this.formInstanceUid = formInstanceUid
            this.formTemplateUid = formTemplateUid
            this.formLayoutSectionItemUid = formLayoutSectionItemUid
        }

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The view model is built and cast to T whatever modelClass asks for.
            @Suppress("UNCHECKED_CAST")
            return FormQuestionScreenViewModel(
                updater = updater,
                processor = processor,
                projectUid = projectUid,
                formInstanceUid = formInstanceUid,
                formTemplateUid = formTemplateUid,
                formLayoutSectionItemUid = formLayoutSectionItemUid
            ) as T
        }
    }

    // A pure fold from (state, action) to the next state. Side work is only requested through
    // addEffect on the builder.
    class FormQuestionScreenUpdater @Inject constructor() : NextUpdater<State, Action, Effect, Event> {
        override fun Next.Builder<State, Effect, Event>.next(action: Action): State =
            when (val currentState = currentState) {
                is State.NotInitialized -> {
                    // In NotInitialized, only the initial-values action is accepted. Value updates
                    // or answers that arrive before loading finishes are dropped.
                    when (action) {
                        is Action.SetFormLayoutSectionItemAndInitialValues -> {
                            // The observation is keyed by the form field uid of the loaded section
                            // item, which is only known after loading.
                            addEffect(
                                Effect.ObserveFormQuestionValueAndReferences(
                                    formFieldUid = action.formLayoutSectionItem.formFieldUid,
                                    formInstanceUid = currentState.formInstanceUid
                                )
                            )

                            // The formLayoutSectionItemUid from NotInitialized is not carried
                            // over. Only the loaded section item model is kept.
                            State.DataLoaded(
                                projectUid = currentState.projectUid,
                                formTemplateUid = currentState.formTemplateUid,
                                formInstanceUid = currentState.formInstanceUid,
                                currentUserModel = action.currentUserModel,
                                formLayoutSectionItem = action.formLayoutSectionItem,
                                formQuestionValue = action.formQuestionValue,
                                formQuestionReferenceActions = action.formQuestionReferenceActions,
                                formQuestionReferences = action.formQuestionReferences,
                                formQuestionAttachments = action.formQuestionAttachments
                            )
                        }
                        else -> currentState
                    }
                }

                is State.DataLoaded -> {
                    when (action) {
                        is Action.SetFormQuestionValue -> {
                            // Replaces only the value and keeps the existing references and
                            // attachments.
                            currentState.copy(
                                formQuestionValue = action.formQuestionValue
                            )
                        }
                        is Action.SetFormQuestionValueAndReferences -> {
                            // Replaces value, references and attachments together, which also
                            // refreshes hasPhotoReferences through the new copy.
                            currentState.copy(
                                formQuestionValue = action.formQuestionValue,
                                formQuestionReferences = action.formQuestionReferences,
                                formQuestionAttachments = action.formQuestionAttachments
                            )
                        }
                        is Action.SetFormQuestionUserAnswer -> {
                            // The answer is not written into the state here. It is handed to the
                            // processor as an effect with the identifiers of the current state.
                            addEffect(
                                Effect.PushFormQuestionValue(
                                    formInstanceUid = currentState.formInstanceUid,
                                    formTemplateUid = currentState.formTemplateUid,
                                    formQuestionAnswerModel = action.formQuestionAnswerModel,
                                    currentUserAutodeskId = currentState.currentUserModel.autodeskId
                                )
                            )

                            // Returning the same state means no new render data is produced by the
                            // answer itself.
                            currentState
                        }
                        else -> currentState
                    }
                }
                is State.Finished -> currentState
            }
    }

    // A function from the effect stream to the action stream, built from the three per-effect
    // transformers below.
    class FormQuestionScreenProcessor @Inject constructor(
        val formLayoutSectionItemRepository: FormLayoutSectionItemRepository,
        val formFieldValueRepository: FormFieldValueRepository,
        val formLayoutActionRepository: FormLayoutActionRepository,
        val userRepository: UserRepository
    ) : (Observable<Effect>) -> Observable<Action> {

        override fun invoke(effects: Observable<Effect>): Observable<Action> {
            // publish shares one subscription to the effect stream among all transformers. Each
            // effect therefore reaches every transformer, and each one keeps only its own type
            // through ofType.
            return effects.publish { effect ->
                Observable.merge(
                    listOfEffects.map { effect.compose(it) }
                )
            }
        }

        private val loadFormLayoutSectionItem = { effects: Observable<Effect> ->
            effects
                .ofType<Effect.LoadFormLayoutSectionItem>()
                .doOnError(Timber.Forest::e)
                .map(LoadFormLayoutSectionItemMapper(this))
        }

        /**
         * switchMap drops the previous inner stream when a new observe effect arrives. Each result
         * from the active stream is then mapped to an Action.
         */
        private val observeFormQuestionValueAndReferences = { effects: Observable<Effect> ->
            effects
                .ofType<Effect.ObserveFormQuestionValueAndReferences>()
                .doOnError(Timber.Forest::e)
                .switchMap(ObserveFormQuestionValueAndReferencesMapper(this)::invoke)
                .map<Action>(ObserveFormQuestionValueAndReferencesResultMapper::invoke)
        }

        private val pushFormQuestionValue = { effects: Observable<Effect> ->
            effects
                .ofType<Effect.PushFormQuestionValue>()
                .doOnError(Timber.Forest::e)
                .map(PushFormQuestionValueMapper(this))
        }

        /**
         * Must stay below the three lambdas. Kotlin initializes properties in declaration order,
         * so moving this list above them would fill it with uninitialized values.
         */
        private val listOfEffects = listOf<(Observable<Effect>) -> Observable<Action>>(
            loadFormLayoutSectionItem,
            observeFormQuestionValueAndReferences,
            pushFormQuestionValue
        )
    }

    companion object {
        /**
         * Companion members are initialized before any instance is constructed, which is why this
         * value can be passed to the superclass constructor.
         */
        private val stateMapper = FormQuestionScreenStateMapper
    }
}
