/*
 * Immutable display state for the sync container: visibility flags for its parts and the
 * last-synced text.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

data class SyncContainerDetails(
        val isSyncContainerVisible: Boolean = false,
        val isOfflineSyncIconVisible: Boolean = false,
        val isProgressBarVisible: Boolean = false,
        val lastSyncedText: String = ""
)
