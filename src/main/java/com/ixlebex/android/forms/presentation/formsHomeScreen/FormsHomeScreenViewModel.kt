/*
 * Defines the message types and wiring of a unidirectional screen loop. The view sends Action
 * values, an updater turns the current State and an Action into a new State plus Effect requests,
 * and a processor runs those Effects. The stateMapper converts each State into RenderData for
 * drawing, while Event values carry navigation, menu and sync signals outside of rendering. The
 * loop starts in State.LoadInitialData, which holds only the project uid, with ObserveCurrentUser
 * as the sole initial Effect. State.Main cannot be built without a CurrentUserModel, the payload
 * that UpdateCurrentUser carries.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.android.forms.presentation.formsFilter.LocalDateRangeSelection
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplateType
import com.ixlebex.android.forms.domain.models.allforms.FormsTemplateFolderItemDisplayModel
import com.ixlebex.android.forms.domain.models.allforms.FormsTemplateFolderModel
import com.ixlebex.android.forms.domain.models.common.FormListItemDisplayModel
import com.ixlebex.android.forms.domain.models.common.FormTemplateCarouselDisplayModel
import com.ixlebex.pgfoundation.feature.admin.models.user.CurrentUserModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceFilterableModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateFilterableModel
import com.ixlebex.android.forms.domain.models.CommentListItemModel
import com.ixlebex.android.forms.domain.models.UserRoleCompanyDisplayModel
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.forms.models.FormInstanceItemModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateModel
import com.ixlebex.pgfoundation.models.location.GGLocationModel
import com.ixlebex.pgfoundation.FormFolderUid
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.collections.immutable.PersistentSet
import com.ixlebex.android.forms.presentation.formsFilter.FormFilterData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import java.util.Stack
import javax.inject.Inject

/**
 * The base class receives its type parameters in the order Action, Effect, State, RenderData,
 * Event. The constructor passes it the starting state, the initial effect set, the updater, the
 * processor and the mapper. projectUid both seeds State.LoadInitialData and stays available as a
 * property.
 */
class FormsHomeScreenViewModel(
    private val projectUid: ProjectUid,
    updater: FormsHomeScreenUpdater,
    processor: FormsHomeScreenProcessor,
) : MobiusViewModel<
    FormsHomeScreenViewModel.Action,
    FormsHomeScreenViewModel.Effect,
    FormsHomeScreenViewModel.State,
    FormsHomeScreenViewModel.RenderData,
    FormsHomeScreenViewModel.Event,
    >(
    FormsHomeScreenViewModel.State.LoadInitialData(projectUid),
    setOf(
        FormsHomeScreenViewModel.Effect.ObserveCurrentUser,
    ),
    updater,
    processor,
    stateMapper,
) {

    /**
     * These members sit in the companion because stateMapper is passed to the superclass
     * constructor, and instance members cannot be referenced from that call.
     */
    companion object {
        // Maps the current state to the data rendered by the view
        private val stateMapper: (State) -> RenderData = { state -> StateToRenderDataMapper(state) }

        /**
         * Delay in milliseconds between polls: 30_000 ms is 30 seconds.
         */
        const val POLL_DELAY_MS = 30_000L

        /**
         * Chooses the wait before a poll. getPollDelayMs(firstPoll = true) returns 0L, so the
         * first poll runs at once. getPollDelayMs() returns POLL_DELAY_MS, which is 30_000L. The
         * result is a Long in milliseconds, the same unit as Effect.PollDelay.delayInMs.
         */
        fun getPollDelayMs(firstPoll: Boolean = false): Long =
            when (firstPoll) {
                true -> 0L
                else -> POLL_DELAY_MS
            }
    }

    /**
     * Inputs to the updater. The private constructor keeps every subclass inside this sealed
     * hierarchy, so a when over Action can be exhaustive. The Update* entries carry loaded data
     * for the state, while the rest describe user interactions.
     */
    sealed class Action private constructor() {

        /**
         * Carries only the template uid. Effect.DecideOnCarouselTemplateClicked pairs a template
         * uid with a user id.
         */
        data class CarouselTemplateClicked(val formTemplateUid: FormTemplateUid) : Action()

        data object FormFilterBottomSheetBackPressed : Action()
        data object FormFilterBottomSheetClearAll : Action()
        data object FormFilterBottomSheetClearLocations : Action()
        data object FormFilterBottomSheetPopLocation : Action()
        /**
         * ggLocationUid defaults to null, so the location picker can be opened without naming a
         * location.
         */
        data class FormFilterBottomSheetGoToSelectLocation(val ggLocationUid: GGLocationUid? = null) : Action()
        data object FormFilterBottomSheetGoToSelectFormDate : Action()
        data object FormFilterBottomSheetGoToSelectStatus : Action()
        data object FormFilterBottomSheetGoToSelectType : Action()
        data object FormFilterBottomSheetGoToSelectAssignedTo : Action()
        data object FormFilterBottomSheetGoToSelectDueDate : Action()
        data object FormFilterBottomSheetGoToSelectCreatedBy : Action()
        /**
         * Carries the new checked value of the sub-locations toggle.
         */
        data class FormFilterBottomSheetOnCheckedSubLocations(val isChecked: Boolean) : Action()

        data object CurrentUserUnavailable : Action()

        /**
         * Carries only the operation text. Effect.PushCreateForm also needs a FormTemplateUid,
         * which this action does not hold.
         */
        data class CreateForm(val operation: String) : Action()

        data object AllFormsHeaderBackArrowClicked : Action()
        data object CloseComments : Action()
        data object CloseFilters : Action()

        /**
         * uid is a plain nullable String rather than a typed uid, unlike most ids in this file.
         */
        data class FormFilterBottomSheetSelectAssignedTo(val uid: String?) : Action()
        data class FormFilterBottomSheetSelectCreatedBy(val uid: String?) : Action()

        /**
         * range is nullable, so null is a value the updater must handle.
         */
        data class FormFilterBottomSheetSelectFormDueDateRange(val range: LocalDateRangeSelection?) : Action()

        data class FormFilterBottomSheetSelectFormDateRange(val range: LocalDateRangeSelection?) : Action()

        data class NavToFormInstanceScreen(
            val formTemplateUid: FormTemplateUid,
            val formInstanceUid: FormInstanceUid,
        ) : Action()

        data class NavToCreateFormDraftsDialog(
            val formTemplateUid: FormTemplateUid,
        ) : Action()

        /**
         * Selection and removal are separate actions that each name one location uid.
         */
        data class FormFilterBottomSheetSelectLocation(val ggLocationUid: GGLocationUid) : Action()
        data class FormFilterBottomSheetRemoveLocation(val ggLocationUid: GGLocationUid) : Action()
        /**
         * searchQuery may be null.
         */
        data class FormFilterBottomSheetSearchLocations(val searchQuery: String?) : Action()

        /**
         * Status and type both default to null, so these actions can be sent without a value.
         */
        data class FormFilterBottomSheetSelectStatus(val formInstanceStatus: FormInstanceStatus? = null) : Action()

        data class FormFilterBottomSheetSelectType(val formTemplateType: FormTemplateType? = null) : Action()

        /**
         * Equality here is by type alone, so any None instance compares equal. hashCode returns
         * one fixed value, which keeps equal values hashing alike as the equals and hashCode
         * contract requires.
         */
        object None : Action() {
            override fun equals(other: Any?): Boolean {
                return other is None
            }

            override fun hashCode(): Int {
                return -131870620
            }

            override fun toString(): String {
                return "None"
            }
        }

        /**
         * The query may be null, yet State.Main.searchQuery and ObserveFilterableData.searchQuery
         * are non-null Strings. The updater must therefore map null to a String.
         */
        data class Search(val query: String?) : Action()

        /**
         * Replaces the at-a-glance list with the full list carried here, matching
         * State.Main.atAGlanceFormsList.
         */
        data class UpdateAtAGlanceMyCurrentForms(val listFormItemDisplayModel: List<FormListItemDisplayModel>) :
            Action()

        data class UpdateAtAGlanceCreateableTemplates(val formTemplateCarouselDisplayModel: FormTemplateCarouselDisplayModel) :
            Action()

        /**
         * The folder and template tree for the All Forms tab, matching
         * State.Main.allFormsDisplayFoldersAndTemplates.
         */
        data class UpdateAllForms(val displayModel: FormsTemplateFolderItemDisplayModel) : Action()

        data class UpdateAllFormsTemplateInstances(val templateInstances: List<FormListItemDisplayModel>) :
            Action()

        /**
         * Same type-based equals, fixed hashCode and bare-name toString as None.
         */
        object OpenFilters : Action() {
            override fun equals(other: Any?): Boolean {
                return other is OpenFilters
            }

            override fun hashCode(): Int {
                return -589184091
            }

            override fun toString(): String {
                return "OpenFilters"
            }
        }

        /**
         * Same type-based equals, fixed hashCode and bare-name toString as None.
         */
        object OpenComments : Action() {
            override fun equals(other: Any?): Boolean {
                return other is OpenComments
            }

            override fun hashCode(): Int {
                return -966085750
            }

            override fun toString(): String {
                return "OpenComments"
            }
        }

        data class UpdateCurrentUser(val currentUser: CurrentUserModel) : Action()

        data class TemplateFolderClicked(val item: FormsTemplateFolderModel) : Action()

        /**
         * Sent after a poll delay and reports whether the network was connected at that moment.
         */
        data class PollDelayFinished(val networkIsConnected: Boolean): Action()

        /**
         * Template and instance filterables arrive together, matching
         * State.Main.filterableFormTemplates and filterableFormInstances.
         */
        data class UpdateFilterables(
            val filterableFormTemplates: List<FormTemplateFilterableModel>,
            val filterableFormInstances: List<FormInstanceFilterableModel>,
        ) : Action()

        /**
         * Full template and instance models, kept in State.Main.formTemplateItems and
         * formInstanceItems.
         */
        data class UpdateFormListItems(
            val formTemplateItems: List<FormTemplateModel>,
            val formInstanceItems: List<FormInstanceItemModel>
        ) : Action()

        /**
         * Tab index as a plain Int. State.Main starts it at 0.
         */
        data class UpdateHomeTab(val selectedTab: Int) : Action()
        data class UpdateLocations(val listGGLocationModel: List<GGLocationModel>) : Action()
        data class UpdateUsers(val listUsers: List<UserRoleCompanyDisplayModel>) : Action()
        data class UpdateLatestComments(val commentsList: List<CommentListItemModel>) : Action()
        /**
         * Same element type as ObserveFilterableData.listViewableFormTemplateUid and
         * State.Main.listFormTemplateUid.
         */
        data class UpdateListOfViewableFormTemplateUid(val listFormTemplateUid: List<FormTemplateUid>) : Action()
    }

    /**
     * Work requested by the updater and run by the processor. Most entries carry a user id or the
     * uids to load.
     */
    sealed class Effect {
        /**
         * Takes two parallel uid lists, one for templates and one for instances.
         */
        data class LoadFormListDisplayData(
            val listFormTemplateUid: List<FormTemplateUid>,
            val listFormInstanceUid: List<FormInstanceUid>
        ) : Effect()

        data class DecideOnCarouselTemplateClicked(
            val currentUserAutodeskId: OxygenUid,
            val formTemplateUid: FormTemplateUid
        ) : Effect()

        data object ObserveLocations : Effect()

        /**
         * With the defaults (null folder, not archived), the request names no folder.
         */
        data class ObserveAllFormsData(
            val currentUserAutodeskId: OxygenUid,
            val formFolderUid: FormFolderUid? = null,
            val isArchivedFolder: Boolean = false,
        ) : Effect()

        /**
         * A null folder is the default.
         */
        data class ObserveAllFormsTemplateInstances(
            val formsTemplateFolderModel: FormsTemplateFolderModel? = null,
        ) : Effect()

        data object ObserveLatestComments : Effect()

        data class ObserveAtAGlanceMyCurrentForms(
            val currentUserAutodeskId: OxygenUid,
        ) : Effect()

        data class ObserveMyViewableFormTemplateUids(
            val currentUserAutodeskId: OxygenUid,
        ) : Effect()

        data class ObserveAtAGlanceCreateableTemplates(
            val currentUserAutodeskId: OxygenUid,
        ) : Effect()

        /**
         * Both the viewable template uids and the query are required, and the query is non-null.
         */
        data class ObserveFilterableData(
            val listViewableFormTemplateUid: List<FormTemplateUid>,
            val searchQuery: String,
        ) : Effect()

        data class ObserveUsers(
            val currentUserAutodeskId: OxygenUid,
        ) : Effect()

        data object ObserveCurrentUser : Effect()

        /**
         * Wait length in milliseconds, a value such as getPollDelayMs returns.
         */
        data class PollDelay(val delayInMs: Long) : Effect()

        /**
         * Pairs the operation text with the template to create from.
         */
        data class PushCreateForm(val operationDescription: String, val formTemplateUid: FormTemplateUid) : Effect()
    }

    /**
     * Which page of the filter bottom sheet is shown. State.Main starts on Home.
     */
    sealed class FormsFilterBottomSheetRenderData {
        data object Home : FormsFilterBottomSheetRenderData()
        data object SelectCreatedBy : FormsFilterBottomSheetRenderData()
        data object SelectAssignedTo : FormsFilterBottomSheetRenderData()
        data object SelectFormDate : FormsFilterBottomSheetRenderData()
        data object SelectDueDate : FormsFilterBottomSheetRenderData()
        /**
         * The location navigation stack, in order: the last uid is the level on screen.
         */
        data class SelectLocation(val setNavigation: PersistentSet<GGLocationUid>) :
            FormsFilterBottomSheetRenderData()

        data object SelectStatus : FormsFilterBottomSheetRenderData()
        data object SelectType : FormsFilterBottomSheetRenderData()
    }

    /**
     * Signals to the view that are not part of RenderData: navigation, menu visibility and comment
     * sync.
     */
    sealed class Event {
        /**
         * Tells the view whether the create-form menu entry should be visible.
         */
        data class UpdateMenu(val isCreateFormVisible: Boolean) : Event()
        data class NavToFormInstanceScreen(val formInstanceUid: FormInstanceUid) : Event()
        data class NavToCreateFormDraftsDialog(val formTemplateUid: FormTemplateUid) : Event()
        data object StartPartialProjectSyncForComments : Event()
        /**
         * Carries the chosen template name and a flag for internal navigation.
         */
        data class HandleHomeNavigation(
            val selectedTemplateName: String,
            val isInternalNavigationEnabled: Boolean
        ) : Event()

        /**
         * Event that carries no signal.
         */
        data object None : Event()
    }

    /**
     * Injected factory holding the project uid, updater and processor passed to each new view
     * model.
     */
    class Factory @Inject constructor(
        private val projectUid: ProjectUid,
        private val updater: FormsHomeScreenUpdater,
        private val processor: FormsHomeScreenProcessor
    ) : ViewModelProvider.Factory {
        /**
         * Builds a new FormsHomeScreenViewModel from the three held values on every call, then
         * casts it to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FormsHomeScreenViewModel(
                projectUid,
                updater,
                processor
            ) as T
        }
    }

    /**
     * View-facing snapshot. Collections are ImmutableList here, while State uses List.
     */
    sealed class RenderData {
        /**
         * Rendered while State is still LoadInitialData.
         */
        data object LoadInitialData : RenderData()

        /**
         * projectUid is a plain String here, not ProjectUid.
         */
        data class FormsHomeDisplay(
            val projectUid: String,
            //    All Forms Tab
            val allFormsTemplateInstances: ImmutableList<FormListItemDisplayModel>,
            val allFormsTitle: String,

            val atAGlanceTemplateCarouselList: FormTemplateCarouselDisplayModel?,
            val atAGlanceFormsList: ImmutableList<FormListItemDisplayModel>,

            val allForms: FormsTemplateFolderItemDisplayModel?,
            val allFormsHeader: String,

            val formListTemplateCarousel: FormTemplateCarouselDisplayModel?,
            val formListInstanceItems: ImmutableList<FormListItemDisplayModel>,

            // search
            val searchQuery: String,
            // forms comments
            val isShowingFormsCommentsBottomSheet: Boolean,
            val comments: ImmutableList<CommentListItemModel>,
            // forms filter
            val isShowingFormsFilterBottomSheet: Boolean,
            val formsFilterBottomSheetRenderData: FormsFilterBottomSheetRenderData,
            val formFilterData: FormFilterData,
            val filteredFormTemplates: ImmutableList<FormTemplateUid>,
            val filteredFormInstances: ImmutableList<FormInstanceUid>,
            val selectedHomeTab: Int,
            val listUsers: ImmutableList<UserRoleCompanyDisplayModel>,
            ) : RenderData()
        }

    // Home screen state: either loading its initial data or showing the main content.
    sealed class State {
        /**
         * First state, holding only the project. No current user exists yet, so State.Main cannot
         * be built.
         */
        data class LoadInitialData(
            val projectUid: ProjectUid
        ) : State()

        /**
         * Everything except projectUid and currentUser has an empty or neutral default, so the
         * first Main can be built from those two values alone. A new Stack is made for each
         * construction that omits selectedTemplateFolder. Because data class copy() is shallow,
         * copied states share one Stack instance, and a push or pop on it is seen by each of them.
         */
        data class Main(
            val projectUid: ProjectUid,
            val currentUser: CurrentUserModel,
            val atAGlanceTemplateCarouselList: FormTemplateCarouselDisplayModel = FormTemplateCarouselDisplayModel(
               emptyList<FormTemplateCarouselDisplayModel.FormTemplateCarouselItemDisplayModel>().toImmutableList()
            ),
            val atAGlanceFormsList: List<FormListItemDisplayModel> = listOf(),
            val allFormsDisplayFoldersAndTemplates: FormsTemplateFolderItemDisplayModel? = null,
            val allFormsHeader: String = "",
            val allFormsTemplateInstances: List<FormListItemDisplayModel> = listOf(),
            val searchQuery: String = "",
            val formTemplateItems: List<FormTemplateModel> = listOf(),
            val formInstanceItems: List<FormInstanceItemModel> = listOf(),
            val isShowingFormsFilterBottomSheet: Boolean = false,
            val formsFilterBottomSheetRenderData: FormsFilterBottomSheetRenderData = FormsFilterBottomSheetRenderData.Home,
            val listFormTemplateUid: List<FormTemplateUid> = listOf(),
            val filterableFormTemplates: List<FormTemplateFilterableModel> = listOf(),
            val filterableFormInstances: List<FormInstanceFilterableModel> = listOf(),
            val selectedTemplateFolder: Stack<FormsTemplateFolderModel> = Stack(),
            val selectedTemplateFolderName: String = "",
            val selectedTemplateUid: FormTemplateUid? = null,
            val selectedHomeTab: Int = 0,
            val isShowingFormsCommentsBottomSheet: Boolean = false,
            val commentsList: List<CommentListItemModel> = listOf(),
            val listUsers: List<UserRoleCompanyDisplayModel> = listOf(),
            val formFilterData: FormFilterData = FormFilterData(),
        ) : State()
    }
}
