/*
 * Holds the one required argument, an array of photo uid strings, under the key "photoUids". It
 * converts to and from a Bundle or a SavedStateHandle. Both readers throw IllegalArgumentException
 * when the key is missing or maps to null, so a built instance always holds a non-null array.
 */
package com.ixlebex.android.photos

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Data class equality on an Array property compares references, so two instances with equal uids
 * in different arrays are not equal.
 */
data class PhotoListBottomSheetFragmentArgs(
  val photoUids: Array<String>
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putStringArray("photoUids", this.photoUids)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("photoUids", this.photoUids)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PhotoListBottomSheetFragmentArgs {
      // Sets this class's loader on the bundle before any value is read from it.
      bundle.setClassLoader(PhotoListBottomSheetFragmentArgs::class.java.getClassLoader())
      val __photoUids : Array<String>?
      if (bundle.containsKey("photoUids")) {
        __photoUids = bundle.getStringArray("photoUids")
        if (__photoUids == null) {
          throw IllegalArgumentException("Argument \"photoUids\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"photoUids\" is missing and does not have an android:defaultValue")
      }
      return PhotoListBottomSheetFragmentArgs(__photoUids)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        PhotoListBottomSheetFragmentArgs {
      val __photoUids : Array<String>?
      if (savedStateHandle.contains("photoUids")) {
        // The stored value is read as an Array of String; a null under a present key is rejected
        // just below.
        __photoUids = savedStateHandle["photoUids"]
        if (__photoUids == null) {
          throw IllegalArgumentException("Argument \"photoUids\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"photoUids\" is missing and does not have an android:defaultValue")
      }
      return PhotoListBottomSheetFragmentArgs(__photoUids)
    }
  }
}
