/*
 * Carries two required strings, a project uid and Base64-encoded form reference data, as
 * navigation arguments. toBundle and toSavedStateHandle each store a value under a key equal to
 * its property name. fromBundle and fromSavedStateHandle read them back under the same keys, so
 * the key strings must match on both sides. Neither reader falls back to a default: a missing key
 * or a null value raises IllegalArgumentException.
 */
package com.ixlebex.android.components.navigation.facades

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FormTemplateReferencePickerFacadeArgs(
  val projectUid: String,
  val formReferenceDataBase64Encoded: String
) : NavArgs {
  @Suppress("CanBeVal")
  fun toBundle(): Bundle {
    // Example: args with projectUid "p1" and formReferenceDataBase64Encoded "abc" give a Bundle
    // with those two entries, and fromBundle turns it back into an equal instance.
    val result = Bundle()
    result.putString("projectUid", this.projectUid)
    result.putString("formReferenceDataBase64Encoded", this.formReferenceDataBase64Encoded)
    return result
  }

  @Suppress("CanBeVal")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("projectUid", this.projectUid)
    result.set("formReferenceDataBase64Encoded", this.formReferenceDataBase64Encoded)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FormTemplateReferencePickerFacadeArgs {
      // Sets the class loader on the Bundle before any key is read, so values can be unparcelled
      // with this class's loader.
      bundle.classLoader = FormTemplateReferencePickerFacadeArgs::class.java.classLoader
      val __projectUid : String?
      if (bundle.containsKey("projectUid")) {
        __projectUid = bundle.getString("projectUid")
        if (__projectUid == null) {
          throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
      }
      val __formReferenceDataBase64Encoded : String?
      if (bundle.containsKey("formReferenceDataBase64Encoded")) {
        __formReferenceDataBase64Encoded = bundle.getString("formReferenceDataBase64Encoded")
        if (__formReferenceDataBase64Encoded == null) {
          throw
              IllegalArgumentException("Argument \"formReferenceDataBase64Encoded\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw
            IllegalArgumentException("Required argument \"formReferenceDataBase64Encoded\" is missing and does not have an android:defaultValue")
      }
      // Both locals passed their null checks, so they smart-cast to String for the constructor.
      return FormTemplateReferencePickerFacadeArgs(__projectUid, __formReferenceDataBase64Encoded)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        FormTemplateReferencePickerFacadeArgs {
      // Follows fromBundle key for key, with the same two failure cases per argument, so key or
      // check changes belong in both readers.
      val __projectUid : String?
      if (savedStateHandle.contains("projectUid")) {
        __projectUid = savedStateHandle["projectUid"]
        if (__projectUid == null) {
          throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
      }
      val __formReferenceDataBase64Encoded : String?
      if (savedStateHandle.contains("formReferenceDataBase64Encoded")) {
        __formReferenceDataBase64Encoded = savedStateHandle["formReferenceDataBase64Encoded"]
        if (__formReferenceDataBase64Encoded == null) {
          throw
              IllegalArgumentException("Argument \"formReferenceDataBase64Encoded\" is marked as non-null but was passed a null value")
        }
      } else {
        throw
            IllegalArgumentException("Required argument \"formReferenceDataBase64Encoded\" is missing and does not have an android:defaultValue")
      }
      return FormTemplateReferencePickerFacadeArgs(__projectUid, __formReferenceDataBase64Encoded)
    }
  }
}
