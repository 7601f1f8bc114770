/*
 * Marks every project that the preferences report as on the device as having completed its
 * required download tasks, and leaves the schema unchanged. It makes two passes that do the same
 * thing: first over the uid column of the projects table, then over the project list from the
 * foundation's project list repository. For each project on the device, it wraps that project's
 * sync object in ProjectSyncUtilImpl and sets the flag to true, so a project found in both passes
 * is set twice.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.core.getString
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.nettasks.ProjectSyncUtilImpl
import com.ixlebex.pgfoundation.ProjectUid

class Migration168To169RequiredTasks(val app: IxleBexApp, val preferences: Preferences) :
    Migration(168, 169) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database
            .query("SELECT uid FROM projects")
            .use { projectCursor ->
                while (projectCursor.moveToNext()) {
                    // The uid is read by column name through the core getString cursor extension,
                    // and the same raw string is passed to both the preferences check and
                    // ProjectUid.
                    val projectUid = projectCursor.getString("uid")

                    if (preferences.isProjectOnDevice(projectUid)) {
                        val projectComponent = app.getProjectComponent(ProjectUid(projectUid))
                        val projectSync = projectComponent.projectContext.projectSync
                        ProjectSyncUtilImpl(projectSync)
                            .setSuccessfullyCompletedRequiredDownloadTasks(true)
                    }
                }
            }

        // This second pass takes projects from the repository rather than the database, so it also
        // covers projects that have no row in the projects table.
        app.pgFoundationContext.globalContext.globalObjectRepository.projectListRepository.projectList().list().forEach { project ->
            if (preferences.isProjectOnDevice(project.uid.uidString)) {
                val projectComponent =
                    app.getProjectComponent(project.uid)
                (
                        projectComponent
                            .projectContext
                            .projectSync
                        )
                    .run {
                        ProjectSyncUtilImpl(this)
                            .setSuccessfullyCompletedRequiredDownloadTasks(
                                true
                            )
                    }
            }
        }
    }
}
