/*
 * Carries the container's navigation arguments: a required projectUid and an optional sheetUid,
 * converted to and from a Bundle or a SavedStateHandle under the keys "projectUid" and "sheetUid".
 * The to methods write both keys and store null for an absent sheet. The from methods rebuild the
 * object and reject a missing or null projectUid.
 */
package com.ixlebex.android.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EventFragmentContainerArgs(
  val projectUid: String,
  val sheetUid: String? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("projectUid", this.projectUid)
    result.putString("sheetUid", this.sheetUid)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("projectUid", this.projectUid)
    result.set("sheetUid", this.sheetUid)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EventFragmentContainerArgs {
      // Sets the class loader before any read, so values in the bundle unparcel with this class's
      // loader.
      bundle.classLoader = EventFragmentContainerArgs::class.java.classLoader
      val __projectUid : String?
      if (bundle.containsKey("projectUid")) {
        __projectUid = bundle.getString("projectUid")
        if (__projectUid == null) {
          throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
      }
      val __sheetUid : String?
      if (bundle.containsKey("sheetUid")) {
        __sheetUid = bundle.getString("sheetUid")
      } else {
        __sheetUid = null
      }
      return EventFragmentContainerArgs(__projectUid, __sheetUid)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EventFragmentContainerArgs {
      // Applies the same checks as fromBundle, reading the values from the handle instead.
      val __projectUid : String?
      if (savedStateHandle.contains("projectUid")) {
        __projectUid = savedStateHandle["projectUid"]
        if (__projectUid == null) {
          throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
      }
      val __sheetUid : String?
      if (savedStateHandle.contains("sheetUid")) {
        __sheetUid = savedStateHandle["sheetUid"]
      } else {
        __sheetUid = null
      }
      return EventFragmentContainerArgs(__projectUid, __sheetUid)
    }
  }
}
