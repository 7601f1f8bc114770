/*
 * Carries the one required navigation argument, photoUid, for the photo tags screen and converts
 * it to and from a Bundle or a SavedStateHandle under the key "photoUid". Both factory methods
 * throw IllegalArgumentException when the key is missing or its value is null, so a built instance
 * always holds a non-null id.
 */
package com.ixlebex.android.photos.tags

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PhotoTagsFragmentArgs(
  val photoUid: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("photoUid", this.photoUid)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("photoUid", this.photoUid)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PhotoTagsFragmentArgs {
      // The class loader is set before any read so the bundle unparcels its contents with this
      // class's loader.
      bundle.classLoader = PhotoTagsFragmentArgs::class.java.classLoader
      val __photoUid : String?
      if (bundle.containsKey("photoUid")) {
        __photoUid = bundle.getString("photoUid")
        // A key that is present but holds null fails with its own message, apart from a missing
        // key.
        if (__photoUid == null) {
          throw IllegalArgumentException("Argument \"photoUid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"photoUid\" is missing and does not have an android:defaultValue")
      }
      return PhotoTagsFragmentArgs(__photoUid)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PhotoTagsFragmentArgs {
      val __photoUid : String?
      if (savedStateHandle.contains("photoUid")) {
        __photoUid = savedStateHandle["photoUid"]
        if (__photoUid == null) {
          throw IllegalArgumentException("Argument \"photoUid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"photoUid\" is missing and does not have an android:defaultValue")
      }
      return PhotoTagsFragmentArgs(__photoUid)
    }
  }
}
