package com.ixlebex.assets.ui.shared

/**
 * Defines behaviors and configuration for the assets list UI based on where it is
 * getting used
 */
sealed class AssetsListMode(val availableActions: AvailableActions) {
    /**
     * When we are looking at the main assets list and want to show all other widgets like filters,
     * stats link etc.
     */
    data object AssetsAndSystems : AssetsListMode(
        availableActions = AvailableActions(
            enableFilters = true,
            enableStatistics = true,
            enableCreation = true,
            enableScanner = true,
        )
    )

    /**
     * This is used when the list is used as a submodule.
     * Where we are not showing any widgets like filters, stats, creation or scanner.
     */
    data object SubComponents : AssetsListMode(
        availableActions = AvailableActions(
            enableFilters = false,
            enableStatistics = false,
            enableCreation = false,
            enableScanner = false,
        )
    )
}
