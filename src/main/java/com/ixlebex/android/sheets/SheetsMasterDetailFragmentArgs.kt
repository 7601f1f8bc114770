/*
 * Holds the optional navigation arguments of the sheets master-detail screen and converts them to
 * and from a Bundle or a SavedStateHandle under fixed string keys. Every field defaults to null,
 * and both readers turn a missing key into null, so any subset of arguments may be supplied. The
 * writers and readers must use the same key strings; if one side were renamed, that argument would
 * read back as null with no error.
 */
package com.ixlebex.android.sheets

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ixlebex.android.core.picker.NestedElement
import kotlin.jvm.JvmStatic

/**
 * Because filterElements is an array, data-class equality and hashCode compare it by reference, so
 * two instances with equal element contents are not equal.
 */
public data class SheetsMasterDetailFragmentArgs(
  public val versionSetName: String? = null,
  public val versionSetId: String? = null,
  public val searchFilter: String? = null,
  public val tagFilter: String? = null,
  public val filterElements: Array<NestedElement>? = null
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("versionSetName", this.versionSetName)
    result.putString("versionSetId", this.versionSetId)
    result.putString("searchFilter", this.searchFilter)
    result.putString("tagFilter", this.tagFilter)
    // NestedElement must be Parcelable to be stored here; a null field is still written, so the
    // key exists and reads back as null.
    result.putParcelableArray("filterElements", this.filterElements)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // set stores each value as given, including null, so contains reports every key afterwards.
    result.set("versionSetName", this.versionSetName)
    result.set("versionSetId", this.versionSetId)
    result.set("searchFilter", this.searchFilter)
    result.set("tagFilter", this.tagFilter)
    result.set("filterElements", this.filterElements)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SheetsMasterDetailFragmentArgs {
      // The class loader is set before any read, so the NestedElement entries can be unmarshalled
      // with this app's classes.
      bundle.setClassLoader(SheetsMasterDetailFragmentArgs::class.java.classLoader)
      val __versionSetName : String?
      if (bundle.containsKey("versionSetName")) {
        __versionSetName = bundle.getString("versionSetName")
      } else {
        __versionSetName = null
      }
      val __versionSetId : String?
      if (bundle.containsKey("versionSetId")) {
        __versionSetId = bundle.getString("versionSetId")
      } else {
        __versionSetId = null
      }
      val __searchFilter : String?
      if (bundle.containsKey("searchFilter")) {
        __searchFilter = bundle.getString("searchFilter")
      } else {
        __searchFilter = null
      }
      val __tagFilter : String?
      if (bundle.containsKey("tagFilter")) {
        __tagFilter = bundle.getString("tagFilter")
      } else {
        __tagFilter = null
      }
      val __filterElements : Array<NestedElement>?
      if (bundle.containsKey("filterElements")) {
        __filterElements = bundle.getParcelableArray("filterElements")?.let {
          // The Bundle returns a Parcelable array, so each entry is cast into a new NestedElement
          // array; an entry of any other type throws ClassCastException.
          Array<NestedElement>(it.size) { i -> it[i] as NestedElement}
        }
      } else {
        __filterElements = null
      }
      return SheetsMasterDetailFragmentArgs(
        versionSetName = __versionSetName,
        versionSetId = __versionSetId,
        searchFilter = __searchFilter,
        tagFilter = __tagFilter,
        filterElements = __filterElements
      )
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SheetsMasterDetailFragmentArgs {
      val __versionSetName : String?
      if (savedStateHandle.contains("versionSetName")) {
        __versionSetName = savedStateHandle["versionSetName"]
      } else {
        __versionSetName = null
      }
      val __versionSetId : String?
      if (savedStateHandle.contains("versionSetId")) {
        __versionSetId = savedStateHandle["versionSetId"]
      } else {
        __versionSetId = null
      }
      val __searchFilter : String?
      if (savedStateHandle.contains("searchFilter")) {
        __searchFilter = savedStateHandle["searchFilter"]
      } else {
        __searchFilter = null
      }
      val __tagFilter : String?
      if (savedStateHandle.contains("tagFilter")) {
        __tagFilter = savedStateHandle["tagFilter"]
      } else {
        __tagFilter = null
      }
      val __filterElements : Array<NestedElement>?
      if (savedStateHandle.contains("filterElements")) {
        // The stored value is read as a Parcelable array and each element is cast, giving a new
        // NestedElement array; a stored null stays null.
        __filterElements = savedStateHandle.get<Array<Parcelable>>("filterElements")
          ?.map { it as NestedElement }?.toTypedArray()
      } else {
        __filterElements = null
      }
      return SheetsMasterDetailFragmentArgs(
        versionSetName = __versionSetName,
        versionSetId = __versionSetId,
        searchFilter = __searchFilter,
        tagFilter = __tagFilter,
        filterElements = __filterElements
      )
    }
  }
}
