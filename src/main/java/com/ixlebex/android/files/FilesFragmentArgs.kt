/*
 * Holds the two optional navigation arguments of the files screen, path and folderUrn. It converts
 * them to and from a Bundle and a SavedStateHandle under the keys "path" and "folderUrn". Reading
 * a missing key yields null, the same as the default.
 */
package com.ixlebex.android.files

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FilesFragmentArgs(
  val path: String? = null,
  val folderUrn: String? = null
) : NavArgs {
  /**
   * Null values are still written, so both keys are present afterwards and read back as null.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("path", this.path)
    result.putString("folderUrn", this.folderUrn)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("path", this.path)
    result.set("folderUrn", this.folderUrn)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FilesFragmentArgs {
      // The class loader is set before any value is read from the bundle.
      bundle.setClassLoader(FilesFragmentArgs::class.java.classLoader)
      val __path : String?
      if (bundle.containsKey("path")) {
        __path = bundle.getString("path")
      } else {
        __path = null
      }
      val __folderUrn : String?
      if (bundle.containsKey("folderUrn")) {
        __folderUrn = bundle.getString("folderUrn")
      } else {
        __folderUrn = null
      }
      return FilesFragmentArgs(__path, __folderUrn)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FilesFragmentArgs {
      val __path : String?
      if (savedStateHandle.contains("path")) {
        __path = savedStateHandle["path"]
      } else {
        __path = null
      }
      val __folderUrn : String?
      if (savedStateHandle.contains("folderUrn")) {
        __folderUrn = savedStateHandle["folderUrn"]
      } else {
        __folderUrn = null
      }
      return FilesFragmentArgs(__path, __folderUrn)
    }
  }
}
