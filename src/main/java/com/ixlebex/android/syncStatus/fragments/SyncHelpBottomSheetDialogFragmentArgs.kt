/*
 * Carries the help sheet's two arguments, a downloading-tab flag and an optional project name, and
 * converts them to and from a Bundle or a SavedStateHandle under the keys "isDownloadingTab" and
 * "projectName". The to-methods always write both keys. The from-methods read a key only when it
 * is present and otherwise use the constructor's default, so writing an instance out and reading
 * it back yields an equal instance.
 */
package com.ixlebex.android.syncStatus.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SyncHelpBottomSheetDialogFragmentArgs(
  val isDownloadingTab: Boolean = false,
  val projectName: String? = "null"
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isDownloadingTab", this.isDownloadingTab)
    result.putString("projectName", this.projectName)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("isDownloadingTab", this.isDownloadingTab)
    result.set("projectName", this.projectName)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SyncHelpBottomSheetDialogFragmentArgs {
      // Sets the class loader before any read, so parcelled contents are unpacked with the loader
      // that loaded this class.
      bundle.classLoader = SyncHelpBottomSheetDialogFragmentArgs::class.java.classLoader
      val __isDownloadingTab : Boolean
      if (bundle.containsKey("isDownloadingTab")) {
        __isDownloadingTab = bundle.getBoolean("isDownloadingTab")
      } else {
        // An absent key falls back to false, the same as the constructor default.
        __isDownloadingTab = false
      }
      val __projectName : String?
      if (bundle.containsKey("projectName")) {
        __projectName = bundle.getString("projectName")
      } else {
        __projectName = "null"
      }
      return SyncHelpBottomSheetDialogFragmentArgs(__isDownloadingTab, __projectName)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SyncHelpBottomSheetDialogFragmentArgs {
      val __isDownloadingTab : Boolean?
      if (savedStateHandle.contains("isDownloadingTab")) {
        __isDownloadingTab = savedStateHandle["isDownloadingTab"]
        // Unlike the Bundle path, a key that is present but holds null is rejected, because the
        // flag is a non-null Boolean; only an absent key gets the default.
        if (__isDownloadingTab == null) {
          throw IllegalArgumentException("Argument \"isDownloadingTab\" of type boolean does not support null values")
        }
      } else {
        __isDownloadingTab = false
      }
      val __projectName : String?
      if (savedStateHandle.contains("projectName")) {
        // The name is nullable, so a stored null passes through unchanged and only an absent key
        // gets the default.
        __projectName = savedStateHandle["projectName"]
      } else {
        __projectName = "null"
      }
      return SyncHelpBottomSheetDialogFragmentArgs(__isDownloadingTab, __projectName)
    }
  }
}
