/*
 * Holds the one required mediaDirectory argument for a gallery screen and converts it to and from
 * the two containers that Navigation uses: a Bundle and a SavedStateHandle. The to-methods write
 * the File under the key "mediaDirectory", and the companion's from-methods read that same key
 * back, so the key string must stay identical on both sides. Reading throws
 * IllegalArgumentException when the key is absent or holds null, so a caller gets either a
 * complete instance or an exception.
 */
package com.ixlebex.android.camera.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.File
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * As a data class, two instances are equal when their Files are equal, which for java.io.File
 * means equal path names; so File("/sdcard/media") sent through toBundle and then fromBundle gives
 * back an equal object.
 */
data class GalleryFragmentArgs(
  val mediaDirectory: File
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // java.io.File implements Serializable but not Parcelable, so this check is false and the
    // putSerializable branch runs.
    if (Parcelable::class.java.isAssignableFrom(File::class.java)) {
      result.putParcelable("mediaDirectory", this.mediaDirectory as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(File::class.java)) {
      result.putSerializable("mediaDirectory", this.mediaDirectory as Serializable)
    } else {
      throw UnsupportedOperationException(File::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(File::class.java)) {
      result.set("mediaDirectory", this.mediaDirectory as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(File::class.java)) {
      result.set("mediaDirectory", this.mediaDirectory as Serializable)
    } else {
      throw UnsupportedOperationException(File::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GalleryFragmentArgs {
      // The class loader is set before reading so that the stored File is resolved with this
      // class's loader.
      bundle.classLoader = GalleryFragmentArgs::class.java.classLoader
      val __mediaDirectory : File?
      if (bundle.containsKey("mediaDirectory")) {
        if (Parcelable::class.java.isAssignableFrom(File::class.java) ||
            Serializable::class.java.isAssignableFrom(File::class.java)) {
          __mediaDirectory = bundle.get("mediaDirectory") as File?
        } else {
          throw UnsupportedOperationException(File::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected separately from a missing key, because
        // the property is non-null.
        if (__mediaDirectory == null) {
          throw IllegalArgumentException("Argument \"mediaDirectory\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mediaDirectory\" is missing and does not have an android:defaultValue")
      }
      return GalleryFragmentArgs(__mediaDirectory)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GalleryFragmentArgs {
      // Unlike fromBundle, this reads from the handle without setting a class loader first.
      val __mediaDirectory : File?
      if (savedStateHandle.contains("mediaDirectory")) {
        if (Parcelable::class.java.isAssignableFrom(File::class.java) ||
            Serializable::class.java.isAssignableFrom(File::class.java)) {
          __mediaDirectory = savedStateHandle.get<File?>("mediaDirectory")
        } else {
          throw UnsupportedOperationException(File::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__mediaDirectory == null) {
          throw IllegalArgumentException("Argument \"mediaDirectory\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mediaDirectory\" is missing and does not have an android:defaultValue")
      }
      return GalleryFragmentArgs(__mediaDirectory)
    }
  }
}
