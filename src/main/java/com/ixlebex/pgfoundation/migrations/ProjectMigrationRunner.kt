/*
 * Runs project migrations for a single project, binding every migration hook to that project's
 * info and taking migrations from ProjectMigrationProvider. The client database info is resolved
 * lazily from the app data option, so database preparation happens only if something reads it.
 */
package com.ixlebex.pgfoundation.migrations

import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.sqldelight.AppDBMigrationData
import com.ixlebex.pgfoundation.sqldelight.AppDataMigrationOption

class ProjectMigrationRunner(
    override val migrationsToRun: Array<ProjectMigrationIdentifier>,
    private val appDataMigrationOption: AppDataMigrationOption,
    private val projectInfo: ProjectInfo
) : MigrationRunner<ProjectMigrationIdentifier, ProjectMigration, AppDBMigrationData> {

    /**
     * Evaluated at most once, on first read. RunAppDataMigrations prepares the database for this
     * project's uid and returns its path info, while SkipAppDataMigrations yields null without
     * preparing anything.
     */
    override val clientDBInfo: AppDBMigrationData? by lazy {
        when (appDataMigrationOption) {
            is AppDataMigrationOption.RunAppDataMigrations -> {
                appDataMigrationOption.prepareDBAndGetPathInfo(
                    projectInfo.projectUid
                )
            }

            is AppDataMigrationOption.SkipAppDataMigrations -> null
        }
    }

    override val migrationProvider: ProjectMigrationProvider =
        ProjectMigrationProvider

    override fun attachDatabases(
        migration: ProjectMigration,
        migrationDriver: SqlDriver,
        clientDBInfoProvider: () -> AppDBMigrationData?
    ) {
        migration.attachDatabases(
            dbDriver = migrationDriver,
            clientDBInfoProvider = clientDBInfoProvider,
            projectInfo = projectInfo
        )
    }

    override fun runMigration(
        migration: ProjectMigration,
        migrationDriver: SqlDriver,
        clientDBInfoProvider: () -> AppDBMigrationData?
    ) {
        migration.migrate(
            dbDriver = migrationDriver,
            clientDBInfoProvider = clientDBInfoProvider,
            projectInfo = projectInfo
        )
    }

    /**
     * Carries the uid and type passed to both migration hooks; the download options restore, for
     * example, branches on projectType.
     */
    class ProjectInfo(
        val projectUid: ProjectUid,
        val projectType: ProjectType
    )
}
