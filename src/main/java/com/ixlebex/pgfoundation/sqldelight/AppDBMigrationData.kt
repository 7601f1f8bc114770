package com.ixlebex.pgfoundation.sqldelight

import com.ixlebex.pgfoundation.migrations.GetFlagPreferences
import com.ixlebex.pgfoundation.migrations.GetSyncStateFactory

/**
 * Migration data contains all the information to enable the [MigrationManager]
 * @param legacyPath - the current path of the legacy db so that it can be migrated from
 * @param getSyncTokenFactory - the [GetSyncStateFactory] specific to the app
 * @param getFlagPreferences - the [GetFlagPreferences] specific to the app
 */
data class AppDBMigrationData (
    internal val legacyPath: String,
    internal val getSyncTokenFactory: GetSyncStateFactory,
    internal val getFlagPreferences: GetFlagPreferences
)
