package com.ixlebex.android.project.list.compose.presentation.model

import androidx.compose.runtime.Stable
import com.ixlebex.pgfoundation.domain.ProjectType

/**
 * Represents the different types of download/sync operations that can be performed
 * for different project types and scenarios.
 */
@Stable
sealed class SyncDownloadOptions {
  data object Project : SyncDownloadOptions()
  /**
   * Default carries the project type, so the operation can vary by type. Project carries no data.
   */
  data class Default(val projectType: ProjectType) : SyncDownloadOptions()
}
