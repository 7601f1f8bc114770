/*
 * Wraps a single pointer event as a MarkupEdit value.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.tools.PointerEvent

data class Place3dEdit(
    val pointerEvent: PointerEvent,
): MarkupEdit
