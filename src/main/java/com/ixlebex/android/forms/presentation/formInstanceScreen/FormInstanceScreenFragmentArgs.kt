/*
 * Carries the form instance screen's navigation arguments, a required instance uid and an optional
 * string, and converts them to and from a Bundle or a SavedStateHandle under the same two keys.
 * The two to-methods always write both keys, even when the optional value is null. The two
 * from-methods reject a missing or null uid and turn an absent optional key into null. So args
 * written by either to-method read back equal through the matching from-method.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class FormInstanceScreenFragmentArgs(
    val instanceUid: String,
    val formReferenceDataBase64Encoded: String? = null
) : NavArgs {
    /**
     * Writing the optional key even when it is null means that fromBundle finds the key and reads
     * null. This gives the same result as an absent key.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("instanceUid", this.instanceUid)
        result.putString("formReferenceDataBase64Encoded", this.formReferenceDataBase64Encoded)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("instanceUid", this.instanceUid)
        result.set("formReferenceDataBase64Encoded", this.formReferenceDataBase64Encoded)
        return result
    }

    companion object {
        @JvmStatic
        @SuppressWarnings("deprecation")
        fun fromBundle(bundle: Bundle): FormInstanceScreenFragmentArgs {
            // The class loader is set before any read, so the bundle resolves its contents with
            // this class's loader.
            bundle.classLoader = FormInstanceScreenFragmentArgs::class.java.classLoader
            val __instanceUid : String?
            if (bundle.containsKey("instanceUid")) {
                __instanceUid = bundle.getString("instanceUid")
                // A key that is present but holds null is rejected like a missing key, because the
                // constructor's uid is non-null.
                if (__instanceUid == null) {
                    throw IllegalArgumentException("Argument \"instanceUid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"instanceUid\" is missing and does not have an android:defaultValue")
            }
            val __formReferenceDataBase64Encoded : String?
            if (bundle.containsKey("formReferenceDataBase64Encoded")) {
                __formReferenceDataBase64Encoded = bundle.getString("formReferenceDataBase64Encoded")
            } else {
                __formReferenceDataBase64Encoded = null
            }
            return FormInstanceScreenFragmentArgs(__instanceUid, __formReferenceDataBase64Encoded)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                FormInstanceScreenFragmentArgs {
            // Applies the same missing and null rules as fromBundle, but reads from the handle.
            val __instanceUid : String?
            if (savedStateHandle.contains("instanceUid")) {
                __instanceUid  = savedStateHandle["instanceUid"]
                if (__instanceUid == null) {
                    throw IllegalArgumentException("Argument \"instanceUid\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"instanceUid\" is missing and does not have an android:defaultValue")
            }
            val __formReferenceDataBase64Encoded : String?
            if (savedStateHandle.contains("formReferenceDataBase64Encoded")) {
                __formReferenceDataBase64Encoded  = savedStateHandle["formReferenceDataBase64Encoded"]
            } else {
                __formReferenceDataBase64Encoded  = null
            }
            return FormInstanceScreenFragmentArgs(__instanceUid, __formReferenceDataBase64Encoded)
        }
    }
}
