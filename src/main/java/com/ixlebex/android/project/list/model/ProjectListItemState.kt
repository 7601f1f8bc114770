/*
 * Models what a project list row shows as a closed hierarchy, so a `when` over it can cover every
 * case: a project only in the cloud, or one on the device with sync errors, an operation running,
 * updates pending, or up to date.
 */
package com.ixlebex.android.project.list.model

sealed class ProjectListItemState {
    object InCloud: ProjectListItemState()

    /**
     * Every on-device state except InProgress carries projectSize and lastSync, both held as
     * ready-made strings.
     */
    sealed class OnDevice: ProjectListItemState() {
        data class SyncErrors(val errorMessage: String,
                              val projectSize: String,
                              val lastSync: String): OnDevice()

        data class InProgress(val progress: Int,
                              val progressMessage: String,
                              val isBlocking: Boolean): OnDevice()

        data class UpdatesAvailable(val updatesMessage: String,
                                    val updatesShortMessage: String,
                                    val totalUpdates: Int,
                                    val projectSize: String,
                                    val lastSync: String): OnDevice()

        data class Updated(val projectSize: String,
                           val lastSync: String): OnDevice()
    }
}
