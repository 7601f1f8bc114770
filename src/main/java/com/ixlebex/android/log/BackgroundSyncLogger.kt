/*
 * Writes timestamped background sync events to a text file under temp/projects/bg_sync_log, newest
 * first. Every public log method ends in logMessages, which prepends the batch and rewrites the
 * whole file. logRunnableStatusPriorToSync first turns a BackgroundSyncRunnable status into a
 * per-project report, naming each project through getProjectDescription. Each call does file I/O,
 * and project lookups block on the repository, all on the calling thread.
 */
package com.ixlebex.android.log

import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.background_sync.BackgroundSyncCannotRunReason
import com.ixlebex.pgfoundation.feature.background_sync.BackgroundSyncProjectCannotSyncReason
import com.ixlebex.pgfoundation.feature.background_sync.BackgroundSyncProjectRunnable
import com.ixlebex.pgfoundation.feature.background_sync.BackgroundSyncRunnable
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Handles writing a log of results from a background sync.
 */
class BackgroundSyncLogger @Inject constructor(
    private val fileSystem: FileSystem,
    private val projectRepository: ProjectRepository
) {

    companion object {
        /**
         * Used by the existence check, the write path and the FileItem that creates the file, so
         * all three name the same file.
         */
        const val BG_SYNC_LOG_RESULTS = "bg_sync_log_results.txt"
    }

    /**
     * Logs the statuses of projects prior to running a background sync
     */
    fun logRunnableStatusPriorToSync(runnableStatus: BackgroundSyncRunnable) {
        // The whole report is one string, so it gets one timestamp and a second pair of brackets
        // from logMessages.
        logMessages(listOf(runnableStatusMessages(runnableStatus)))
    }

    fun logBackgroundSyncStarted() {
        logMessage("Background sync started")
    }

    fun logBackgroundSyncTerminatedDueToException() {
        logMessage("Background sync terminated due to an exception")
    }

    fun logBackgroundSyncAllProjectsSynced() {
        logMessage("Background sync completed, all projects synced")
    }

    fun logSyncStarted(projectName: String?, projectUid: String) {
        logMessage("Project sync started on $projectName $projectUid")
    }

    fun logSyncCompleted(projectName: String?, projectUid: String) {
        logMessage("Project sync completed on $projectName $projectUid")
    }

    fun logSyncFailed(projectName: String?, projectUid: String) {
        logMessage("Project sync failed on $projectName $projectUid")
    }

    private fun logMessage(message: String) {
        logMessages(listOf(message))
    }

    private fun logMessages(messages: List<String>) {
        // One timestamp per call, shared by every message in the batch.
        val timeStamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())

        // List toString adds brackets and commas: messages A and B at time T give "\n[[T] A, [T]
        // B]\n".
        val formattedMessages = "\n${messages.map { "[$timeStamp] $it" }}\n"
        val path = "${fileSystem.getBasePath()}/temp/projects/bg_sync_log/$BG_SYNC_LOG_RESULTS"

        // The check uses the relative form through FileSystem while the streams use the absolute
        // path; both must resolve to the same file.
        if (fileSystem.getLocalFile("/temp/projects/bg_sync_log/$BG_SYNC_LOG_RESULTS").exists()) {
            val readFile = File(path)
            // Read before FileOutputStream opens, because opening it without append truncates the
            // file.
            val existingLogResults = readFile.readText()

            // Newest entries first, keeping at most 1000 lines
            val lastEntries = "$formattedMessages\n$existingLogResults"
                .split("\n").take(1000).joinToString("\n")

            // The 1000 cap counts physical lines, so blank separators and multi-line project
            // entries use several each; the oldest lines at the end go first.
            OutputStreamWriter(FileOutputStream(path)).use { it.write(lastEntries) }
        } else {
            fileSystem.createTempFile(FileItem.newBackgroundSyncLogFile(BG_SYNC_LOG_RESULTS))
            OutputStreamWriter(FileOutputStream(path)).use { it.write(formattedMessages) }
        }
    }

    private fun runnableStatusMessages(runnableStatus: BackgroundSyncRunnable): String {
        val messages = mutableListOf<String>()

        when(runnableStatus) {
            is BackgroundSyncRunnable.CanRun -> {
                // Eligible projects come before ineligible ones; with both lists empty the report
                // is just "[]".
                runnableStatus.eligibleProjects.forEach {
                    messages.add(getBackgroundSyncProjectCanSyncLogMessage(it))
                }
                runnableStatus.ineligibleProjects.forEach {
                    messages.add(getBackgroundSyncProjectCannotSyncLogMessage(it))
                }
            }
            is BackgroundSyncRunnable.CannotRun -> {
                messages.add(getBackgroundSyncCannotRunLogMessage(runnableStatus))
            }
        }

        // CanSync entries start with a newline, so each begins on its own line, while CannotSync
        // entries follow the comma directly.
        return messages.toString()
    }

    private fun getBackgroundSyncProjectCanSyncLogMessage(runnableStatus: BackgroundSyncProjectRunnable.CanSync): String {
        return "\n${getProjectDescription(runnableStatus.projectUid)}\nCan background sync project"
    }

    fun getBackgroundSyncProjectCannotSyncLogMessage(projectSyncStatus: BackgroundSyncProjectRunnable.CannotSync): String {
        val debugDescription = projectSyncStatus.debugDescription
        // As an expression this when must cover every enum value, so a new reason fails
        // compilation until a label is added; the same holds for the when in
        // getBackgroundSyncCannotRunLogMessage.
        val reason = when (projectSyncStatus.reason) {
            BackgroundSyncProjectCannotSyncReason.BACKGROUND_SYNC_TOGGLE_DISABLED -> "Background sync toggle disabled"
            BackgroundSyncProjectCannotSyncReason.LAST_OPENED_TIMESTAMP_NOT_FOUND -> "Last opened timestamp not found"
            BackgroundSyncProjectCannotSyncReason.LAST_OPENED_TIMESTAMP_TOO_OLD -> "Last opened timestamp too old"
            BackgroundSyncProjectCannotSyncReason.OPEN_PROJECT_FLAG_DISABLED -> "Open project flag disabled"
        }

        return "${getProjectDescription(projectSyncStatus.projectUid)}\nCannot background sync project. $reason: $debugDescription"
    }

    private fun getBackgroundSyncCannotRunLogMessage(cannotRun: BackgroundSyncRunnable.CannotRun): String {
        val debugDescription = cannotRun.debugDescription
        val reason = when (cannotRun.reason) {
            BackgroundSyncCannotRunReason.APP_HAS_BEEN_BACKGROUNDED_TOO_RECENTLY -> "App has been backgrounded too recently"
            BackgroundSyncCannotRunReason.CANNOT_DETERMINE_WHEN_APP_LAST_WAS_BACKGROUND -> "Cannot determine when app was last backgrounded"
            BackgroundSyncCannotRunReason.KILL_SWITCH_ENABLED -> "Kill switch is enabled"
            BackgroundSyncCannotRunReason.FEATURE_FLAG_DISABLED -> "Feature flag is disabled"
            BackgroundSyncCannotRunReason.INSUFFICIENT_STORAGE -> "Insufficient storage"
            BackgroundSyncCannotRunReason.USER_NOT_LOGGED_IN -> "User is not logged in"
            BackgroundSyncCannotRunReason.MAINTENANCE_MODE -> "Maintenance mode is active"
            BackgroundSyncCannotRunReason.INVALID_APP_INITIALIZATION_STATE -> "Invalid app initialization state"
        }

        return "$reason: $debugDescription"
    }

    // Uses the project name if it is available locally, otherwise just the project uid
    fun getProjectDescription(projectUid: ProjectUid): String {
        // blockingGet waits for the repository; a missing project or null name falls back to the
        // uid alone.
        val projectName = projectRepository.getProjectWithUid(projectUid.uidString).blockingGet().toNullable()?.name
        // The named form prints the ProjectUid via toString, the fallback via uidString, so the
        // two may differ.
        return if (projectName != null) "$projectName: $projectUid" else projectUid.uidString
    }
}
