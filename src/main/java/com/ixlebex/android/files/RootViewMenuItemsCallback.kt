/*
 * Handles a confirmed choice of files to upload: the items go to the injected processing function,
 * the upload record list is hidden through the file Mobius loop, and a confirm event is reported
 * with its source.
 */
package com.ixlebex.android.files

import androidx.compose.runtime.State
import com.evrinex.analyticslib.UploadFileSource
import com.evrinex.analyticslib.UploadFileState
import com.ixlebex.android.files.upload.compose.UploadFileInfo
import com.ixlebex.android.files.upload.compose.UploadFileRecordDependencies

private class RootViewMenuItemsCallback(
  private val processUploadItems: (List<UploadFileInfo>) -> Unit,
  private val mobius: FileMobius,
  private val uploadDependencies: UploadFileRecordDependencies,
  private val filesDataDelegate: State<RenderData>,
) : (List<UploadFileInfo>, UploadFileSource) -> Unit {
  override fun invoke(items: List<UploadFileInfo>, source: UploadFileSource) {
    processUploadItems(items)
    // The loading flag keeps its default; only the list display is switched off.
    mobius.action(Action.DisplayUploadFileRecordList(show = false))
    // The permission level is read from the render state at call time, and the count is
    // items.size, so an empty selection still reports zero.
    uploadDependencies.reportUploadFileAction(
      UploadFileState.CONFIRM,
      source,
      filesDataDelegate.value.folderPermissionLevel,
      items.size,
    )
  }
}
