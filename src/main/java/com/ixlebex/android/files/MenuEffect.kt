/*
 * Lists the side effects the menu can request: fetching a folder's permission, loading a download
 * setting, or saving one; the class is sealed, so a handler can match every case.
 */
package com.ixlebex.android.files

import com.ixlebex.pgfoundation.documents.models.DownloadSetting

sealed class MenuEffect {

  data class FetchFolderPermission(val uid: String) : MenuEffect()
  data class LoadDownloadSetting(val uid: String) : MenuEffect()
  /**
   * The setting comes as a DownloadSetting object rather than the autoDownload flag that the
   * matching MenuAction carries.
   */
  data class UpdateDownloadSetting(val uid: String,
                                   val isFolder: Boolean,
                                   val downloadSetting: DownloadSetting,
                                   val isTop: Boolean,
                                   val extension: String?,
                                   val mimeType: String? = null) : MenuEffect()

}
