/*
 * Carries the single required navigation argument, projectUid, to the master-detail fragment and
 * converts it to and from a Bundle or a SavedStateHandle. Writers and readers use the same key, so
 * a value stored by toBundle or toSavedStateHandle reads back through the matching from method.
 * Both readers throw IllegalArgumentException when the key is missing or its value is null.
 */
package com.ixlebex.specification.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class SpecificationMasterDetailFragmentArgs(
  public val projectUid: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("projectUid", this.projectUid)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("projectUid", this.projectUid)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SpecificationMasterDetailFragmentArgs {
      bundle.setClassLoader(SpecificationMasterDetailFragmentArgs::class.java.getClassLoader())
      val __projectUid : String?
      if (bundle.containsKey("projectUid")) {
        __projectUid = bundle.getString("projectUid")
        // A key that is present but holds null, as after putString("projectUid", null), still
        // fails here because the property is non-null.
        if (__projectUid == null) {
          throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
      }
      return SpecificationMasterDetailFragmentArgs(__projectUid)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SpecificationMasterDetailFragmentArgs {
      val __projectUid : String?
      if (savedStateHandle.contains("projectUid")) {
        __projectUid = savedStateHandle["projectUid"]
        if (__projectUid == null) {
          throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
      }
      return SpecificationMasterDetailFragmentArgs(__projectUid)
    }
  }
}
