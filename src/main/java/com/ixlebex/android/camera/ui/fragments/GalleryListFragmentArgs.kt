/*
 * Carries the mediaDirectory File that a gallery list screen needs and moves it in and out of a
 * Bundle or a SavedStateHandle, both keyed by "mediaDirectory". A value written by toBundle is
 * meant to be read by fromBundle, and one written by toSavedStateHandle by fromSavedStateHandle.
 * Both readers treat the argument as mandatory: a missing key or a null value ends in
 * IllegalArgumentException instead of a default.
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
 * Equality and copy come from the data class and depend only on mediaDirectory; for example, two
 * instances built from File("a/b") compare equal.
 */
data class GalleryListFragmentArgs(
  val mediaDirectory: File
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // File is Serializable and not Parcelable, so the putSerializable call below is the branch
    // taken.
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

  /**
   * Builds a fresh handle that holds just this one entry; the caller decides where the handle is
   * used.
   */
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
    fun fromBundle(bundle: Bundle): GalleryListFragmentArgs {
      // Setting the loader first lets the Bundle resolve the File with this class's loader when
      // the value is read.
      bundle.classLoader = GalleryListFragmentArgs::class.java.classLoader
      val __mediaDirectory : File?
      if (bundle.containsKey("mediaDirectory")) {
        if (Parcelable::class.java.isAssignableFrom(File::class.java) ||
            Serializable::class.java.isAssignableFrom(File::class.java)) {
          // bundle.get returns an untyped value, so it is cast to File?; the null check comes
          // next.
          __mediaDirectory = bundle.get("mediaDirectory") as File?
        } else {
          throw UnsupportedOperationException(File::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Two failure cases give different messages: this one is for a null value, and the else
        // branch is for an absent key.
        if (__mediaDirectory == null) {
          throw IllegalArgumentException("Argument \"mediaDirectory\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mediaDirectory\" is missing and does not have an android:defaultValue")
      }
      return GalleryListFragmentArgs(__mediaDirectory)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GalleryListFragmentArgs {
      val __mediaDirectory : File?
      if (savedStateHandle.contains("mediaDirectory")) {
        if (Parcelable::class.java.isAssignableFrom(File::class.java) ||
            Serializable::class.java.isAssignableFrom(File::class.java)) {
          // No class loader is set here, unlike fromBundle; the typed get returns File? and is
          // checked for null below.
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
      return GalleryListFragmentArgs(__mediaDirectory)
    }
  }
}
