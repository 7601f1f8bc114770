/*
 * Holds the two required string arguments of the create-form dialog and turns them into, and back
 * from, a Bundle or a SavedStateHandle under the keys "templateUid" and "templateName". Both
 * readers throw IllegalArgumentException when a key is absent or maps to null, so any instance
 * they return has two non-null strings. The keys written by toBundle and toSavedStateHandle must
 * match the ones read back.
 */
package com.ixlebex.android.forms.presentation.formCreateFormDialog

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class FormCreateFormDialogFragmentArgs(
  public val templateUid: String,
  public val templateName: String,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("templateUid", this.templateUid)
    result.putString("templateName", this.templateName)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("templateUid", this.templateUid)
    result.set("templateName", this.templateName)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): FormCreateFormDialogFragmentArgs {
      // Sets this class's loader on the bundle before any value is read from it.
      bundle.setClassLoader(FormCreateFormDialogFragmentArgs::class.java.classLoader)
      val __templateUid : String?
      if (bundle.containsKey("templateUid")) {
        __templateUid = bundle.getString("templateUid")
        if (__templateUid == null) {
          throw IllegalArgumentException("Argument \"templateUid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"templateUid\" is missing and does not have an android:defaultValue")
      }
      val __templateName : String?
      if (bundle.containsKey("templateName")) {
        __templateName = bundle.getString("templateName")
        if (__templateName == null) {
          throw IllegalArgumentException("Argument \"templateName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"templateName\" is missing and does not have an android:defaultValue")
      }
      // Reached only when both values were found and non-null, so the nullable locals can be
      // passed to the non-null constructor parameters.
      return FormCreateFormDialogFragmentArgs(__templateUid, __templateName)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        FormCreateFormDialogFragmentArgs {
      val __templateUid : String?
      if (savedStateHandle.contains("templateUid")) {
        // The value type is inferred from the String? local.
        __templateUid = savedStateHandle["templateUid"]
        if (__templateUid == null) {
          throw IllegalArgumentException("Argument \"templateUid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"templateUid\" is missing and does not have an android:defaultValue")
      }
      val __templateName : String?
      if (savedStateHandle.contains("templateName")) {
        __templateName = savedStateHandle["templateName"]
        if (__templateName == null) {
          throw IllegalArgumentException("Argument \"templateName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"templateName\" is missing and does not have an android:defaultValue")
      }
      // Same checks as fromBundle, but read from a SavedStateHandle.
      return FormCreateFormDialogFragmentArgs(__templateUid, __templateName)
    }
  }
}
