/*
 * Carries the four navigation arguments of the sheets reference screen and converts them to and
 * from a Bundle or a SavedStateHandle. projectUid and refUid are required, while sheetPickerMode
 * falls back to "multiple" and refHistoryUids to an empty string when their key is absent. Every
 * writer stores each field under its property name, and both readers look up the same keys, so a
 * value written by toBundle or toSavedStateHandle reads back as an equal object.
 */
package com.ixlebex.android.components.sheets.acs

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

data class ACSSheetsReferenceFragmentArgs(
  val projectUid: String,
  val refUid: String,
  val sheetPickerMode: String = "multiple",
  val refHistoryUids: String = ""
) : NavArgs {
  /**
   * Writes all four keys even when a field still holds its default, so a reader never has to fall
   * back to a default for an argument the caller supplied.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("projectUid", this.projectUid)
    result.putString("sheetPickerMode", this.sheetPickerMode)
    result.putString("refUid", this.refUid)
    result.putString("refHistoryUids", this.refHistoryUids)
    return result
  }

  /**
   * Uses the same key names as toBundle, so either form can be read by the matching from method
   * with identical results.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("projectUid", this.projectUid)
    result.set("sheetPickerMode", this.sheetPickerMode)
    result.set("refUid", this.refUid)
    result.set("refHistoryUids", this.refHistoryUids)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ACSSheetsReferenceFragmentArgs {
      // Setting the class loader before any read lets the Bundle unparcel its contents using this
      // app's classes.
      bundle.classLoader = ACSSheetsReferenceFragmentArgs::class.java.classLoader
      val __projectUid : String?
      if (bundle.containsKey("projectUid")) {
        __projectUid = bundle.getString("projectUid")
        // A key that exists but holds null is rejected rather than treated as missing; only a
        // missing key, and only for an optional argument, leads to a default.
        if (__projectUid == null) {
          throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
      }
      val __sheetPickerMode : String?
      if (bundle.containsKey("sheetPickerMode")) {
        __sheetPickerMode = bundle.getString("sheetPickerMode")
        if (__sheetPickerMode == null) {
          throw IllegalArgumentException("Argument \"sheetPickerMode\" is marked as non-null but was passed a null value.")
        }
      } else {
        // Example: a Bundle holding only projectUid "p1" and refUid "r1" yields sheetPickerMode
        // "multiple" here and an empty refHistoryUids below.
        __sheetPickerMode = "multiple"
      }
      val __refUid : String?
      if (bundle.containsKey("refUid")) {
        __refUid = bundle.getString("refUid")
        if (__refUid == null) {
          throw IllegalArgumentException("Argument \"refUid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"refUid\" is missing and does not have an android:defaultValue")
      }
      val __refHistoryUids : String?
      if (bundle.containsKey("refHistoryUids")) {
        __refHistoryUids = bundle.getString("refHistoryUids")
        if (__refHistoryUids == null) {
          throw IllegalArgumentException("Argument \"refHistoryUids\" is marked as non-null but was passed a null value.")
        }
      } else {
        __refHistoryUids = ""
      }
      return ACSSheetsReferenceFragmentArgs(
          projectUid =__projectUid,
          refUid =__refUid,
          sheetPickerMode =__sheetPickerMode,
          refHistoryUids =__refHistoryUids
      )
    }

    @JvmStatic
    fun
        /**
         * Follows the same rules as fromBundle: a missing required key, or any key present with a
         * null value, throws IllegalArgumentException, and missing optional keys take the same
         * defaults.
         */
        fromSavedStateHandle(savedStateHandle: SavedStateHandle): ACSSheetsReferenceFragmentArgs {
      val __projectUid : String?
      if (savedStateHandle.contains("projectUid")) {
        __projectUid =
            savedStateHandle["projectUid"]
        if (__projectUid == null) {
          throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
      }
      val __sheetPickerMode : String?
      if (savedStateHandle.contains("sheetPickerMode")) {
        __sheetPickerMode =
            savedStateHandle["sheetPickerMode"]
        if (__sheetPickerMode == null) {
          throw IllegalArgumentException("Argument \"sheetPickerMode\" is marked as non-null but was passed a null value")
        }
      } else {
        __sheetPickerMode = "multiple"
      }
      val __refUid : String?
      if (savedStateHandle.contains("refUid")) {
        __refUid =
            savedStateHandle["refUid"]
        if (__refUid == null) {
          throw IllegalArgumentException("Argument \"refUid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"refUid\" is missing and does not have an android:defaultValue")
      }
      val __refHistoryUids : String?
      if (savedStateHandle.contains("refHistoryUids")) {
        __refHistoryUids =
            savedStateHandle["refHistoryUids"]
        if (__refHistoryUids == null) {
          throw IllegalArgumentException("Argument \"refHistoryUids\" is marked as non-null but was passed a null value")
        }
      } else {
        // The default matches the constructor's, so args read back from a handle without this key
        // equal args built without naming it.
        __refHistoryUids = ""
      }
      return ACSSheetsReferenceFragmentArgs(
          projectUid =__projectUid,
          refUid =__refUid,
          sheetPickerMode =__sheetPickerMode,
          refHistoryUids =__refHistoryUids
      )
    }
  }
}
