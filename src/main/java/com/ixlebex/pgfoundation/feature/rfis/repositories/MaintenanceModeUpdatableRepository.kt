/*
 * Declares one method for telling a repository whether maintenance mode is on.
 */
package com.ixlebex.pgfoundation.feature.rfis.repositories

interface MaintenanceModeUpdatableRepository {
    fun updateInMaintenance(isInMaintenance: Boolean)
}
