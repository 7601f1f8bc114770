/*
 * Runs the state for a screen that lists the section statuses of one form, on a Mobius-style view
 * model. It starts in NotInitialized with the possibly-null native form and layout ids and queues
 * LoadInitialData for those same ids as its first effect. The given updater and processor are
 * handed to the base class together with stateMapper, which turns each State into the RenderData
 * the screen draws. The Factory must get init before the provider calls create; otherwise both ids
 * reach the view model as null.
 */
package com.ixlebex.android.forms.presentation.sectionStatusDetailsScreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.forms.domain.models.SectionStatusDisplayModel
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormNativeFormUid
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import javax.inject.Inject

class SectionStatusDetailsScreenViewModel(
    formNativeFormUid: FormNativeFormUid?,
    formLayoutUid: FormLayoutUid?,
    updater: SectionStatusDetailsScreenUpdater,
    processor: SectionStatusDetailsScreenProcessor,
) : MobiusViewModel<SectionStatusDetailsScreenViewModel.Action, SectionStatusDetailsScreenViewModel.Effect, SectionStatusDetailsScreenViewModel.State, SectionStatusDetailsScreenViewModel.RenderData, SectionStatusDetailsScreenViewModel.Event>(
    initialState = State.NotInitialized(formNativeFormUid, formLayoutUid),
    initialEffects = setOf(
        Effect.LoadInitialData(formNativeFormUid, formLayoutUid)
    ),
    updater = updater,
    processor = processor,
    stateMapper = stateMapper,
) {
    sealed class State {

        /**
         * Both ids may be null here, because the Factory passes whatever init left, including
         * nothing.
         */
        data class NotInitialized(
            val formNativeFormUid: FormNativeFormUid?,
            val formLayoutUid: FormLayoutUid?,
        ) : State()

        data object FailedToInitialize : State()

        /**
         * Unlike NotInitialized, both ids are non-null here, so this state can only hold ids that
         * were present.
         */
        data class DataLoaded(
            val formNativeFormUid: FormNativeFormUid,
            val formLayoutUid: FormLayoutUid,
            val sectionStatuses: List<SectionStatusDisplayModel>
        ) : State()
    }

    sealed class Event

    sealed class Action {
        data object NoOp : Action()

        data class SetInitialData(
            val formNativeFormUid: FormNativeFormUid,
            val formLayoutUid: FormLayoutUid,
            val sectionStatuses: List<SectionStatusDisplayModel>,
        ) : Action()

        /**
         * Carries only a text reason; FailedToInitialize holds none, so it is not passed on to
         * render data.
         */
        data class SetInitialDataIsInvalid(
            val reason: String
        ) : Action()

        /**
         * Replaces the status list alone; the ids already in DataLoaded stay as they are.
         */
        data class SetSectionStatuses(
            val sectionStatuses: List<SectionStatusDisplayModel>
        ) : Action()
    }

    sealed class Effect {

        data class LoadInitialData(
            val formNativeFormUid: FormNativeFormUid?,
            val formLayoutUid: FormLayoutUid?,
        ) : Effect()

        /**
         * Takes non-null ids, unlike LoadInitialData, so it can only be built after both ids are
         * known.
         */
        data class ObserveFormSections(
            val formNativeFormUid: FormNativeFormUid,
            val formLayoutUid: FormLayoutUid,
        ) : Effect()
    }

    sealed class RenderData {
        data object NotInitialized : RenderData()
        data object FailedToInitialize : RenderData()

        /**
         * Holds an ImmutableList; stateMapper converts the plain list from State.DataLoaded into
         * it.
         */
        data class DataLoaded(
            val sectionStatuses: ImmutableList<SectionStatusDisplayModel>
        ) : RenderData()
    }

    class Factory @Inject constructor(
        private val updater: SectionStatusDetailsScreenUpdater,
        private val processor: SectionStatusDetailsScreenProcessor
    ) : ViewModelProvider.Factory {

        /**
         * These fields live on the factory, so every create call uses the ids from the latest
         * init.
         */
        private var formNativeFormUid: FormNativeFormUid? = null
        private var formLayoutUid: FormLayoutUid? = null

        fun init(
            formNativeFormUid: FormNativeFormUid,
            formLayoutUid: FormLayoutUid,
        ){
            this.formNativeFormUid = formNativeFormUid
            this.formLayoutUid = formLayoutUid
        }

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked: create ignores modelClass and returns this view model for any
            // requested class.
            @Suppress("UNCHECKED_CAST")
            return SectionStatusDetailsScreenViewModel(
                formNativeFormUid = formNativeFormUid,
                formLayoutUid = formLayoutUid,
                updater = updater,
                processor = processor,
            ) as T
        }
    }

    companion object {
        /**
         * The when covers every State subtype, so a new State subtype must get a branch here. The
         * ids are not carried into RenderData.
         */
        val stateMapper: (State) -> RenderData = { state: State ->
            when (state) {
                is State.DataLoaded -> {
                    RenderData.DataLoaded(
                        sectionStatuses = state.sectionStatuses.toImmutableList(),
                    )
                }
                is State.FailedToInitialize -> {
                    RenderData.FailedToInitialize
                }
                is State.NotInitialized -> {
                    RenderData.NotInitialized
                }
            }
        }
    }
}
