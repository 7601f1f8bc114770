/*
 * Carries the optional sheetUid navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the same "sheetUid" key. When the key is absent, the from-methods give
 * null, so an unset argument comes back as null after a round trip.
 */
package com.ixlebex.android.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PhotoGalleryFragmentArgs(
  val sheetUid: String? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("sheetUid", this.sheetUid)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("sheetUid", this.sheetUid)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PhotoGalleryFragmentArgs {
      // The class loader is set before reading so that the bundle unmarshals its values with this
      // module's classes.
      bundle.setClassLoader(PhotoGalleryFragmentArgs::class.java.classLoader)
      val __sheetUid : String?
      if (bundle.containsKey("sheetUid")) {
        __sheetUid = bundle.getString("sheetUid")
      } else {
        __sheetUid = null
      }
      return PhotoGalleryFragmentArgs(__sheetUid)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PhotoGalleryFragmentArgs {
      val __sheetUid : String? = if (savedStateHandle.contains("sheetUid")) {
        savedStateHandle["sheetUid"]
      } else {
        null
      }
      return PhotoGalleryFragmentArgs(__sheetUid)
    }
  }
}
