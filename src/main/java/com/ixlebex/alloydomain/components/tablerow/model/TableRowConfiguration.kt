/*
 * Holds serializable lists of table row types and left and right accessories, with one selected
 * index per list.
 */
package com.ixlebex.alloydomain.components.tablerow.model

import kotlinx.serialization.Serializable

/**
 * Each selected index defaults to 0 when its list is non-empty and -1 when it is empty, so giving
 * only a list selects its first entry.
 */
@Serializable
data class TableRowConfiguration(
    val tableRowTypes: List<TableRowType> = emptyList(),
    val leftAccessoryTypes: List<TableRowLeftAccessory> = emptyList(),
    val rightAccessoryTypes: List<TableRowRightAccessory> = emptyList(),
    val tableRowTypeSelectedIndex: Int = if (tableRowTypes.isEmpty()) -1 else 0,
    val leftAccessorySelectedIndex: Int = if (leftAccessoryTypes.isEmpty()) -1 else 0,
    val rightAccessorySelectedIndex: Int = if (rightAccessoryTypes.isEmpty()) -1 else 0
)
