/*
 * Carries the three required navigation arguments for the item-level references screen and
 * converts them to and from a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle write
 * under the keys "itemLevelData", "operationDescriptionRow" and "operationDescriptionNotes".
 * fromBundle and fromSavedStateHandle read those same keys back, so each key string must match
 * across all four methods. None of the arguments has a default, and a missing key or a null value
 * makes the readers throw IllegalArgumentException.
 */
package com.ixlebex.android.fieldreports.references.itemlevel

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Each property maps one to one onto a key of the same name, and the companion readers rebuild an
 * equal instance from what the writers produce.
 */
public data class FormItemLevelReferencesFragmentArgs(
  public val itemLevelData: ItemLevelData,
  public val operationDescriptionRow: String,
  public val operationDescriptionNotes: String
) : NavArgs {
  /**
   * The cast to Parcelable or Serializable needs this suppression because its target is chosen by
   * a runtime class check rather than by the static type.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // ItemLevelData implements Parcelable, so this first check holds and the value is stored with
    // putParcelable.
    if (Parcelable::class.java.isAssignableFrom(ItemLevelData::class.java)) {
      result.putParcelable("itemLevelData", this.itemLevelData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ItemLevelData::class.java)) {
      result.putSerializable("itemLevelData", this.itemLevelData as Serializable)
    } else {
      throw UnsupportedOperationException(ItemLevelData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Both strings are non-null properties, so a reader never sees a stored null for them unless
    // the Bundle is built elsewhere.
    result.putString("operationDescriptionRow", this.operationDescriptionRow)
    result.putString("operationDescriptionNotes", this.operationDescriptionNotes)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    // A fresh handle is used, so only these three keys are present in the result.
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ItemLevelData::class.java)) {
      result.set("itemLevelData", this.itemLevelData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ItemLevelData::class.java)) {
      result.set("itemLevelData", this.itemLevelData as Serializable)
    } else {
      throw UnsupportedOperationException(ItemLevelData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("operationDescriptionRow", this.operationDescriptionRow)
    result.set("operationDescriptionNotes", this.operationDescriptionNotes)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): FormItemLevelReferencesFragmentArgs {
      // Setting this class loader lets the Bundle rebuild the parcelled ItemLevelData when the
      // Bundle is read; the default loader may not find the app's classes.
      bundle.setClassLoader(FormItemLevelReferencesFragmentArgs::class.java.classLoader)
      val __itemLevelData : ItemLevelData?
      if (bundle.containsKey("itemLevelData")) {
        if (Parcelable::class.java.isAssignableFrom(ItemLevelData::class.java) ||
            Serializable::class.java.isAssignableFrom(ItemLevelData::class.java)) {
          // The untyped get is cast to ItemLevelData?, so a value of another type under this key
          // fails with ClassCastException rather than IllegalArgumentException.
          __itemLevelData = bundle.get("itemLevelData") as ItemLevelData?
        } else {
          throw UnsupportedOperationException(ItemLevelData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__itemLevelData == null) {
          throw IllegalArgumentException("Argument \"itemLevelData\" is marked as non-null but was passed a null value.")
        }
      } else {
        // Keys are checked in order: a Bundle holding only itemLevelData and
        // operationDescriptionRow passes the first two checks and then fails at the notes key.
        throw IllegalArgumentException("Required argument \"itemLevelData\" is missing and does not have an android:defaultValue")
      }
      val __operationDescriptionRow : String?
      if (bundle.containsKey("operationDescriptionRow")) {
        // getString returns null when the stored value is not a String, so a wrong-typed value is
        // reported as a null value by the next check.
        __operationDescriptionRow = bundle.getString("operationDescriptionRow")
        if (__operationDescriptionRow == null) {
          throw IllegalArgumentException("Argument \"operationDescriptionRow\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"operationDescriptionRow\" is missing and does not have an android:defaultValue")
      }
      val __operationDescriptionNotes : String?
      if (bundle.containsKey("operationDescriptionNotes")) {
        __operationDescriptionNotes = bundle.getString("operationDescriptionNotes")
        if (__operationDescriptionNotes == null) {
          throw IllegalArgumentException("Argument \"operationDescriptionNotes\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"operationDescriptionNotes\" is missing and does not have an android:defaultValue")
      }
      // This is reached only after all three values have passed their presence and null checks.
      return FormItemLevelReferencesFragmentArgs(__itemLevelData, __operationDescriptionRow,
          __operationDescriptionNotes)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        FormItemLevelReferencesFragmentArgs {
      // Unlike fromBundle, this path sets no class loader because the handle already holds objects
      // rather than parcelled data.
      val __itemLevelData : ItemLevelData?
      if (savedStateHandle.contains("itemLevelData")) {
        if (Parcelable::class.java.isAssignableFrom(ItemLevelData::class.java) ||
            Serializable::class.java.isAssignableFrom(ItemLevelData::class.java)) {
          // The handle returns the stored object, so the cast succeeds only if an ItemLevelData
          // instance was put under this key.
          __itemLevelData = savedStateHandle.get<Any?>("itemLevelData") as ItemLevelData?
        } else {
          throw UnsupportedOperationException(ItemLevelData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__itemLevelData == null) {
          throw IllegalArgumentException("Argument \"itemLevelData\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"itemLevelData\" is missing and does not have an android:defaultValue")
      }
      val __operationDescriptionRow : String?
      if (savedStateHandle.contains("operationDescriptionRow")) {
        __operationDescriptionRow = savedStateHandle.get<String?>("operationDescriptionRow")
        if (__operationDescriptionRow == null) {
          throw IllegalArgumentException("Argument \"operationDescriptionRow\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"operationDescriptionRow\" is missing and does not have an android:defaultValue")
      }
      val __operationDescriptionNotes : String?
      if (savedStateHandle.contains("operationDescriptionNotes")) {
        __operationDescriptionNotes = savedStateHandle.get<String?>("operationDescriptionNotes")
        if (__operationDescriptionNotes == null) {
          throw IllegalArgumentException("Argument \"operationDescriptionNotes\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"operationDescriptionNotes\" is missing and does not have an android:defaultValue")
      }
      // The argument order must match the constructor: item data, then the row description, then
      // the notes.
      return FormItemLevelReferencesFragmentArgs(__itemLevelData, __operationDescriptionRow,
          __operationDescriptionNotes)
    }
  }
}
