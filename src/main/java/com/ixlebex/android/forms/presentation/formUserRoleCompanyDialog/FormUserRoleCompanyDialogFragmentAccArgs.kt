/*
 * Carries the seven arguments of the user, role and company dialog and converts them to and from a
 * Bundle or a SavedStateHandle under the same seven keys. The to-methods write every key, even
 * when its value is null, and the from-methods demand every key, so a round trip through either
 * container rebuilds the same values. The three uid arrays and the section number must be
 * non-null. The assignee type, assignee uid and section uid may be null, but their keys must still
 * be present. Any missing key or forbidden null stops reading with IllegalArgumentException.
 */
package com.ixlebex.android.forms.presentation.formUserRoleCompanyDialog

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Because this is a data class with Array properties, equality and hashCode compare the arrays by
 * reference. Two instances holding equal uid lists in distinct arrays are therefore not equal.
 */
data class FormUserRoleCompanyDialogFragmentAccArgs(
  val userUids: Array<String>,
  val roleUids: Array<String>,
  val companyUids: Array<String>,
  val assigneeType: String?,
  val assigneeOxygenUid: String?,
  val formSectionUid: String?,
  val formSectionNumber: Int
) : NavArgs {
  /**
   * Writes all seven keys, including the string keys when they are null. That is what lets
   * fromBundle find those keys with containsKey.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putStringArray("userUids", this.userUids)
    result.putStringArray("roleUids", this.roleUids)
    result.putStringArray("companyUids", this.companyUids)
    result.putString("assigneeType", this.assigneeType)
    result.putString("assigneeOxygenUid", this.assigneeOxygenUid)
    result.putString("formSectionUid", this.formSectionUid)
    // The value is stored as a primitive int, so this key can never hold null in a Bundle.
    result.putInt("formSectionNumber", this.formSectionNumber)
    return result
  }

  /**
   * Mirrors toBundle for a SavedStateHandle, using the same key names so that fromSavedStateHandle
   * can read the result back.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("userUids", this.userUids)
    result.set("roleUids", this.roleUids)
    result.set("companyUids", this.companyUids)
    result.set("assigneeType", this.assigneeType)
    result.set("assigneeOxygenUid", this.assigneeOxygenUid)
    result.set("formSectionUid", this.formSectionUid)
    // The value is boxed on the way in, so fromSavedStateHandle checks this key for null, unlike
    // the Bundle path.
    result.set("formSectionNumber", this.formSectionNumber)
    return result
  }

  companion object {
    /**
     * Reads the keys in declaration order and fails on the first one that breaks a rule. For
     * example, a Bundle missing both userUids and roleUids reports only userUids.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): FormUserRoleCompanyDialogFragmentAccArgs {
      // Set before any value is read, so that values needing unmarshalling are loaded with this
      // class's class loader.
      bundle.classLoader = FormUserRoleCompanyDialogFragmentAccArgs::class.java.classLoader
      val __userUids : Array<String>?
      if (bundle.containsKey("userUids")) {
        __userUids = bundle.getStringArray("userUids")
        if (__userUids == null) {
          throw IllegalArgumentException("Argument \"userUids\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userUids\" is missing and does not have an android:defaultValue")
      }
      val __roleUids : Array<String>?
      if (bundle.containsKey("roleUids")) {
        __roleUids = bundle.getStringArray("roleUids")
        if (__roleUids == null) {
          throw IllegalArgumentException("Argument \"roleUids\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"roleUids\" is missing and does not have an android:defaultValue")
      }
      val __companyUids : Array<String>?
      if (bundle.containsKey("companyUids")) {
        __companyUids = bundle.getStringArray("companyUids")
        if (__companyUids == null) {
          throw IllegalArgumentException("Argument \"companyUids\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"companyUids\" is missing and does not have an android:defaultValue")
      }
      // The nullable strings only need the key to exist. For example, assigneeType written as null
      // by toBundle is still found by containsKey and is read back as null.
      val __assigneeType : String?
      if (bundle.containsKey("assigneeType")) {
        __assigneeType = bundle.getString("assigneeType")
      } else {
        throw IllegalArgumentException("Required argument \"assigneeType\" is missing and does not have an android:defaultValue")
      }
      val __assigneeOxygenUid : String?
      if (bundle.containsKey("assigneeOxygenUid")) {
        __assigneeOxygenUid = bundle.getString("assigneeOxygenUid")
      } else {
        throw IllegalArgumentException("Required argument \"assigneeOxygenUid\" is missing and does not have an android:defaultValue")
      }
      val __formSectionUid : String?
      if (bundle.containsKey("formSectionUid")) {
        __formSectionUid = bundle.getString("formSectionUid")
      } else {
        throw IllegalArgumentException("Required argument \"formSectionUid\" is missing and does not have an android:defaultValue")
      }
      val __formSectionNumber : Int
      // containsKey is checked first because getInt returns 0 for a missing key, which could not
      // be told apart from a real section number of 0.
      if (bundle.containsKey("formSectionNumber")) {
        __formSectionNumber = bundle.getInt("formSectionNumber")
      } else {
        throw IllegalArgumentException("Required argument \"formSectionNumber\" is missing and does not have an android:defaultValue")
      }
      return FormUserRoleCompanyDialogFragmentAccArgs(__userUids, __roleUids, __companyUids,
          __assigneeType, __assigneeOxygenUid, __formSectionUid, __formSectionNumber)
    }

    /**
     * Applies the same rules in the same order as fromBundle, but reads from a SavedStateHandle.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        FormUserRoleCompanyDialogFragmentAccArgs {
      val __userUids : Array<String>?
      if (savedStateHandle.contains("userUids")) {
        __userUids = savedStateHandle["userUids"]
        if (__userUids == null) {
          throw IllegalArgumentException("Argument \"userUids\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userUids\" is missing and does not have an android:defaultValue")
      }
      val __roleUids : Array<String>?
      if (savedStateHandle.contains("roleUids")) {
        __roleUids = savedStateHandle["roleUids"]
        if (__roleUids == null) {
          throw IllegalArgumentException("Argument \"roleUids\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"roleUids\" is missing and does not have an android:defaultValue")
      }
      val __companyUids : Array<String>?
      if (savedStateHandle.contains("companyUids")) {
        __companyUids = savedStateHandle["companyUids"]
        if (__companyUids == null) {
          throw IllegalArgumentException("Argument \"companyUids\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"companyUids\" is missing and does not have an android:defaultValue")
      }
      val __assigneeType : String?
      if (savedStateHandle.contains("assigneeType")) {
        __assigneeType = savedStateHandle["assigneeType"]
      } else {
        throw IllegalArgumentException("Required argument \"assigneeType\" is missing and does not have an android:defaultValue")
      }
      val __assigneeOxygenUid : String?
      if (savedStateHandle.contains("assigneeOxygenUid")) {
        __assigneeOxygenUid = savedStateHandle["assigneeOxygenUid"]
      } else {
        throw IllegalArgumentException("Required argument \"assigneeOxygenUid\" is missing and does not have an android:defaultValue")
      }
      val __formSectionUid : String?
      if (savedStateHandle.contains("formSectionUid")) {
        __formSectionUid = savedStateHandle["formSectionUid"]
      } else {
        throw IllegalArgumentException("Required argument \"formSectionUid\" is missing and does not have an android:defaultValue")
      }
      // Declared Int? because the handle can hold null under this key, which a Bundle int cannot.
      val __formSectionNumber : Int?
      if (savedStateHandle.contains("formSectionNumber")) {
        __formSectionNumber = savedStateHandle["formSectionNumber"]
        // For example, a handle built with set("formSectionNumber", null) has the key, so it
        // passes the presence check and then fails here.
        if (__formSectionNumber == null) {
          throw IllegalArgumentException("Argument \"formSectionNumber\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"formSectionNumber\" is missing and does not have an android:defaultValue")
      }
      // Nullability has already been checked above, so the non-null parameters accept the
      // smart-cast values.
      return FormUserRoleCompanyDialogFragmentAccArgs(__userUids, __roleUids, __companyUids,
          __assigneeType, __assigneeOxygenUid, __formSectionUid, __formSectionNumber)
    }
  }
}
