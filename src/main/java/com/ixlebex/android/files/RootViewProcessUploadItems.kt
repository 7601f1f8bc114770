/*
 * Turns each selected file into an upload action with a localized description, sends it to the
 * optional upload Mobius loop, and then asks that loop to refetch the upload record list.
 */
package com.ixlebex.android.files

import android.content.Context
import androidx.compose.runtime.State
import com.ixlebex.android.files.upload.compose.UploadFileInfo
import com.ixlebex.android.files.upload.mobius.Action
import com.ixlebex.android.files.upload.mobius.UploadFileRecordListRenderData
import com.ixlebex.android.files.upload.mobius.UploadFileRecordMobius

internal class RootViewProcessUploadItems(
  private val uploadMobius: UploadFileRecordMobius?,
  private val context: Context,
  private val uploadFileRecordData: State<UploadFileRecordListRenderData?>?,
) : (List<UploadFileInfo>) -> Unit {
  override fun invoke(items: List<UploadFileInfo>) {
    for (fileInfo in items) {
      // A missing record state or folder gives an empty folder name in the description rather than
      // failing.
      val description = context.getString(
        R.string.upload_action_description,
        fileInfo.fileName, uploadFileRecordData?.value?.uploadFolder?.name.orEmpty()
      )
      // With a null upload loop, no action is sent.
      uploadMobius?.action(
        Action.UploadFileToCloud(
          uploadDescription = description,
          uid = fileInfo.uid,
          fileName = fileInfo.fileName,
          filePath = fileInfo.filePath,
          fileSize = fileInfo.fileSize
        )
      )

    }

    // Sent once after all files are queued, even for an empty list, so the list refreshes once per
    // call.
    uploadMobius?.action(Action.FetchUploadFileRecordList)
  }
}
