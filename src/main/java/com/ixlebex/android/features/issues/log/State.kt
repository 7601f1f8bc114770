/*
 * Holds whether multi-selection is active and which uids are selected.
 */
package com.ixlebex.android.features.issues.log

data class State(
    val isMultiSelecting: Boolean = false,
    val selectedUids: Set<String> = setOf()
)
