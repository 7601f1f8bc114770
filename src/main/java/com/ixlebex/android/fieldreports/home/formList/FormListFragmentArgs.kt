/*
 * Carries the required typeUid navigation argument for the form list screen and converts it to and
 * from a Bundle or a SavedStateHandle, both under the same "typeUid" key. The two factory methods
 * reject a missing key or a null value with IllegalArgumentException, so every instance holds a
 * non-null typeUid.
 */
package com.ixlebex.android.fieldreports.home.formList

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FormListFragmentArgs(
  val typeUid: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("typeUid", this.typeUid)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("typeUid", this.typeUid)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FormListFragmentArgs {
      // Sets the class loader before reading, so the bundle unmarshals its contents with the
      // loader that loaded this class.
      bundle.classLoader = FormListFragmentArgs::class.java.classLoader
      val __typeUid : String?
      if (bundle.containsKey("typeUid")) {
        __typeUid = bundle.getString("typeUid")
        if (__typeUid == null) {
          throw IllegalArgumentException("Argument \"typeUid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"typeUid\" is missing and does not have an android:defaultValue")
      }
      return FormListFragmentArgs(__typeUid)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FormListFragmentArgs {
      // Runs the same checks as fromBundle, but a SavedStateHandle needs no class loader.
      val __typeUid : String?
      if (savedStateHandle.contains("typeUid")) {
        __typeUid = savedStateHandle["typeUid"]
        if (__typeUid == null) {
          throw IllegalArgumentException("Argument \"typeUid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"typeUid\" is missing and does not have an android:defaultValue")
      }
      return FormListFragmentArgs(__typeUid)
    }
  }
}
