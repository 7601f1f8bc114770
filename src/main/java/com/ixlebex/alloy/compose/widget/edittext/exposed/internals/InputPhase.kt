/*
 * Lists an exposed field's three states of focus and emptiness.
 */
package com.ixlebex.alloy.compose.widget.edittext.exposed.internals

internal enum class InputPhase {
    Focused, UnfocusedEmpty, UnfocusedNotEmpty
}
