/*
 * Backs a screen where the user picks form instances to reference from a referrer described by
 * FormReferenceData. The screen is built on MobiusViewModel: the Action, Effect, State and
 * RenderData types declared here are passed to it together with the injected updater and processor
 * and the companion stateMapper. The screen starts in State.NotInitialized and emits an
 * ObserveSortedData effect at construction. Later it moves to DataLoaded and ends in Finish.
 * Factory.init must run before create, because create has no other source for the referrer data.
 */
package com.ixlebex.android.forms.presentation.formReferenceSelectionScreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.forms.domain.models.referenceSelection.FormReferenceSelectionHeaderDisplayModel
import com.ixlebex.android.forms.domain.models.referenceSelection.FormReferenceSelectionItemDisplayModel
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormInstanceUid
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.collections.immutable.toImmutableSet
import javax.inject.Inject

/**
 * The initial state and the initial effect both pick the sort order from the referrer type. ASSET
 * gives ASSET_CATEGORY and every other type gives DATE, so a change to one expression must be
 * matched in the other or the first observed data will disagree with the sort order held in state.
 */
class FormReferenceSelectionScreenViewModel(
    updater: FormReferenceSelectionScreenUpdater,
    processor: FormReferenceSelectionScreenProcessor,
    initialReferencedFormInstanceUids: List<FormInstanceUid>,
    formReferenceData: FormReferenceData,
) : MobiusViewModel<FormReferenceSelectionScreenViewModel.Action, FormReferenceSelectionScreenViewModel.Effect, FormReferenceSelectionScreenViewModel.State, FormReferenceSelectionScreenViewModel.RenderData, FormReferenceSelectionScreenViewModel.Event>(
    State.NotInitialized(
        searchQuery = null,
        showArchived = false,
        sortOrder = if (formReferenceData.referrerType == ReferrerType.ASSET) FormSelectionSort.ASSET_CATEGORY else FormSelectionSort.DATE,
        initialReferencedFormInstanceUids = initialReferencedFormInstanceUids,
        formReferenceData = formReferenceData,
    ),
    setOf(
        if (formReferenceData.referrerType == ReferrerType.ASSET) {
            Effect.ObserveSortedData(
                FormSelectionSort.ASSET_CATEGORY,
                showArchived = false,
                searchQuery = null,
                referrerType = formReferenceData.referrerType,
                parentUid = formReferenceData.parentUid,
            )
        } else {
            // Any non-asset referrer starts with the same defaults as the asset branch: no search
            // query and archived forms hidden. Only the sort order differs.
            Effect.ObserveSortedData(
                FormSelectionSort.DATE,
                showArchived = false,
                searchQuery = null,
                referrerType = formReferenceData.referrerType,
                parentUid = formReferenceData.parentUid,
            )
        },
    ),
    updater,
    processor,
    stateMapper,
) {

    // init stores its arguments in mutable fields, and create reads them. The stored values stay
    // in place across later create calls until init runs again.
    class Factory @Inject constructor(
        private val updater: FormReferenceSelectionScreenUpdater,
        private val processor: FormReferenceSelectionScreenProcessor,
    ) : ViewModelProvider.Factory {

        /**
         * Defaults to an empty list, so if init is never called the ViewModel is never created
         * with this default, because create throws first.
         */
        private var currentlyReferencedFormInstanceUids: List<FormInstanceUid> = emptyList()
        private var formReferenceData: FormReferenceData? = null
        fun init(
            currentlyReferencedFormInstanceUids: List<FormInstanceUid>,
            formReferenceData: FormReferenceData,
        ) {
            this.currentlyReferencedFormInstanceUids = currentlyReferencedFormInstanceUids
            this.formReferenceData = formReferenceData
        }

        /**
         * modelClass is not inspected; every call builds a FormReferenceSelectionScreenViewModel
         * and casts it to the requested type.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val referenceData = formReferenceData
                ?: throw IllegalStateException(
                    "FormReferenceData must be initialized by calling init before creating the ViewModel"
                )

            @Suppress("UNCHECKED_CAST")
            return FormReferenceSelectionScreenViewModel(
                updater = updater,
                processor = processor,
                initialReferencedFormInstanceUids = currentlyReferencedFormInstanceUids,
                formReferenceData = referenceData
            ) as T
        }
    }

    // NotInitialized carries the query, filter, sort order and referrer data from construction
    // until grouped data exists. The referenced uids are kept as a List here and as a Set in
    // DataLoaded.
    sealed class State {
        data class NotInitialized(
            val searchQuery: String?,
            val showArchived: Boolean,
            val sortOrder: FormSelectionSort,
            val initialReferencedFormInstanceUids: List<FormInstanceUid>,
            val formReferenceData: FormReferenceData,
        ) : State()

        /**
         * initialReferencedFormInstanceUids and selectedFormInstanceUids are separate sets. This
         * lets the mapper report forms already referenced apart from the user's current selection.
         */
        data class DataLoaded(
            val searchQuery: String?,
            val sortOrder: FormSelectionSort,
            val showArchived: Boolean,
            val groupedAndSorted: Map<FormReferenceSelectionHeaderDisplayModel, List<FormReferenceSelectionItemDisplayModel>>,
            val initialReferencedFormInstanceUids: Set<FormInstanceUid>,
            val selectedFormInstanceUids: Set<FormInstanceUid>,
            val formReferenceData: FormReferenceData,
        ) : State()

        data object Finish : State()
    }

    sealed class RenderData {
        data object NotInitialized : RenderData()
        /**
         * formsAlreadyAdded is filled from the state's initialReferencedFormInstanceUids, and
         * formsSelected is filled from selectedFormInstanceUids.
         */
        data class DataLoaded(
            val sortOrder: FormSelectionSort,
            val showArchived: Boolean,
            val groupedAndSorted: ImmutableMap<FormReferenceSelectionHeaderDisplayModel, ImmutableList<FormReferenceSelectionItemDisplayModel>>,
            val formsSelected: ImmutableSet<FormInstanceUid>,
            val formsAlreadyAdded: ImmutableSet<FormInstanceUid>,
        ) : RenderData()

        data object Finished : RenderData()
    }

    sealed class Action {
        data object NoOp : Action()
        data class SetQuery(val queryText: String?) : Action()
        data object ToggleShowArchived : Action()
        data class SetSortOrder(val sortOrder: FormSelectionSort) : Action()
        /**
         * Carries grouped and sorted data, keyed by section header, whose lists become the rows
         * under each header.
         */
        data class SetGroupedAndSorted(val groupedAndSorted: Map<FormReferenceSelectionHeaderDisplayModel, List<FormReferenceSelectionItemDisplayModel>>) :
            Action()

        /**
         * isSelected tells whether this uid is being selected (true) or cleared (false) for the
         * single uid given.
         */
        data class SetSelectedFormInstanceUid(
            val formInstanceUid: FormInstanceUid,
            val isSelected: Boolean,
        ) : Action()

        data object SaveReferences : Action()
        data object SaveReferencesDone : Action()
    }

    // Event declares no subclasses.
    sealed class Event

    sealed class Effect {
        data class ObserveSortedData(
            val sortOrder: FormSelectionSort,
            val showArchived: Boolean,
            val searchQuery: String?,
            val referrerType: ReferrerType,
            val parentUid: String,
        ) : Effect()

        /**
         * Carries the uids as a List along with the referrer data they are saved against.
         */
        data class SaveReferences(
            val formInstanceUids: List<FormInstanceUid>,
            val formReferenceData: FormReferenceData,
        ) : Effect()
    }

    companion object {
        /**
         * Pure mapping from State to RenderData. The two states without a payload map to the
         * singleton render objects, and DataLoaded is copied into immutable collections.
         */
        val stateMapper: (State) -> RenderData = { state: State ->
            when (state) {
                is State.NotInitialized -> {
                    RenderData.NotInitialized
                }

                is State.DataLoaded -> {
                    val sortOrder = state.sortOrder
                    val showArchived = state.showArchived
                    val groupedAndSorted = state.groupedAndSorted

                    // Each inner list is made immutable first, and then the outer map, so neither
                    // level of the rendered structure can be changed through the render data.
                    val immutableGroupedAndSorted: ImmutableMap<FormReferenceSelectionHeaderDisplayModel, ImmutableList<FormReferenceSelectionItemDisplayModel>> =
                        groupedAndSorted
                            .mapValues { it.value.toImmutableList() }
                            .toImmutableMap()

                    val immutableSelectedFormInstanceUids: ImmutableSet<FormInstanceUid> =
                        state.selectedFormInstanceUids
                            .toImmutableSet()

                    // This set becomes formsAlreadyAdded in the render data.
                    val immutableCurrentlyReferencedFormInstanceUids: ImmutableSet<FormInstanceUid> =
                        state.initialReferencedFormInstanceUids
                            .toImmutableSet()

                    RenderData.DataLoaded(
                        sortOrder = sortOrder,
                        showArchived = showArchived,
                        groupedAndSorted = immutableGroupedAndSorted,
                        formsSelected = immutableSelectedFormInstanceUids,
                        formsAlreadyAdded = immutableCurrentlyReferencedFormInstanceUids,
                    )
                }

                is State.Finish -> {
                    RenderData.Finished
                }
            }
        }
    }
}
