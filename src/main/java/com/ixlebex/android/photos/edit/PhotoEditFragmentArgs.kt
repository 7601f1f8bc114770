/*
 * Converts the edit screen's two navigation arguments, image path and image source, between a
 * typed value and a Bundle or SavedStateHandle. toBundle and toSavedStateHandle write both under
 * "image_path" and "image_source", and the two from methods read them back under the same keys.
 * Both keys must be present or an IllegalArgumentException is thrown, but only image_path must
 * also be non-null.
 */
package com.ixlebex.android.photos.edit

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class PhotoEditFragmentArgs(
  public val imagePath: String,
  public val imageSource: String?
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("image_path", this.imagePath)
    result.putString("image_source", this.imageSource)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("image_path", this.imagePath)
    result.set("image_source", this.imageSource)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PhotoEditFragmentArgs {
      // The bundle's class loader is set to this class's own loader before any value is read.
      bundle.setClassLoader(PhotoEditFragmentArgs::class.java.getClassLoader())
      val __imagePath : String?
      if (bundle.containsKey("image_path")) {
        __imagePath = bundle.getString("image_path")
        // A key that is present but holds null still fails here, because imagePath is non-null;
        // image_source below accepts null.
        if (__imagePath == null) {
          throw IllegalArgumentException("Argument \"image_path\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"image_path\" is missing and does not have an android:defaultValue")
      }
      val __imageSource : String?
      if (bundle.containsKey("image_source")) {
        __imageSource = bundle.getString("image_source")
      } else {
        // A null image_source is allowed but its key is not optional; PhotoEditFragment treats a
        // null source as no camera capture, so it shows the existing file at once.
        throw IllegalArgumentException("Required argument \"image_source\" is missing and does not have an android:defaultValue")
      }
      return PhotoEditFragmentArgs(__imagePath, __imageSource)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PhotoEditFragmentArgs {
      val __imagePath : String?
      if (savedStateHandle.contains("image_path")) {
        // A stored null passes the contains check and is caught by the null test that follows, the
        // same as in fromBundle.
        __imagePath = savedStateHandle["image_path"]
        if (__imagePath == null) {
          throw IllegalArgumentException("Argument \"image_path\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"image_path\" is missing and does not have an android:defaultValue")
      }
      val __imageSource : String?
      if (savedStateHandle.contains("image_source")) {
        __imageSource = savedStateHandle["image_source"]
      } else {
        throw IllegalArgumentException("Required argument \"image_source\" is missing and does not have an android:defaultValue")
      }
      return PhotoEditFragmentArgs(__imagePath, __imageSource)
    }
  }
}
