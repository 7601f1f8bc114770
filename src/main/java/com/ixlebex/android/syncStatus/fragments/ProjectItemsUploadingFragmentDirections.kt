/*
 * Builds the NavDirections for the openHelpDialog action from the uploading screen. The public
 * openHelpDialog factory returns a private OpenHelpDialog, whose arguments getter puts
 * isDownloadingTab and projectName into a Bundle.
 */
package com.ixlebex.android.syncStatus.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixlebex.android.R

public class ProjectItemsUploadingFragmentDirections private constructor() {
  private data class OpenHelpDialog(
    public val isDownloadingTab: Boolean,
    public val projectName: String? = "null",
  ) : NavDirections {
    public override val actionId: Int = R.id.openHelpDialog

    /**
     * Rebuilt on each access, and a null projectName is written to the Bundle as a null string.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isDownloadingTab", this.isDownloadingTab)
        result.putString("projectName", this.projectName)
        return result
      }
  }

  public companion object {
    public fun openHelpDialog(isDownloadingTab: Boolean, projectName: String? = null):
        NavDirections = OpenHelpDialog(isDownloadingTab, projectName)
  }
}
