/*
 * Data class event listing the task names that failed in a project sync.
 */
package com.ixlebex.android.events

data class ProjectSyncFailedEvent(val failedTaskNames: List<String>)
