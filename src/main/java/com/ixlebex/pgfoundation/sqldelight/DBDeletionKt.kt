/*
 * Provides shortcut deletes for project, global and anonymous databases. It also checks the dev
 * schema version and deletes the database when the stored version differs from the current one.
 * The stored version is keyed by the filename's last path segment.
 */
package com.ixlebex.pgfoundation.sqldelight

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore

/**
 * DBDeletion reads only dbFilename, so the other DBConfig arguments do not change which file is
 * removed.
 */
fun AppDBDeletion.deleteProjectDatabase(projectUid: ProjectUid): Boolean {
    return deleteDatabase(DBConfig.Project(projectUid, null, false))
}

fun AppDBDeletion.deleteGlobalDatabase(): Boolean {
    return deleteDatabase(DBConfig.Global(isDevSchemaEnabled = false, migrationManagerConfig = null))
}

fun AppDBDeletion.deleteAnonymousDatabase(): Boolean {
    return deleteDatabase(DBConfig.Anonymous(isDevSchemaEnabled = false, migrationManagerConfig = null))
}

fun AppDBDeletion.deleteDatabaseForDevDbVersionChangeIfNeeded(
    config: DBConfig,
    store: KeyValueStore,
    currentVersion: Int
) {
    if (config.devDbRequiresClear(store, currentVersion)) {
        Logging.log(LogLevel.DEBUG, "${config::class}", "Deleting the dev database because it was using an old schema version.")
        deleteDatabase(config)
    } else {
        Logging.log(LogLevel.DEBUG, "${config::class}", "Project dev database schema number has not changed, not deleting dev db.")
    }
    // The version is written whether or not a delete happened, so a second call with the same
    // version deletes nothing.
    config.updateDevDbVersion(store, currentVersion)
}

fun DBConfig.devDbRequiresClear(
    store: KeyValueStore,
    currentVersion: Int
): Boolean {
    return (store.getInt(this.getDevDbVersionKey()) != currentVersion)
}

private fun DBConfig.updateDevDbVersion(
    store: KeyValueStore,
    newVersion: Int
) {
    store.putInt(this.getDevDbVersionKey(), newVersion)
}

private fun DBConfig.getDevDbVersionKey(): String {
    // For example, "dbs/project.db" gives "devDbVersion-project.db", and a name with no "/" is
    // used whole.
    return "devDbVersion-${dbFilename.substringAfterLast("/")}"
}
