/*
 * Builds the navigation action that opens the sync help dialog: the companion factory wraps a tab
 * flag and an optional project name in a private NavDirections, whose arguments getter packs both
 * into a new Bundle on every read.
 */
package com.ixlebex.android.syncStatus.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixlebex.android.R

class ProjectSyncTabbedFragmentDirections private constructor() {
  private data class OpenHelpDialog(
    val isDownloadingTab: Boolean,
    val projectName: String? = "null"
  ) : NavDirections {
    override val actionId: Int = R.id.openHelpDialog

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isDownloadingTab", this.isDownloadingTab)
        result.putString("projectName", this.projectName)
        return result
      }
  }

  companion object {
    /**
     * When projectName is omitted, null is passed and stored as is under the "projectName" key.
     */
    fun openHelpDialog(isDownloadingTab: Boolean, projectName: String? = null): NavDirections =
        OpenHelpDialog(isDownloadingTab, projectName)
  }
}
