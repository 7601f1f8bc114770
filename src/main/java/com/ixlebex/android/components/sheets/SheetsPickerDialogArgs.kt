/*
 * Carries the sheets picker dialog's two navigation arguments, a project uid and an Int resource
 * id for the negative button, and converts them to and from a Bundle or a SavedStateHandle. Both
 * writers use the keys "projectUid" and "negativeBtnTextResId", and both readers look up exactly
 * those keys, so a key renamed on one side breaks reading. Each reader throws
 * IllegalArgumentException when a key is absent or projectUid is null, so a dialog built from
 * incomplete arguments fails at once rather than later.
 */
package com.ixlebex.android.components.sheets

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SheetsPickerDialogArgs(
    val projectUid: String,
    val negativeBtnTextResId: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("projectUid", this.projectUid)
        result.putInt("negativeBtnTextResId", this.negativeBtnTextResId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("projectUid", this.projectUid)
        result.set("negativeBtnTextResId", this.negativeBtnTextResId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SheetsPickerDialogArgs {
            // Sets the class loader before the first read, so the bundle is unparceled with this
            // class's loader.
            bundle.classLoader = SheetsPickerDialogArgs::class.java.classLoader
            val __projectUid : String?
            if (bundle.containsKey("projectUid")) {
                __projectUid = bundle.getString("projectUid")
                if (__projectUid == null) {
                    throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
            }
            // getInt returns 0 for a missing key, so this containsKey check is what turns a
            // missing id into an error instead of a silent 0.
            if (bundle.containsKey("negativeBtnTextResId")) {
                val __negativeBtnTextResId : Int
                __negativeBtnTextResId = bundle.getInt("negativeBtnTextResId")
                return SheetsPickerDialogArgs(__projectUid, __negativeBtnTextResId)
            } else {
                throw IllegalArgumentException("Required argument \"negativeBtnTextResId\" is missing and does not have an android:defaultValue")
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SheetsPickerDialogArgs {
            val __projectUid : String?
            if (savedStateHandle.contains("projectUid")) {
                // The handle's get is an unchecked cast, so a value of another type under this key
                // is not caught here.
                __projectUid = savedStateHandle["projectUid"]
                if (__projectUid == null) {
                    throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
            }
            if (savedStateHandle.contains("negativeBtnTextResId")) {
                val __negativeBtnTextResId : Int?
                __negativeBtnTextResId = savedStateHandle["negativeBtnTextResId"]
                // Unlike Bundle.getInt, the handle stores a boxed value that may be null, so null
                // is rejected explicitly.
                if (__negativeBtnTextResId == null) {
                    throw IllegalArgumentException("Argument \"negativeBtnTextResId\" of type reference does not support null values")
                }
                return SheetsPickerDialogArgs(__projectUid, __negativeBtnTextResId)
            } else {
                throw IllegalArgumentException("Required argument \"negativeBtnTextResId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
