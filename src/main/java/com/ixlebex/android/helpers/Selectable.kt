/*
 * Pairs a selection mode and selected flag with two no-argument callbacks.
 */
package com.ixlebex.android.helpers

data class Selectable(
    val selectionMode: SelectionMode,
    val isSelected: Boolean,
    val select: () -> Unit,
    val startSelection: () -> Unit
) {
}
