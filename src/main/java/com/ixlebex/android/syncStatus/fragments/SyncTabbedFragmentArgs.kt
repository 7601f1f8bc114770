/*
 * Holds the tabbed sync screen's single showDownloads flag and moves it through a Bundle or a
 * SavedStateHandle under the key "showDownloads". Every read path uses true when the key is
 * absent, matching the constructor default, so a screen opened without arguments starts with the
 * flag set.
 */
package com.ixlebex.android.syncStatus.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SyncTabbedFragmentArgs(
  val showDownloads: Boolean = true
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("showDownloads", this.showDownloads)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("showDownloads", this.showDownloads)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SyncTabbedFragmentArgs {
      bundle.classLoader = SyncTabbedFragmentArgs::class.java.classLoader
      val __showDownloads : Boolean
      if (bundle.containsKey("showDownloads")) {
        __showDownloads = bundle.getBoolean("showDownloads")
      } else {
        __showDownloads = true
      }
      return SyncTabbedFragmentArgs(__showDownloads)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SyncTabbedFragmentArgs {
      val __showDownloads : Boolean?
      if (savedStateHandle.contains("showDownloads")) {
        __showDownloads = savedStateHandle["showDownloads"]
        // A key that exists but maps to null throws IllegalArgumentException instead of
        // defaulting, since the flag cannot be null.
        if (__showDownloads == null) {
          throw IllegalArgumentException("Argument \"showDownloads\" of type boolean does not support null values")
        }
      } else {
        __showDownloads = true
      }
      return SyncTabbedFragmentArgs(__showDownloads)
    }
  }
}
