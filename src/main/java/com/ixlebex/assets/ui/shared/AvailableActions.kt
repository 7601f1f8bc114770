/*
 * Flags for which list widgets (filters, statistics, creation, scanner) appear.
 */
package com.ixlebex.assets.ui.shared

data class AvailableActions(
    val enableFilters: Boolean,
    val enableStatistics: Boolean,
    val enableCreation: Boolean,
    val enableScanner: Boolean,
)
