package com.ixlebex.android.project.list.compose.presentation.model

import androidx.compose.runtime.Stable

/**
 * Represents a Multi-factor Authentication (MFA) state.
 */
@Stable
data class MfaState(
  val isMfaBlocked: Boolean,
  val isMfaDismissed: Boolean
)
