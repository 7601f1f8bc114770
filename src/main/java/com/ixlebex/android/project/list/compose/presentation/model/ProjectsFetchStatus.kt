package com.ixlebex.android.project.list.compose.presentation.model

import androidx.compose.runtime.Stable

/**
 * Represents the current status of a projects fetch operation
 */
@Stable
sealed class ProjectsFetchStatus {
  /**
   * One of three fetch states. Success and failure carry no payload.
   */
  data object InProgress : ProjectsFetchStatus()
  data object Success : ProjectsFetchStatus()
  data object Failure : ProjectsFetchStatus()
}
