/*
 * Function that reports the RETRY upload-list action, then passes the same item string to
 * retryFileUpload.
 */
package com.ixlebex.android.files

import com.evrinex.analyticslib.UploadFileListAction
import com.ixlebex.android.files.upload.compose.UploadFileRecordDependencies

class FilesViewRetryUpload(private val uploadDependencies: UploadFileRecordDependencies) :
  Function1<String, Unit> {
  override fun invoke(item: String) {
    uploadDependencies.reportUploadListAction(UploadFileListAction.RETRY)
    uploadDependencies.retryFileUpload(item)
  }
}
