/*
 * Holds the markup state as an immutable value and turns each MarkupsEvent into a
 * MarkupsManagerTransition. A transition carries the next state, the side effects for the caller
 * to carry out, undo/redo actions and any cascading events. Most handlers build a list of
 * SideEffects and pass it to transitionFromSideEffects. That method folds the list into the next
 * state through processSideEffects and also returns the same list, so local state and the caller
 * see one sequence of changes. Handlers read editable annotations, selection, screen and surface
 * contexts and user and project uids from the GlobalState passed to event. Copy and paste form a
 * round trip: serializeSelected encodes the copyable selection with its project and surface uids,
 * and paste decodes that string, duplicates the markups and advances pasteOffsetCount.
 */
package com.ixlebex.av2foundation.state.managers

import com.ixlebex.av2foundation.DEFAULT_JSON_CONFIG
import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.DuplicatePlacement
import com.ixlebex.av2foundation.annotations.FilterOptions
import com.ixlebex.av2foundation.annotations.LinkEntityData
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PgbsLink
import com.ixlebex.av2foundation.annotations.PropertyEdit
import com.ixlebex.av2foundation.annotations.UrlState
import com.ixlebex.av2foundation.annotations.project3dAnnotations
import com.ixlebex.av2foundation.scene.TextBoundsCallback
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.measurements.CalibrationContext
import com.ixlebex.av2foundation.measurements.ScreenContext
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.measurements.UncalibratedContext
import com.ixlebex.av2foundation.serialization.SurfaceAndAnnotationSet
import com.ixlebex.av2foundation.serialization.SurfaceAndAnnotationSetSerializer
import com.ixlebex.av2foundation.state.AlertType
import com.ixlebex.av2foundation.state.AnalyticsEvent
import com.ixlebex.av2foundation.state.Attribute
import com.ixlebex.av2foundation.state.CreateType
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.PasteMethod
import com.ixlebex.av2foundation.state.SideEffect
import com.ixlebex.av2foundation.state.managers.events.MarkupsEvent
import com.ixlebex.av2foundation.state.managers.events.ToolEvent
import com.ixlebex.av2foundation.state.managers.modemanager.Mode
import com.ixlebex.av2foundation.state.managers.undoredo.UndoRedoAction
import com.ixlebex.av2foundation.tools.Tool
import com.ixlebex.av2foundation.tools.ToolState
import com.ixlebex.av2foundation.tools.Tools

/**
 * No method mutates this class; every handler returns a copy. selectedUids and disambiguateUids
 * hold uids that refer to entries in allMarkups. pasteOffsetCount starts at 1, goes back to 1 on
 * MarkupsCopied and grows by one after each keyboard paste.
 */
data class MarkupsManager(
    val allMarkups: AnnotationSet = AnnotationSet.empty(),
    val selectedUids: Array<String> = arrayOf(),
    val disambiguateUids: Array<String> = arrayOf(),
    val filterOptions: FilterOptions = FilterOptions(),
    val calibrationContext: CalibrationContext = UncalibratedContext,
    val textBoundsCallbackFn: TextBoundsCallback = defaultTextBoundsCallbackFn,
    val linkEntityData: LinkEntityData = LinkEntityData(),
    val pasteOffsetCount: Int = 1
) {
    /**
     * The when covers every MarkupsEvent and each branch yields a transition. Branches that find
     * nothing to change return MarkupsManagerTransition() with no arguments, and the caller
     * receives that in place of a new state.
     */
    fun event(
        event: MarkupsEvent,
        globalState: GlobalState,
    ): MarkupsManagerTransition = when (event) {
        is MarkupsEvent.UpdateCalibrationContext -> {
            // Compares against the stored context and also checks the context on each markup, so
            // the same context can still rewrite markups that carry another one.
            updateCalibrationContext(event.calibrationContext)
        }

        is MarkupsEvent.SetFilterOptions -> {
            // The mode and tool state come from globalState because this manager does not store
            // them, yet the filter needs them to decide which selected uids survive.
            setFilterOptions(
                event.filterOptions,
                globalState.activeMode,
                globalState.toolState,
            )
        }

        is MarkupsEvent.UpsertMarkups -> {
            // Incoming markups are projected only when the selected mode is Standard3d; in every
            // other mode they are upserted as received.
            upsertMarkups(
                reproject3dMarkups(event.markups, globalState)
            )
        }

        is MarkupsEvent.SetAllMarkups -> {
            // Unlike UpsertMarkups, this replaces the whole set, and any selected uid missing from
            // the new set is dropped from the selection.
            setAllMarkups(
                reproject3dMarkups(event.markups, globalState)
            )
        }

        is MarkupsEvent.RemoveKeys -> {
            // Removes the markups and also strips the same uids from the selection, so no selected
            // uid points at a removed markup.
            removeKeys(event.uids)
        }

        is MarkupsEvent.ApplyUrlState -> applyUrlState(event.urlState)

        // Selection changes made here only replace selectedUids. They emit no side effects and
        // record no undo action.
        MarkupsEvent.DeselectAllMarkups -> {
            setSelectedMarkups(emptyArray())
        }

        MarkupsEvent.SelectAllMarkups -> {
            // Takes every uid in allMarkups, with no filter applied, so markups that the current
            // filter options would exclude are selected too.
            setSelectedMarkups(allMarkups.uids())
        }

        is MarkupsEvent.SetSelectedUids -> {
            setSelectedMarkups(event.selectedUids)
        }

        // Acts on globalState.editableAnnotations, not on the local selectedUids, and
        // MarkupsToDeleteFilter narrows that set further inside deleteSelected.
        MarkupsEvent.DeleteSelected -> {
            deleteSelected(
                globalState.editableAnnotations
            )
        }

        // Passes globalState.selectedUids. Inside duplicate this parameter shadows the manager's
        // own selectedUids property.
        MarkupsEvent.Duplicate -> {
            duplicate(
                globalState.editableAnnotations,
                globalState.screenContext,
                globalState.surfaceContext,
                globalState.currentUserUid,
                globalState.selectedUids
            )
        }

        is MarkupsEvent.UpdateFillAlpha -> {
            // Every property branch follows one pattern. Each editable annotation is mapped
            // through an applier, the result is wrapped in an AnnotationSet for the upsert, and
            // the before and after lists go into UndoRedoAction.UpdateProperty tagged with the
            // attribute. The before list is always the full editable set.
            globalState.editableAnnotations
                .map(UpdateFillAlphaMarkup(event))
                .let { annotationsFillOpacityChanged ->
                    handlePropertyChanges(
                        updatedMarkups = AnnotationSet.from(annotationsFillOpacityChanged),
                        attribute = Attribute.FILL_OPACITY,
                        actions = listOf(
                            UndoRedoAction.UpdateProperty(
                                beforeActionMarkups = globalState.editableAnnotations.unorderedList(),
                                afterActionMarkups = annotationsFillOpacityChanged,
                                selectedUids = selectedUids.toList(),
                                attribute = Attribute.FILL_OPACITY
                            )
                        ),
                        screenContext = globalState.screenContext
                    )
                }
        }

        is MarkupsEvent.UpdateFillColor -> {
            // mapNotNull drops any annotation for which UpdateFillColorMarkup returns null. Such
            // an annotation is left out of the upsert and the after list but still appears in the
            // before list.
            globalState.editableAnnotations
                .mapNotNull(UpdateFillColorMarkup(event))
                .let { annotationsFillColorChanged ->
                    handlePropertyChanges(
                        updatedMarkups = AnnotationSet.from(annotationsFillColorChanged),
                        attribute = Attribute.FILL_COLOR,
                        actions = listOf(
                            UndoRedoAction.UpdateProperty(
                                beforeActionMarkups = globalState.editableAnnotations.unorderedList(),
                                afterActionMarkups = annotationsFillColorChanged,
                                selectedUids = selectedUids.toList(),
                                attribute = Attribute.FILL_COLOR
                            )
                        ),
                        screenContext = globalState.screenContext
                    )
                }
        }

        is MarkupsEvent.UpdateStrokeAlpha -> {
            // Same shape as the fill alpha branch. map is used, so every editable annotation
            // appears in the after list.
            globalState.editableAnnotations
                .map(UpdateStrokeAlphaMarkup(event))
                .let { annotationsStrokeOpacityChanged ->
                    handlePropertyChanges(
                        updatedMarkups = AnnotationSet.from(annotationsStrokeOpacityChanged),
                        attribute = Attribute.STROKE_OPACITY,
                        actions = listOf(
                            UndoRedoAction.UpdateProperty(
                                beforeActionMarkups = globalState.editableAnnotations.unorderedList(),
                                afterActionMarkups = annotationsStrokeOpacityChanged,
                                selectedUids = selectedUids.toList(),
                                attribute = Attribute.STROKE_OPACITY
                            )
                        ),
                        screenContext = globalState.screenContext
                    )
                }
        }

        is MarkupsEvent.UpdateStrokeColor -> {
            // As with fill color, mapNotNull leaves out annotations the applier maps to null.
            globalState.editableAnnotations
                .mapNotNull(UpdateStrokeColorMarkup(event))
                .let { annotationsStrokeColorChanged ->
                    handlePropertyChanges(
                        updatedMarkups = AnnotationSet.from(annotationsStrokeColorChanged),
                        attribute = Attribute.STROKE_COLOR,
                        actions = listOf(
                            UndoRedoAction.UpdateProperty(
                                beforeActionMarkups = globalState.editableAnnotations.unorderedList(),
                                afterActionMarkups = annotationsStrokeColorChanged,
                                selectedUids = selectedUids.toList(),
                                attribute = Attribute.STROKE_COLOR
                            )
                        ),
                        screenContext = globalState.screenContext
                    )
                }
        }

        is MarkupsEvent.UpdateStrokeWidth -> {
            // The width change is recorded under Attribute.STROKE_THICKNESS, in both the analytics
            // side effect and the undo action.
            globalState.editableAnnotations
                .map(UpdateStrokeWidthMarkup(event))
                .let { annotationsStrokeWidthChanged ->
                    handlePropertyChanges(
                        updatedMarkups = AnnotationSet.from(annotationsStrokeWidthChanged),
                        attribute = Attribute.STROKE_THICKNESS,
                        actions = listOf(
                            UndoRedoAction.UpdateProperty(
                                beforeActionMarkups = globalState.editableAnnotations.unorderedList(),
                                afterActionMarkups = annotationsStrokeWidthChanged,
                                selectedUids = selectedUids.toList(),
                                attribute = Attribute.STROKE_THICKNESS
                            )
                        ),
                        screenContext = globalState.screenContext
                    )
                }
        }

        is MarkupsEvent.UpdateTextColor -> {
            // Only annotations with supportsText are changed and upserted. The before list still
            // holds every editable annotation, so it can be longer than the after list.
            globalState.editableAnnotations
                .filter { it.supportsText }
                .map(UpdateTextColorMarkup(event))
                .let { annotationsTextColorChanged ->
                    handlePropertyChanges(
                        updatedMarkups = AnnotationSet.from(annotationsTextColorChanged),
                        attribute = Attribute.TEXT_COLOR,
                        actions = listOf(
                            UndoRedoAction.UpdateProperty(
                                beforeActionMarkups = globalState.editableAnnotations.unorderedList(),
                                afterActionMarkups = annotationsTextColorChanged,
                                selectedUids = selectedUids.toList(),
                                attribute = Attribute.TEXT_COLOR
                            )
                        ),
                        screenContext = globalState.screenContext
                    )
                }
        }

        is MarkupsEvent.UpdateTextSize -> {
            // Uses the same supportsText filter as text color, with the same asymmetry between the
            // before and after lists.
            globalState.editableAnnotations
                .filter { it.supportsText }
                .map(UpdateTextSizeMarkup(event))
                .let { annotationsTextSizeChanged ->
                    handlePropertyChanges(
                        updatedMarkups = AnnotationSet.from(annotationsTextSizeChanged),
                        attribute = Attribute.TEXT_SIZE,
                        actions = listOf(
                            UndoRedoAction.UpdateProperty(
                                beforeActionMarkups = globalState.editableAnnotations.unorderedList(),
                                afterActionMarkups = annotationsTextSizeChanged,
                                selectedUids = selectedUids.toList(),
                                attribute = Attribute.TEXT_SIZE
                            )
                        ),
                        screenContext = globalState.screenContext
                    )
                }
        }

        is MarkupsEvent.AddLinks -> {
            // Links are looked up and changed on the local allMarkups by uid. If the uid is
            // unknown, the transition is empty.
            addLinks(
                event.markupUid,
                event.links,
                globalState.screenContext
            )
        }

        is MarkupsEvent.RemoveLinks -> {
            // linkUids that are not on the markup are ignored. Only links that actually match are
            // reported in analytics.
            removeLinks(
                event.markupUid,
                event.linkUids,
                globalState.screenContext
            )
        }

        is MarkupsEvent.AddLinkEntities -> {
            // Updates link entity data directly, with no side effects or undo action, so nothing
            // is saved or reported for this event.
            MarkupsManagerTransition(nextState = copy(linkEntityData = linkEntityData.add(event.entities)))
        }

        is MarkupsEvent.UpdatePublishedState -> {
            // Publishing is applied to the editable annotations from globalState. When
            // unpublishing, the handler may also discard other users' markups locally.
            updatePublishState(
                isPublished = event.isPublished,
                annotations = globalState.editableAnnotations,
                screenContext = globalState.screenContext,
                currentUserUid = globalState.currentUserUid
            )
        }

        is MarkupsEvent.UpdateText -> {
            // UpdateText persists the change through a Save.Existing side effect. Analytics are
            // suppressed for text edits in both cases.
            updateText(
                text = event.text,
                annotations = globalState.editableAnnotations,
                screenContext = globalState.screenContext
            )
        }

        is MarkupsEvent.SetText -> {
            // SetText is identical except that skipPersist leaves out Save.Existing, so the change
            // is only upserted locally and recorded for undo.
            updateText(
                text = event.text,
                annotations = globalState.editableAnnotations,
                screenContext = globalState.screenContext,
                skipPersist = true
            )
        }

        MarkupsEvent.ClearDisambiguation -> {
            // Does nothing when no disambiguation is pending. Otherwise it clears it and switches
            // to the selection tool.
            clearDisambiguation(globalState)
        }

        is MarkupsEvent.SelectFromDisambiguation -> {
            // The chosen uid is added to the selection, and the current selection is cleared first
            // only when shouldClearSelection is true.
            selectFromDisambiguate(
                selectedUid = event.selectedUid,
                shouldClearSelection = event.shouldClearSelection,
                screenContext = globalState.screenContext
            )
        }

        is MarkupsEvent.Paste -> {
            // A non-null point marks a menu paste at that location. A null point marks a keyboard
            // paste, which places the copies by offset and advances pasteOffsetCount.
            paste(
                pasteString = event.serializedSet,
                point = event.point,
                screenContext = globalState.screenContext,
                surfaceContext = globalState.surfaceContext,
                currentUserUid = globalState.currentUserUid,
                currentProjectUid = globalState.projectUid,
                currentSurfaceUid = globalState.surfaceUid,
                selectedUids = globalState.selectedUids,
            )
        }

        is MarkupsEvent.SetTextBoundsCallbackFn -> {
            // Replaces the callback stored on the state. No side effects or actions are produced.
            MarkupsManagerTransition(nextState = copy(textBoundsCallbackFn = event.callBackFn))
        }

        is MarkupsEvent.SetPasteOffsetCount -> {
            // Sets the counter directly. The only other ways it changes are MarkupsCopied, a
            // keyboard paste, and a SetPasteOffsetCount side effect.
            MarkupsManagerTransition(nextState = copy(pasteOffsetCount = event.count))
        }

        MarkupsEvent.MarkupsCopied -> {
            // A fresh copy starts the offset sequence again, so the first keyboard paste after
            // copying uses WithOffset(1).
            MarkupsManagerTransition(nextState = copy(pasteOffsetCount = 1))
        }
    }

    /**
     * Applies side effects in list order, and each one sees the result of the ones before it. For
     * example, [Deselect(), Select(x)] leaves only x selected, while [Select(x), Deselect()]
     * leaves nothing selected. Effects with no local meaning are skipped here but still reach the
     * caller through the transition.
     */
    fun processSideEffects(
        sideEffects: List<SideEffect>,
        screenContext: ScreenContext
    ): MarkupsManager {
        var newAllMarkups = allMarkups
        // Kept as a set, so a uid selected twice appears once. The final array keeps the order in
        // which uids were first added.
        val newSelectedUids = selectedUids.toMutableSet()
        var newDisambiguateUids = disambiguateUids
        var newFilterOptions = filterOptions
        var newPasteOffsetCount = pasteOffsetCount
        sideEffects.forEach { sideEffect ->
            when (sideEffect) {
                is SideEffect.Upsert -> {
                    // Every upsert is projected here, whatever the mode. This differs from the
                    // event path, where reproject3dMarkups projects only in Standard3d mode.
                    newAllMarkups = newAllMarkups.upsert(
                        sideEffect.annotationSet
                            .project3dAnnotations(screenContext)
                    )

                    // Upserted uids join the filter's exempt list, which keeps growing until a
                    // ClearFilterExemptions effect empties it.
                    newFilterOptions = newFilterOptions.addToExemptUids(sideEffect.annotationSet.uids())
                }

                is SideEffect.Discard -> {
                    // Discard and Delete have the same local effect: the markups leave allMarkups
                    // and the selection. Only the caller that consumes the returned list can treat
                    // them differently.
                    newAllMarkups = newAllMarkups.removeKeys(sideEffect.uids.toTypedArray())
                    newSelectedUids.removeAll(sideEffect.uids.toSet())
                }

                is SideEffect.Delete -> {
                    newAllMarkups = newAllMarkups.removeKeys(sideEffect.uids.toTypedArray())
                    newSelectedUids.removeAll(sideEffect.uids.toSet())
                }

                is SideEffect.Select -> {
                    // Adds uids without checking that they exist in allMarkups.
                    newSelectedUids.addAll(sideEffect.uids)
                }

                is SideEffect.Deselect -> {
                    // An empty uid list means deselect everything. A non-empty list removes only
                    // those uids.
                    if (sideEffect.uids.isNotEmpty()) {
                        newSelectedUids.removeAll(sideEffect.uids.toSet())
                    } else {
                        newSelectedUids.clear()
                    }
                }

                is SideEffect.Desync -> {}

                is SideEffect.Analytics -> {}

                is SideEffect.Save.New -> { /* For new, filter just like an upsert */
                    // Only exempts the uids. The markups themselves enter allMarkups through an
                    // accompanying Upsert effect.
                    newFilterOptions = newFilterOptions.addToExemptUids(sideEffect.annotationSet.uids())
                }

                is SideEffect.Save.Existing -> {}

                is SideEffect.Disambiguate -> {
                    // A Disambiguate effect whose annotationSet is null empties the pending list.
                    // clearDisambiguation and selectFromDisambiguate use this to end
                    // disambiguation.
                    newDisambiguateUids = sideEffect.annotationSet?.uids() ?: emptyArray()
                }

                is SideEffect.Alert -> {}

                is SideEffect.UpdatePersistedPalette -> {}

                is SideEffect.ClearFilterExemptions -> {
                    // Empties the exempt list but leaves the rest of the filter options as they
                    // were.
                    newFilterOptions = newFilterOptions.setExemptUids(emptyArray())
                }

                is SideEffect.SetPasteOffsetCount -> {
                    newPasteOffsetCount = sideEffect.count
                }

                is SideEffect.InternalTest -> {}
            }
        }
        // textBoundsCallbackFn, calibrationContext and linkEntityData pass through unchanged,
        // because no side effect touches them.
        return copy(
            allMarkups = newAllMarkups,
            selectedUids = newSelectedUids.toTypedArray(),
            disambiguateUids = newDisambiguateUids,
            filterOptions = newFilterOptions,
            pasteOffsetCount = newPasteOffsetCount
        )
    }

    /**
     * Joins the uids listed in the URL selection with the uids of markups that match the URL's
     * bound entities. For example, selection.uids null plus bound match [a] selects [a]. If both
     * are empty, the current selection stays as it is instead of being cleared.
     */
    private fun applyUrlState(urlState: UrlState): MarkupsManagerTransition {
        val boundEntityAnnotationUids = allMarkups
            .filter(UrlStateBoundEntityAnnotationFilter(urlState))
            .uids()
            .toList()
        // The concatenation is not deduplicated, so a uid that appears in both lists is passed
        // twice to setSelectedMarkups.
        return ((urlState.selection.uids ?: emptyList()) + boundEntityAnnotationUids)
            .takeIf(List<String>::isNotEmpty)
            ?.let { setSelectedMarkups(it.toTypedArray()) }
            ?: MarkupsManagerTransition()
    }

    /**
     * subtract keeps the order of the remaining selection. For example, selected [a, b, c] with
     * uids [b] gives [a, c].
     */
    private fun removeKeys(uids: Array<String>): MarkupsManagerTransition = MarkupsManagerTransition(
        nextState = copy(
            allMarkups = allMarkups.removeKeys(uids),
            selectedUids = selectedUids.subtract(uids.toSet()).toTypedArray()
        )
    )

    private fun setAllMarkups(markups: AnnotationSet): MarkupsManagerTransition {
        // Keeps only selected uids that still exist in the new set. For example, selected [a, b]
        // with new markups {b, c} gives [b].
        val newSelectedUids = selectedUids.toSet().intersect(markups.uids().toSet())
        return MarkupsManagerTransition(
            nextState = copy(
                allMarkups = markups,
                selectedUids = newSelectedUids.toTypedArray()
            )
        )
    }

    /**
     * Counterpart of applyUrlState. The bound entity type of the first selected annotation that
     * has both a type and an id decides the bound entities. The ids of the selected annotations of
     * that type go to boundEntityUids, and the uids of all others go to uids. For example, selected
     * A(PHOTO p1), B(none), C(PHOTO p2) gives boundEntityUids [p1, p2] and uids [B]. The local
     * allMarkups holds only the selected annotations from globalState.
     */
    internal fun getUrlState(
        globalState: GlobalState
    ): UrlState {
        val allMarkups = globalState.selectedAnnotations
        // first() yields null when no selected annotation passes SelectedBoundEntityTypeFilter,
        // and the safe call then leaves the type null.
        val selectedEntityTypes = allMarkups.filter(SelectedBoundEntityTypeFilter).first()?.boundEntityType
        // The mapper turns matching annotations into their bound entity ids, not into annotation
        // uids.
        val boundEntityUids = allMarkups.filter(BoundEntityUidsFilter(selectedEntityTypes)).map(BoundEntityIdMapper)
        val selectedAnnotationUids = allMarkups
            .filter(AnnotationUidsToSelectFilter(selectedEntityTypes))
            .uids()
            .toList()
        return UrlState(
            selection = UrlState.Selection(
                uids = selectedAnnotationUids,
                boundEntityType = selectedEntityTypes,
                boundEntityUids = if (selectedEntityTypes != null) boundEntityUids else emptyList()
            ),
        )
    }

    /**
     * The mode comes from modeManager.selectedMode. setFilterOptions is called with
     * globalState.activeMode instead.
     */
    private fun reproject3dMarkups(
        markups: AnnotationSet,
        globalState: GlobalState
    ) = if (globalState.modeManager.selectedMode == Mode.Standard3d) {
        markups.project3dAnnotations(globalState.screenContext)
    } else {
        markups
    }

    /**
     * There are three cases. If the context is unchanged and every markup already carries it, the
     * transition is empty. If the context is unchanged but some markup differs, for example one
     * upserted after the context was last set, all markups are rewritten. If the context changed,
     * both the markups and the stored context are updated.
     */
    private fun updateCalibrationContext(
        calibrationContext: CalibrationContext
    ): MarkupsManagerTransition =
        if (this.calibrationContext == calibrationContext) {
            // all returns true on an empty set, so an empty manager with the same context yields
            // an empty transition.
            if (allMarkups.all { it.calibrationContext == calibrationContext }) {
                MarkupsManagerTransition()
            } else {
                MarkupsManagerTransition(
                    nextState = copy(
                        allMarkups = allMarkups.updateCalibrationContext(calibrationContext),
                        calibrationContext = calibrationContext
                    )
                )
            }
        } else {
            MarkupsManagerTransition(
                nextState = copy(
                    allMarkups = allMarkups.updateCalibrationContext(calibrationContext),
                    calibrationContext = calibrationContext
                )
            )
        }

    /**
     * Runs the new filter over all markups, then narrows the result to the current selection. The
     * selection therefore keeps only uids the filtered set still contains. For example, selected
     * [a, b] with b absent from the filtered set gives [a]. allMarkups itself is left as it is.
     */
    private fun setFilterOptions(
        filterOptions: FilterOptions,
        activeMode: Mode,
        toolState: ToolState,
    ): MarkupsManagerTransition {
        val filteredMarkupUids =
            filterOptions.applyToAnnotationSet(
                annotationSet = allMarkups,
                mode = activeMode,
                currentToolState = toolState
            ).subset(selectedUids).uids()

        return MarkupsManagerTransition(
            nextState = copy(
                selectedUids = filteredMarkupUids,
                filterOptions = filterOptions
            )
        )
    }

    /**
     * Only allMarkups changes. The selection, filter exemptions and side effects are untouched,
     * unlike the Upsert side effect, which also exempts uids from the filter.
     */
    private fun upsertMarkups(markups: AnnotationSet): MarkupsManagerTransition {
        return MarkupsManagerTransition(
            nextState = copy(
                allMarkups = allMarkups.upsert(markups)
            )
        )
    }

    /**
     * Replaces the selection wholesale, without checking the uids against allMarkups.
     */
    private fun setSelectedMarkups(
        uids: Array<String>
    ) = MarkupsManagerTransition(
        nextState = copy(
            selectedUids = uids
        )
    )

    private fun deleteSelected(
        annotations: AnnotationSet
    ): MarkupsManagerTransition {
        // Only annotations that pass MarkupsToDeleteFilter are removed. If none pass, the empty
        // transition below leaves state and undo history alone.
        val markupsToDelete = annotations.filter(MarkupsToDeleteFilter)

        if (markupsToDelete.isEmpty()) return MarkupsManagerTransition()

        // removeKeys already updates allMarkups and the selection, so the Delete effect is
        // appended to the returned list without running processSideEffects again.
        val manager = removeKeys(
            uids = markupsToDelete.uids()
        )
        val deletedMarkupUids = markupsToDelete.uids().toList()

        // The Delete undo action stores the removed markups and their uids as the selection to
        // restore.
        return manager.copy(
            sideEffects = manager.sideEffects + listOf(
                SideEffect.Delete(deletedMarkupUids)
            ),
            actions = listOf(
                UndoRedoAction.Delete(
                    markups = markupsToDelete.unorderedList(),
                    selectedUids = deletedMarkupUids
                )
            )
        )
    }

    /**
     * Copies are placed with WithOffset(1) every time, so pasteOffsetCount plays no part in
     * duplicating. initialZ starts at allMarkups.nextZIndex, which stacks the copies above the
     * existing markups.
     */
    private fun duplicate(
        annotations: AnnotationSet,
        screenContext: ScreenContext,
        surfaceContext: SurfaceContext,
        currentUserUid: String,
        selectedUids: Array<String>
    ): MarkupsManagerTransition {
        val markupsToDuplicate = annotations.filter(MarkupsToDuplicateFilter)

        // Nothing passes MarkupsToDuplicateFilter, so no copies are made and no undo action is
        // recorded.
        if (markupsToDuplicate.isEmpty()) {
            return MarkupsManagerTransition()
        }

        val duplicateAnnotations = markupsToDuplicate.duplicate(
            currentUserUid = currentUserUid,
            initialZ = allMarkups.nextZIndex,
            screenContext = screenContext,
            calibrationContext = calibrationContext,
            surfaceContext = surfaceContext,
            duplicatePlacement = DuplicatePlacement.WithOffset(1),
            selectedUids = selectedUids
        )
        val annotationUids = duplicateAnnotations.uids().toList()
        // The order of effects matters. The copies are upserted and saved, which also exempts them
        // from the filter. Then the whole selection is cleared and only the copies are selected.
        // Reversing Deselect and Select would leave nothing selected.
        return transitionFromSideEffects(
            sideEffects = listOf(
                SideEffect.Upsert(
                    annotationSet = duplicateAnnotations
                ),
                SideEffect.Save.New.ViaClient(
                    annotationSet = duplicateAnnotations
                ),
                SideEffect.Deselect(),
                SideEffect.Select.ViaTool(
                    uids = annotationUids
                ),
                SideEffect.Analytics(
                    analyticsEvent = AnalyticsEvent.CreateMarkup(
                        annotations = duplicateAnnotations,
                        createType = CreateType.DUPLICATE
                    )
                )
            ),
            screenContext = screenContext,
            actions = listOf(
                UndoRedoAction.Duplicate(
                    markupsBeingDuped = markupsToDuplicate.unorderedList(),
                    resultMarkups = duplicateAnnotations.unorderedList()
                )
            )
        )
    }

    private fun addLinks(
        markupUid: String,
        links: Array<PgbsLink>,
        screenContext: ScreenContext
    ): MarkupsManagerTransition {
        // An unknown uid returns an empty transition, so no side effect or analytics event is
        // produced.
        val affectedMarkup = allMarkups[markupUid] ?: return MarkupsManagerTransition()
        // New links are appended to the existing list with no check for duplicate link uids.
        val newMarkup = AnnotationSet.from(
            affectedMarkup.applyEdit(
                PropertyEdit.Links(affectedMarkup.links + links.toList())
            )
        )
        return transitionFromSideEffects(
            sideEffects = listOf(
                SideEffect.Upsert(
                    annotationSet = newMarkup
                ),
                SideEffect.Save.Existing(
                    annotationSet = newMarkup
                ),
                SideEffect.Analytics(
                    analyticsEvent = AnalyticsEvent.AddedLinks(
                        links = links.toList()
                    )
                )
            ),
            screenContext = screenContext
        )
    }

    private fun removeLinks(
        markupUid: String,
        linkUids: Array<String>,
        screenContext: ScreenContext
    ): MarkupsManagerTransition {
        val affectedMarkup = allMarkups[markupUid] ?: return MarkupsManagerTransition()
        val linkUidsSet = linkUids.toSet()
        // partition splits the links into those whose uid was requested and the rest. For example,
        // links [l1, l2, l3] with linkUids [l2, x] gives removed [l2] and remaining [l1, l3]. The
        // unknown x has no effect.
        val (removedMarkups, remainingMarkups) = affectedMarkup.links.partition { linkUidsSet.contains(it.uid) }
        val newMarkup = AnnotationSet.from(
            affectedMarkup.applyEdit(
                PropertyEdit.Links(remainingMarkups)
            )
        )
        // Both the upsert and the save carry the markup with its remaining links. Only the links
        // actually removed go to analytics.
        return transitionFromSideEffects(
            sideEffects = listOf(
                SideEffect.Upsert(
                    annotationSet = newMarkup
                ),
                SideEffect.Save.Existing(
                    annotationSet = newMarkup
                ),
                SideEffect.Analytics(
                    analyticsEvent = AnalyticsEvent.RemovedLinks(
                        links = removedMarkups
                    )
                )
            ),
            screenContext = screenContext
        )
    }

    private fun updateText(
        text: String,
        annotations: AnnotationSet,
        screenContext: ScreenContext,
        skipPersist: Boolean = false
    ): MarkupsManagerTransition {
        // Empty input returns early, so no undo step is recorded for a text edit with nothing to
        // edit.
        if (annotations.isEmpty()) {
            return MarkupsManagerTransition()
        }

        // TextEditApplier applies the same text to every annotation in the set.
        val updatedAnnotations = annotations.mapAnnotationSet(TextEditApplier(text))

        // suppressAnalytics is always true here, so text edits never emit
        // ModifiedMarkupsAttribute. skipPersist passes straight through from the caller.
        return handlePropertyChanges(
            updatedMarkups = updatedAnnotations,
            attribute = Attribute.TEXT,
            actions = listOf(
                UndoRedoAction.UpdateText(
                    beforeActionMarkups = annotations.unorderedList(),
                    afterActionMarkups = updatedAnnotations.unorderedList(),
                    selectedUids = selectedUids.toList()
                )
            ),
            screenContext = screenContext,
            suppressAnalytics = true,
            skipPersist = skipPersist
        )
    }

    private fun updatePublishState(
        isPublished: Boolean,
        annotations: AnnotationSet,
        screenContext: ScreenContext,
        currentUserUid: String
    ): MarkupsManagerTransition {
        // The check runs before NonIssueFilter. If that filter removes everything, the effects
        // below still run with empty sets.
        if (annotations.isEmpty()) {
            return MarkupsManagerTransition()
        }

        // Only annotations passing NonIssueFilter change publish state. The rest of the editable
        // set is left out of the upsert, the save and the undo action.
        val editableMarkups = annotations.filter(NonIssueFilter)

        val updatedAnnotations = editableMarkups
            .mapAnnotationSet(PublishStateApplier(isPublished))

        // Mutable, because unpublishing may append Discard and Desync after the Upsert.
        val sideEffects = mutableListOf<SideEffect>(
            SideEffect.Upsert(updatedAnnotations),
            SideEffect.Save.Existing(updatedAnnotations),
            SideEffect.Analytics(
                if (isPublished) {
                    AnalyticsEvent.PublishedMarkups(updatedAnnotations)
                } else {
                    AnalyticsEvent.UnpublishedMarkups(updatedAnnotations)
                }
            )
        )

        // var, because unpublishing other users' markups replaces this with an empty list.
        var actions: List<UndoRedoAction> = listOf(
            UndoRedoAction.UpdateProperty(
                beforeActionMarkups = editableMarkups.unorderedList(),
                afterActionMarkups = updatedAnnotations.unorderedList(),
                selectedUids = selectedUids.toList(),
                attribute = Attribute.PUBLISH
            )
        )

        // If we're unpublishing, remove all markups that aren't ours from the client.
        if (isPublished.not()) {
            // The filter is applied to the updated markups' source set, so the Discard removes
            // other users' markups right after the Upsert re-adds them. The fold ends with them
            // gone from allMarkups and the selection.
            val otherUserMarkupUids = editableMarkups.filter(OtherUserFilter(currentUserUid)).uids().toList()
            if (otherUserMarkupUids.isNotEmpty()) {
                sideEffects.addAll(
                    listOf(
                        SideEffect.Discard(otherUserMarkupUids),
                        SideEffect.Desync(otherUserMarkupUids)
                    )
                )
                // When any other user's markup is discarded, no undo action is recorded for the
                // whole publish change.
                actions = emptyList()
            }
        }

        return transitionFromSideEffects(sideEffects = sideEffects, screenContext = screenContext, actions = actions)
    }

    private fun clearDisambiguation(
        globalState: GlobalState
    ): MarkupsManagerTransition {
        // No pending disambiguation means no tool change or side effect is needed.
        return if (disambiguateUids.isEmpty()) {
            MarkupsManagerTransition()
        } else {
            // Disambiguate() with no set clears disambiguateUids during the fold. The tool
            // argument adds a ChangeTool cascading event for the selection tool.
            transitionFromSideEffects(
                sideEffects = listOf(
                    SideEffect.Disambiguate()
                ),
                screenContext = globalState.screenContext,
                tool = Tools.selection
            )
        }
    }

    private fun selectFromDisambiguate(
        selectedUid: String,
        shouldClearSelection: Boolean,
        screenContext: ScreenContext
    ): MarkupsManagerTransition {
        // Disambiguation is cleared first, so the list is empty by the time the chosen markup is
        // selected.
        val sideEffects = mutableListOf<SideEffect>(
            SideEffect.Disambiguate()
        )

        if (shouldClearSelection) {
            sideEffects.add(SideEffect.Deselect())
        }

        // Select runs after any Deselect, so with shouldClearSelection true only selectedUid
        // remains selected. Otherwise it joins the existing selection.
        sideEffects.add(SideEffect.Select.ViaTool(selectedUid))

        return transitionFromSideEffects(
            sideEffects = sideEffects,
            screenContext = screenContext,
            tool = Tools.selection
        )
    }

    /**
     * False when nothing is selected or when no selected markup passes CanCopyFilter.
     */
    fun canCopy(): Boolean = allMarkups.subset(selectedUids).any(CanCopyFilter)

    internal fun serializeSelected(
        projectUid: String,
        surfaceUid: String
    ): String {
        // Uses the same filter as canCopy, so when canCopy is false the encoded set is empty.
        val selectedMarkups = allMarkups
            .subset(selectedUids)
            .filter(CanCopyFilter)
        // The project and surface uids travel with the markups so that paste can tell whether the
        // source differs from the target.
        val selectedAnnotationSet = SurfaceAndAnnotationSet(projectUid, surfaceUid, selectedMarkups)
        return DEFAULT_JSON_CONFIG.encodeToString(SurfaceAndAnnotationSetSerializer, selectedAnnotationSet)
    }

    internal fun pasteableMarkupCount(
        pasteString: String,
        currentProjectUid: String
    ): Int {
        // Not wrapped in try, so a malformed string makes decodeFromString throw out of this
        // method, unlike paste and canPaste.
        val surfaceAndAnnotationSet =
            DEFAULT_JSON_CONFIG.decodeFromString(SurfaceAndAnnotationSetSerializer, pasteString)
        val copiedFromDifferentProject = surfaceAndAnnotationSet.projectUid != currentProjectUid
        val copiedMarkups = surfaceAndAnnotationSet.annotationSet
        // Photo markups are not counted when pasting into another project
        return if (copiedFromDifferentProject) {
            // Matches what paste does for another project. For example, three copied markups with
            // one photo give 2 across projects and 3 within the same project.
            copiedMarkups.count { it.boundEntityType != BoundEntityType.PHOTO }
        } else {
            copiedMarkups.size
        }
    }

    companion object {

        /**
         * Used as the default for textBoundsCallbackFn until a SetTextBoundsCallbackFn event
         * replaces it.
         */
        val defaultTextBoundsCallbackFn: TextBoundsCallback = DefaultTextBoundsCallback

        fun default(): MarkupsManager = MarkupsManager()

        /**
         * runCatching turns any decoding exception into false, so only a string that decodes fully
         * counts as pasteable.
         */
        fun canPaste(pasteString: String) = runCatching {
            DEFAULT_JSON_CONFIG.decodeFromString(SurfaceAndAnnotationSetSerializer, pasteString)
        }.isSuccess
    }

    /**
     * Returns state transition to add the markups represented in [pasteString] to the set of annotations, as well
     * as a list of required side effects.
     */
    private fun paste(
        pasteString: String,
        point: Vector?,
        screenContext: ScreenContext,
        surfaceContext: SurfaceContext,
        currentUserUid: String,
        currentProjectUid: String,
        currentSurfaceUid: String,
        selectedUids: Array<String>,
    ): MarkupsManagerTransition {
        // An empty string returns before any decoding is attempted.
        if (pasteString.isEmpty()) return MarkupsManagerTransition()
        val (copiedMarkups, copiedSurfaceAndAnnotationSet) = try {
            val surfaceAndAnnotationSet =
                DEFAULT_JSON_CONFIG.decodeFromString(SurfaceAndAnnotationSetSerializer, pasteString)
            // Every copied markup is set to unpublished before duplication, so pasted markups
            // never arrive published. These unpublished copies are also the originals recorded in
            // the undo action.
            surfaceAndAnnotationSet.annotationSet.mapAnnotationSet(PublishStateApplier(false)) to
                surfaceAndAnnotationSet
        } catch (e: Exception) {
            // If we get bad deserialization params, we want to be resilient to that.
            return MarkupsManagerTransition()
        }
        val sourceProjectUid = copiedSurfaceAndAnnotationSet.projectUid
        val sourceSurfaceUid = copiedSurfaceAndAnnotationSet.surfaceUid
        // These flags decide whether photos and links are removed and are reported in the Paste
        // analytics event.
        val copiedFromDifferentProject = currentProjectUid != sourceProjectUid
        val copiedFromDifferentSurface = currentSurfaceUid != sourceSurfaceUid
        // A menu paste with a point places the copies at that point. Both other branches give
        // WithOffset(pasteOffsetCount), whether or not the surface differs.
        val duplicatePlacement =
            when {
                point != null -> DuplicatePlacement.AtPoint(point)
                copiedFromDifferentSurface -> DuplicatePlacement.WithOffset(
                    pasteOffsetCount
                )

                else -> DuplicatePlacement.WithOffset(pasteOffsetCount)
            }
        // Set inside the mapNotNull lambda below and read afterwards to decide which alerts to
        // raise.
        var hasPhotos = false
        var hasLinks = false

        // Duplication assigns new uids and z indices starting at allMarkups.nextZIndex before any
        // photo is dropped.
        val duplicateMarkups = copiedMarkups.duplicate(
            currentUserUid = currentUserUid,
            initialZ = allMarkups.nextZIndex,
            screenContext = screenContext,
            calibrationContext = calibrationContext,
            surfaceContext = surfaceContext,
            duplicatePlacement = duplicatePlacement,
            selectedUids = selectedUids
        ).let {
            if (copiedFromDifferentProject) {
                // Photos are dropped and links are stripped when pasting into another project
                AnnotationSet.from(
                    it.mapNotNull { annotation ->
                        when {
                            // The photo check comes first, so a photo markup that also has links
                            // is dropped and counts only toward the photo alert.
                            annotation.boundEntityType == BoundEntityType.PHOTO -> {
                                hasPhotos = true
                                null
                            }

                            annotation.links.isNotEmpty() -> {
                                hasLinks = true
                                // The markup is kept but its links are cleared through the same
                                // PropertyEdit.Links path that addLinks and removeLinks use.
                                annotation.applyEdit(PropertyEdit.Links(emptyList()))
                            }

                            else -> annotation
                        }
                    }
                )
            } else {
                it
            }
        }
        val duplicateAnnotationUids = duplicateMarkups.uids().toList()
        // The method depends only on whether a point was given: none means KEYBOARD, a point means
        // MENU.
        val pasteMethod = if (point == null) {
            PasteMethod.KEYBOARD
        } else {
            PasteMethod.MENU
        }

        // Follows the same upsert, save, deselect-all, select-copies order as duplicate, so only
        // the pasted markups end up selected. It adds a second analytics event that describes the
        // paste itself.
        val sideEffects = mutableListOf<SideEffect>(
            SideEffect.Upsert(
                annotationSet = duplicateMarkups
            ),
            SideEffect.Save.New.ViaClient(
                annotationSet = duplicateMarkups
            ),
            SideEffect.Deselect(),
            SideEffect.Select.ViaTool(
                uids = duplicateAnnotationUids
            ),
            SideEffect.Analytics(
                analyticsEvent = AnalyticsEvent.CreateMarkup(
                    annotations = duplicateMarkups,
                    createType = CreateType.PASTE,
                )
            ),
            SideEffect.Analytics(
                analyticsEvent = AnalyticsEvent.Paste(
                    isDifferentSurface = copiedFromDifferentSurface,
                    isDifferentProject = copiedFromDifferentProject,
                    markups = duplicateMarkups,
                    pasteMethod = pasteMethod
                )
            )
        )

        val alerts = arrayListOf<AlertType>()
        if (hasPhotos) alerts.add(AlertType.PASTING_PHOTOS)
        if (hasLinks) alerts.add(AlertType.PASTING_LINKS)
        // Alerts can only be raised for a paste from another project, because only that path sets
        // either flag.
        if (alerts.isNotEmpty()) {
            sideEffects.add(SideEffect.Alert(alerts))
        }

        // currentSelectedUids records the selection from before the paste, so undo can restore it.
        return transitionFromSideEffects(
            sideEffects = sideEffects,
            screenContext = screenContext,
            actions = listOf(
                UndoRedoAction.Paste(
                    originalMarkups = copiedMarkups.unorderedList(),
                    pastedMarkups = duplicateMarkups.unorderedList(),
                    currentSelectedUids = selectedUids.toList()
                )
            )
        ).let { transition ->
            if (point == null) {
                // Keyboard pastes advance the counter from this manager's value, so repeated
                // pastes of one copy land at WithOffset(1), then 2, then 3, until MarkupsCopied
                // resets it. Menu pastes at a point leave the counter unchanged.
                transition.copy(
                    nextState = transition.nextState?.copy(pasteOffsetCount = pasteOffsetCount + 1)
                )
            } else {
                transition
            }
        }
    }

    /**
     * A special handler for all transactional state updates:
     *  - creates a transaction for undo / redo actions on property changing
     *  - emits the calls to the client
     */
    private fun handlePropertyChanges(
        updatedMarkups: AnnotationSet,
        attribute: Attribute,
        actions: List<UndoRedoAction>,
        screenContext: ScreenContext,
        suppressAnalytics: Boolean = false,
        skipPersist: Boolean = false,
    ): MarkupsManagerTransition {
        // Upsert is always emitted. Save.Existing is left out when skipPersist is true, and the
        // ModifiedMarkupsAttribute analytics event is left out when suppressAnalytics is true.
        val sideEffects = buildList<SideEffect> {
            add(SideEffect.Upsert(updatedMarkups))
            if (!skipPersist) {
                add(SideEffect.Save.Existing(updatedMarkups))
            }
            if (!suppressAnalytics) {
                add(SideEffect.Analytics(AnalyticsEvent.ModifiedMarkupsAttribute(updatedMarkups, attribute)))
            }
        }

        // No tool is passed, so property changes never produce a cascading tool change.
        return transitionFromSideEffects(
            sideEffects = sideEffects,
            screenContext = screenContext,
            actions = actions
        )
    }

    /**
     * Convenience method: keeps track of transitions around a list of side effects.
     */
    private fun transitionFromSideEffects(
        sideEffects: List<SideEffect>,
        screenContext: ScreenContext,
        actions: List<UndoRedoAction> = listOf(),
        tool: Tool? = null,
    ): MarkupsManagerTransition = MarkupsManagerTransition(
        nextState = processSideEffects(
            sideEffects = sideEffects,
            screenContext = screenContext
        ),
        sideEffects = sideEffects,
        actions = actions,
        cascadingEvents = tool?.let { activeTool -> listOf(ToolEvent.ChangeTool(activeTool)) } ?: listOf()
    )
}
