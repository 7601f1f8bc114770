/*
 * A pure reducer for the viewer drawer: it takes the current State and an incoming Action and
 * returns a Next holding a new State copy plus sets of effects and events. Effects here are
 * analytics tracking and saving measure units, and events are commands such as loading a view,
 * jumping to a floor, showing or hiding instances and extracting viewpoints. No branch mutates the
 * incoming state; each one builds a copy with the changed fields. The floor-related branches share
 * getNextFloorEvents to recompute the up and down arrows and the level title. The isTablet flag
 * decides whether a selection keeps the drawer open on its list or closes it.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

import com.evrinex.analyticslib.BrowseComponent
import com.evrinex.analyticslib.ModelBrowserAction
import com.evrinex.analyticslib.ViewsAction
import com.evrinex.analyticslib.ViewsViewableType
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.mvi.Next

/**
 * Implemented as a function type, so an instance can be passed wherever a (State, Action) -> Next
 * reducer is expected and called like a function.
 */
class ViewerDrawerUpdater(private val projectFlags: ProjectFlags) : (ViewerDrawerMobius.State, ViewerDrawerMobius.Action) -> Next<ViewerDrawerMobius.State, ViewerDrawerMobius.Effect, ViewerDrawerMobius.Event> {

    override fun invoke(currentState: ViewerDrawerMobius.State, action: ViewerDrawerMobius.Action): Next<ViewerDrawerMobius.State, ViewerDrawerMobius.Effect, ViewerDrawerMobius.Event> {
        // The when is the return value, so every branch must produce exactly one Next; branches
        // that only forward a request return currentState unchanged.
        return when (action) {
            is ViewerDrawerMobius.Action.ShowViewerDrawer -> {
                // Opening the drawer always starts from Initial(true), whatever screen was showing
                // before, and records a browse-menu-open analytics effect.
                Next(
                        currentState.copy(drawerState = ViewerDrawerMobius.DrawerState.Initial(true)),
                        ViewerDrawerMobius.Effect.TrackBrowseMenuOpen
                )
            }

            is ViewerDrawerMobius.Action.ShowViewCategories -> {
                Next(
                        currentState.copy(drawerState = ViewerDrawerMobius.DrawerState.ViewCategories),
                        ViewerDrawerMobius.Effect.TrackBrowseComponentClick(BrowseComponent.VIEWS)
                )
            }
            is ViewerDrawerMobius.Action.Show2DItems -> {
                Next(
                        currentState.copy(drawerState = ViewerDrawerMobius.DrawerState.Items2D),
                        ViewerDrawerMobius.Effect.TrackViews(ViewsAction.LIST, ViewsViewableType.CASE2D)
                )
            }
            is ViewerDrawerMobius.Action.Show3DItems -> {
                Next(
                        currentState.copy(drawerState = ViewerDrawerMobius.DrawerState.Items3D),
                        ViewerDrawerMobius.Effect.TrackViews(ViewsAction.LIST, ViewsViewableType.CASE3D)
                )
            }
            is ViewerDrawerMobius.Action.Load2D3DView -> {
                // On a tablet the drawer stays on the list that matches the loaded view, and on a
                // phone it closes. For example, isTablet=true with is3DView=false gives Items2D,
                // and isTablet=false always gives Closed. Viewpoint and level selections are reset
                // to -1, the same value ClearLevelSelection uses for no selection, because they
                // belonged to the previous sheet. The new guid is stored so later viewpoint
                // extraction targets this sheet.
                Next(
                        currentState.copy(
                                drawerState = if (currentState.isTablet && action.is3DView) ViewerDrawerMobius.DrawerState.Items3D else if (currentState.isTablet) ViewerDrawerMobius.DrawerState.Items2D else ViewerDrawerMobius.DrawerState.Closed,
                                selectedViewpointIdx = -1,
                                selectedLevelIdx = -1,
                                currentSheetGuid = action.guid
                        ),
                        ViewerDrawerMobius.Effect.TrackViews(
                                ViewsAction.SELECT,
                                if (action.is3DView) ViewsViewableType.CASE3D else ViewsViewableType.CASE2D
                        ),
                        ViewerDrawerMobius.Event.LoadView(action.guid, action.title, action.is3DView)
                )
            }
            is ViewerDrawerMobius.Action.ShowLevels -> {
                Next(
                        currentState.copy(drawerState = ViewerDrawerMobius.DrawerState.Levels),
                        ViewerDrawerMobius.Effect.TrackBrowseComponentClick(BrowseComponent.LEVELS)
                )
            }
            is ViewerDrawerMobius.Action.ShowViewpoints -> {
                Next(
                        currentState.copy(drawerState = ViewerDrawerMobius.DrawerState.Viewpoints),
                        ViewerDrawerMobius.Effect.TrackBrowseComponentClick(BrowseComponent.VIEWPOINTS)
                )
            }
            is ViewerDrawerMobius.Action.ShowModelBrowser -> {
                Next(
                        currentState.copy(drawerState = ViewerDrawerMobius.DrawerState.ModelBrowser),
                        ViewerDrawerMobius.Effect.TrackBrowseComponentClick(BrowseComponent.MODELBROWSER)
                )
            }
            is ViewerDrawerMobius.Action.ShowPreviousState -> {
                // Back navigation depends on the current screen: object properties and the model
                // browser have their own inner history, and every other screen steps to its
                // previous drawer state.
                when (currentState.drawerState) {
                    is ViewerDrawerMobius.DrawerState.ObjectProperties -> {
                        // The check is against true, so a null objectProperties takes the else
                        // branch and emits PopObjectProperties rather than closing.
                        if (currentState.objectProperties?.isFirstLevel == true) {
                            Next(
                                    currentState.copy(drawerState = ViewerDrawerMobius.DrawerState.Closed)
                            )
                        } else {
                            // The state is left as is; popping the properties stack is left to
                            // whatever handles the PopObjectProperties event.
                            Next(currentState, events = setOf(ViewerDrawerMobius.Event.PopObjectProperties))
                        }
                    }
                    is ViewerDrawerMobius.DrawerState.ModelBrowser -> {
                        // Inside the model browser, back first walks up the browser back stack one
                        // node at a time, and only leaves the browser once no further step back is
                        // possible.
                        if (currentState.viewLists.canGoBackInModelBrowser()) {
                            Next(
                                    currentState.copy(
                                            prevScrollPosition = currentState.prevScrollPosition,
                                            viewLists = currentState.viewLists.popModelBrowserBackStack()
                                    )
                            )
                        } else {
                            // Leaving the browser resets both scroll positions to 0 and clears the
                            // browser tree, so the next visit starts at the root.
                            Next(
                                    currentState.copy(
                                            currentScrollPosition = 0,
                                            prevScrollPosition = 0,
                                            drawerState = currentState.drawerState.prevState(),
                                            viewLists = currentState.viewLists.resetModelBrowser()
                                    )
                            )
                        }
                    }
                    else -> {
                        // prevState() can yield null, in which case the drawer falls back to
                        // Closed instead of keeping an undefined screen.
                        val state = currentState.drawerState.prevState()
                        Next(currentState.copy(drawerState = state ?: ViewerDrawerMobius.DrawerState.Closed))
                    }
                }
            }
            is ViewerDrawerMobius.Action.CloseBottomSheet ->
                Next(currentState.copy(drawerState = ViewerDrawerMobius.DrawerState.Closed),
                        ViewerDrawerMobius.Effect.TrackBrowseMenuHide)
            is ViewerDrawerMobius.Action.SetOrientation -> {
                // The orientation is always stored, but ChangeOrientation is only emitted while
                // the drawer is open. Its flag is true when the open screen is ObjectProperties
                // and false for any other open screen.
                Next(
                        currentState.copy(isPortrait = action.isPortrait),
                        events = if (currentState.drawerState !is ViewerDrawerMobius.DrawerState.Closed) {
                            setOf(ViewerDrawerMobius.Event.ChangeOrientation(currentState.drawerState is ViewerDrawerMobius.DrawerState.ObjectProperties))
                        } else {
                            setOf()
                        }
                )
            }
            is ViewerDrawerMobius.Action.SelectLevel -> {
                // Selecting a level keeps the Levels list visible on a tablet and closes the
                // drawer on a phone. It also emits both the selection and a keyboard-hide event,
                // along with a level-selection tracking effect.
                Next(
                        currentState.copy(
                                selectedLevelIdx = action.levelItem.index,
                                drawerState = if (currentState.isTablet) ViewerDrawerMobius.DrawerState.Levels else ViewerDrawerMobius.DrawerState.Closed
                        ),
                        setOf(ViewerDrawerMobius.Effect.TrackLevelSelection),
                        setOf(ViewerDrawerMobius.Event.SelectLevel(action.levelItem), ViewerDrawerMobius.Event.HideKeyboard)
                )
            }
            is ViewerDrawerMobius.Action.SelectViewpoint -> {
                // Unlike level selection, choosing a viewpoint always closes the drawer, on
                // tablets as well.
                Next(
                        currentState.copy(drawerState = ViewerDrawerMobius.DrawerState.Closed, selectedViewpointIdx = action.index),
                        events = setOf(ViewerDrawerMobius.Event.SelectViewpoint(action.viewpointItem))
                )
            }
            is ViewerDrawerMobius.Action.ClearLevelSelection -> {
                // Clearing mirrors SelectLevel: the index goes back to -1, tablets keep the Levels
                // list, phones close the drawer, and the keyboard is hidden.
                Next(
                        currentState.copy(
                                selectedLevelIdx = -1,
                                drawerState = if (currentState.isTablet) ViewerDrawerMobius.DrawerState.Levels else ViewerDrawerMobius.DrawerState.Closed),
                        setOf(ViewerDrawerMobius.Effect.TrackLevelDeselection),
                        setOf(ViewerDrawerMobius.Event.ClearLevelSelection, ViewerDrawerMobius.Event.HideKeyboard)
                )
            }
            is ViewerDrawerMobius.Action.SetLevels -> {
                // The level matching the current floor guid drives the arrow state. If none
                // matches, index 0 is used and no title event is sent. For example, with levels at
                // indices 0, 1 and 2 and the current floor at index 1, both arrows are enabled and
                // the title is set to that level's name.
                val levelTitle = action.levels.firstOrNull {
                    it.guid == currentState.currentFloorGuid
                }
                Next(
                        currentState.copy(viewLists = currentState.viewLists.copy(levels = action.levels)),
                        events = getNextFloorEvents(action.levels, levelTitle?.index ?: 0, levelTitle?.name)
                )
            }
            is ViewerDrawerMobius.Action.SetViewpoints -> {
                Next(
                        currentState.copy(viewLists = currentState.viewLists.copy(viewpoints = action.viewpoints))
                )
            }
            is ViewerDrawerMobius.Action.SetViews2DAnd3D -> {
                // Storing new view lists closes the drawer. ExtractViewpoints is only emitted when
                // a sheet guid is already known; otherwise SetCurrentSheetGuid emits it later.
                // Either order of arrival therefore ends in exactly one extraction once both
                // pieces are present.
                Next(
                        currentState.copy(
                                drawerState = ViewerDrawerMobius.DrawerState.Closed,
                                viewLists = currentState.viewLists.copy(views2D = action.views2D, views3D = action.views3D)
                        ),
                        events = if (currentState.currentSheetGuid != null) {
                            setOf(ViewerDrawerMobius.Event.ExtractViewpoints(currentState.currentSheetGuid, action.views2D, action.views3D))
                        } else {
                            setOf()
                        }
                )
            }
            is ViewerDrawerMobius.Action.SetCurrentSheetGuid -> {
                // This is the counterpart of SetViews2DAnd3D: extraction runs only if at least one
                // view list is already populated, using the newly supplied guid.
                Next(
                        currentState.copy(
                                currentSheetGuid = action.guid
                        ),
                        events = if (currentState.viewLists.views2D.isEmpty() && currentState.viewLists.views3D.isEmpty()) {
                            setOf()
                        } else {
                            setOf(ViewerDrawerMobius.Event.ExtractViewpoints(action.guid, currentState.viewLists.views2D, currentState.viewLists.views3D))
                        }
                )
            }
            is ViewerDrawerMobius.Action.FloorUp -> {
                // If the current floor guid matches no level, the current index is taken as 0, so
                // the target becomes index 1.
                val currentLevel = currentState.viewLists.levels.find {
                    it.guid == currentState.currentFloorGuid
                }
                val nextLevel = currentState.viewLists.levels.find {
                    it.index == (currentLevel?.index ?: 0) + 1
                }
                // When no level has the target index, currentFloorGuid becomes null and
                // JumpToFloor receives 0. For example, with levels 0 to 3 and the current floor at
                // index 2, the target is 3: the up arrow is disabled (there is no 4), the down
                // arrow is enabled, and JumpToFloor(3) is appended.
                Next(
                        currentState.copy(currentFloorGuid = nextLevel?.guid),
                        events = getNextFloorEvents(currentState.viewLists.levels, nextLevel?.index ?: 0, currentLevel?.name)
                                .plus(ViewerDrawerMobius.Event.JumpToFloor(nextLevel?.index ?: 0))
                )
            }
            is ViewerDrawerMobius.Action.FloorDown -> {
                // FloorDown mirrors FloorUp with index minus one. Starting from index 0 it looks
                // for -1, and if no such level exists the floor guid is cleared and JumpToFloor(0)
                // is emitted.
                val currentLevel = currentState.viewLists.levels.find {
                    it.guid == currentState.currentFloorGuid
                }
                val previousLevel = currentState.viewLists.levels.find {
                    it.index == (currentLevel?.index ?: 0) - 1
                }
                Next(
                        currentState.copy(currentFloorGuid = previousLevel?.guid),
                        events = getNextFloorEvents(currentState.viewLists.levels, previousLevel?.index ?: 0, currentLevel?.name)
                                .plus(ViewerDrawerMobius.Event.JumpToFloor(previousLevel?.index ?: 0))
                )
            }
            is ViewerDrawerMobius.Action.SetCurrentFloor -> {
                // The guid is stored even if it matches no known level, but arrow and title events
                // are only sent when the level is found.
                val level = currentState.viewLists.levels.find { it.guid == action.levelGuid }
                Next(
                        currentState.copy(currentFloorGuid = action.levelGuid),
                        events = if (level != null) getNextFloorEvents(currentState.viewLists.levels, level.index, level.name) else setOf()
                )
            }
            is ViewerDrawerMobius.Action.ShowObjectProperties -> {
                // Each call replaces any previous holder with a fresh one built from the
                // annotation. When the annotation is null, the name passed is null as well.
                Next(
                        currentState.copy(drawerState = ViewerDrawerMobius.DrawerState.ObjectProperties(true), objectProperties =
                        ObjectPropertiesHolder(action.bimAnnotation, action.bimAnnotation?.name, true)
                        )
                )
            }
            is ViewerDrawerMobius.Action.ShowSettings -> {
                Next(
                        currentState.copy(drawerState = ViewerDrawerMobius.DrawerState.Settings)
                )
            }
            is ViewerDrawerMobius.Action.SetObjectPropertiesItemTitle ->
                Next(
                        currentState.copy(objectProperties = currentState.objectProperties?.copy(headerTitle = action.title, isFirstLevel = action.isFirstLevel)
                        )
                )
            is ViewerDrawerMobius.Action.SetIsTablet ->
                Next(
                        currentState.copy(isTablet = action.isTablet)
                )
            is ViewerDrawerMobius.Action.ShowInstance -> {
                // The ShowInstance event and the SHOW tracking effect are emitted even when there
                // is no instance manager, in which case the manager stays null.
                Next(
                        currentState.copy(
                                viewLists = currentState.viewLists.copy(modelTreeInstanceManager = currentState.viewLists.modelTreeInstanceManager?.show(action.key))),
                        events = setOf(ViewerDrawerMobius.Event.ShowInstance(action.key)),
                        effects = setOf(ViewerDrawerMobius.Effect.TrackModelBrowser(ModelBrowserAction.SHOW))
                )
            }
            is ViewerDrawerMobius.Action.HideInstance -> {
                // The instance manager is updated and HIDE is tracked in every case.
                Next(
                        currentState.copy(viewLists = currentState.viewLists.copy(modelTreeInstanceManager = currentState.viewLists.modelTreeInstanceManager?.hide(action.key))),
                        events = mutableSetOf<ViewerDrawerMobius.Event>().apply {
                            // HideInstance is emitted only when the hide did not come from the
                            // contextual menu; otherwise the event set is empty.
                            if (!action.fromContextualMenu) {
                                add(ViewerDrawerMobius.Event.HideInstance(action.key))
                            }
                        }.toSet(),
                        effects = setOf(ViewerDrawerMobius.Effect.TrackModelBrowser(ModelBrowserAction.HIDE))
                )
            }
            is ViewerDrawerMobius.Action.SetModelBrowserRootNode -> {

                // SELECT is tracked even when the node has no children and the state is returned
                // unchanged.
                Next(
                        run {
                            // Only a node with children is entered. Its scroll position comes from
                            // the action, prevScrollPosition resets to 0, and the node is appended
                            // to the back stack that ShowPreviousState pops. A manager supplied by
                            // the action replaces the current one only when it is non-null.
                            if (!action.node.children.isNullOrEmpty()) {
                                currentState.copy(
                                        currentScrollPosition = action.scrollPosition,
                                        prevScrollPosition = 0,
                                        viewLists = currentState.viewLists.copy(
                                                modelBrowserRootNode = action.node,
                                                modelBrowserBackStack = currentState.viewLists.modelBrowserBackStack.plus(action.node),
                                                modelTreeInstanceManager = action.modelTreeInstanceManager ?: currentState.viewLists.modelTreeInstanceManager
                                        )
                                )
                            } else {
                                currentState
                            }
                        },
                        effects = setOf(ViewerDrawerMobius.Effect.TrackModelBrowser(ModelBrowserAction.SELECT))
                )
            }
            is ViewerDrawerMobius.Action.ClearAllObjects -> {
                // With a null instance manager, clearing has no effect and the manager remains
                // null.
                Next(
                        currentState.copy(viewLists = currentState.viewLists.copy(modelTreeInstanceManager = currentState.viewLists.modelTreeInstanceManager?.clear()))
                )
            }
            is ViewerDrawerMobius.Action.IsolateObject -> {
                // Isolation goes through the same nullable manager, so it does nothing when no
                // manager is present.
                Next(
                        currentState.copy(viewLists = currentState.viewLists.copy(modelTreeInstanceManager = currentState.viewLists.modelTreeInstanceManager?.isolate(action.objectId)))
                )
            }
            is ViewerDrawerMobius.Action.SetSelectedMeasureUnit -> {
                // The chosen unit is only held in state here; it is persisted and tracked later by
                // SaveMeasureUnit.
                Next(
                        currentState.copy(selectedMeasureUnit = action.measureUnitItem.unit)
                )
            }
            is ViewerDrawerMobius.Action.SaveDefaultMeasureUnits -> {
                // Saves the default units for the document directly from the action without
                // touching state.
                Next(
                        currentState,
                        ViewerDrawerMobius.Effect.SaveDefaultMeasureUnit(action.documentUid, action.unitsString)
                )
            }
            is ViewerDrawerMobius.Action.SaveMeasureUnit -> {
                // Reads the unit stored by SetSelectedMeasureUnit for both the save and the
                // tracking effect.
                Next(
                        currentState,
                        effects = mutableSetOf<ViewerDrawerMobius.Effect>().apply {
                            // With no unit selected, both effects are skipped and the effect set
                            // stays empty.
                            currentState.selectedMeasureUnit?.let {
                                add(ViewerDrawerMobius.Effect.SaveSelectedMeasureUnit(action.documentUid, it))
                                add(ViewerDrawerMobius.Effect.TrackMeasureUnitChange(it))
                            }
                        }.toSet()
                )
            }
            is ViewerDrawerMobius.Action.ResetSelectedMeasureUnit -> {
                // The reset is forwarded as an event only; selectedMeasureUnit in this state is
                // not cleared here.
                Next(
                        currentState,
                        events = setOf(ViewerDrawerMobius.Event.ResetSelectedMeasureUnit(action.documentUid))
                )
            }
            // Matched by equality rather than with is, so this action is a single object with no
            // data; only a close event is forwarded.
            ViewerDrawerMobius.Action.CloseMeasurementTool -> {
                Next(
                        currentState,
                        events = setOf(ViewerDrawerMobius.Event.CloseMeasurementTool)
                )
            }
            // Switches the drawer to the measure-unit list without emitting effects or events.
            ViewerDrawerMobius.Action.ShowMeasureUnits -> {
                Next(
                        currentState.copy(drawerState = ViewerDrawerMobius.DrawerState.MeasureUnits)
                )
            }
            is ViewerDrawerMobius.Action.ToggleBetaViewer -> {
                // The same enable flag goes to the toggle event and to the tracking effect, so
                // both always agree.
                Next(
                        currentState,
                        events = setOf(ViewerDrawerMobius.Event.ToggleBetaViewer(action.enable)),
                        effects = setOf(ViewerDrawerMobius.Effect.TrackToggleBetaViewer(action.enable))
                )
            }
            // Forwards a feedback request as an event only, with no state change and no tracking.
            ViewerDrawerMobius.Action.SendBetaFeedback -> {
                Next(
                        currentState,
                        events = setOf(ViewerDrawerMobius.Event.SendBetaFeedback)
                )
            }
        }
    }

    // Enables the floor arrows depending on whether a level exists above/below, and sets the level title if known.
    private fun getNextFloorEvents(levels: List<LevelItem>, newFloorIdx: Int, newFloorName: String?): Set<ViewerDrawerMobius.Event> {
        // Arrows depend only on whether some level has the neighbouring index, not on list order.
        // For example, with levels at indices 0 and 1 and newFloorIdx 1, the up arrow is disabled
        // and the down arrow is enabled.
        val upFloor = levels.find {
            it.index == newFloorIdx + 1
        }
        val downFloor = levels.find {
            it.index == newFloorIdx - 1
        }
        // Both arrow events are always present, while the title event is added only for a non-null
        // name, so the set holds either two or three events.
        return mutableSetOf<ViewerDrawerMobius.Event>().apply {
            add(ViewerDrawerMobius.Event.SetFloorArrowUpEnabled(upFloor != null))
            add(ViewerDrawerMobius.Event.SetFloorArrowDownEnabled(downFloor != null))
            if (newFloorName != null) {
                add(ViewerDrawerMobius.Event.SetLevelTitle(newFloorName))
            }
        }.toSet()
    }
}
