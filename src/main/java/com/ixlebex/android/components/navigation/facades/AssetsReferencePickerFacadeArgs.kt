/*
 * Carries the reference picker's two optional arguments and round-trips them through a Bundle or a
 * SavedStateHandle under keys equal to the property names. Both fields have defaults, so either
 * reader builds an instance from an empty source without throwing. The only failure is a stored
 * null for forceToolbarHide in a SavedStateHandle.
 */
package com.ixlebex.android.components.navigation.facades

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AssetsReferencePickerFacadeArgs(
  val previouslySelectedUidsConcat: String? = null,
  val forceToolbarHide: Boolean = false,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // A null string is still written under its key, and fromBundle reads it back as null, which is
    // the same value the default gives.
    result.putString("previouslySelectedUidsConcat", this.previouslySelectedUidsConcat)
    result.putBoolean("forceToolbarHide", this.forceToolbarHide)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("previouslySelectedUidsConcat", this.previouslySelectedUidsConcat)
    result.set("forceToolbarHide", this.forceToolbarHide)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AssetsReferencePickerFacadeArgs {
      bundle.classLoader = AssetsReferencePickerFacadeArgs::class.java.classLoader
      val __previouslySelectedUidsConcat : String?
      if (bundle.containsKey("previouslySelectedUidsConcat")) {
        __previouslySelectedUidsConcat = bundle.getString("previouslySelectedUidsConcat")
      } else {
        __previouslySelectedUidsConcat = null
      }
      val __forceToolbarHide : Boolean
      if (bundle.containsKey("forceToolbarHide")) {
        // getBoolean already yields false for an absent key, so both branches agree with the
        // constructor default.
        __forceToolbarHide = bundle.getBoolean("forceToolbarHide")
      } else {
        __forceToolbarHide = false
      }
      return AssetsReferencePickerFacadeArgs(__previouslySelectedUidsConcat, __forceToolbarHide)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        AssetsReferencePickerFacadeArgs {
      val __previouslySelectedUidsConcat : String?
      if (savedStateHandle.contains("previouslySelectedUidsConcat")) {
        __previouslySelectedUidsConcat = savedStateHandle["previouslySelectedUidsConcat"]
      } else {
        __previouslySelectedUidsConcat = null
      }
      val __forceToolbarHide : Boolean?
      if (savedStateHandle.contains("forceToolbarHide")) {
        __forceToolbarHide = savedStateHandle["forceToolbarHide"]
        // A stored null cannot become the non-null Boolean property, so it is rejected rather than
        // replaced by the default.
        if (__forceToolbarHide == null) {
          throw IllegalArgumentException("Argument \"forceToolbarHide\" of type boolean does not support null values")
        }
      } else {
        __forceToolbarHide = false
      }
      return AssetsReferencePickerFacadeArgs(__previouslySelectedUidsConcat, __forceToolbarHide)
    }
  }
}
