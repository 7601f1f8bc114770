/*
 * Handles taps for the selection tool and supplies the helpers that keyboard nudging and poly
 * handle hover use. processTap turns a tap into a ToolStateTransition. With Shift or Ctrl/Cmd
 * held, it toggles the one markup that was hit or starts disambiguation. Otherwise, it may first
 * route a single click on a circle handle of the lone selected poly markup into a wait for a
 * second click; it then clears the selection and selects or disambiguates the markups that were
 * hit. singleSelectedPolyMarkup gates both the handle path and selectionSceneNodes.
 */
package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.ScreenPoints
import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.global
import com.ixlebex.av2foundation.scpt
import com.ixlebex.av2foundation.handles.Handle
import com.ixlebex.av2foundation.handles.HandleDisplayType
import com.ixlebex.av2foundation.scene.SceneGroup
import com.ixlebex.av2foundation.scene.SceneNode
import com.ixlebex.av2foundation.settings.FeatureFlag
import com.ixlebex.av2foundation.state.AnalyticsEvent
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.SelectMethod
import com.ixlebex.av2foundation.state.SelectTool
import com.ixlebex.av2foundation.state.SideEffect

/**
 * Either modifier makes a tap add to or remove from the selection instead of replacing it.
 */
internal fun isAdditiveKeyDown(event: PointerEvent): Boolean = event.isShiftDown || event.isCtrlCmdDown

// Null when no single poly markup is selected, empty when no handle is hovered
internal fun selectionSceneNodes(globalState: GlobalState, event: PointerEvent): List<SceneNode>? =
    singleSelectedPolyMarkup(globalState)?.let { selectedPolyMarkup ->
        val handle = globalState.checkHandleHit(event.position)
        if (handle != null) {
            // The hovered handle is drawn inside the poly markup's own transform, under a key
            // built from that markup's uid.
            val handleSceneGroup = handle.toSceneGroup(
                globalState.handleSize,
                globalState.screenContext,
                globalState.surfaceContext,
                Handle.InteractionType.HOVER
            )

            listOf(
                SceneGroup(
                    listOf(handleSceneGroup),
                    selectedPolyMarkup.transform,
                    key = "selected-poly-handle-${selectedPolyMarkup.uid}"
                )
            )
        } else {
            emptyList()
        }
    }

internal fun processTap(
    event: PointerEvent,
    globalState: GlobalState,
    tool: Tool
): ToolStateTransition {
    // Both additive branches return, so the handle check and the deselect-all below never run for
    // additive taps.
    if (isAdditiveKeyDown(event)) {
        // Additive tap toggles the tapped markup in the selection
        val startingSideEffects = listOf(SideEffect.Disambiguate())

        val checkedAnnotations = globalState.checkMarkupHits(
            event.position
        )

        // With zero hits the selection is unchanged. With one hit that markup is toggled. With two
        // or more hits the flow moves to DisambiguationActive, and only the Disambiguate effect
        // that carries the hits is emitted, without the empty one.
        return when (checkedAnnotations.size) {
            0 -> ToolStateTransition(
                Selection(tool),
                sideEffects = startingSideEffects
            )
            1 -> {
                val markup = checkedAnnotations.get(0)
                if (markup.uid in globalState.selectedUids) {
                    ToolStateTransition(
                        Selection(tool),
                        sideEffects = startingSideEffects + listOf(SideEffect.Deselect(markup.uid))
                    )
                } else {
                    ToolStateTransition(
                        Selection(tool),
                        sideEffects = startingSideEffects + listOf(
                            SideEffect.Select.ViaTool(markup.uid),
                            SideEffect.Analytics(
                                AnalyticsEvent.SelectMarkups(
                                    markup,
                                    method = SelectMethod.TAP,
                                    selectTool = SelectTool.SINGLE
                                )
                            )
                        )
                    )
                }
            }
            else -> ToolStateTransition(
                DisambiguationActive(tool),
                sideEffects = listOf(SideEffect.Disambiguate(checkedAnnotations))
            )
        }
    }

    // Only the first entity is tested as a handle, and only the PgbsAnnotation entries count as
    // markups below.
    val entities = globalState.checkHit(event.position)

    val polyMarkupSelected = singleSelectedPolyMarkup(globalState)
    // Handles get special treatment only when the flag is on and exactly one poly markup is
    // editable; a double click, a non-circle handle or a first hit that is not a handle falls
    // through to ordinary selection.
    if (global.featureFlagSettings.checkFlag(FeatureFlag.POLY_MARKUP_SELECTION_EDIT) &&
        polyMarkupSelected != null
    ) {
        when (val handle = entities.firstOrNull() as? Handle) {
            null -> { // Ignore
            }
            else -> {
                // A single click on a circle handle waits for a second click to remove it
                if (!event.isDoubleClick && handle.displayType == HandleDisplayType.Circle) {
                    return ToolStateTransition(
                        MidDoubleClickRemovePolyHandleTool(
                            event.position,
                            polyMarkupSelected
                        )
                    )
                }
            }
        }
    }

    // A non-additive tap replaces the selection, so Deselect is queued whenever anything is
    // selected, even if the same markup is then selected again.
    val startingSideEffects =
        if (globalState.selectedUids.isNotEmpty()) listOf(SideEffect.Deselect()) else emptyList()

    val checkedAnnotations = AnnotationSet.from(entities.filterIsInstance<PgbsAnnotation>())
    // With one hit, that markup is selected and a tap analytics event is logged; with several, the
    // deselect is kept and disambiguation opens; with none, the selection is just cleared.
    return when (checkedAnnotations.size) {
        0 ->
            ToolStateTransition(
                Selection(tool),
                sideEffects = startingSideEffects
            )
        1 -> ToolStateTransition(
            Selection(tool),
            sideEffects = startingSideEffects +
                SideEffect.Select.ViaTool(checkedAnnotations.get(0).uid) +
                SideEffect.Analytics(
                    AnalyticsEvent.SelectMarkups(
                        checkedAnnotations.get(0),
                        method = SelectMethod.TAP,
                        selectTool = SelectTool.SINGLE
                    )
                )
        )
        else -> ToolStateTransition(
            DisambiguationActive(tool),
            sideEffects = startingSideEffects + SideEffect.Disambiguate(checkedAnnotations)
        )
    }
}

/**
 * Returns the annotation only when exactly one is editable and its type is a poly type; a null
 * first element or a null type also gives null.
 */
internal fun singleSelectedPolyMarkup(globalState: GlobalState): PgbsAnnotation? =
    if (globalState.editableAnnotations.size != 1 ||
        globalState.editableAnnotations.first()?.type?.isPolyType != true
    ) {
        null
    } else {
        globalState.editableAnnotations.first()
    }

/**
 * These are the keyboard nudge steps in screen points: 1 by default and 10 with Shift.
 */
val SMALL_MOVE: ScreenPoints = 1.scpt
val LARGE_MOVE: ScreenPoints = 10.scpt

/**
 * Added to the nudge multiplier on each arrow press, so press n moves 1 + 0.1 × (n − 1) times the
 * step.
 */
const val ACCELERATE_BY = 0.1f
