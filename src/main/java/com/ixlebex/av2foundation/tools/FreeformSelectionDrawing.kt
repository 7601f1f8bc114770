/*
 * Freeform selection in progress: each pointer move extends a pen trail and adds every markup hit
 * at the pointer to the collected set. Each move builds a new state from copies. On pointer up the
 * collected markups are selected, with no side effects when nothing was hit, and control goes to
 * FreeformSelectionIdle or to Selection depending on whether the freeform selection tool is locked
 * by default.
 */
package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.PenMeta
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.state.AnalyticsEvent
import com.ixlebex.av2foundation.state.SelectMethod
import com.ixlebex.av2foundation.state.SelectTool
import com.ixlebex.av2foundation.state.SideEffect

class FreeformSelectionDrawing(private val selectionTrail: PgbsAnnotation, private val selectionSoFar: AnnotationSet = AnnotationSet.empty()) : ToolState(
        { pointerEvent, globalState ->
            require(selectionTrail.meta is PenMeta)
            /**
             * Converts the trail's stroke width from points to surface units before it is passed
             * to extendPoint.
             */
            val unitThickness = globalState.surfaceContext.pointsToUnit(selectionTrail.meta.strokeWidth)
            /**
             * Maps the pointer into the trail's local coordinates, since the new point is stored
             * in the trail's own meta.
             */
            val localPosition = selectionTrail.inverseTransform * pointerEvent.position
            val newMeta = selectionTrail.meta.extendPoint(localPosition, unitThickness)

            ToolStateTransition(
                    FreeformSelectionDrawing(
                            selectionTrail.copy(meta = newMeta),
                            selectionSoFar.upsert(globalState.checkMarkupHits(pointerEvent.position))
                    )
            )
        },
        pointerUp = { _, _ ->
            val selectionUids = selectionSoFar.uids().toList()
            val nextTool = when (Tools.freeformSelection.isLockedByDefault) {
                true -> FreeformSelectionIdle()
                else -> Selection(Tools.selection)
            }
            ToolStateTransition(nextTool, when { selectionUids.isNotEmpty() -> listOf(SideEffect.Select.ViaTool(selectionUids), SideEffect.Analytics(AnalyticsEvent.SelectMarkups(selectionSoFar, SelectMethod.FREEFORM, SelectTool.FREEFORM))) else -> emptyList() })
        },
        tap = ::processTapInMultiSelect,
        beforeExit = ::beforeExitSelection,
        makeSceneNodes = sceneNodes(selectionSoFar, selectionTrail),
        tool = Tools.freeformSelection
)
