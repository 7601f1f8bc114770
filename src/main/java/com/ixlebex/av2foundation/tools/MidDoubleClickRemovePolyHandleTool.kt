/*
 * Keeps the selection tool waiting after a click on a selected markup, so that a following double
 * click on a handle goes to handleHandleRemoveHit. Any pointer move, or any double click that
 * cannot be used, returns to Selection.
 */
package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.SinglePointUpdatable
import com.ixlebex.av2foundation.geometry.Vector

internal data class MidDoubleClickRemovePolyHandleTool(val position: Vector, val selectedMarkup: PgbsAnnotation) : ToolState(
        pointerMove = { _, _ ->
            ToolStateTransition(Selection(Tools.selection))
        },
        tap = ToolState@{ pointerEvent, globalState ->
            if (pointerEvent.isDoubleClick) {
                // The gesture goes on only when the markup's meta is SinglePointUpdatable, and any
                // other meta falls back to Selection.
                val singlePointUpdateable = selectedMarkup.meta as? SinglePointUpdatable ?: return@ToolState ToolStateTransition(Selection(Tools.selection))

                // The hit test uses the position of the current click, not the stored position.
                val hitResult = globalState.checkHandleHit(pointerEvent.position)

                return@ToolState if (hitResult != null) {
                    handleHandleRemoveHit(singlePointUpdateable, selectedMarkup, hitResult)
                } else {
                    // A double click that hits no handle also ends in Selection.
                    ToolStateTransition(Selection(Tools.selection))
                }
            } else {
                // Change state to this again so the double click can be checked again on the next click.
                ToolStateTransition(MidDoubleClickRemovePolyHandleTool(pointerEvent.position, selectedMarkup))
            }
        }, tool = Tools.selection)
