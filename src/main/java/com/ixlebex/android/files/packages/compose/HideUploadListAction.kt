/*
 * When invoked, tells the file dependencies to hide the upload list.
 */
package com.ixlebex.android.files.packages.compose

import com.ixlebex.android.files.Dependencies

internal class HideUploadListAction(private val fileDependencies: Dependencies) : () -> Unit {
  override fun invoke() {
    fileDependencies.displayUploadList(false)
  }
}
