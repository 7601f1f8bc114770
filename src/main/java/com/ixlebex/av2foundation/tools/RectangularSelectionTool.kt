/*
 * Styles the selection rectangle and its markups, toggles markups into and out of a
 * multi-selection on tap, and builds the scene nodes drawn for a rectangle selection. The tap
 * handler hit-tests the tap position against markups, deselects hits that are already selected,
 * selects the remaining hits, and returns all of this as side effects of one transition. The
 * scene-node builder returns a closure, so the nodes are computed from whatever global state is
 * passed in when it is called.
 */
package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.ScreenPoints
import com.ixlebex.av2foundation.scpt
import com.ixlebex.av2foundation.annotations.AnnotationColors
import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.SelectionStrokeType
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.scene.SceneNode
import com.ixlebex.av2foundation.scene.getSelectionBorderSceneGroup
import com.ixlebex.av2foundation.state.AnalyticsEvent
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.SelectMethod
import com.ixlebex.av2foundation.state.SelectTool
import com.ixlebex.av2foundation.state.SideEffect

internal val rectangularSelectionStrokeWidth: ScreenPoints = 2.scpt
/**
 * Both stroke colors use the palette's unpublished color at 0.4 alpha, so markups under the
 * rectangle stay visible.
 */
internal val rectangularSelectionStrokeColor: Color = AnnotationColors.blue.unpublishedColor.updateAlpha(0.4f)
internal val containsRectangularSelectionStrokeColor: Color =
    AnnotationColors.green.unpublishedColor.updateAlpha(0.4f)

fun processTapInMultiSelect(pointerEvent: PointerEvent, globalState: GlobalState): ToolStateTransition {
    // Disambiguate is queued first, so it always comes before any Deselect or Select in the list.
    val sideEffects = mutableListOf<SideEffect>(SideEffect.Disambiguate())

    val hitAnnotations = globalState.checkMarkupHits(pointerEvent.position)

    if (hitAnnotations.size == 0) {
        // With no hits, the prepared list is discarded, so even the Disambiguate effect is not
        // emitted.
        return ToolStateTransition(null)
    } else {
        // Tapping already selected markups toggles them off
        val alreadySelectedToDeselect = globalState.selectedAnnotations.subset(hitAnnotations.uids())
        if (alreadySelectedToDeselect.size > 0) {
            sideEffects.add(
                SideEffect.Deselect(alreadySelectedToDeselect.uids().toList())
            )
        }

        // Example: hits {A, B} with selection {B, C} deselect B and select A, while C is left
        // untouched.
        val toSelect = hitAnnotations.removeKeys(alreadySelectedToDeselect.uids())
        if (toSelect.size > 0) {
            sideEffects.add(SideEffect.Select.ViaTool(toSelect.uids().toList()))
            // Analytics are recorded only for markups that were newly selected, not for
            // toggled-off ones.
            sideEffects.add(
                SideEffect.Analytics(
                    AnalyticsEvent.SelectMarkups(
                        toSelect,
                        SelectMethod.TAP,
                        SelectTool.RECTANGLE
                    )
                )
            )
        }
    }

    return ToolStateTransition(null, sideEffects)
}

internal fun sceneNodes(
    selections: AnnotationSet,
    selectionRectangle: PgbsAnnotation
): (GlobalState) -> ArrayList<SceneNode> {
    return { globalState ->
        val sceneNodes = ArrayList<SceneNode>()
        // The rectangle is added before the selection borders, so it comes first in the returned
        // list.
        sceneNodes.add(selectionRectangle.toSceneGroup(globalState.screenContext, false))
        for (selection in selections) {
            sceneNodes.add(
                getSelectionBorderSceneGroup(
                    selection,
                    SelectionStrokeType.SOLID,
                    globalState.screenContext
                )
            )
        }
        sceneNodes
    }
}
