/*
 * Builds the three navigation actions that leave the tabbed sync screen: upload details, download
 * details and the help dialog. Each private data class pairs an R.id action with a Bundle that is
 * rebuilt on every read of arguments. Callers only ever see the NavDirections returned by the
 * companion factories, and directions with equal arguments compare equal.
 */
package com.ixlebex.android.syncStatus.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixlebex.android.R

class SyncTabbedFragmentDirections private constructor() {
  private data class OpenProjectUploadsDetails(
    val projectUid: String,
    val projectName: String
  ) : NavDirections {
    override val actionId: Int = R.id.openProjectUploadsDetails

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("projectUid", this.projectUid)
        result.putString("projectName", this.projectName)
        return result
      }
  }

  private data class OpenProjectDownloadsDetails(
    val projectUid: String,
    val projectName: String
  ) : NavDirections {
    override val actionId: Int = R.id.openProjectDownloadsDetails

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("projectUid", this.projectUid)
        result.putString("projectName", this.projectName)
        return result
      }
  }

  private data class OpenHelpDialog(
    val isDownloadingTab: Boolean,
    val projectName: String? = "null"
  ) : NavDirections {
    override val actionId: Int = R.id.openHelpDialog

    /**
     * These keys are the ones SyncHelpBottomSheetDialogFragmentArgs.fromBundle reads, so renaming
     * either side breaks the hand-off.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isDownloadingTab", this.isDownloadingTab)
        result.putString("projectName", this.projectName)
        return result
      }
  }

  companion object {
    fun openProjectUploadsDetails(projectUid: String, projectName: String): NavDirections =
        OpenProjectUploadsDetails(projectUid, projectName)

    fun openProjectDownloadsDetails(projectUid: String, projectName: String): NavDirections =
        OpenProjectDownloadsDetails(projectUid, projectName)

    /**
     * Omitting projectName passes null, which is stored under a present key, so the dialog's
     * fromBundle reads back null rather than its own default.
     */
    fun openHelpDialog(isDownloadingTab: Boolean, projectName: String? = null): NavDirections =
        OpenHelpDialog(isDownloadingTab, projectName)
  }
}
