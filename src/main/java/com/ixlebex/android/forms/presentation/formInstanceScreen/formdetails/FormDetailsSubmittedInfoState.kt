package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import java.time.LocalDateTime

/**
 * Holds the state for Composable [FormDetailsSubmittedInfo]
 */
data class FormDetailsSubmittedInfoState(
    val displayName: String?,
    val submittedOrArchivedAt: LocalDateTime?,
    val isArchived: Boolean,
)
