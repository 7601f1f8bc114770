/*
 * Reduces viewer actions into a new immutable viewer state, putting effects (loading, resource
 * checks and analytics tracking) and events (one-shot commands to the rendered view) on the
 * Next.Builder as side outputs. Each branch reads currentState, may call addEffect or addEvent,
 * and returns either a copy of the state or the same instance. Hidden and isolated objects are
 * kept as menu-item lists that are rebuilt as new lists on visibility changes. Two private helpers
 * hold the show/hide and contextual-menu dismissal logic that several branches share. Within one
 * branch, effects and events are added in the order the calls appear.
 */
package com.ixlebex.android.lmv

import com.evrinex.analyticslib.VisibilityAction
import com.evrinex.analyticslib.VisibilityActionOrigin
import com.ixlebex.android.lmv.ui.HiddenObjectMenuItem
import com.ixlebex.android.lmv.ui.IsolatedObjectMenuItem
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag

/**
 * Holds no fields of its own, so every result depends only on currentState and the incoming
 * action.
 */
object LmvUpdater : NextUpdater<State, Action, Effect, Event> {
    override fun Next.Builder<State, Effect, Event>.next(action: Action): State =
        when (action) {
            is Action.ShowInitialState -> {
                // Rebuilds a fresh state but carries over file type, pdb wrapper, project flags,
                // preselected element, geometry-loaded and 3D flags, so a reset keeps what was
                // already loaded.
                State.createInitialState(
                    currentState.isTargetModelFileType,
                    currentState.pdbWrapper,
                    currentState.projectFlags,
                    currentState.preselectedElement,
                    currentState.isGeometryLoaded,
                    currentState.is3DView,
                )
            }
            is Action.LoadViewableData -> {
                // Four effects are queued in this order: missing-resource check, data load,
                // document-view tracking, session-start tracking. The action's preselected element
                // replaces the stored one, so a later HandlePreselectedElement acts on it.
                addEffect(Effect.CheckMissingResources(action.ownerUid))
                addEffect(Effect.LoadViewableData(action.ownerUid))
                addEffect(Effect.TrackDocumentView(action.ownerTitle))
                addEffect(Effect.TrackSessionStart)
                currentState.copy(
                    preselectedElement = action.preselectedElement,
                )
            }
            is Action.CheckForMissingMarkups -> {
                // Only forwards the ids to an effect; the state is returned unchanged.
                addEffect(Effect.CheckForMissingMarkups(action.documentUid, action.viewableGuid))
                currentState
            }
            is Action.SetMarkupsMissing -> {
                // The dialog event is added only when markups are missing; a false value adds
                // nothing.
                if (action.markupsMissing) {
                    addEvent(Event.ShowMissingMarkupsDialog)
                }
                currentState
            }
            is Action.ViewableDataLoaded -> {
                // First-person mode starts on exactly when the loaded file is the target model
                // type, so any other file starts with it off.
                currentState.copy(
                    isInFirstPersonMode = action.isTargetModelFileType,
                    pdbWrapper = action.pdbWrapper,
                    isTargetModelFileType = action.isTargetModelFileType,
                )
            }
            is Action.ShowLoader -> {
                // Showing the loader also clears a previous error, so a retry does not show the
                // old error next to the loader.
                currentState.copy(
                    isLoaderShown = true,
                    errorMessage = null,
                )
            }
            is Action.DismissLoader -> {
                currentState.copy(
                    isLoaderShown = false,
                )
            }
            is Action.HandlePreselectedElement -> {
                // 0L means no preselected element, so nothing is queued in that case.
                if (currentState.preselectedElement != 0L) {
                    addEffect(Effect.HandlePreselectedElement(currentState.preselectedElement))
                }
                currentState
            }
            is Action.FocusPreselectedElement -> {
                // Focus and isolate leave preselectedElement in place; only ShowPreselectedElement
                // clears it.
                addEvent(Event.FocusObject(action.elementId))
                currentState
            }
            is Action.IsolatePreselectedElement -> {
                addEvent(Event.IsolateObject(action.elementId))
                currentState
            }
            is Action.ShowPreselectedElement -> {
                // Selecting consumes the preselection by resetting it to 0L, so later
                // HandlePreselectedElement and SetMinimapEnabled checks treat it as gone.
                addEvent(Event.SelectObject(action.elementId))
                currentState.copy(
                    preselectedElement = 0L,
                )
            }
            is Action.SheetLoadFailed -> {
                // The error is kept as a string resource id and the loader is hidden with it.
                currentState.copy(
                    isLoaderShown = false,
                    errorMessage = R.string.error_loading_view,
                )
            }
            is Action.GeometryLoaded -> {
                currentState.copy(
                    isGeometryLoaded = true,
                )
            }
            is Action.ToggleFirstPerson -> {
                // Toggling works only for the target model type; for other files the action is
                // ignored with no event. The event and the copy both negate the same current
                // value, so they agree.
                if (currentState.isTargetModelFileType) {
                    addEvent(Event.SetFirstPersonEnabled(!currentState.isInFirstPersonMode))
                    currentState.copy(
                        isInFirstPersonMode = !currentState.isInFirstPersonMode,
                    )
                } else {
                    currentState
                }
            }
            is Action.SetFirstPersonEnabled -> {
                // Same guard as the toggle, but applies the explicit value from the action.
                if (currentState.isTargetModelFileType) {
                    addEvent(Event.SetFirstPersonEnabled(action.enable))
                    currentState.copy(
                        isInFirstPersonMode = action.enable,
                    )
                } else {
                    currentState
                }
            }
            is Action.SetMinimapEnabled -> {
                // Don't show minimap if element is set as preselected element
                if (action.extensionJustLoaded && currentState.preselectedElement != 0L) {
                    // With a pending preselection right after the extension loads, the minimap is
                    // forced off by event only, and the stored minimap flags stay as they were.
                    // Example: preselectedElement 42, extensionJustLoaded true, enable true gives
                    // SetMinimapEnabled(false) and an unchanged state.
                    addEvent(Event.SetMinimapEnabled(false))
                    currentState
                } else {
                    addEvent(Event.SetMinimapEnabled(action.enable, action.fromCallback))
                    // The show-minimap button is shown only while the minimap is hidden and the
                    // project has LMV_MINIMAP_CONTROLS on.
                    currentState.copy(
                        isMinimapShown = action.enable,
                        isMinimapButtonShown = !action.enable &&
                            currentState.projectFlags.isEnabled(
                                IxleBexProjectFeatureFlag.LMV_MINIMAP_CONTROLS,
                            ),
                    )
                }
            }
            is Action.ShowContextualMenu -> {
                // The menu is not opened when the gyroscope is on, the file is not the target
                // type, or the tapped id is the selected one and either the menu is open or it was
                // last opened for that id. Example: selected 7, menu open, tap 7 dismisses; tap 9
                // with gyroscope on returns the state unchanged.
                if (
                    currentState.isGyroscopeEnabled ||
                    // Don't show 3d menu for 2d model types
                    !currentState.isTargetModelFileType ||
                    (
                        // Only dismiss on consecutive taps of same id
                        currentState.selectedModelPartId == action.objectId &&
                            (
                                currentState.isContextualMenuShown ||
                                    currentState.contextualMenuObjectId == currentState.selectedModelPartId
                                )
                        )
                ) {
                    // Inside the blocked branch only a repeat tap on the selected id dismisses;
                    // every other case adds no event and keeps the state.
                    if (currentState.selectedModelPartId == action.objectId) {
                        dismissContextualMenu(sameObjectTapped = true)
                    } else {
                        currentState
                    }
                } else {
                    // The menu is placed at the last saved tap point, which is -1, -1 after an
                    // orientation change until SaveTappedPoint runs again.
                    addEffect(Effect.TrackObjectSelection)
                    addEvent(
                        Event.ShowContextualMenu(
                            action.objectId,
                            currentState.lastTappedX,
                            currentState.lastTappedY,
                        ),
                    )
                    // Opening clears any properties annotation and records the id as both selected
                    // and menu object, which is what makes the next tap on the same id a
                    // dismissal.
                    currentState.copy(
                        isContextualMenuShown = true,
                        modelPropertiesAnnotation = null,
                        selectedModelPartId = action.objectId,
                        contextualMenuObjectId = action.objectId,
                    )
                }
            }
            is Action.DismissContextualMenu -> {
                // The flag decides whether contextualMenuObjectId is reset to -1 or kept.
                dismissContextualMenu(action.backPressedOrCameraChanged)
            }
            is Action.SaveTappedPoint -> {
                // These coordinates position later ShowContextualMenu and ShowObjectProperties
                // events.
                currentState.copy(
                    lastTappedX = action.x,
                    lastTappedY = action.y,
                )
            }
            is Action.FocusObject -> {
                // Focuses the currently selected part rather than an id from the action, and
                // always tracks a contextual origin.
                addEvent(Event.FocusObject(currentState.selectedModelPartId))
                addEffect(
                    Effect.TrackObjectVisibilityChange(
                        VisibilityAction.FOCUS,
                        VisibilityActionOrigin.CONTEXTUAL,
                    ),
                )
                currentState
            }
            is Action.HideObject -> {
                // Hides the given id, using the action's source as the tracking origin.
                showOrHideObject(false, action.objectId, action.source)
            }
            is Action.UpdatePropertyNames -> {
                // Lists are copied, but map returns the same item instances with their name set in
                // place, so items are shared with the previous state. Ids missing from the map
                // keep their current name.
                val updatedHiddenObjects = currentState.hiddenObjects.toList().map {
                    val name: String? = action.propertyIdToName[it.id]
                    name?.let { n -> it.name = n }
                    it
                }
                val updatedIsolatedObjects = currentState.isolatedObjects.toList().map {
                    val name: String? = action.propertyIdToName[it.id]
                    name?.let { n -> it.name = n }
                    it
                }
                currentState.copy(
                    hiddenObjects = updatedHiddenObjects,
                    isolatedObjects = updatedIsolatedObjects,
                )
            }
            is Action.ShowObject -> {
                showOrHideObject(true, action.objectId, VisibilityActionOrigin.PANEL)
            }
            is Action.IsolateObject -> {
                // A null id means the request came from the contextual menu: the selected part is
                // used and tracking reports CONTEXTUAL; otherwise FLYOUT.
                val objectId: Long = action.objectId ?: currentState.selectedModelPartId
                val isolations = currentState.isolatedObjects.toMutableList()
                val index: Int =
                    isolations.indexOfFirst { isolatedObjectMenuItem -> isolatedObjectMenuItem.id == objectId }

                // An existing entry is marked isolated, keeping its id and name; otherwise a new
                // entry is appended with a null name for UpdatePropertyNames to fill later.
                if (index != -1) {
                    val temp = isolations[index]
                    isolations[index] =
                        temp.copy(id = temp.id, name = temp.name, isIsolated = true)
                } else {
                    val isolatedObjectMenuItem = IsolatedObjectMenuItem(objectId, null, true)
                    isolations.add(isolatedObjectMenuItem)
                }

                addEffect(
                    Effect.TrackObjectVisibilityChange(
                        VisibilityAction.ISOLATE,
                        if (action.objectId == null) VisibilityActionOrigin.CONTEXTUAL else VisibilityActionOrigin.FLYOUT,
                    ),
                )
                addEvent(Event.IsolateObject(objectId))
                // First person is switched off by event only when it is currently on.
                if (currentState.isInFirstPersonMode) {
                    addEvent(Event.SetFirstPersonEnabled(false))
                }

                // The list always holds at least one entry here, so isInFirstPersonMode ends
                // false, matching the event above. The hidden panel closes and the show-all button
                // appears.
                currentState.copy(
                    isolatedObjects = isolations,
                    isInFirstPersonMode = isolations.isEmpty(),
                    isHiddenObjectsViewShown = false,
                    isShowAllButtonShown = true,
                )
            }
            is Action.UnisolateObject -> {
                // Mirrors isolation: an existing entry is marked not isolated, or a new
                // non-isolated entry is appended.
                val objectId: Long = action.objectId
                val isolations = currentState.isolatedObjects.toMutableList()
                val index: Int =
                    isolations.indexOfFirst { isolatedObjectMenuItem -> isolatedObjectMenuItem.id == objectId }

                if (index != -1) {
                    val temp = isolations[index]
                    isolations[index] =
                        temp.copy(id = temp.id, name = temp.name, isIsolated = false)
                } else {
                    val isolatedObjectMenuItem = IsolatedObjectMenuItem(objectId, null, false)
                    isolations.add(isolatedObjectMenuItem)
                }

                // Unisolating also clears the hidden flag on every hidden entry, so the show-all
                // button computed below ends false.
                val hidden = currentState.hiddenObjects.map {
                    it.copy(id = it.id, name = it.name, isHidden = false)
                }
                addEffect(
                    Effect.TrackObjectVisibilityChange(
                        VisibilityAction.ISOLATE,
                        VisibilityActionOrigin.FLYOUT,
                    ),
                )
                // The first-person event is added only when there are no hidden entries at all,
                // whatever their flags were.
                addEvent(Event.UnisolateObject(objectId))
                if (hidden.isEmpty()) {
                    addEvent(Event.SetFirstPersonEnabled(true))
                }
                // The isolation list is never empty here, so isInFirstPersonMode becomes true.
                currentState.copy(
                    isolatedObjects = isolations,
                    hiddenObjects = hidden,
                    isInFirstPersonMode = isolations.isNotEmpty(),
                    isShowAllButtonShown = hidden.any { it.isHidden },
                )
            }
            is Action.ShowAllObjects -> {
                // Entries keep their ids and names and stay in the lists with flags cleared; the
                // panel toggles below prune them afterwards.
                val hidden = currentState.hiddenObjects.map {
                    it.copy(id = it.id, name = it.name, isHidden = false)
                }
                val isolations = currentState.isolatedObjects.map {
                    it.copy(id = it.id, name = it.name, isIsolated = false)
                }

                addEffect(
                    Effect.TrackObjectVisibilityChange(
                        VisibilityAction.SHOW_ALL_OBJECTS,
                        VisibilityActionOrigin.CONTEXTUAL,
                    ),
                )
                addEvent(Event.ShowAllObjects)
                // First person is enabled by event and in state without checking the file type.
                addEvent(Event.SetFirstPersonEnabled(true))
                currentState.copy(
                    hiddenObjects = hidden,
                    isolatedObjects = isolations,
                    isInFirstPersonMode = true,
                    isShowAllButtonShown = false,
                )
            }
            is Action.ToggleHiddenObjectsView -> {
                // Opening or closing either panel drops entries that are no longer hidden or
                // isolated, and the two panels are exclusive: toggling one closes the other.
                val hidden = currentState.hiddenObjects.filter { it.isHidden }
                val isolations = currentState.isolatedObjects.filter { it.isIsolated }
                currentState.copy(
                    hiddenObjects = hidden,
                    isolatedObjects = isolations,
                    isHiddenObjectsViewShown = !currentState.isHiddenObjectsViewShown,
                    isIsolatedObjectsViewShown = false,
                )
            }
            is Action.ToggleIsolatedObjectsView -> {
                val hidden = currentState.hiddenObjects.filter { it.isHidden }
                val isolatedObjects = currentState.isolatedObjects.filter { it.isIsolated }
                currentState.copy(
                    hiddenObjects = hidden,
                    isolatedObjects = isolatedObjects,
                    isHiddenObjectsViewShown = false,
                    isIsolatedObjectsViewShown = !currentState.isIsolatedObjectsViewShown,
                )
            }
            is Action.FetchModelProperties -> {
                // createPdbEffect can yield null, in which case only the properties-button
                // tracking effect is queued. Properties are fetched for the selected part.
                val effect = currentState.createPdbEffect {
                    Effect.FetchProperties(
                        it,
                        currentState.selectedModelPartId,
                        false,
                    )
                }
                effect?.also {
                    addEffect(it)
                }
                addEffect(Effect.TrackPropertiesButtonClick)
                currentState
            }
            is Action.SetJoystickPosition -> {
                addEvent(Event.SetJoystickPosition)
                currentState
            }
            is Action.ShowObjectProperties -> {
                // The annotation is shown at the last tap point and stored until the contextual
                // menu opens again or the orientation changes.
                addEvent(
                    Event.ShowObjectProperties(
                        action.bimAnnotation,
                        currentState.lastTappedX,
                        currentState.lastTappedY,
                    ),
                )
                currentState.copy(
                    modelPropertiesAnnotation = action.bimAnnotation,
                )
            }
            is Action.ChangeOrientation -> {
                // An orientation change closes the menu and both object panels, drops the
                // annotation and resets the tap point to -1, -1.
                addEvent(Event.SetJoystickPosition)
                addEvent(Event.DismissContextualMenu)
                currentState.copy(
                    isContextualMenuShown = false,
                    isHiddenObjectsViewShown = false,
                    isIsolatedObjectsViewShown = false,
                    modelPropertiesAnnotation = null,
                    lastTappedX = -1,
                    lastTappedY = -1,
                )
            }
            is Action.ReloadModel -> {
                addEvent(Event.ReloadModel)
                currentState
            }
            is Action.SoftLogout -> {
                addEvent(Event.SoftLogout)
                currentState
            }
            is Action.CloseViewer -> {
                addEvent(Event.CloseViewer)
                currentState
            }
            is Action.Load2D3DView -> {
                // Reset the state, carrying over the properties needed to load the new view
                State.createInitialState(
                    currentState.isTargetModelFileType,
                    currentState.pdbWrapper,
                    currentState.projectFlags,
                    currentState.preselectedElement,
                    false,
                    is3DView = action.is3DView,
                )
            }
            is Action.ToggleGyroscope -> {
                val enable = action.enable

                // Enabling sends a minimap-off event; disabling sends none, so the minimap keeps
                // its current visibility. The stored gyroscope flag also blocks
                // ShowContextualMenu.
                if (enable) {
                    addEvent(Event.SetMinimapEnabled(false))
                }

                addEvent(Event.DismissContextualMenu)
                currentState.copy(
                    // Hide the minimap while the gyroscope is enabled, otherwise keep its current visibility
                    isMinimapShown = if (!enable) currentState.isMinimapShown else false,
                    isContextualMenuShown = false,
                    isGyroscopeEnabled = action.enable,
                )
            }
            Action.BackPressed -> {
                // Back closes the viewer only when neither the drawer nor the menu is open; the
                // menu is dismissed either way. Example: with the menu open, the first back closes
                // the menu and the second closes the viewer.
                if (!currentState.isDrawerShown && !currentState.isContextualMenuShown) {
                    addEvent(Event.CloseViewer)
                }
                dismissContextualMenu(true)
            }
            is Action.SetBottomSheetVisibility -> {
                currentState.copy(
                    showBottomSheet = action.isVisible,
                )
            }
            Action.HideCurrentSelectedObject -> {
                // Hides the selected part and reports a contextual origin.
                showOrHideObject(
                    false,
                    currentState.selectedModelPartId,
                    VisibilityActionOrigin.CONTEXTUAL,
                )
            }
        }

    /**
     * Flips the hidden flag of an existing entry or appends a new entry with a null name, tracks
     * SHOW or HIDE_SELECTED with the given origin, and emits the matching event. The show-all
     * button stays visible while any entry is hidden. Example: [5 hidden], show 5 gives [5
     * visible] and no button.
     */
    private fun Next.Builder<State, Effect, Event>.showOrHideObject(
        show: Boolean,
        objectId: Long,
        origin: VisibilityActionOrigin,
    ): State {
        val hidden = currentState.hiddenObjects.toMutableList()
        val index: Int = hidden.indexOfFirst { hiddenObject -> hiddenObject.id == objectId }

        if (index != -1) {
            val hiddenObject = hidden[index]
            hidden[index] = hiddenObject.copy(
                id = hiddenObject.id,
                name = hiddenObject.name,
                isHidden = !show,
            )
        } else {
            val hiddenObject = HiddenObjectMenuItem(objectId, null, !show)
            hidden.add(hiddenObject)
        }

        addEffect(
            Effect.TrackObjectVisibilityChange(
                if (show) VisibilityAction.SHOW else VisibilityAction.HIDE_SELECTED,
                origin,
            ),
        )
        addEvent(if (show) Event.ShowObject(objectId) else Event.HideObject(objectId))

        return currentState.copy(
            hiddenObjects = hidden,
            isShowAllButtonShown = hidden.any { it.isHidden },
        )
    }

    /**
     * Always emits a dismiss event and closes the menu, leaving the selection as it is. The menu
     * id is reset to -1 for back, camera change or a repeat tap, and kept otherwise. Example:
     * after a plain dismiss of id 7, tapping 7 dismisses again and resets the id; the next tap on
     * 7 opens the menu.
     */
    private fun Next.Builder<State, Effect, Event>.dismissContextualMenu(
        backPressedOrCameraChanged: Boolean = false,
        sameObjectTapped: Boolean = false,
    ): State {
        addEvent(Event.DismissContextualMenu)
        return currentState.copy(
            isContextualMenuShown = false,
            contextualMenuObjectId = if (backPressedOrCameraChanged || sameObjectTapped) {
                -1L
            } else {
                currentState.contextualMenuObjectId
            },
            selectedModelPartId = currentState.selectedModelPartId,
        )
    }
}
