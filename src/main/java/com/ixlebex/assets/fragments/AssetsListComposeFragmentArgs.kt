/*
 * Converts the assets-list screen's navigation arguments to and from a Bundle and a
 * SavedStateHandle. Both directions use the keys "showSplitDivider" and "filteredLocations". The
 * to* methods always write both keys. The companion from* methods read them back, falling back to
 * false and null when a key is absent, so a round trip gives back the same values and array
 * contents.
 */
package com.ixlebex.assets.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ixlebex.android.core.picker.NestedElement

public data class AssetsListComposeFragmentArgs(
  public val showSplitDivider: Boolean = false,
  public val filteredLocations: Array<NestedElement>? = null,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("showSplitDivider", this.showSplitDivider)
    // The cast lets the NestedElement array go through putParcelableArray; a null array is still
    // written under the key, so the key is present on the way back.
    result.putParcelableArray("filteredLocations", this.filteredLocations as Array<Parcelable>?)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("showSplitDivider", this.showSplitDivider)
    result.set("filteredLocations", this.filteredLocations)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AssetsListComposeFragmentArgs {
      // Set before any read so getParcelableArray can unmarshal NestedElement entries with this
      // class's loader.
      bundle.classLoader = AssetsListComposeFragmentArgs::class.java.classLoader
      val __showSplitDivider : Boolean
      if (bundle.containsKey("showSplitDivider")) {
        __showSplitDivider = bundle.getBoolean("showSplitDivider")
      } else {
        __showSplitDivider = false
      }
      var __filteredLocations : Array<NestedElement>? = null
      if (bundle.containsKey("filteredLocations")) {
        val __array : Array<Parcelable>? = bundle.getParcelableArray("filteredLocations")
        val __s2 : Array<NestedElement>??
        if (__array != null) {
          // Each element is cast back one by one; an element that is not a NestedElement throws
          // ClassCastException instead of being dropped.
          __s2 = __array.map { it as NestedElement }.toTypedArray()
        } else {
          __s2 = null
        }
        __filteredLocations = __s2
      }
      return AssetsListComposeFragmentArgs(__showSplitDivider, __filteredLocations)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        AssetsListComposeFragmentArgs {
      val __showSplitDivider : Boolean?
      if (savedStateHandle.contains("showSplitDivider")) {
        __showSplitDivider = savedStateHandle["showSplitDivider"]
        // Unlike fromBundle, a key that is present but holds null is rejected here because the
        // field is a non-null Boolean; {showSplitDivider=null} throws, while an empty handle
        // yields (false, null).
        if (__showSplitDivider == null) {
          throw IllegalArgumentException("Argument \"showSplitDivider\" of type boolean does not support null values")
        }
      } else {
        __showSplitDivider = false
      }
      val __filteredLocations : Array<NestedElement>?
      if (savedStateHandle.contains("filteredLocations")) {
        val __array : Array<Parcelable>? = savedStateHandle["filteredLocations"]
        val __s2 : Array<NestedElement>??
        if (__array != null) {
          __s2 = __array.map { it as NestedElement }.toTypedArray()
        } else {
          __s2 = null
        }
        __filteredLocations = __s2
      } else {
        __filteredLocations = null
      }
      return AssetsListComposeFragmentArgs(__showSplitDivider, __filteredLocations)
    }
  }
}
