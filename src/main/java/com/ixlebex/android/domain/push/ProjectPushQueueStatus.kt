/*
 * Snapshot of one project's push queue: its running flag and its operation counts by state.
 */
package com.ixlebex.android.domain.push

data class ProjectPushQueueStatus(
    val projectUid: String,
    val isRunning: Boolean,
    val operationsCount: Int,
    val pendingOperationsCount: Int,
    val failedOperationsCount: Int
)
