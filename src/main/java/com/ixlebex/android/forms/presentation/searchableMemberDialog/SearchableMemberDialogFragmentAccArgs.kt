/*
 * Carries the two string ids the member dialog needs and converts them to and from a Bundle or a
 * SavedStateHandle under the keys formInstanceUid and formTemplateUid. Reading is strict: both
 * keys must be present and non-null, otherwise an IllegalArgumentException is thrown, so a caller
 * must supply both ids before navigating to the dialog.
 */
package com.ixlebex.android.forms.presentation.searchableMemberDialog

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SearchableMemberDialogFragmentAccArgs(
    val formInstanceUid: String,
    val formTemplateUid: String,
) : NavArgs {
    /**
     * Inverse of fromBundle, so a round trip through toBundle and then fromBundle gives an equal
     * instance, since the data class compares both ids.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("formInstanceUid", this.formInstanceUid)
        result.putString("formTemplateUid", this.formTemplateUid)
        return result
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("formInstanceUid", this.formInstanceUid)
        result.set("formTemplateUid", this.formTemplateUid)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchableMemberDialogFragmentAccArgs {
            // Sets the class loader before any read so that values in the bundle can be unparceled
            // with this module's classes.
            bundle.classLoader = SearchableMemberDialogFragmentAccArgs::class.java.classLoader
            val __formInstanceUid : String?
            if (bundle.containsKey("formInstanceUid")) {
                __formInstanceUid = bundle.getString("formInstanceUid")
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
            // Both locals are non-null here, because every other path has already thrown.
            return SearchableMemberDialogFragmentAccArgs(__formInstanceUid, __formTemplateUid)
        }

        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            SearchableMemberDialogFragmentAccArgs {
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
            return SearchableMemberDialogFragmentAccArgs(__formInstanceUid, __formTemplateUid)
        }
    }
}
