/*
 * Adapts discarding an upload record into a two-argument function: it reports the DISCARD list
 * action, then discards the record, passing the optional url along.
 */
package com.ixlebex.android.files

import com.evrinex.analyticslib.UploadFileListAction
import com.ixlebex.android.files.upload.compose.UploadFileRecordDependencies
import com.ixlebex.pgfoundation.UploadFileRecordUid

class FilesViewDiscardUpload(private val uploadDependencies: UploadFileRecordDependencies) :
  Function2<UploadFileRecordUid, String?, Unit> {
  override fun invoke(uploadRecordUid: UploadFileRecordUid, url: String?) {
    uploadDependencies.reportUploadListAction(UploadFileListAction.DISCARD)
    uploadDependencies.discardUpload(uploadRecordUid, url)
  }
}
