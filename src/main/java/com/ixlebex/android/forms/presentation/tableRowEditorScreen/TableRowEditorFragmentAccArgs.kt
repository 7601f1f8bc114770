/*
 * Carries the seven string identifiers that the table row editor screen receives as navigation
 * arguments, and converts them to and from a Bundle or a SavedStateHandle. toBundle and
 * toSavedStateHandle write each property under a key equal to its name. fromBundle and
 * fromSavedStateHandle read those same keys back to rebuild the object. The readers require all
 * seven keys and reject null values, so the key strings in writers and readers must stay
 * identical.
 */
package com.ixlebex.android.forms.presentation.tableRowEditorScreen

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * All seven properties are non-null strings with no defaults, so every caller must supply each
 * one; the code checks only that a value is present and non-null, never its contents.
 */
public data class TableRowEditorFragmentAccArgs(
  public val formInstanceUid: String,
  public val formTableRowUid: String,
  public val formLayoutUid: String,
  public val formLayoutSectionItemUid: String,
  public val formTemplateUid: String,
  public val formIdentifier: String,
  public val formFieldUid: String,
) : NavArgs {
  /**
   * Builds a fresh Bundle with one putString per property, which fromBundle reverses, so a round
   * trip through both yields an object equal to the original.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("formInstanceUid", this.formInstanceUid)
    result.putString("formTableRowUid", this.formTableRowUid)
    result.putString("formLayoutUid", this.formLayoutUid)
    result.putString("formLayoutSectionItemUid", this.formLayoutSectionItemUid)
    result.putString("formTemplateUid", this.formTemplateUid)
    result.putString("formIdentifier", this.formIdentifier)
    result.putString("formFieldUid", this.formFieldUid)
    return result
  }

  /**
   * Uses the same keys as toBundle, so fromSavedStateHandle can read the resulting handle back
   * into an equal object.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("formInstanceUid", this.formInstanceUid)
    result.set("formTableRowUid", this.formTableRowUid)
    result.set("formLayoutUid", this.formLayoutUid)
    result.set("formLayoutSectionItemUid", this.formLayoutSectionItemUid)
    result.set("formTemplateUid", this.formTemplateUid)
    result.set("formIdentifier", this.formIdentifier)
    result.set("formFieldUid", this.formFieldUid)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TableRowEditorFragmentAccArgs {
      // Points the Bundle at the class loader that loaded this class before any read, so any
      // unparcelling the reads below trigger uses the app's classes.
      bundle.setClassLoader(TableRowEditorFragmentAccArgs::class.java.getClassLoader())
      // Every argument follows this pattern: a missing key and a key holding null are separate
      // failures, and each throws IllegalArgumentException naming the argument. The checks run in
      // declaration order, so if both formTableRowUid and formFieldUid are missing, the exception
      // names formTableRowUid.
      val __formInstanceUid : String?
      if (bundle.containsKey("formInstanceUid")) {
        // getString also returns null when the stored value is not a String, so a key holding
        // another type ends up in the null-value branch below.
        __formInstanceUid = bundle.getString("formInstanceUid")
        if (__formInstanceUid == null) {
          throw IllegalArgumentException("Argument \"formInstanceUid\" is marked as non-null but was passed a null value.")
        }
      } else {
        // No argument has a fallback value; the first absent key stops the whole read.
        throw IllegalArgumentException("Required argument \"formInstanceUid\" is missing and does not have an android:defaultValue")
      }
      val __formTableRowUid : String?
      if (bundle.containsKey("formTableRowUid")) {
        __formTableRowUid = bundle.getString("formTableRowUid")
        if (__formTableRowUid == null) {
          throw IllegalArgumentException("Argument \"formTableRowUid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"formTableRowUid\" is missing and does not have an android:defaultValue")
      }
      val __formLayoutUid : String?
      if (bundle.containsKey("formLayoutUid")) {
        __formLayoutUid = bundle.getString("formLayoutUid")
        if (__formLayoutUid == null) {
          throw IllegalArgumentException("Argument \"formLayoutUid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"formLayoutUid\" is missing and does not have an android:defaultValue")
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
      val __formTemplateUid : String?
      if (bundle.containsKey("formTemplateUid")) {
        __formTemplateUid = bundle.getString("formTemplateUid")
        if (__formTemplateUid == null) {
          throw IllegalArgumentException("Argument \"formTemplateUid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"formTemplateUid\" is missing and does not have an android:defaultValue")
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
      val __formFieldUid : String?
      if (bundle.containsKey("formFieldUid")) {
        __formFieldUid = bundle.getString("formFieldUid")
        if (__formFieldUid == null) {
          throw IllegalArgumentException("Argument \"formFieldUid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"formFieldUid\" is missing and does not have an android:defaultValue")
      }
      // Reaching this line means all seven locals hold non-null strings, which smart casting lets
      // through to the non-null parameters. The arguments are positional and all of type String,
      // so two swapped values would still compile; their order must match the property
      // declarations.
      return TableRowEditorFragmentAccArgs(__formInstanceUid, __formTableRowUid, __formLayoutUid,
          __formLayoutSectionItemUid, __formTemplateUid, __formIdentifier, __formFieldUid)
    }

    /**
     * Applies the same presence and null rules as fromBundle, reading from a SavedStateHandle
     * instead; there is no class loader step here.
     */
    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        TableRowEditorFragmentAccArgs {
      val __formInstanceUid : String?
      if (savedStateHandle.contains("formInstanceUid")) {
        // The indexed get takes its String type from the local's declaration, so a stored value of
        // another type fails with a cast exception at this assignment rather than reaching the
        // null check.
        __formInstanceUid = savedStateHandle["formInstanceUid"]
        if (__formInstanceUid == null) {
          throw IllegalArgumentException("Argument \"formInstanceUid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"formInstanceUid\" is missing and does not have an android:defaultValue")
      }
      val __formTableRowUid : String?
      if (savedStateHandle.contains("formTableRowUid")) {
        __formTableRowUid = savedStateHandle["formTableRowUid"]
        if (__formTableRowUid == null) {
          throw IllegalArgumentException("Argument \"formTableRowUid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"formTableRowUid\" is missing and does not have an android:defaultValue")
      }
      val __formLayoutUid : String?
      if (savedStateHandle.contains("formLayoutUid")) {
        __formLayoutUid = savedStateHandle["formLayoutUid"]
        if (__formLayoutUid == null) {
          throw IllegalArgumentException("Argument \"formLayoutUid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"formLayoutUid\" is missing and does not have an android:defaultValue")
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
      val __formTemplateUid : String?
      if (savedStateHandle.contains("formTemplateUid")) {
        __formTemplateUid = savedStateHandle["formTemplateUid"]
        if (__formTemplateUid == null) {
          throw IllegalArgumentException("Argument \"formTemplateUid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"formTemplateUid\" is missing and does not have an android:defaultValue")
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
      val __formFieldUid : String?
      if (savedStateHandle.contains("formFieldUid")) {
        __formFieldUid = savedStateHandle["formFieldUid"]
        if (__formFieldUid == null) {
          throw IllegalArgumentException("Argument \"formFieldUid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"formFieldUid\" is missing and does not have an android:defaultValue")
      }
      // As in fromBundle, the positional arguments must follow the property order, since the
      // compiler cannot catch two swapped String values.
      return TableRowEditorFragmentAccArgs(__formInstanceUid, __formTableRowUid, __formLayoutUid,
          __formLayoutSectionItemUid, __formTemplateUid, __formIdentifier, __formFieldUid)
    }
  }
}
