/*
 * Function taking a folder uid: it reports the GOTOFOLDER upload-list action, then hands the uid
 * to checkPermissionsAndNavigateOrWarn on the screen dependencies.
 */
package com.ixlebex.android.files

import com.evrinex.analyticslib.UploadFileListAction
import com.ixlebex.android.files.upload.compose.UploadFileRecordDependencies
import com.ixlebex.pgfoundation.FolderUid

class FilesViewOpenFolder(
  private val uploadDependencies: UploadFileRecordDependencies,
  private val dependencies: Dependencies
) : Function1<FolderUid, Unit> {
  override fun invoke(folderUid: FolderUid) {
    uploadDependencies.reportUploadListAction(UploadFileListAction.GOTOFOLDER)
    dependencies.checkPermissionsAndNavigateOrWarn(folderUid)
  }
}
