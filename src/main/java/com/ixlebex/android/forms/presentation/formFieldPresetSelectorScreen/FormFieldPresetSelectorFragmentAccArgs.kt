/*
 * Carries the single required sourceId navigation argument for the preset selector fragment and
 * converts it between a Bundle, a SavedStateHandle and this typed holder. The to- methods write
 * the value under the key "sourceId", and the from- methods read that same key back, so both sides
 * must agree on the key string. Reading fails fast with IllegalArgumentException when the key is
 * absent or maps to null, so no instance is ever built without an id.
 */
package com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FormFieldPresetSelectorFragmentAccArgs(
  val sourceId: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("sourceId", this.sourceId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("sourceId", this.sourceId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FormFieldPresetSelectorFragmentAccArgs {
      // The class loader is set before any lookup so that unparcelling the bundle uses this
      // class's loader.
      bundle.setClassLoader(FormFieldPresetSelectorFragmentAccArgs::class.java.classLoader)
      val __sourceId : String?
      if (bundle.containsKey("sourceId")) {
        __sourceId = bundle.getString("sourceId")
        // A key that is present but holds null is rejected just like a missing key, so
        // putString("sourceId", null) makes this method throw.
        if (__sourceId == null) {
          throw IllegalArgumentException("Argument \"sourceId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sourceId\" is missing and does not have an android:defaultValue")
      }
      return FormFieldPresetSelectorFragmentAccArgs(__sourceId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        FormFieldPresetSelectorFragmentAccArgs {
      val __sourceId : String?
      if (savedStateHandle.contains("sourceId")) {
        __sourceId = savedStateHandle["sourceId"]
        if (__sourceId == null) {
          throw IllegalArgumentException("Argument \"sourceId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sourceId\" is missing and does not have an android:defaultValue")
      }
      return FormFieldPresetSelectorFragmentAccArgs(__sourceId)
    }
  }
}
