/*
 * Describes one database: its file name, production schema, optional dev schema, tokenizer need
 * and migration setup. Anonymous, Global and Project are the only variants, each with a default
 * name or a project-derived name and its own schema pair. The config opens nothing itself. It
 * builds a MigrationManager from a driver when configured, and it creates the dev schema on a
 * driver when that schema is enabled.
 */
package com.ixlebex.pgfoundation.sqldelight

import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.migrations.MigrationManager
import com.ixlebex.pgfoundation.sqldelight.anonymous.PGAnonymousDatabase
import com.ixlebex.pgfoundation.sqldelight.anonymousdev.PGAnonymousDevDatabase
import com.ixlebex.pgfoundation.sqldelight.global.PGGlobalDatabase
import com.ixlebex.pgfoundation.sqldelight.globaldev.PGGlobalDevDatabase
import com.ixlebex.pgfoundation.sqldelight.project.PGProjectDatabase
import com.ixlebex.pgfoundation.sqldelight.projectdev.PGProjectDevDatabase

sealed class DBConfig(
        dbName: String,
        val prodSchema: SqlSchema<QueryResult.Value<Unit>>,
        private val devSchema: SqlSchema<*>,
        private val isDevSchemaEnabled: Boolean,
        val requiresSynonymTokenizer: Boolean,
        val migrationManagerConfig: MigrationManager.Configuration?) {

    /**
     * The file name appends ".db" to the name, so a Global default gives "global.db" and a Project
     * gives its uid string plus ".db".
     */
    val dbFilename = "$dbName.db"

    /**
     * With no migration configuration this returns null, so no migration manager is created for
     * that database.
     */
    fun createMigrationManager(driver: SqlDriver): MigrationManager? =
            migrationManagerConfig?.let { MigrationManager(driver, it) }

    /**
     * Only the dev schema is created here, and only when enabled; the production schema is not
     * touched.
     */
    fun createDevSchemaIfEnabled(driver: SqlDriver) {
        if (isDevSchemaEnabled) {
            devSchema.create(driver)
        }
    }

    /**
     * Defaults to the name "anonymous" and never requires the synonym tokenizer.
     */
    class Anonymous(
        dbName: String = "anonymous",
        isDevSchemaEnabled: Boolean,
        migrationManagerConfig: MigrationManager.Configuration?,
        devSchema: SqlSchema<*> = PGAnonymousDevDatabase.Companion.schema) : DBConfig(
            dbName = dbName,
            prodSchema = PGAnonymousDatabase.Companion.Schema,
            devSchema = devSchema,
            isDevSchemaEnabled = isDevSchemaEnabled,
            requiresSynonymTokenizer = false,
            migrationManagerConfig = migrationManagerConfig)

    /**
     * Defaults to the name "global" and never requires the synonym tokenizer.
     */
    class Global(
        dbName: String = "global",
        isDevSchemaEnabled: Boolean,
        migrationManagerConfig: MigrationManager.Configuration?,
        devSchema: SqlSchema<*> = PGGlobalDevDatabase.Companion.schema) : DBConfig(
            dbName = dbName,
            prodSchema = PGGlobalDatabase.Companion.Schema,
            devSchema = devSchema,
            isDevSchemaEnabled = isDevSchemaEnabled,
            requiresSynonymTokenizer = false,
            migrationManagerConfig = migrationManagerConfig) {
    }

    /**
     * Names the database after the project uid, so each project gets its own file; this is the
     * only variant that requires the synonym tokenizer.
     */
    class Project(
        uid: ProjectUid,
        migrationManagerConfig: MigrationManager.Configuration?,
        isDevSchemaEnabled: Boolean,
        devSchema: SqlSchema<*> = PGProjectDevDatabase.Companion.schema) : DBConfig(
            dbName = uid.uidString,
            prodSchema = PGProjectDatabase.Companion.Schema,
            devSchema = devSchema,
            requiresSynonymTokenizer = true,
            isDevSchemaEnabled = isDevSchemaEnabled,
            migrationManagerConfig = migrationManagerConfig)

    companion object {
        const val foundationAlias = "foundationDB"
    }
}
