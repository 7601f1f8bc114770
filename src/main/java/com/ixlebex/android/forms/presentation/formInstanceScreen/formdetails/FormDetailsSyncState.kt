/*
 * Holds the sync flags and a required last-sync time for the form details sync status.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import java.time.LocalDateTime

data class FormDetailsSyncState(
    val syncEnabled: Boolean,
    val hasNetworkConnection: Boolean,
    val syncInProgress: Boolean,
    val lastSyncedAt: LocalDateTime,
)
