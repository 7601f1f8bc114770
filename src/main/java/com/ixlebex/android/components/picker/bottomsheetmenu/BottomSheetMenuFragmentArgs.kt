/*
 * Carries the menu's item array as navigation arguments, moving it to and from a Bundle or a
 * SavedStateHandle under the "items" key, the key the bottom sheet reads its items from. Both
 * readers throw IllegalArgumentException when the entry is missing or null, and equality and
 * hashing compare the array contents.
 */
package com.ixlebex.android.components.picker.bottomsheetmenu

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.util.Arrays

import kotlin.jvm.JvmStatic

data class BottomSheetMenuFragmentArgs(
  val items: Array<MenuItem>
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelableArray("items", this.items)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("items", this.items)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BottomSheetMenuFragmentArgs) return false

    // Arrays compare by identity, so contentEquals makes two args with equal items in the same
    // order equal.
    if (!items.contentEquals(other.items)) return false

    return true
  }

  override fun hashCode(): Int {
    // Content-based hash, matching the content comparison in equals.
    var result = items.contentHashCode()
    return result
  }

  override fun toString(): String {
    return "BottomSheetMenuFragmentArgs(" +
    "items=" + Arrays.toString(items)  +
    ")"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BottomSheetMenuFragmentArgs {
      // The bundle needs this class loader to unmarshal the MenuItem parcelables.
      bundle.classLoader = BottomSheetMenuFragmentArgs::class.java.classLoader
      val __items : Array<MenuItem>?
      if (bundle.containsKey("items")) {
        // Each element is cast to MenuItem, so an element of another Parcelable type throws
        // ClassCastException.
        __items = bundle.getParcelableArray("items")?.map { it as MenuItem }?.toTypedArray()
        if (__items == null) {
          throw IllegalArgumentException("Argument \"items\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"items\" is missing and does not have an android:defaultValue")
      }
      return BottomSheetMenuFragmentArgs(__items)
    }

    @JvmStatic
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        BottomSheetMenuFragmentArgs {
      val __items : Array<MenuItem>?
      if (savedStateHandle.contains("items")) {
        // Reads back the array stored by toSavedStateHandle with the same element-by-element cast
        // as fromBundle.
        __items = savedStateHandle.get<Array<Parcelable>>("items")?.map { it as MenuItem }?.toTypedArray()
        if (__items == null) {
          throw IllegalArgumentException("Argument \"items\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"items\" is missing and does not have an android:defaultValue")
      }
      return BottomSheetMenuFragmentArgs(__items)
    }
  }
}
