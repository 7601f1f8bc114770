package com.ixlebex.android.project.list.compose.presentation.model

import androidx.compose.runtime.Stable

/**
 * Base class representing a project item in the project list.
 */
@Stable
sealed class ProjectListItem {
  /**
   * Every subclass must supply the project's UID and display name.
   */
  abstract val projectUid: String
  abstract val projectName: String
}
