/*
 * Carries the three navigation arguments for the camera review screen and converts them to and
 * from a Bundle or a SavedStateHandle under the fixed keys "projectUid", "mediaDirectory" and
 * "cameraFeatureMode". The writers toBundle and toSavedStateHandle store each value according to
 * the interface its type implements. The readers fromBundle and fromSavedStateHandle look up the
 * same keys, so the key strings in each writer and its reader must stay identical. Each reader
 * requires all three keys to be present with non-null values and throws IllegalArgumentException
 * otherwise, since no argument has a default.
 */
package com.ixlebex.android.camera.mediaReview.view

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ixlebex.android.core.photos.CameraFeatureMode
import java.io.File
import java.io.Serializable

/**
 * All three properties are non-null and have no defaults, which is why both readers reject a
 * missing or null entry rather than filling in a value.
 */
data class CameraReviewFragmentArgs(
  val projectUid: String,
  val mediaDirectory: File,
  val cameraFeatureMode: CameraFeatureMode
) : NavArgs {
  /**
   * Chooses the put method by testing at runtime which interface the declared class implements,
   * and reaches each cast only in the matching branch; java.io.File implements Serializable but
   * not Parcelable, so mediaDirectory always takes the putSerializable branch.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("projectUid", this.projectUid)
    // Parcelable is tested before Serializable, so a type implementing both would be stored as a
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(File::class.java)) {
      result.putParcelable("mediaDirectory", this.mediaDirectory as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(File::class.java)) {
      result.putSerializable("mediaDirectory", this.mediaDirectory as Serializable)
    } else {
      // Reached only if the type implements neither interface; the exception abandons the partly
      // filled Bundle.
      throw UnsupportedOperationException(File::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The same choice is made for cameraFeatureMode, and which branch applies depends only on how
    // CameraFeatureMode is declared.
    if (Parcelable::class.java.isAssignableFrom(CameraFeatureMode::class.java)) {
      result.putParcelable("cameraFeatureMode", this.cameraFeatureMode as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CameraFeatureMode::class.java)) {
      result.putSerializable("cameraFeatureMode", this.cameraFeatureMode as Serializable)
    } else {
      throw UnsupportedOperationException(CameraFeatureMode::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same keys and branch order as toBundle so that fromSavedStateHandle finds every
   * value; the casts here only change the static type handed to set, not the object stored.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("projectUid", this.projectUid)
    if (Parcelable::class.java.isAssignableFrom(File::class.java)) {
      result.set("mediaDirectory", this.mediaDirectory as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(File::class.java)) {
      result.set("mediaDirectory", this.mediaDirectory as Serializable)
    } else {
      throw UnsupportedOperationException(File::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(CameraFeatureMode::class.java)) {
      result.set("cameraFeatureMode", this.cameraFeatureMode as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CameraFeatureMode::class.java)) {
      result.set("cameraFeatureMode", this.cameraFeatureMode as Serializable)
    } else {
      throw UnsupportedOperationException(CameraFeatureMode::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CameraReviewFragmentArgs {
      // Sets the class loader before any read so that values of this app's classes can be resolved
      // when the Bundle's contents are unparcelled.
      bundle.setClassLoader(CameraReviewFragmentArgs::class.java.classLoader)
      val __projectUid : String?
      if (bundle.containsKey("projectUid")) {
        __projectUid = bundle.getString("projectUid")
        if (__projectUid == null) {
          throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
      }
      val __mediaDirectory : File?
      if (bundle.containsKey("mediaDirectory")) {
        if (Parcelable::class.java.isAssignableFrom(File::class.java) ||
            Serializable::class.java.isAssignableFrom(File::class.java)) {
          // bundle.get returns an untyped value, so a value of some other type under this key
          // fails the cast with ClassCastException instead of IllegalArgumentException.
          __mediaDirectory = bundle.get("mediaDirectory") as File?
          if (__mediaDirectory == null) {
            throw IllegalArgumentException("Argument \"mediaDirectory\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(File::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mediaDirectory\" is missing and does not have an android:defaultValue")
      }
      val __cameraFeatureMode : CameraFeatureMode?
      if (bundle.containsKey("cameraFeatureMode")) {
        if (Parcelable::class.java.isAssignableFrom(CameraFeatureMode::class.java) ||
            Serializable::class.java.isAssignableFrom(CameraFeatureMode::class.java)) {
          // As with mediaDirectory, a stored value that is not a CameraFeatureMode fails the cast
          // here rather than the null check below.
          __cameraFeatureMode = bundle.get("cameraFeatureMode") as CameraFeatureMode?
          if (__cameraFeatureMode == null) {
            throw IllegalArgumentException("Argument \"cameraFeatureMode\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(CameraFeatureMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cameraFeatureMode\" is missing and does not have an android:defaultValue")
      }
      // Reached only after all three values passed their null checks, which lets them be passed as
      // the constructor's non-null parameters.
      return CameraReviewFragmentArgs(__projectUid, __mediaDirectory, __cameraFeatureMode)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CameraReviewFragmentArgs {
      // Mirrors fromBundle with the same keys, order and checks, but reads straight from the
      // handle with no class loader step.
      val __projectUid : String?
      if (savedStateHandle.contains("projectUid")) {
        __projectUid = savedStateHandle["projectUid"]
        if (__projectUid == null) {
          throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
      }
      val __mediaDirectory : File?
      if (savedStateHandle.contains("mediaDirectory")) {
        if (Parcelable::class.java.isAssignableFrom(File::class.java) ||
            Serializable::class.java.isAssignableFrom(File::class.java)) {
          __mediaDirectory = savedStateHandle["mediaDirectory"]
          if (__mediaDirectory == null) {
            throw IllegalArgumentException("Argument \"mediaDirectory\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(File::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mediaDirectory\" is missing and does not have an android:defaultValue")
      }
      val __cameraFeatureMode : CameraFeatureMode?
      if (savedStateHandle.contains("cameraFeatureMode")) {
        if (Parcelable::class.java.isAssignableFrom(CameraFeatureMode::class.java) ||
            Serializable::class.java.isAssignableFrom(CameraFeatureMode::class.java)) {
          __cameraFeatureMode = savedStateHandle["cameraFeatureMode"]
          if (__cameraFeatureMode == null) {
            throw IllegalArgumentException("Argument \"cameraFeatureMode\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(CameraFeatureMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cameraFeatureMode\" is missing and does not have an android:defaultValue")
      }
      return CameraReviewFragmentArgs(__projectUid, __mediaDirectory, __cameraFeatureMode)
    }
  }
}
