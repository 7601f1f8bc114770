package com.ixlebex.android.project.list.compose.presentation.model

import androidx.compose.runtime.Stable

/**
 * Represents the source/context that triggers a license check.
 */
@Stable
sealed class LicenseCheckSource {
  /**
   * No pending source for a license check.
   */
  data object None : LicenseCheckSource()
  /**
   * Unlike the sync and entrance sources, a download also carries the project name.
   */
  data class ProjectDownload(val projectUid: String, val projectName: String) : LicenseCheckSource()

  /**
   * License check initiated when syncing a project
   * @property projectUid - The UID of the project to sync
   */
  data class ProjectSync(val projectUid: String) : LicenseCheckSource()

  /**
   * License check initiated when entering a project
   * @property projectUid - The UID of the project that we want to enter
   */
  data class ProjectEntrance(val projectUid: String) : LicenseCheckSource()
}
