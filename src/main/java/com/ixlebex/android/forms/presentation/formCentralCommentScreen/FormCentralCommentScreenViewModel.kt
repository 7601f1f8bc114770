/*
 * Runs a form-comment screen on a Mobius-style view model. The screen starts in NotInitialized and
 * emits one LoadInitialData effect built from the same identifiers. The updater and processor,
 * passed to MobiusViewModel, handle the Actions and Effects declared here. stateMapper turns each
 * State into the RenderData the UI draws. Factory stores the identifiers given to init and hands
 * them to each view model it creates.
 */
package com.ixlebex.android.forms.presentation.formCentralCommentScreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.forms.domain.models.CommentSelectionDisplayModel
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormLayoutSectionUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemTitleModel
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionTitleModel

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import javax.inject.Inject

/**
 * The identifiers are nullable because Factory passes whatever init stored. The same values go
 * into both the initial state and the initial effect, so the loader works on exactly what the
 * state records.
 */
class FormCentralCommentScreenViewModel(
    projectUid: ProjectUid,
    formInstanceUid: FormInstanceUid?,
    formLayoutUid: FormLayoutUid?,
    formIdentifier: String?,
    updater: FormCentralCommentScreenUpdater,
    processor: FormCentralCommentScreenProcessor,
) : MobiusViewModel<
    FormCentralCommentScreenViewModel.Action,
    FormCentralCommentScreenViewModel.Effect,
    FormCentralCommentScreenViewModel.State,
    FormCentralCommentScreenViewModel.RenderData,
    FormCentralCommentScreenViewModel.Event,
    >(
    initialState = State.NotInitialized(
        projectUid = projectUid,
        formInstanceUid = formInstanceUid,
        formLayoutUid = formLayoutUid,
        formIdentifier = formIdentifier,
    ),
    initialEffects = setOf(
        Effect.LoadInitialData(
            formInstanceUid = formInstanceUid,
            formLayoutUid = formLayoutUid,
            formIdentifier = formIdentifier,
        ),
    ),
    updater = updater,
    processor = processor,
    stateMapper = stateMapper,
) {
    companion object {
        /**
         * This lives in the companion so the superclass constructor call can reference it before
         * the instance exists. DataLoaded drops formLayoutUid and both title collections, keeping
         * only what the UI renders, and wraps the selection list as an ImmutableList.
         */
        val stateMapper: (State) -> RenderData = { state ->
            when (state) {
                is State.NotInitialized -> RenderData.NotInitialized
                is State.FailedToInitialize -> RenderData.FailedToInitialize
                is State.DataLoaded -> RenderData.DataLoaded(
                    projectUid = state.projectUid,
                    formInstanceUid = state.formInstanceUid,
                    formIdentifier = state.formIdentifier,
                    commentSelectionDisplayModels = state.commentSelectionDisplayModels.toImmutableList(),
                )
            }
        }
    }

    /**
     * ProjectUid, updater and processor come from injection, while the form identifiers arrive
     * later through init. Every view model this factory creates shares those injected instances.
     */
    class Factory @Inject constructor(
        private val projectUid: ProjectUid,
        private val updater: FormCentralCommentScreenUpdater,
        private val processor: FormCentralCommentScreenProcessor,
    ) : ViewModelProvider.Factory {
        /**
         * These stay null until init runs, and create forwards them as they are.
         */
        private var formInstanceUid: FormInstanceUid? = null
        private var formLayoutUid: FormLayoutUid? = null
        private var formIdentifier: String? = null

        /**
         * Call this before the view model is first requested. Otherwise create builds a view model
         * whose NotInitialized state and LoadInitialData effect both carry null identifiers.
         */
        fun init(
            formInstanceUid: FormInstanceUid,
            formLayoutUid: FormLayoutUid,
            formIdentifier: String,
        ) {
            this.formInstanceUid = formInstanceUid
            this.formLayoutUid = formLayoutUid
            this.formIdentifier = formIdentifier
        }

        /**
         * The cast is unchecked because modelClass is never inspected. This factory returns this
         * view model type whatever class is requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FormCentralCommentScreenViewModel(
                projectUid = projectUid,
                formInstanceUid = formInstanceUid,
                formLayoutUid = formLayoutUid,
                formIdentifier = formIdentifier,
                updater = updater,
                processor = processor,
            ) as T
        }
    }

    /**
     * NotInitialized may hold null form identifiers, while DataLoaded requires non-null ones.
     * Reaching DataLoaded therefore means the identifiers were resolved.
     */
    sealed class State {
        data class NotInitialized(
            val projectUid: ProjectUid,
            val formInstanceUid: FormInstanceUid?,
            val formLayoutUid: FormLayoutUid?,
            val formIdentifier: String?,
        ) : State()

        data object FailedToInitialize : State()

        /**
         * Besides the selections shown on screen, this keeps the section titles and the item
         * titles keyed by section uid. These are the same collections that ObserveFormComments
         * carries.
         */
        data class DataLoaded(
            val projectUid: ProjectUid,
            val formInstanceUid: FormInstanceUid,
            val formLayoutUid: FormLayoutUid,
            val formIdentifier: String,
            val formLayoutSectionTitles: List<FormLayoutSectionTitleModel>,
            val formLayoutSectionItemTitles: Map<FormLayoutSectionUid, List<FormLayoutSectionItemTitleModel>>,
            val commentSelectionDisplayModels: List<CommentSelectionDisplayModel>,
        ) : State()
    }

    /**
     * This is the UI-facing projection of State, with no layout uid and no title data.
     */
    sealed class RenderData {
        data object NotInitialized : RenderData()

        data object FailedToInitialize : RenderData()

        data class DataLoaded(
            val projectUid: ProjectUid,
            val formInstanceUid: FormInstanceUid,
            val formIdentifier: String,
            val commentSelectionDisplayModels: ImmutableList<CommentSelectionDisplayModel>,
        ) : RenderData()
    }

    sealed class Action {
        /**
         * It carries everything needed to move into DataLoaded, including the non-null identifiers
         * that NotInitialized may lack.
         */
        data class SetInitialData(
            val formInstanceUid: FormInstanceUid,
            val formLayoutUid: FormLayoutUid,
            val formIdentifier: String,
            val formLayoutSectionTitles: List<FormLayoutSectionTitleModel>,
            val formLayoutSectionItemTitles: Map<FormLayoutSectionUid, List<FormLayoutSectionItemTitleModel>>,
            val commentSelectionDisplayModels: List<CommentSelectionDisplayModel>
        ) : Action()

        /**
         * The reason is free text describing why the initial identifiers were rejected.
         */
        data class SetInitialDataIsInvalid(val reason: String) : Action()

        /**
         * This replaces the displayed selections with a new list.
         */
        data class SetCommentSelectionDisplayModels(
            val commentSelectionDisplayModels: List<CommentSelectionDisplayModel>
        ) : Action()
    }

    sealed class Effect {
        /**
         * The fields mirror the factory's nullable identifiers, so whatever handles this effect
         * must deal with nulls.
         */
        data class LoadInitialData(
            val formInstanceUid: FormInstanceUid?,
            val formLayoutUid: FormLayoutUid?,
            val formIdentifier: String?,
        ) : Effect()

        /**
         * It needs the resolved instance uid plus both title collections, all taken from loaded
         * data rather than from the constructor.
         */
        data class ObserveFormComments(
            val formInstanceUid: FormInstanceUid,
            val formLayoutSectionTitles: List<FormLayoutSectionTitleModel>,
            val formLayoutSectionItemTitles: Map<FormLayoutSectionUid, List<FormLayoutSectionItemTitleModel>>,
        ) : Effect()
    }

    sealed class Event
}
