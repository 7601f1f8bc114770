/*
 * A Mobius-style view model for a screen that lists form templates grouped under optional keys and
 * lets the user pick one to create a form instance with a reference. It passes its initial state,
 * a starting effect set, the injected updater and processor, and stateMapper to MobiusViewModel.
 * The nested State, Action, Effect, RenderData and Event classes are the types that this machinery
 * uses. The UI gets RenderData, not State, and navigation leaves as an Event. The Factory needs
 * init called before create, because the FormReferenceData it holds goes into the initial state
 * and effect.
 */
package com.ixlebex.android.forms.presentation.formReferenceTemplateSelectionScreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.forms.domain.models.referenceSelection.FormReferenceSelectionTemplateItemDisplayModel
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import javax.inject.Inject

/**
 * The initial effect asks for filtered data with a null searchQuery, which matches the null query
 * of the initial state, and takes referrerType and parentUid from the same FormReferenceData.
 */
class FormReferenceTemplateSelectionScreenViewModel(
    updater: FormReferenceSelectionScreenUpdater,
    processor: FormReferenceSelectionScreenProcessor,
    formReferenceData: FormReferenceData,
) : MobiusViewModel<
    FormReferenceTemplateSelectionScreenViewModel.Action,
    FormReferenceTemplateSelectionScreenViewModel.Effect,
    FormReferenceTemplateSelectionScreenViewModel.State,
    FormReferenceTemplateSelectionScreenViewModel.RenderData,
    FormReferenceTemplateSelectionScreenViewModel.Event>(
    State.NotInitialized(searchQuery = null, formReferenceData = formReferenceData),
    setOf(
        Effect.ObserveFilteredData(
            referrerType = formReferenceData.referrerType,
            parentUid = formReferenceData.parentUid,
            searchQuery = null,
        )
    ),
    updater,
    processor,
    stateMapper
) {

    sealed class State {
        data class NotInitialized(
            val searchQuery: String?,
            val formReferenceData: FormReferenceData,
        ) : State()

        /**
         * Group keys are nullable, so items with a null key form their own group next to the named
         * groups.
         */
        data class DataLoaded(
            val searchQuery: String?,
            val groupedAndSorted: Map<String?, List<FormReferenceSelectionTemplateItemDisplayModel>>,
            val formReferenceData: FormReferenceData,
        ) : State()

        object Finish : State()
    }

    sealed class Action {
        object NoOp : Action()

        data class CreateFormInstanceAndAddReference(
            val formTemplateUid: FormTemplateUid,
            val operationDescription: String
        ) : Action()

        /**
         * Carries exactly the two uids that NavigateToFormInstance needs besides the
         * FormReferenceData.
         */
        data class CreateFormInstanceAndAddReferenceDone(
            val instanceUid: FormInstanceUid,
            val templateUid: FormTemplateUid
        ) : Action()

        data class SetGroupedAndSorted(val groupedAndSorted: Map<String?, List<FormReferenceSelectionTemplateItemDisplayModel>>) : Action()

        data class SetQuery(val queryText: String?) : Action()
    }

    sealed class Effect {
        data class ObserveFilteredData(
            val referrerType: ReferrerType,
            val parentUid: String,
            val searchQuery: String?,
        ) : Effect()

        /**
         * Unlike the CreateFormInstanceAndAddReference action, this effect also carries
         * FormReferenceData, which only the NotInitialized and DataLoaded states hold.
         */
        data class PushCreateFormInstanceAndAddReference(
            val formTemplateUid: FormTemplateUid,
            val formReferenceData: FormReferenceData,
            val operationDescription: String
        ) : Effect()
    }

    sealed class RenderData {
        data class DataLoaded(val groupedAndSorted: ImmutableMap<String?, ImmutableList<FormReferenceSelectionTemplateItemDisplayModel>>) : RenderData()
        object NotInitialized : RenderData()
        object Finished : RenderData()
    }

    sealed class Event {
        data class NavigateToFormInstance(
            val formInstanceUid: FormInstanceUid,
            val templateUid: FormTemplateUid,
            val formReferenceData: FormReferenceData) : Event()
    }

    class Factory @Inject constructor(
        private val updater: FormReferenceSelectionScreenUpdater,
        private val processor: FormReferenceSelectionScreenProcessor,
    ) : ViewModelProvider.Factory {
        /**
         * Stays unset until init runs, and create reads it, so any create before init fails.
         */
        private lateinit var formReferenceData: FormReferenceData

        fun init(formReferenceData: FormReferenceData) {
            this.formReferenceData = formReferenceData
        }

        /**
         * If init was never called, check throws IllegalStateException with the message below.
         * Otherwise each call builds a new view model from the most recent FormReferenceData
         * passed to init.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            check(::formReferenceData.isInitialized) {
                "FormReferenceData must be initialized by calling init before creating the ViewModel" }
            return FormReferenceTemplateSelectionScreenViewModel(
                updater,
                processor,
                formReferenceData
            ) as T
        }
    }

    /**
     * stateMapper keeps only the groups in DataLoaded and drops searchQuery and formReferenceData.
     * For example, groups {null: [a, b], "x": [c]} come out as an ImmutableMap with the same keys
     * and ImmutableList values.
     */
    companion object {
        // Maps each state to its render data, turning the grouped lists into immutable collections.
        val stateMapper: (State) -> RenderData = { state ->
            when (state) {
                is State.NotInitialized -> RenderData.NotInitialized
                is State.Finish -> RenderData.Finished
                is State.DataLoaded -> RenderData.DataLoaded(
                    groupedAndSorted = state.groupedAndSorted.mapValues { (_, items) ->
                        items.toImmutableList()
                    }.toImmutableMap()
                )
            }
        }
    }
}
