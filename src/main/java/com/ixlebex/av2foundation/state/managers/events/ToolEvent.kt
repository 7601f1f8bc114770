/*
 * Defines the closed set of events for tools: switching the active tool, forwarding pointer and
 * key input, losing focus, and setting the markup edit check, handle size and pre-creation hook.
 */
package com.ixlebex.av2foundation.state.managers.events

import com.ixlebex.av2foundation.state.managers.palette.Palette
import com.ixlebex.av2foundation.state.CreateContext
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.ScreenPoints
import com.ixlebex.av2foundation.tools.KeyEvent
import com.ixlebex.av2foundation.tools.PointerEvent
import com.ixlebex.av2foundation.tools.Tool

sealed class ToolEvent : Event {
    /**
     * The locked flag defaults to false when not given.
     */
    data class ChangeTool(val tool: Tool, val locked: Boolean = false) : ToolEvent()
    /**
     * The four pointer kinds share pointerEvent, so a handler can match on Pointer and read the
     * event without checking which kind it is.
     */
    sealed class Pointer : ToolEvent() {
        abstract val pointerEvent: PointerEvent
        data class Down(override val pointerEvent: PointerEvent) : Pointer()
        data class Up(override val pointerEvent: PointerEvent) : Pointer()
        data class Move(override val pointerEvent: PointerEvent) : Pointer()
        data class Tap(override val pointerEvent: PointerEvent) : Pointer()
    }
    data class KeyDown(val keyEvent: KeyEvent) : ToolEvent()
    data class KeyUp(val keyEvent: KeyEvent) : ToolEvent()
    data object LoseFocus: ToolEvent()
    /**
     * This event sets the function that decides whether markup can be edited.
     */
    data class SetCanEditMarkup(val canEditMarkup: (annotation: PgbsAnnotation) -> Boolean): ToolEvent()
    /**
     * This event sets the handle size.
     */
    data class SetHandleSize(val handleSize: ScreenPoints): ToolEvent()

    /**
     * The hook may be null, so this event can also clear it.
     */
    data class SetBeforeCreate(val beforeCreate: ((Palette) -> CreateContext)?): ToolEvent()
}
