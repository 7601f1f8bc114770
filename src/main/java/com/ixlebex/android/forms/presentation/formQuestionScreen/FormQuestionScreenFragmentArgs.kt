/*
 * Carries the five arguments the question screen is opened with and converts them to and from a
 * Bundle and a SavedStateHandle. The writers store each property under a key equal to its name,
 * and the readers look up those same keys, so renaming a key on one side alone breaks the round
 * trip. Every argument is required: a missing key or a null value throws IllegalArgumentException,
 * and no default is ever substituted. Because this is a data class, fromBundle(args.toBundle())
 * compares equal to args.
 */
package com.ixlebex.android.forms.presentation.formQuestionScreen

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FormQuestionScreenFragmentArgs(
  val formInstanceUid: String,
  val formTemplateUid: String,
  val formLayoutSectionItemUid: String,
  val formIdentifier: String,
  val isEditable: Boolean
) : NavArgs {
  /**
   * Builds a new Bundle on each call, so callers can change the result without affecting this
   * instance. isEditable goes in with putBoolean, which matches the getBoolean read in fromBundle.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("formInstanceUid", this.formInstanceUid)
    result.putString("formTemplateUid", this.formTemplateUid)
    result.putString("formLayoutSectionItemUid", this.formLayoutSectionItemUid)
    result.putString("formIdentifier", this.formIdentifier)
    result.putBoolean("isEditable", this.isEditable)
    return result
  }

  /**
   * Stores the raw values, not copies in a Bundle, which is the form fromSavedStateHandle expects
   * to read back.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("formInstanceUid", this.formInstanceUid)
    result.set("formTemplateUid", this.formTemplateUid)
    result.set("formLayoutSectionItemUid", this.formLayoutSectionItemUid)
    result.set("formIdentifier", this.formIdentifier)
    result.set("isEditable", this.isEditable)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FormQuestionScreenFragmentArgs {
      // Sets the loader the Bundle uses to unparcel its contents, and this is done before any key
      // is read.
      bundle.setClassLoader(FormQuestionScreenFragmentArgs::class.java.classLoader)
      val __formInstanceUid : String?
      if (bundle.containsKey("formInstanceUid")) {
        __formInstanceUid = bundle.getString("formInstanceUid")
        // A key that is present but holds null, as after putString("formInstanceUid", null), is
        // rejected here with a different message from a missing key. The same two checks repeat
        // for each string argument.
        if (__formInstanceUid == null) {
          throw IllegalArgumentException("Argument \"formInstanceUid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"formInstanceUid\" is missing and does not have an android:defaultValue")
      }
      val __formTemplateUid : String?
      if (bundle.containsKey("formTemplateUid")) {
        __formTemplateUid = bundle.getString("formTemplateUid")
        if (__formTemplateUid == null) {
          throw IllegalArgumentException("Argument \"formTemplateUid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"formTemplateUid\" is missing and does not have an android:defaultValue")
      }
      val __formLayoutSectionItemUid : String?
      if (bundle.containsKey("formLayoutSectionItemUid")) {
        __formLayoutSectionItemUid = bundle.getString("formLayoutSectionItemUid")
        if (__formLayoutSectionItemUid == null) {
          throw IllegalArgumentException("Argument \"formLayoutSectionItemUid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"formLayoutSectionItemUid\" is missing and does not have an android:defaultValue")
      }
      val __formIdentifier : String?
      if (bundle.containsKey("formIdentifier")) {
        __formIdentifier = bundle.getString("formIdentifier")
        if (__formIdentifier == null) {
          throw IllegalArgumentException("Argument \"formIdentifier\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"formIdentifier\" is missing and does not have an android:defaultValue")
      }
      val __isEditable : Boolean
      if (bundle.containsKey("isEditable")) {
        // containsKey already rules out absence here. A value stored under this key with a type
        // other than boolean reads as false instead of throwing.
        __isEditable = bundle.getBoolean("isEditable")
      } else {
        throw IllegalArgumentException("Required argument \"isEditable\" is missing and does not have an android:defaultValue")
      }
      // Values are passed positionally, so their order must match the constructor's declaration
      // order.
      return FormQuestionScreenFragmentArgs(__formInstanceUid, __formTemplateUid,
          __formLayoutSectionItemUid, __formIdentifier, __isEditable)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FormQuestionScreenFragmentArgs {
      val __formInstanceUid : String?
      if (savedStateHandle.contains("formInstanceUid")) {
        __formInstanceUid = savedStateHandle["formInstanceUid"]
        if (__formInstanceUid == null) {
          throw IllegalArgumentException("Argument \"formInstanceUid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"formInstanceUid\" is missing and does not have an android:defaultValue")
      }
      val __formTemplateUid : String?
      if (savedStateHandle.contains("formTemplateUid")) {
        __formTemplateUid = savedStateHandle["formTemplateUid"]
        if (__formTemplateUid == null) {
          throw IllegalArgumentException("Argument \"formTemplateUid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"formTemplateUid\" is missing and does not have an android:defaultValue")
      }
      val __formLayoutSectionItemUid : String?
      if (savedStateHandle.contains("formLayoutSectionItemUid")) {
        __formLayoutSectionItemUid = savedStateHandle["formLayoutSectionItemUid"]
        if (__formLayoutSectionItemUid == null) {
          throw IllegalArgumentException("Argument \"formLayoutSectionItemUid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"formLayoutSectionItemUid\" is missing and does not have an android:defaultValue")
      }
      val __formIdentifier : String?
      if (savedStateHandle.contains("formIdentifier")) {
        __formIdentifier = savedStateHandle["formIdentifier"]
        if (__formIdentifier == null) {
          throw IllegalArgumentException("Argument \"formIdentifier\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"formIdentifier\" is missing and does not have an android:defaultValue")
      }
      // This is nullable, unlike in fromBundle, because a handle can hold an explicit null under a
      // boolean key. That case is rejected below with a message specific to booleans.
      val __isEditable : Boolean?
      if (savedStateHandle.contains("isEditable")) {
        __isEditable = savedStateHandle["isEditable"]
        if (__isEditable == null) {
          throw IllegalArgumentException("Argument \"isEditable\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isEditable\" is missing and does not have an android:defaultValue")
      }
      return FormQuestionScreenFragmentArgs(__formInstanceUid, __formTemplateUid,
          __formLayoutSectionItemUid, __formIdentifier, __isEditable)
    }
  }
}
