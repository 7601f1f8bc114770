/*
 * Builds the NavDirections for the openHelpDialog action from the downloading screen. The
 * companion's openHelpDialog wraps its two parameters in a private OpenHelpDialog, whose arguments
 * getter packs them into a Bundle.
 */
package com.ixlebex.android.syncStatus.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixlebex.android.R

public class ProjectItemsDownloadingFragmentDirections private constructor() {
  private data class OpenHelpDialog(
    public val isDownloadingTab: Boolean,
    public val projectName: String? = "null",
  ) : NavDirections {
    public override val actionId: Int = R.id.openHelpDialog

    /**
     * A fresh Bundle is built on each read, and a null projectName is stored as a null string
     * under its key.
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
