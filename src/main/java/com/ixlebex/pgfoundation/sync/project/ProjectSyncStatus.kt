/*
 * Models a project's sync lifecycle: Ready, three Syncing phases, Canceled, and Complete. Complete
 * carries the elapsed time and the per-task successes and errors, and supplies the log text and
 * the fatal-error check used when a sync ends.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.ProjectUid

/**
 * Represents the sync status for a particular project
 */
sealed class ProjectSyncStatus {
    sealed class Syncing : ProjectSyncStatus() {
        object Started : Syncing()
        object Blocking : Syncing()
        object NonBlocking : Syncing()

        override fun toString() = this::class.simpleName.toString()
    }

    data class Complete(
        val elapsedTimeMs: Int,
        val completed: List<DownloadTaskWithRunState<DownloadTaskRunState.Complete.Success>>,
        val errors: List<DownloadTaskWithRunState<DownloadTaskRunState.Complete.Error>>
    ) : ProjectSyncStatus() {

        /**
         * Evaluated once, on first access, and true if any error's run state is fatal.
         */
        val hasFatalError: Boolean by lazy { errors.any { it.downloadTaskRunState.isFatal }}

        /**
         * Generic arguments are erased at runtime, so filterIsInstance only checks the wrapper
         * class and works as a cast; the preceding filter does the actual selection.
         */
        fun taskErrors(): List<DownloadTaskWithRunState<DownloadTaskRunState.Complete.Error.TaskError>> {
            return errors.filter {
                it.downloadTaskRunState is DownloadTaskRunState.Complete.Error.TaskError
            }.filterIsInstance<DownloadTaskWithRunState<DownloadTaskRunState.Complete.Error.TaskError>>()
        }

        fun logString(project: ProjectUid, syncOption: SyncOption): String {
            return "${syncOption.name} sync completed for project ${project.uidString} with ${errors.size} errors. Completed tasks:" +
                    "\n" + completed.joinToString(separator = "\n") {
                        "  ${it.downloadTask.name} - ${it.downloadTaskRunState}"
                    }
        }

        /**
         * Prints counts instead of the lists, for example Complete(elapsedTimeMs=1200,
         * completed=3, errors=0).
         */
        override fun toString(): String {
            return "Complete(elapsedTimeMs=$elapsedTimeMs, completed=${completed.size}, errors=${errors.size})"
        }
    }

    object Ready: ProjectSyncStatus()
    object Canceled: ProjectSyncStatus()

    /**
     * Both are false for every state other than Complete.
     */
    val isCompletedWithoutErrors get() = (this as? Complete)?.errors?.isEmpty() == true
    val isCompletedWithErrors get() = (this as? Complete)?.errors?.isNotEmpty() == true
    val isSyncing get() = this is Syncing

    override fun toString() = this::class.simpleName.toString()
}
