/*
 * Runs the form reference picker as a loop: SelectionUpdater folds each Action into the current
 * State and may emit an Effect, SelectionProcessor runs effects against the repositories and turns
 * their results back into Actions, and StateToRenderData maps each State to what the screen draws.
 * Two effects start the loop, a form gathering effect chosen by referrer type and GetNames. All
 * picking happens while the state is Data; AddReferences moves it to SelectedData, and
 * SaveReferences to Finish with a save effect. The Factory must be given the FormReferenceData
 * through its two-argument create before the ViewModelProvider asks it for an instance.
 */
package com.ixlebex.android.fieldreports.references.forms.selection

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.analytics.ReferenceAnalytics
import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.dmodel.dao.DaoFactory
import com.ixlebex.android.dmodel.dao.ProjectUsersDao
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.nettasks.PGFoundationNetwork
import com.ixlebex.android.room.daos.FieldReportInstanceDao
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Picks forms to reference from formReferenceData's parent. Asset referrers load the forms with
 * their asset categories and start sorted by category; the others start sorted by date. The users'
 * names are loaded so that creator headers can show names.
 */
class FormReferenceSelectionMobius(
    formReferenceData: FormReferenceData,
    processor: SelectionProcessor
) : MobiusViewModel<FormReferenceSelectionMobius.Action, FormReferenceSelectionMobius.Effect, FormReferenceSelectionMobius.State, FormReferenceSelectionMobius.RenderData, FormReferenceSelectionMobius.Events>(
    initialState = State.NotInitialized,
    initialEffects = setOf(
        if (formReferenceData.referrerType == ReferrerType.ASSET) Effect.GatherFormsWithAssetCategories
        else Effect.GatherForms,
        Effect.GetNames
    ),
    updater = SelectionUpdater(
        if (formReferenceData.referrerType == ReferrerType.ASSET) Sort.ASSET_CATEGORY else Sort.DATE
    ),
    processor = processor,
    stateMapper = StateToRenderData,
    mainThreadCheck = MainThreadMatcher
) {

    /**
     * Holds the injected dependencies and passes the same formReferenceData to both the model and
     * its processor.
     */
    class Factory @Inject constructor(
        private val formReferenceSelectionRepository: FormReferenceSelectionRepository,
        private val fieldReportInstanceDao: FieldReportInstanceDao,
        private val daoFactory: DaoFactory,
        private val projectUid: ProjectUid,
        private val analyticsFacade: ProjectAnalyticsFacade,
        private val referenceRepository: ReferenceRepository,
        private val pgFoundationNetwork: PGFoundationNetwork,
        private val projectFlags: ProjectFlags,
        private val rfiAnalytics: AcsRfiAnalytics
    ) : ViewModelProvider.Factory {

        /**
         * Written only by create(formReferenceData, fragment); reading it before that throws
         * UninitializedPropertyAccessException, so the provider-facing create must not be reached
         * first.
         */
        private lateinit var formReferenceData: FormReferenceData

        /** An existing ViewModel of the fragment keeps the data it was created with. */
        fun create(formReferenceData: FormReferenceData, fragment: Fragment): FormReferenceSelectionMobius {
            // Stored before get because get calls create(modelClass) below when the fragment has
            // no instance yet.
            this.formReferenceData = formReferenceData
            return ViewModelProvider(fragment, this).get(FormReferenceSelectionMobius::class.java)
        }

        /**
         * modelClass is not read: whatever class is asked for, a FormReferenceSelectionMobius is
         * built and cast to T.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            FormReferenceSelectionMobius(
                formReferenceData,
                SelectionProcessor(
                    formReferenceSelectionRepository,
                    projectUid.uidString,
                    daoFactory.projectUsersDao,
                    analyticsFacade.referenceAnalytics,
                    referenceRepository,
                    pgFoundationNetwork.forgeEnvironment,
                    rfiAnalytics,
                    formReferenceData
                )
            ) as T
    }

    /** Sort orders: comparator orders the forms, keySelector names each form's group. */
    enum class Sort(
        val comparator: Comparator<CheckableFormReferenceViewModel>,
        val keySelector: (CheckableFormReferenceViewModel) -> String
    ) {
        /**
         * A SortBy action only changes which entry Data.sortBy names; the updater never reorders
         * referenceList, so applying the comparator and keySelector is left to whoever reads
         * sortBy.
         */
        STATUS(UpdatedAtDescendingComparator(compareBy<CheckableFormReferenceViewModel> { it.status }), StatusSortKey),
        DATE(ReportNumDescendingComparator(ReportDateDescendingComparator()), ReportDateSortKey),
        CREATOR(UpdatedAtDescendingComparator(CreatedByComparator()), CreatedBySortKey),
        ASSET_CATEGORY(UpdatedAtDescendingComparator(AssetCategoryComparator()), AssetCategorySortKey)
    }

    sealed class State {
        /**
         * The updater treats this like an empty Data carrying the initial sort.
         */
        object NotInitialized : State()

        /**
         * preSelectedUids are forms already referenced: they show checked and are not added
         * again. originalUid is the form the references are picked for; it is not listed.
         */
        data class Data(
            val referenceList: List<CheckableFormReferenceViewModel> = emptyList(),
            val queryText: String? = null,
            val isShowingArchivedForms: Boolean = false,
            val sortBy: Sort,
            val namesMap: Map<String, String>? = null,
            val preSelectedUids: List<String> = emptyList(),
            val originalUid: String? = null
        ) : State()

        /** The forms picked to add; the screen saves them next. */
        data class SelectedData(val selectedReferences: List<CheckableFormReferenceViewModel>) : State()

        /**
         * Reached only from a SaveReferences action; any later action except Nothing starts over
         * from an empty Data.
         */
        object Finish : State()
    }

    sealed class RenderData {
        object NotInitialized : RenderData()

        object ShowEmpty : RenderData()

        data class Data(
            val referenceList: List<CheckableFormReferenceViewModel>,
            val queryText: String?,
            val isShowingArchivedForms: Boolean,
            val selectedSize: Int,
            val sortBy: Sort,
            val namesMap: Map<String, String>?
        ) : RenderData()

        data class SelectedData(val selectedReferences: List<String>) : RenderData()

        object Finish : RenderData()
    }

    sealed class Action {
        data class SetReferenceList(val referenceList: List<CheckableFormReferenceViewModel>) : Action()
        data class SetNames(val namesMap: Map<String, String>) : Action()
        data class SetPreSelectedUids(val preSelectedUids: List<String>) : Action()
        data class SetOriginalUid(val originalUid: String) : Action()
        data class SelectedReference(val reference: CheckableFormReferenceViewModel) : Action()
        data class SearchQuery(val queryText: String) : Action()
        object FilterArchivedForms : Action()
        data class SortBy(val sortBy: Sort) : Action()
        object AddReferences : Action()
        /**
         * Carries the uids to save itself; the updater does not read the current list for it.
         */
        data class SaveReferences(val references: List<String>, val formReferenceData: FormReferenceData) : Action()

        /** Inside Action, an unqualified Nothing refers to this object. */
        object Nothing : Action()
    }

    /** This screen has no one-off events. */
    sealed class Events

    /**
     * The updater emits only SaveReferences; the other three are issued at start.
     */
    sealed class Effect {
        object GatherForms : Effect()
        object GatherFormsWithAssetCategories : Effect()
        object GetNames : Effect()
        data class SaveReferences(val references: List<String>, val formReferenceData: FormReferenceData) : Effect()
    }

    class SelectionUpdater(
        private val initialSort: Sort
    ) : (State, Action) -> Next<State, Effect, Events> {

        override fun invoke(state: State, action: Action): Next<State, Effect, Events> {
            // Any state that is not Data, including SelectedData and Finish, becomes an empty Data
            // with initialSort, so a SearchQuery after AddReferences starts from an empty list
            // without names, pre-selected uids or the chosen sort.
            val data = state as? State.Data ?: State.Data(sortBy = initialSort)
            // SetReferenceList marks the loaded list with the uids already in state, while
            // SetPreSelectedUids and SetOriginalUid re-mark the stored list, so the result is the
            // same whichever of them arrives first.
            return when (action) {
                is Action.SetReferenceList -> Next(
                    data.copy(referenceList = action.referenceList.marked(data.preSelectedUids, data.originalUid))
                )
                is Action.SetNames -> Next(data.copy(namesMap = action.namesMap))
                is Action.SetPreSelectedUids -> Next(
                    data.copy(
                        preSelectedUids = action.preSelectedUids,
                        referenceList = data.referenceList.marked(action.preSelectedUids, data.originalUid)
                    )
                )
                is Action.SetOriginalUid -> Next(
                    data.copy(
                        originalUid = action.originalUid,
                        referenceList = data.referenceList.marked(data.preSelectedUids, action.originalUid)
                    )
                )
                // Pre-selected forms stay checked.
                is Action.SelectedReference -> Next(
                    data.copy(referenceList = data.referenceList.map {
                        // Matching uses instanceUid only, so the action's own isChecked is
                        // ignored; an unknown uid leaves the list unchanged.
                        if (it.instanceUid == action.reference.instanceUid && !it.isPreSelected) {
                            it.copy(isChecked = !it.isChecked)
                        } else it
                    })
                )
                is Action.SearchQuery -> Next(data.copy(queryText = action.queryText))
                // Each action flips the flag, so two in a row restore it.
                Action.FilterArchivedForms -> Next(data.copy(isShowingArchivedForms = !data.isShowingArchivedForms))
                is Action.SortBy -> Next(data.copy(sortBy = action.sortBy))
                // Keeps only newly checked forms: A checked, B pre-selected, C unchecked gives
                // [A]; with nothing checked the state still becomes SelectedData, with an empty
                // list.
                Action.AddReferences -> Next(
                    State.SelectedData(data.referenceList.filter { it.isChecked && !it.isPreSelected })
                )
                is Action.SaveReferences -> Next(
                    State.Finish,
                    Effect.SaveReferences(action.references, action.formReferenceData)
                )
                // Returns the incoming state rather than data, so NotInitialized, SelectedData and
                // Finish pass through unchanged and no effect is emitted.
                Action.Nothing -> Next(state)
            }
        }

        /**
         * Drops the original form and flags pre-selected ones. Example: A, B, C with
         * preSelectedUids [B] and originalUid C gives A, and B checked and pre-selected. Flags are
         * only set here, never cleared, so a uid later left out of preSelectedUids stays marked,
         * and a dropped form does not return if originalUid changes.
         */
        private fun List<CheckableFormReferenceViewModel>.marked(
            preSelectedUids: List<String>,
            originalUid: String?
        ) = filter { it.instanceUid != originalUid }
            .map {
                if (it.instanceUid in preSelectedUids) it.copy(isChecked = true, isPreSelected = true) else it
            }
    }

    /** Loads the forms and the users' names, and saves the picked references. */
    class SelectionProcessor(
        val formReferenceSelectionRepository: FormReferenceSelectionRepository,
        val projectUid: String,
        val projectUserOrGroupDao: ProjectUsersDao,
        val referenceAnalytics: ReferenceAnalytics,
        val referenceRepository: ReferenceRepository,
        val forgeApiEnvironment: ForgeAPIEnvironment,
        val rfiAnalytics: AcsRfiAnalytics,
        private val formReferenceData: FormReferenceData
    ) : (Observable<Effect>) -> Observable<Action> {

        /**
         * publish shares one subscription to the effects among the four branches, each taking its
         * Effect type. The loads use switchMap, so a newer effect of the same type unsubscribes
         * from the one still running; SaveReferences uses map, giving one Action per effect. The
         * mappers are built once per invoke and get this processor, whose fields expose the
         * repositories, DAO and analytics.
         */
        override fun invoke(effects: Observable<Effect>): Observable<Action> =
            effects.publish { shared ->
                Observable.merge(
                    shared.ofType(Effect.GatherForms::class.java)
                        .switchMap(GatherFormsMapper(this, formReferenceData)::invoke)
                        .map(GatherFormsToAction::invoke),
                    shared.ofType(Effect.GatherFormsWithAssetCategories::class.java)
                        .switchMap(GatherFormsWithAssetCategoriesMapper(this, formReferenceData)::invoke)
                        .map(GatherFormsWithAssetCategoriesToAction::invoke),
                    shared.ofType(Effect.GetNames::class.java)
                        .switchMap(GetNamesMapper(this)::invoke)
                        .map(UsersToSetNamesAction::invoke),
                    shared.ofType(Effect.SaveReferences::class.java)
                        .map(SaveReferencesMapper(this)::invoke)
                )
            }
    }
}
