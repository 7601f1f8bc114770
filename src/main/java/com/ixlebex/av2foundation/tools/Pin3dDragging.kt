/*
 * Drags a newly created 3D pin. Each pointer move applies a Place3dEdit, upserts the result and
 * re-enters this state with the updated markup. On release the pin is saved. Losing focus goes to
 * Pin3dIdle when locked and to Selection otherwise, and the markup is discarded on exit.
 */
package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.Place3dEdit
import com.ixlebex.av2foundation.state.CreateType

internal class Pin3dDragging(tool: AnnotationTool, markup: PgbsAnnotation, locked: Boolean) : ToolState(
        pointerMove = { pointerEvent, _ ->
            val updatedMarkup = markup.applyEdit(Place3dEdit(pointerEvent))
            ToolStateTransition(Pin3dDragging(tool, updatedMarkup, locked), sideEffects = upsertEffects(updatedMarkup))
        },
        pointerUp = { _, _ ->
            if (locked) {
                // In locked mode the tool stays active by returning to Pin3dIdle, ready for the
                // next pin.
                upsertSaveNewAndCreate(markup, Pin3dIdle(tool, locked), CreateType.CLICK)
            } else {
                // When unlocked, the markup is saved and selected instead of starting another pin.
                upsertSaveNewSelectAndCreate(markup, CreateType.CLICK)
            }
        },
        loseFocus = {
            ToolStateTransition(if (locked) Pin3dIdle(tool, locked) else Selection(Tools.selection))
        },
        beforeExit = { discard(markup) },
        tool = tool
)
