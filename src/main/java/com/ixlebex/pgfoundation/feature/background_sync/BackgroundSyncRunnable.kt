/*
 * Result of deciding whether background sync may run: CanRun splits projects into eligible and
 * ineligible lists, and CannotRun carries a reason plus debug text.
 */
package com.ixlebex.pgfoundation.feature.background_sync

sealed class BackgroundSyncRunnable {
    data class CanRun(
        val eligibleProjects: List<BackgroundSyncProjectRunnable.CanSync>,
        val ineligibleProjects: List<BackgroundSyncProjectRunnable.CannotSync>
    ) : BackgroundSyncRunnable()

    data class CannotRun(
        val reason: BackgroundSyncCannotRunReason,
        val debugDescription: String
    ) : BackgroundSyncRunnable()
}
