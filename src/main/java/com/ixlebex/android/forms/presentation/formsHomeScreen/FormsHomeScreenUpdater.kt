/*
 * Reduces the forms home screen's actions into new State values, one action at a time. Side work
 * is recorded on the Next.Builder as effects to run and events to send. next picks one of two
 * actionHandler overloads from the current State. LoadInitialData only reacts to the current user
 * arriving: that starts the data observations and switches to Main. Main handles data updates,
 * search, the filter bottom sheet, folder navigation, form creation, comments and polling. Each
 * branch returns either a copy of the state with the changed fields or the state as given, and the
 * folder stack is cloned before it is pushed or popped.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.android.forms.domain.models.allforms.FormsTemplateFolderModel
import com.ixlebex.android.forms.domain.models.allforms.FormsTemplateFolderModelUid
import com.ixlebex.android.forms.presentation.formsHomeScreen.FormsHomeScreenViewModel.Action
import com.ixlebex.android.forms.presentation.formsHomeScreen.FormsHomeScreenViewModel.Effect
import com.ixlebex.android.forms.presentation.formsHomeScreen.FormsHomeScreenViewModel.Event
import com.ixlebex.android.forms.presentation.formsHomeScreen.FormsHomeScreenViewModel.FormsFilterBottomSheetRenderData
import com.ixlebex.android.forms.presentation.formsHomeScreen.FormsHomeScreenViewModel.State
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.collections.immutable.toPersistentSet
import timber.log.Timber
import javax.inject.Inject

/**
 * Holds no fields, so every result depends only on the builder's current state and the incoming
 * action.
 */
class FormsHomeScreenUpdater @Inject constructor() : NextUpdater<State, Action, Effect, Event> {

    override fun Next.Builder<State, Effect, Event>.next(action: Action): State {
        // The when has no else branch, so these two subtypes cover every State. Smart casting of
        // currentState selects the matching actionHandler overload.
        return when (currentState) {
            is State.LoadInitialData -> actionHandler(
                currentState,
                this,
                action
            )
            is State.Main -> actionHandler(currentState, this, action)
        }
    }

    /**
     * Handles actions while the screen waits for the current user. Every action except
     * UpdateCurrentUser leaves the state unchanged and only logs.
     */
    private fun actionHandler(
        state: State.LoadInitialData,
        next: Next.Builder<State, Effect, Event>,
        action: Action
    ): State {
        when (action) {
            is Action.CurrentUserUnavailable -> {
                // Logs an error and keeps waiting; no effect is added, so the screen stays in
                // LoadInitialData until a user arrives.
                Timber.e(
                    FormsHomeScreenException("Current user unavailable?")
                )
            }
            is Action.UpdateCurrentUser -> {
                val autodeskId = action.currentUser.autodeskId
                // The first user starts all observations: the five keyed by the user's id,
                // locations and latest comments, plus the first poll delay. The poll delay uses
                // firstPoll = true, so its length may differ from later polls.
                next.addEffects(
                    setOf(
                        Effect.ObserveAtAGlanceCreateableTemplates(autodeskId),
                        Effect.ObserveAtAGlanceMyCurrentForms(autodeskId),
                        Effect.ObserveAllFormsData(autodeskId),
                        Effect.ObserveMyViewableFormTemplateUids(autodeskId),
                        Effect.ObserveUsers(autodeskId),
                        Effect.ObserveLocations,
                        Effect.ObserveLatestComments,
                        Effect.PollDelay(FormsHomeScreenViewModel.getPollDelayMs(firstPoll = true))
                    )
                )
                // Only projectUid carries over from the loading state; every other Main field
                // takes its default.
                return State.Main(
                    projectUid = state.projectUid,
                    currentUser = action.currentUser,
                )
            }
            else -> {
                Timber.w(
                    "Action was ignored for current State.LoadInitialData: " +
                        action::class.java.name
                )
            }
        }
        return state
    }

    /**
     * Handles every action once a user is known. Most branches return a copy. The branches for
     * carousel clicks, navigation, form creation and poll completion only add effects or events
     * and fall through to the final return.
     */
    private fun actionHandler(
        state: State.Main,
        next: Next.Builder<State, Effect, Event>,
        action: Action
    ): State {
        when (action) {
            is Action.CurrentUserUnavailable -> {
                Timber.e(
                    FormsHomeScreenException("Current user unavailable?")
                )
            }
            is Action.UpdateCurrentUser -> {
                val autodeskId = action.currentUser.autodeskId
                // A later user change restarts only the five user-keyed observations. Locations,
                // comments and the poll loop were started once on entering Main and are not added
                // again here.
                next.addEffects(
                    setOf(
                        Effect.ObserveAtAGlanceCreateableTemplates(autodeskId),
                        Effect.ObserveAtAGlanceMyCurrentForms(autodeskId),
                        Effect.ObserveAllFormsData(autodeskId),
                        Effect.ObserveMyViewableFormTemplateUids(autodeskId),
                        Effect.ObserveUsers(autodeskId)
                    )
                )
                return state.copy(currentUser = action.currentUser)
            }
            is Action.UpdateListOfViewableFormTemplateUid -> {
                val listFormTemplateUid = action.listFormTemplateUid
                // This handler only runs for Main, so the cast succeeds and the stored search
                // query is reused. The empty string is only a fallback for a non-Main state.
                val query = (next.currentState as? State.Main)?.searchQuery ?: ""
                // The filterable data is re-observed with the new template uids and the current
                // query, so a list change keeps any active search.
                next.addEffect(Effect.ObserveFilterableData(listFormTemplateUid, query))

                return state.copy(
                    listFormTemplateUid = action.listFormTemplateUid
                )
            }
            is Action.UpdateAtAGlanceCreateableTemplates -> {
                return state.copy(
                    atAGlanceTemplateCarouselList = action.formTemplateCarouselDisplayModel
                )
            }
            is Action.UpdateAtAGlanceMyCurrentForms -> {
                return state.copy(
                    atAGlanceFormsList = action.listFormItemDisplayModel
                )
            }
            is Action.UpdateAllForms -> {
                return state.copy(allFormsDisplayFoldersAndTemplates = action.displayModel)
            }
            is Action.Search -> {
                val listFormTemplateUid = state.listFormTemplateUid
                // A null query is treated as an empty one, both in the effect and in the stored
                // searchQuery, so searchQuery is never set to null here.
                val query = action.query ?: ""
                // Uses the template uids already in state. A later
                // UpdateListOfViewableFormTemplateUid re-observes with the query stored on the
                // next line.
                next.addEffect(Effect.ObserveFilterableData(listFormTemplateUid, query))
                return state.copy(searchQuery = action.query ?: "")
            }
            is Action.UpdateFormListItems -> {
                return state.copy(
                    formTemplateItems = action.formTemplateItems,
                    formInstanceItems = action.formInstanceItems
                )
            }
            is Action.UpdateFilterables -> {
                // Only items that pass the current formFilterData are sent for display loading, by
                // uid. The unfiltered lists are stored, so the full set stays available in state.
                val filterableFormTemplates = action.filterableFormTemplates.filter {
                    state.formFilterData.isAllowed(
                        it
                    )
                }.map { it.uid }
                val filterableFormInstances = action.filterableFormInstances.filter {
                    state.formFilterData.isAllowed(
                        it
                    )
                }.map { it.uid }

                next.addEffect(
                    Effect.LoadFormListDisplayData(
                        listFormTemplateUid = filterableFormTemplates,
                        listFormInstanceUid = filterableFormInstances
                    )
                )
                // Stores the lists exactly as received, not the filtered ones, so the sets stored
                // here can be larger than what LoadFormListDisplayData is asked to show.
                return state.copy(
                    filterableFormTemplates = action.filterableFormTemplates,
                    filterableFormInstances = action.filterableFormInstances
                )
            }
            is Action.UpdateAllFormsTemplateInstances -> {
                return state.copy(allFormsTemplateInstances = action.templateInstances)
            }
            is Action.OpenFilters -> {
                return state.copy(isShowingFormsFilterBottomSheet = true)
            }
            is Action.CloseFilters -> {
                return state.copy(isShowingFormsFilterBottomSheet = false)
            }

            Action.FormFilterBottomSheetBackPressed -> {
                // Back on the Home page closes the sheet and leaves the page at Home. Back on any
                // sub-page returns to Home and keeps the sheet open. A SelectLocation navigation
                // stack is dropped in that case.
                return if (state.formsFilterBottomSheetRenderData is FormsFilterBottomSheetRenderData.Home) {
                    state.copy(isShowingFormsFilterBottomSheet = false)
                } else {
                    state.copy(
                        formsFilterBottomSheetRenderData = FormsFilterBottomSheetRenderData.Home
                    )
                }
            }
            Action.FormFilterBottomSheetGoToSelectStatus -> {
                return state.copy(
                    formsFilterBottomSheetRenderData = FormsFilterBottomSheetRenderData.SelectStatus
                )
            }
            Action.FormFilterBottomSheetGoToSelectType -> {
                return state.copy(
                    formsFilterBottomSheetRenderData = FormsFilterBottomSheetRenderData.SelectType
                )
            }
            is Action.FormFilterBottomSheetGoToSelectLocation -> {
                // Builds the location drill-down path as an ordered set. Staying in SelectLocation
                // reuses its stack, or the home location if the stack is empty. A null
                // ggLocationUid with more than one entry removes the last entry, so it acts as
                // going up one level. A non-null uid is then appended. For example, {home, A, B}
                // with null gives {home, A}, and with C gives {home, A, B, C}.
                val navigationStack = when (val currentData = state.formsFilterBottomSheetRenderData) {
                    is FormsFilterBottomSheetRenderData.SelectLocation -> {
                        currentData.setNavigation.ifEmpty {
                            setOfNotNull(state.formFilterData.homeLocation?.uid)
                        }.let { oldNavigationStack ->
                            if (action.ggLocationUid == null && oldNavigationStack.size > 1) {
                                // The size check keeps the first entry, so going back never
                                // empties a stack whose first entry is the home location.
                                oldNavigationStack - oldNavigationStack.last()
                            } else {
                                oldNavigationStack
                            }
                        }
                    }
                    else -> {
                        // Force Home Location if the Navigation is starting fresh
                        setOfNotNull(state.formFilterData.homeLocation?.uid)
                    }
                }.let { newNavigationStack ->
                    action.ggLocationUid?.let { newUid ->
                        newNavigationStack + newUid
                    } ?: newNavigationStack
                }.toPersistentSet()

                return state.copy(
                    formsFilterBottomSheetRenderData = FormsFilterBottomSheetRenderData.SelectLocation(
                        navigationStack
                    )
                )
            }
            Action.FormFilterBottomSheetGoToSelectAssignedTo -> {
                return state.copy(
                    formsFilterBottomSheetRenderData = FormsFilterBottomSheetRenderData.SelectAssignedTo
                )
            }
            Action.FormFilterBottomSheetGoToSelectCreatedBy -> {
                return state.copy(
                    formsFilterBottomSheetRenderData = FormsFilterBottomSheetRenderData.SelectCreatedBy
                )
            }
            Action.FormFilterBottomSheetGoToSelectFormDate -> {
                return state.copy(
                    formsFilterBottomSheetRenderData = FormsFilterBottomSheetRenderData.SelectFormDate
                )
            }
            Action.FormFilterBottomSheetGoToSelectDueDate -> {
                return state.copy(
                    formsFilterBottomSheetRenderData = FormsFilterBottomSheetRenderData.SelectDueDate
                )
            }
            Action.FormFilterBottomSheetClearAll -> {
                return state.copy(formFilterData = state.formFilterData.getClearAll())
            }
            is Action.FormFilterBottomSheetSelectStatus -> {
                // Status is single-select: the set is replaced by the chosen status, or emptied
                // when the action carries null.
                return state.copy(
                    formFilterData = state.formFilterData.copy(selectedStatus = action.formInstanceStatus?.let {
                        persistentSetOf(it)
                    } ?: persistentSetOf())
                )
            }
            is Action.FormFilterBottomSheetSelectType -> {
                // Type is single-select in the same way: one type or, for null, an empty set.
                return state.copy(
                    formFilterData = state.formFilterData.copy(selectedType = action.formTemplateType?.let {
                        persistentSetOf(it)
                    } ?: persistentSetOf())
                )
            }
            is Action.FormFilterBottomSheetSelectLocation -> {
                // Adds to the existing selection, so several locations can be chosen. Adding one
                // already selected leaves the set unchanged.
                return state.copy(
                    formFilterData = state.formFilterData.copy(
                        selectedLocations = state.formFilterData.selectedLocations.toMutableSet()
                            .apply {
                                add(action.ggLocationUid)
                            }.toImmutableSet()
                    )
                )
            }
            is Action.FormFilterBottomSheetRemoveLocation -> {
                return state.copy(
                    formFilterData = state.formFilterData.copy(
                        selectedLocations = state.formFilterData.selectedLocations.filter { it.uidString != action.ggLocationUid.uidString }
                            .toImmutableSet()
                    )
                )
            }
            Action.FormFilterBottomSheetPopLocation -> {
                return state.copy()
            }
            is Action.FormFilterBottomSheetOnCheckedSubLocations -> {
                return state.copy(
                    formFilterData = state.formFilterData.copy(isSublocationEnabled = action.isChecked)
                )
            }
            Action.FormFilterBottomSheetClearLocations -> {
                return state.copy(
                    formFilterData = state.formFilterData.copy(selectedLocations = persistentSetOf())
                )
            }
            is Action.FormFilterBottomSheetSearchLocations -> {
                return state.copy(
                    formFilterData = state.formFilterData.copy(searchQuery = action.searchQuery)
                )
            }
            is Action.FormFilterBottomSheetSelectAssignedTo -> {
                // Assignee and creator below follow the same single-select rule: a null uid clears
                // the filter.
                return state.copy(
                    formFilterData = state.formFilterData.copy(selectedAssignees = action.uid?.let {
                        persistentSetOf(it)
                    } ?: persistentSetOf())
                )
            }
            is Action.FormFilterBottomSheetSelectCreatedBy -> {
                return state.copy(
                    formFilterData = state.formFilterData.copy(selectedCreators = action.uid?.let {
                        persistentSetOf(it)
                    } ?: persistentSetOf())
                )
            }
            is Action.FormFilterBottomSheetSelectFormDateRange -> {
                return state.copy(
                    formFilterData = state.formFilterData.copy(
                        formDateRangeSelection = action.range
                    )
                )
            }
            is Action.FormFilterBottomSheetSelectFormDueDateRange -> {
                return state.copy(
                    formFilterData = state.formFilterData.copy(
                        dueDateRangeSelection = action.range
                    )
                )
            }
            is Action.TemplateFolderClicked -> {
                // before update menu check if Item is a Projects Template and if user has CanCreate
                val canCreateForms =
                    (action.item as? FormsTemplateFolderModel.Template)?.canCreate == true
                // This event is added before either branch runs, so it goes out for templates and
                // folders alike.
                next.addEvent(Event.UpdateMenu(canCreateForms))

                when (action.item) {
                    is FormsTemplateFolderModel.Template -> {
                        // Opening a template starts observing its instances and records its title
                        // and uid. The uid cast expects the Template uid variant and throws if the
                        // item carries a different one. CreateForm later depends on
                        // selectedTemplateUid.
                        next.addEffect(Effect.ObserveAllFormsTemplateInstances(action.item))
                        return state.copy(
                            selectedTemplateFolderName = action.item.title,
                            selectedTemplateUid = (action.item.formsTemplateFolderModelUid as FormsTemplateFolderModelUid.Template).uid
                        )
                    }
                    is FormsTemplateFolderModel.Folder -> {
                        // The folder is pushed onto a copy of the stack, and this branch returns a
                        // new state holding that copy. Earlier states keep their own stack.
                        val selectedTemplateFolder = state.selectedTemplateFolder.let { it.javaClass.cast(it.clone()) }
                        selectedTemplateFolder.push(action.item)

                        next.addEvent(
                            Event.HandleHomeNavigation(
                                action.item.title,
                                !selectedTemplateFolder.isEmpty()
                            )
                        )

                        val autodeskId = state.currentUser.autodeskId
                        val folderUid = (action.item.formsTemplateFolderModelUid as FormsTemplateFolderModelUid.Folder).uid
                        // Reloads the all-forms data for the opened folder, passing its archived
                        // flag so that folder's contents are observed.
                        next.addEffect(
                            Effect.ObserveAllFormsData(
                                currentUserAutodeskId = autodeskId,
                                formFolderUid = folderUid,
                                isArchivedFolder = action.item.isArchivedFolder
                            )
                        )
                        return state.copy(selectedTemplateFolder = selectedTemplateFolder)
                    }
                }
            }
            is Action.CarouselTemplateClicked -> {
                // The decision on what a carousel click opens is left to the effect; the state
                // does not change here.
                val autodeskId = state.currentUser.autodeskId
                next.addEffect(
                    Effect.DecideOnCarouselTemplateClicked(
                        currentUserAutodeskId = autodeskId,
                        formTemplateUid = action.formTemplateUid
                    )
                )
            }
            is Action.NavToFormInstanceScreen -> {
                next.addEvent(
                    Event.NavToFormInstanceScreen(
                        formInstanceUid = action.formInstanceUid
                    )
                )
            }
            is Action.NavToCreateFormDraftsDialog -> {
                next.addEvent(
                    Event.NavToCreateFormDraftsDialog(
                        formTemplateUid = action.formTemplateUid
                    )
                )
            }
            Action.AllFormsHeaderBackArrowClicked -> {
                // The stack is cloned before popping so earlier states keep their own stack. If it
                // is already empty, this just reloads the root data without sending header or menu
                // events.
                val selectedTemplateFolder = state.selectedTemplateFolder.let { it.javaClass.cast(it.clone()) }
                if (selectedTemplateFolder.isEmpty()) {
                    val autodeskId = state.currentUser.autodeskId
                    next.addEffect(
                        Effect.ObserveAllFormsData(autodeskId)
                    )
                } else {
                    // Pops the current level. The new top, if any, is the level being returned to.
                    selectedTemplateFolder.pop()

                    // An empty title goes with a false back flag, which marks the header as being
                    // at the root.
                    val headerTitle: String = when {
                        selectedTemplateFolder.isEmpty() -> ""
                        else -> ((selectedTemplateFolder.peek() as FormsTemplateFolderModel).title)
                    }

                    next.addEvent(
                        Event.HandleHomeNavigation(
                            headerTitle,
                            !selectedTemplateFolder.isEmpty()
                        )
                    )
                    // can only create from Template List so menu must be false
                    next.addEvent(Event.UpdateMenu(false))

                    // Reloads whatever is now on top. An empty stack reloads the root. A Folder
                    // reloads that folder with its archived flag. A Template re-observes that
                    // template's instances and logs a warning.
                    when {
                        selectedTemplateFolder.isEmpty() -> {
                            val autodeskId = state.currentUser.autodeskId
                            next.addEffect(
                                Effect.ObserveAllFormsData(autodeskId)
                            )
                        }
                        else -> {
                            when (val item = selectedTemplateFolder.peek() as FormsTemplateFolderModel) {
                                is FormsTemplateFolderModel.Folder -> {
                                    val folderUid = (item.formsTemplateFolderModelUid as FormsTemplateFolderModelUid.Folder).uid
                                    val autodeskId = state.currentUser.autodeskId
                                    next.addEffect(
                                        Effect.ObserveAllFormsData(
                                            currentUserAutodeskId = autodeskId,
                                            formFolderUid = folderUid,
                                            isArchivedFolder = item.isArchivedFolder
                                        )
                                    )
                                }
                                is FormsTemplateFolderModel.Template -> {
                                    Timber.w("Navigating back to Template?")
                                    next.addEffect(Effect.ObserveAllFormsTemplateInstances(item))
                                }
                            }
                        }
                    }
                }

                // Every back press, whether or not the stack was empty, also adds
                // ObserveAllFormsTemplateInstances with no argument.
                next.addEffect(Effect.ObserveAllFormsTemplateInstances())
                return state.copy(selectedTemplateFolder = selectedTemplateFolder)
            }
            is Action.UpdateHomeTab -> {
                return state.copy(
                    selectedHomeTab = action.selectedTab
                )
            }
            is Action.CreateForm -> {
                // Without a selected template, CreateForm does nothing and no effect is added. A
                // template is selected by clicking a Template in the folder list.
                state.selectedTemplateUid?.let { formTemplateUid ->
                    next.addEffect(
                        Effect.PushCreateForm(
                            operationDescription = action.operation,
                            formTemplateUid = formTemplateUid
                        )
                    )
                }
            }
            Action.OpenComments -> {
                return state.copy(
                    isShowingFormsCommentsBottomSheet = true
                )
            }
            Action.CloseComments -> {
                return state.copy(
                    isShowingFormsCommentsBottomSheet = false
                )
            }
            is Action.UpdateLatestComments -> {
                return state.copy(
                    commentsList = action.commentsList
                )
            }
            is Action.UpdateUsers -> {
                return state.copy(
                    listUsers = action.listUsers
                )
            }
            is Action.UpdateLocations -> {
                // The location list is converted to an immutable set, so duplicate entries in the
                // incoming list collapse into one.
                return state.copy(
                    formFilterData = state.formFilterData.copy(
                        locationList = action.listGGLocationModel.toImmutableSet()
                    )
                )
            }
            is Action.PollDelayFinished -> {
                // Each finished delay asks for a comments sync and schedules the next delay. This
                // time getPollDelayMs is called without firstPoll = true, unlike the delay added
                // on entering Main.
                next.addEvent(Event.StartPartialProjectSyncForComments)
                next.addEffect(Effect.PollDelay(FormsHomeScreenViewModel.getPollDelayMs()))
            }
            else -> {
                // Any action with no branch here is logged by class name and leaves the state
                // unchanged; no effect or event is added.
                Timber.w(
                    "Action was ignored for current State.Main: " + action::class.java.name
                )
            }
        }
        // The branches that only emit effects or events end here and keep the state unchanged.
        // The Folder push and the header back press return their own updated state above.
        return state
    }
}
