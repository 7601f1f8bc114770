/*
 * Carries the master-detail screen's navigation arguments across a Bundle or a SavedStateHandle,
 * with one key per field. projectUid is required: both from* methods throw
 * IllegalArgumentException when it is missing or null. The three optional fields fall back to null
 * when absent. toBundle and toSavedStateHandle write all four keys, even for null optionals, so
 * each pair of methods round-trips its own output.
 */
package com.ixlebex.assets.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ixlebex.android.core.picker.NestedElement

/**
 * For the array fields, data-class equals and hashCode compare array references, not contents, so
 * two instances read from the same bundle twice are not equal.
 */
public data class AssetsMasterDetailFragmentArgs(
  public val projectUid: String,
  public val deepLinkAssetUid: String? = null,
  public val nfcAssetUids: Array<String>? = null,
  public val filteredLocations: Array<NestedElement>? = null,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("projectUid", this.projectUid)
    result.putString("deepLinkAssetUid", this.deepLinkAssetUid)
    // A null nfcAssetUids still writes the key with a null value, which fromBundle reads back as
    // null.
    result.putStringArray("nfcAssetUids", this.nfcAssetUids)
    result.putParcelableArray("filteredLocations", this.filteredLocations as Array<Parcelable>?)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("projectUid", this.projectUid)
    result.set("deepLinkAssetUid", this.deepLinkAssetUid)
    result.set("nfcAssetUids", this.nfcAssetUids)
    result.set("filteredLocations", this.filteredLocations)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AssetsMasterDetailFragmentArgs {
      // Set first so the NestedElement entries in the parcelable array can be unmarshalled with
      // this class's loader.
      bundle.classLoader = AssetsMasterDetailFragmentArgs::class.java.classLoader
      val __projectUid : String?
      if (bundle.containsKey("projectUid")) {
        __projectUid = bundle.getString("projectUid")
        if (__projectUid == null) {
          throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value.")
        }
      } else {
        // Example: a bundle holding only deepLinkAssetUid fails here before any optional field is
        // read, because projectUid has no default.
        throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
      }
      val __deepLinkAssetUid : String?
      if (bundle.containsKey("deepLinkAssetUid")) {
        // getString can return null for a key that is present; that is accepted because this field
        // is nullable.
        __deepLinkAssetUid = bundle.getString("deepLinkAssetUid")
      } else {
        __deepLinkAssetUid = null
      }
      val __nfcAssetUids : Array<String>?
      if (bundle.containsKey("nfcAssetUids")) {
        __nfcAssetUids = bundle.getStringArray("nfcAssetUids")
      } else {
        __nfcAssetUids = null
      }
      var __filteredLocations : Array<NestedElement>? = null
      if (bundle.containsKey("filteredLocations")) {
        val __array : Array<Parcelable>? = bundle.getParcelableArray("filteredLocations")
        val __s4 : Array<NestedElement>??
        if (__array != null) {
          // Each Parcelable is cast to NestedElement; any other element type throws
          // ClassCastException.
          __s4 = __array.map { it as NestedElement }.toTypedArray()
        } else {
          __s4 = null
        }
        __filteredLocations = __s4
      }
      return AssetsMasterDetailFragmentArgs(__projectUid, __deepLinkAssetUid, __nfcAssetUids,
          __filteredLocations)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        AssetsMasterDetailFragmentArgs {
      val __projectUid : String?
      if (savedStateHandle.contains("projectUid")) {
        __projectUid = savedStateHandle["projectUid"]
        if (__projectUid == null) {
          // Same rule as in fromBundle: a projectUid key that is present but holds null is
          // rejected.
          throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
      }
      val __deepLinkAssetUid : String?
      if (savedStateHandle.contains("deepLinkAssetUid")) {
        __deepLinkAssetUid = savedStateHandle["deepLinkAssetUid"]
      } else {
        __deepLinkAssetUid = null
      }
      val __nfcAssetUids : Array<String>?
      if (savedStateHandle.contains("nfcAssetUids")) {
        __nfcAssetUids = savedStateHandle["nfcAssetUids"]
      } else {
        __nfcAssetUids = null
      }
      val __filteredLocations : Array<NestedElement>?
      if (savedStateHandle.contains("filteredLocations")) {
        val __array : Array<Parcelable>? = savedStateHandle["filteredLocations"]
        val __s4 : Array<NestedElement>??
        if (__array != null) {
          __s4 = __array.map { it as NestedElement }.toTypedArray()
        } else {
          __s4 = null
        }
        __filteredLocations = __s4
      } else {
        // Example: a handle holding only projectUid="p1" yields (p1, null, null, null).
        __filteredLocations = null
      }
      return AssetsMasterDetailFragmentArgs(__projectUid, __deepLinkAssetUid, __nfcAssetUids,
          __filteredLocations)
    }
  }
}
