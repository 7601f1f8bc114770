/*
 * Declares the closed set of menu inputs: requests to fetch a folder's permission or to load and
 * update a download setting, and the results that report back; because the class is sealed, a when
 * over it can be exhaustive.
 */
package com.ixlebex.android.files

sealed class MenuAction {

  data class FetchFolderPermission(val uid: String) : MenuAction()
  data class FetchFolderPermissionResult(val uid: String, val permission: String = "") : MenuAction()
  data class DownloadSettingLoaded(val  bottomSheetActiveItem: BottomSheetActiveItem): MenuAction()
  data class ClearUpdatingItem(val uid: String) : MenuAction()
  /**
   * Carries autoDownload as a plain flag, whereas the MenuEffect of the same name carries a
   * DownloadSetting; mimeType may be left out and is then null.
   */
  data class UpdateDownloadSetting(val uid: String,
                                   val isFolder: Boolean,
                                   val autoDownload: Boolean,
                                   val isTop: Boolean,
                                   val extension: String?,
                                   val mimeType: String? = null) : MenuAction()
  data class LoadDownloadSetting(val uid: String) : MenuAction()

}
