package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.av2foundation.tools.AnnotationTool

class AnnotationMobius : MobiusViewModel<
    AnnotationMobius.Action,
    AnnotationMobius.Effect,
    AnnotationMobius.State,
    AnnotationMobius.RenderData,
    AnnotationParentMobius.AnnotationEvent>() {

    /**
     * This is the reducer that maps the current State and an Action to the next State plus view
     * events. It is not free of side effects: several branches call analytics directly. userId is
     * used only to decide whether unpublishing needs confirmation.
     */
    class AnnotationUpdater(
        private val userId: String,
        private val analytics: V2AnnotationsAnalytics
    ) : (State, Action) -> Next<State, Effect, AnnotationParentMobius.AnnotationEvent> {

        override fun invoke(
            currentState: State,
            action: Action
        ): Next<State, Effect, AnnotationParentMobius.AnnotationEvent> {
            return when (action) {
                is Action.Initialize ->
                    if (action.surfaceUid != currentState.surfaceUid) {
                        // The popup colours are reset from the global selection style, and the
                        // popover location is dropped, only when the surface actually changes.
                        Next(
                            state = currentState.copy(
                                surfaceUid = action.surfaceUid,
                                popupColorState = currentState.globalState.selectionStyleState.toColorState(),
                                editPopoverLocation = null
                            ),
                            viewEvents = setOf(
                                ViewEvent.UpdateSurfaceUidAndSheetFilter(
                                    action.surfaceUid,
                                    currentState.sheetViewFilter
                                )
                            )
                        )
                    } else {
                        // For the same surface the state is unchanged, but the surface uid and
                        // filter are still re-sent to the view.
                        Next(
                            state = currentState,
                            viewEvents = setOf(
                                ViewEvent.UpdateSurfaceUidAndSheetFilter(
                                    action.surfaceUid,
                                    currentState.sheetViewFilter
                                )
                            )
                        )
                    }

                is Action.UpdateGlobalState -> {
                    // Check for changes mid-popover and reset them if necessary
                    val currentPopup = if (
                        (currentState.selectedAnnotations.map { it.uid }).toTypedArray() contentEquals
                        action.globalState.selectedUids
                        ) {
                        // The open popup survives only when the selected uids are exactly the same
                        // as before, in the same order (contentEquals compares element by
                        // element). A changed, reordered or differently sized selection closes the
                        // popup, so it cannot keep editing annotations that are no longer
                        // selected.
                        currentState.popupColorState.colorPopup
                    } else {
                        null
                    }
                    // The colour values are rebuilt from the incoming selection style. Only the
                    // popup and the active picker type are carried over from the current state.
                    // shouldShowEditPopover is forced back to true on every global update.
                    var nextState = currentState.copy(
                        popupColorState = action.globalState.selectionStyleState.toColorState().copy(
                            colorPopup = currentPopup,
                            colorPickerType = currentState.popupColorState.colorPickerType
                        ),
                        globalState = action.globalState,
                        selectedTool = action.globalState.toolState.tool,
                        shouldShowEditPopover = true
                    )

                    // This runs as a second copy so findEditPopoverLocation reads nextState,
                    // meaning the new global state, tool and shouldShowEditPopover = true, rather
                    // than the stale currentState.
                    nextState = nextState.copy(
                        editPopoverLocation = findEditPopoverLocation(
                            selectedAnnotations = nextState.selectedAnnotations,
                            screenContext = nextState.screenContext,
                            toolState = nextState.toolState,
                            shouldShowEditPopover = nextState.shouldShowEditPopover,
                            selectedTool = nextState.selectedTool
                        )
                    )

                    Next(nextState)
                }

                is Action.SetSheetViewFilter -> {
                    Next(
                        state = currentState.copy(
                            sheetViewFilter = action.sheetViewFilter
                        ),
                        viewEvents =
                        if (currentState.surfaceUid != null) {
                            // The filter is always stored, but it reaches the view only once a
                            // surface uid is known. Until then, Initialize sends the stored filter
                            // along with the uid.
                            setOf(
                                ViewEvent.UpdateSurfaceUidAndSheetFilter(
                                    surfaceUid = currentState.surfaceUid,
                                    sheetViewFilter = action.sheetViewFilter
                                )
                            )
                        } else {
                            emptySet()
                        }
                    )
                }
                is Action.SurfaceLoaded -> {
                    // New surface dimensions make the old popover position meaningless, so it is
                    // cleared and recomputed on a later update.
                    Next(
                        currentState.copy(
                            surfaceDimens = action.surfaceDimens,
                            editPopoverLocation = null
                        )
                    )
                }
                is Action.ScaleUpdated -> {
                    Next(
                        state = currentState.copy(
                            scale = action.scale
                        ),
                        viewEvents = setOf(
                            ViewEvent.ScaleUpdated(
                                action.scale,
                                action.scaledWidth
                            )
                        )
                    )
                }
                is Action.UpdateSelectedTool -> {
                    // Changing the tool drops the popover location, which is then recomputed on
                    // the next global update.
                    Next(
                        currentState.copy(
                            editPopoverLocation = null,
                            selectedTool = action.tool
                        )
                    )
                }
                is Action.OnDown -> {
                    Next(
                        state = currentState,
                        viewEvents = setOf(
                            ViewEvent.OnDown(
                                point = action.point
                            )
                        )
                    )
                }
                is Action.OnTap -> {
                    // A tap ends any drag in progress. The point itself is handled by the view.
                    Next(
                        state = currentState.copy(isDragging = false),
                        viewEvents = setOf(
                            ViewEvent.OnTap(
                                point = action.point
                            )
                        )
                    )
                }
                is Action.OnTapUp -> {
                    Next(
                        state = currentState.copy(isDragging = false),
                        viewEvents = setOf(
                            ViewEvent.OnTapUp(
                                point = action.point
                            )
                        )
                    )
                }
                is Action.OnDrag -> {
                    // Dragging hides the edit popover and marks isDragging. Tap, tap-up and up
                    // events clear the flag.
                    Next(
                        state = currentState.copy(
                            editPopoverLocation = null,
                            isDragging = true
                        ),
                        viewEvents = setOf(
                            ViewEvent.OnDrag(
                                dragVector = action.dragVector
                            )
                        )
                    )
                }
                is Action.OnUp -> {
                    val events = setOf(
                        ViewEvent.OnUp(
                            point = action.point
                        )
                    )
                    // Only a tool whose isLockedByDefault() is true stays selected after the
                    // gesture ends. Any other tool, or a selectedTool that is not an
                    // AnnotationTool, is cleared. Either way isDragging and pendingMutation are
                    // reset.
                    if ((currentState.selectedTool as? AnnotationTool)?.isLockedByDefault() == true) {
                        // Locked tools stay selected
                        Next(
                            state = currentState.copy(
                                editPopoverLocation = null,
                                isDragging = false,
                                pendingMutation = null
                            ),
                            viewEvents = events
                        )
                    } else {
                        // This branch clears the tool but leaves editPopoverLocation as it was.
                        Next(
                            state = currentState.copy(
                                isDragging = false,
                                pendingMutation = null,
                                selectedTool = null
                            ),
                            viewEvents = events
                        )
                    }
                }
                is Action.SelectAnnotations -> {
                    val viewEvents: MutableSet<ViewEvent> = mutableSetOf(
                        ViewEvent.UpdateWhichAnnotationsSelected(
                            annotationUids = action.annotationUids
                        )
                    )
                    Next(
                        state = currentState.copy(
                            editPopoverLocation = null
                        ),
                        viewEvents = viewEvents
                    )
                }
                is Action.UnselectAnnotations -> {
                    Next(
                        state = currentState.copy(
                            editPopoverLocation = null
                        ),
                        viewEvents = setOf(
                            ViewEvent.DeselectAnnotations
                        )
                    )
                }
                is Action.EditPressed -> {
                    // Edit with nothing selected is a no-op and does not touch the popover
                    // location.
                    if (currentState.selectedAnnotations.isNotEmpty()) {
                        Next(
                            state = currentState.copy(
                                editPopoverLocation = null
                            ),
                            viewEvents = setOf(
                                ViewEvent.HandleEditPressed(
                                    currentState.globalState
                                )
                            )
                        )
                    } else {
                        Next(currentState)
                    }
                }
                is Action.PublishPressed -> Next(
                    state = currentState,
                    viewEvents = setOf(
                        ViewEvent.ChangePublishState(
                            isPublished = true,
                            updateOrigin = action.updateOrigin
                        ),
                        ViewEvent.View.OnSelectedAnnotationsPublished
                    )
                )
                is Action.UnpublishPressed -> {
                    // Unpublishing skips the confirmation dialog only when every selected
                    // annotation was created by userId. An empty selection also goes straight
                    // through, since all() is true on an empty list.
                    if ((
                            currentState.selectedAnnotations.all { it.createdBy == userId } ||
                                currentState.selectedAnnotations.isEmpty()
                            )
                    ) {
                        Next(
                            state = currentState,
                            viewEvents = setOf(
                                ViewEvent.ChangePublishState(
                                    isPublished = false,
                                    updateOrigin = action.updateOrigin
                                )
                            )
                        )
                    } else {
                        Next(
                            state = currentState,
                            viewEvents = setOf(
                                ViewEvent.View.ShowConfirmUnpublishDialog(
                                    action.updateOrigin
                                )
                            )
                        )
                    }
                }
                is Action.UnpublishConfirmPressed -> Next(
                    state = currentState,
                    viewEvents = setOf(
                        ViewEvent.ChangePublishState(
                            isPublished = false,
                            updateOrigin = action.updateOrigin
                        )
                    )
                )
                is Action.DuplicatePressed ->
                    if (currentState.selectedAnnotations.toSet().isNotEmpty()) {
                        // DuplicatePressed is passed in the third position of Next, not in
                        // viewEvents. A press with nothing selected only clears the popover
                        // location.
                        Next(
                            currentState,
                            emptySet(),
                            ViewEvent.DuplicatePressed
                        )
                    } else {
                        Next(
                            state = currentState.copy(
                                editPopoverLocation = null
                            )
                        )
                    }
                is Action.DeletePressed -> {
                    // The selection is turned into a set before the checks, so duplicate entries
                    // count once toward the size test. The click is logged on every press with a
                    // non-empty selection, before any confirmation.
                    val annotations = currentState.selectedAnnotations.toSet()
                    if (annotations.isNotEmpty()) {
                        analytics.annotationsDeleteClicked(
                            annotations = annotations,
                            updateOrigin = action.updateOrigin
                        )
                        // Confirmation is required when any selected annotation is published or
                        // more than one is selected. For example, one unpublished annotation is
                        // deleted at once, while two unpublished ones, or a single published one,
                        // show the dialog.
                        if (annotations.any { it.isPublished } || annotations.size > 1) {
                            Next(
                                state = currentState,
                                viewEvents = setOf(
                                    ViewEvent.View.ShowConfirmDeleteDialog(
                                        action.updateOrigin
                                    )
                                )
                            )
                        } else {
                            // A single unpublished annotation is deleted without a dialog, using
                            // the same third-position event as the confirmed path.
                            Next(
                                currentState,
                                emptySet(),
                                ViewEvent.DeletePressed
                            )
                        }
                    } else {
                        Next(
                            state = currentState.copy(
                                editPopoverLocation = null
                            )
                        )
                    }
                }
                is Action.DeleteAnnotations -> {
                    // This path skips both the selection check and the confirmation dialog and
                    // always emits the delete event.
                    Next(
                        currentState,
                        emptySet(),
                        ViewEvent.DeletePressed
                    )
                }
                is Action.DeleteConfirmedPressed -> {
                    currentState.selectedAnnotations.takeIf { it.isNotEmpty() }
                        ?.let {
                            // confirmed = true is logged only when something is selected. The
                            // empty case falls through to the branch below and only clears the
                            // popover location.
                            analytics.annotationsDeleteConfirmClicked(
                                annotations = it,
                                updateOrigin = action.updateOrigin,
                                confirmed = true
                            )
                        }

                    if (currentState.selectedAnnotations.isNotEmpty()) {
                        Next(
                            currentState,
                            emptySet(),
                            ViewEvent.DeletePressed
                        )
                    } else {
                        Next(
                            state = currentState.copy(
                                editPopoverLocation = null
                            )
                        )
                    }
                }
                is Action.ReturnToSelected -> {
                    // Dismissing the delete dialog is logged with confirmed = false. State is
                    // never changed here, so the selection stays as it was.
                    if (action.isDeleting) {
                        currentState.selectedAnnotations.takeIf { it.isNotEmpty() }
                            ?.let {
                                analytics.annotationsDeleteConfirmClicked(
                                    annotations = it,
                                    updateOrigin = action.updateOrigin,
                                    confirmed = false
                                )
                            }
                    }
                    Next(currentState)
                }
                is Action.OnContainingViewDragging -> {
                    // The popover is hidden while the containing view is dragged and recomputed
                    // from the current state once dragging stops.
                    Next(
                        state = currentState.copy(
                            editPopoverLocation =
                            if (!action.isDragging) {
                                findEditPopoverLocation(
                                    selectedAnnotations = currentState.selectedAnnotations,
                                    screenContext = currentState.screenContext,
                                    toolState = currentState.toolState,
                                    shouldShowEditPopover = currentState.shouldShowEditPopover,
                                    selectedTool = currentState.selectedTool
                                )
                            } else {
                                null
                            }
                        )
                    )
                }
                Action.NoOp -> Next(currentState)
                Action.ClosePopupsAndBottomSheet -> {
                    Next(
                        state = currentState.copy(editPopoverLocation = null),
                        viewEvents = setOf(
                            ViewEvent.CloseToolbarPopupsAndBottomSheet
                        )
                    )
                }

                // Unlike ClearSelectedTool, leaving creation mode also drops the popover location.
                Action.ExitCreationState -> {
                    Next(
                        state = currentState.copy(
                            editPopoverLocation = null,
                            selectedTool = null
                        )
                    )
                }
                is Action.DisambiguateSelection -> {
                    Next(
                        state = currentState,
                        viewEvents = setOf(
                            ViewEvent.View.DisambiguateSelection(
                                annotationSet = action.annotations
                            )
                        )
                    )
                }
                Action.FinalizePolyshape -> {
                    Next(
                        state = currentState,
                        viewEvents = setOf(
                            ViewEvent.FinalizePolyshape
                        )
                    )
                }
                is Action.SendAnalyticsEvent -> {
                    // Analytics-only actions never change the state.
                    analytics.sendEventForAV2FAnalyticsEvent(
                        avFEvent = action.analyticsEvent
                    )
                    Next(currentState)
                }
                is Action.SendAnalyticsLibIssueCreation -> {
                    // The issue draft fields and the category are taken from the action payload
                    // and forwarded unchanged.
                    with(action.payload) {
                        analytics.annotationIssueCreateSuccess(
                            issueUid = issueDraft.uid,
                            title = issueDraft.title,
                            status = issueDraft.status,
                            issueCategory = category,
                        )
                    }
                    Next(currentState)
                }

                is Action.ClearSelectedTool -> {
                    // Only the tool is cleared. editPopoverLocation stays as it was.
                    Next(currentState.copy(selectedTool = null))
                }

                is Action.UpdateShouldShowEditPopover -> {
                    val shouldShowEditPopover = action.shouldShowEditPopover
                    // The location is computed with the shouldShowEditPopover from the action, not
                    // the stale value in currentState.
                    Next(
                        currentState.copy(shouldShowEditPopover = shouldShowEditPopover)
                            .copy(
                                editPopoverLocation = findEditPopoverLocation(
                                    selectedAnnotations = currentState.selectedAnnotations,
                                    screenContext = currentState.screenContext,
                                    toolState = currentState.toolState,
                                    shouldShowEditPopover = shouldShowEditPopover,
                                    selectedTool = currentState.selectedTool
                                )
                            )
                    )
                }

                // Palette reducers
                is Action.UpdateColor -> Next(
                    state = currentState.copy(
                        popupColorState =
                        currentState.popupColorState.run {
                            // The active picker type decides which colour field receives the
                            // value. The event below sends OnTextColorSelected for TEXT through
                            // its else branch.
                            when (this.colorPickerType) {
                                AnnotationParentMobius.ColorPickerType.BORDER -> copy(selectedBorderColor = action.color)
                                AnnotationParentMobius.ColorPickerType.FILL -> copy(selectedFillColor = action.color)
                                AnnotationParentMobius.ColorPickerType.TEXT -> copy(selectedTextColor = action.color)
                            }
                        }
                    ),
                    viewEvents = setOf(
                        when (currentState.popupColorState.colorPickerType) {
                            AnnotationParentMobius.ColorPickerType.BORDER ->
                                AnnotationParentMobius.PaletteEvent.OnBorderColorSelected(color = action.color)
                            AnnotationParentMobius.ColorPickerType.FILL ->
                                AnnotationParentMobius.PaletteEvent.OnFillColorSelected(color = action.color)
                            else -> AnnotationParentMobius.PaletteEvent.OnTextColorSelected(color = action.color)
                        }
                    )
                )

                is Action.UpdateOpacity -> Next(
                    state = currentState.copy(
                        popupColorState =
                        currentState.popupColorState.run {
                            // Any picker type other than BORDER, including TEXT, writes
                            // fillOpacity.
                            when (this.colorPickerType) {
                                AnnotationParentMobius.ColorPickerType.BORDER -> copy(borderOpacity = action.alpha)
                                else -> copy(fillOpacity = action.alpha)
                            }
                        }
                    ),
                    viewEvents = setOf(
                        when (currentState.popupColorState.colorPickerType) {
                            AnnotationParentMobius.ColorPickerType.BORDER ->
                                AnnotationParentMobius.PaletteEvent.OnBorderOpacitySelected(alpha = action.alpha)
                            else -> AnnotationParentMobius.PaletteEvent.OnFillOpacitySelected(alpha = action.alpha)
                        }
                    )
                )

                is Action.UpdatePaletteStepper -> Next(
                    state = currentState.copy(
                        popupColorState =
                        currentState.popupColorState.run {
                            // Any picker type other than BORDER, including FILL, writes the value
                            // to textSize and emits OnTextSizeSelected.
                            when (this.colorPickerType) {
                                AnnotationParentMobius.ColorPickerType.BORDER -> copy(borderWidth = action.width)
                                else -> copy(textSize = action.width)
                            }
                        }
                    ),
                    viewEvents = setOf(
                        when (currentState.popupColorState.colorPickerType) {
                            AnnotationParentMobius.ColorPickerType.BORDER ->
                                AnnotationParentMobius.PaletteEvent.OnBorderWidthSelected(width = action.width)
                            else -> AnnotationParentMobius.PaletteEvent.OnTextSizeSelected(fontSize = action.width)
                        }
                    )
                )

                is Action.UpdateActiveColorType -> Next(
                    state = currentState.copy(
                        popupColorState = currentState.popupColorState.copy(colorPickerType = action.colorType)
                    ),
                    viewEvents = setOf(AnnotationParentMobius.PaletteEvent.OnColorTypeSelected(action.colorType))
                )

                // User tapped the button to toggle the colour picker
                is Action.MenuColorButtonPressed -> Next(
                    currentState.copy(
                        popupColorState =
                        currentState.popupColorState.copy(
                            colorPopup =
                            if (currentState.popupColorState.colorPopup ==
                                null ||
                                action.pickerType != currentState.popupColorState.colorPickerType
                            ) {
                                // The popup opens when it is closed, or when a different picker
                                // type is pressed while it is open. The picker type is always
                                // updated to the pressed one.
                                AnnotationParentMobius.ColorPopup.COMBINED
                            } else { // If it's already open for this picker type and the button is tapped, just collapse it
                                null
                            },
                            colorPickerType = action.pickerType
                        )
                    )
                )
            }
        }
    }
}
