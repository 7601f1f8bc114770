/*
 * Holds the three string arguments for a form-instance reference picker and converts them to and
 * from a Bundle or SavedStateHandle, each keyed by its property's own name. projectUid and
 * formReferenceDataBase64Encoded are required, while currentlyReferencedFormInstanceUidsConcat is
 * optional and defaults to null. The writers always store all three keys, including the optional
 * one when it is null. The readers check each key in turn: a missing or null required value throws
 * IllegalArgumentException, and a missing optional key becomes null.
 */
package com.ixlebex.android.components.navigation.facades

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

public data class FormInstanceReferencePickerFacadeArgs(
    public val projectUid: String,
    public val formReferenceDataBase64Encoded: String,
    public val currentlyReferencedFormInstanceUidsConcat: String? = null
) : NavArgs {
    /**
     * The optional key is written even when its value is null, so fromBundle later finds the key
     * and reads null back instead of taking its absent-key branch. Both paths end with a null
     * property.
     */
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("projectUid", this.projectUid)
        result.putString("currentlyReferencedFormInstanceUidsConcat",
                this.currentlyReferencedFormInstanceUidsConcat)
        result.putString("formReferenceDataBase64Encoded", this.formReferenceDataBase64Encoded)
        return result
    }

    /**
     * Stores the same three entries as toBundle in a fresh SavedStateHandle, again including the
     * optional one when it is null.
     */
    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("projectUid", this.projectUid)
        result.set("currentlyReferencedFormInstanceUidsConcat",
                this.currentlyReferencedFormInstanceUidsConcat)
        result.set("formReferenceDataBase64Encoded", this.formReferenceDataBase64Encoded)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): FormInstanceReferencePickerFacadeArgs {
            bundle.classLoader = FormInstanceReferencePickerFacadeArgs::class.java.classLoader
            // For this required argument, both a missing key and a stored null end in
            // IllegalArgumentException, which stops the read before any later key is examined.
            val __projectUid : String?
            if (bundle.containsKey("projectUid")) {
                __projectUid = bundle.getString("projectUid")
                if (__projectUid == null) {
                    throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
            }
            // For this optional argument no null check applies, so a bundle holding only
            // projectUid and formReferenceDataBase64Encoded still yields args whose third property
            // is null.
            val __currentlyReferencedFormInstanceUidsConcat : String?
            if (bundle.containsKey("currentlyReferencedFormInstanceUidsConcat")) {
                __currentlyReferencedFormInstanceUidsConcat =
                        bundle.getString("currentlyReferencedFormInstanceUidsConcat")
            } else {
                __currentlyReferencedFormInstanceUidsConcat = null
            }
            val __formReferenceDataBase64Encoded : String?
            if (bundle.containsKey("formReferenceDataBase64Encoded")) {
                __formReferenceDataBase64Encoded = bundle.getString("formReferenceDataBase64Encoded"
                        )
                if (__formReferenceDataBase64Encoded == null) {
                    throw IllegalArgumentException("Argument \"formReferenceDataBase64Encoded\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"formReferenceDataBase64Encoded\" is missing and does not have an android:defaultValue")
            }
            // The constructor order differs from the read order: formReferenceDataBase64Encoded is
            // passed second and the concatenated uids third, matching the property declaration.
            return FormInstanceReferencePickerFacadeArgs(__projectUid,
                    __formReferenceDataBase64Encoded, __currentlyReferencedFormInstanceUidsConcat)
        }

        @JvmStatic
        public
                /**
                 * Follows the same order and rules as fromBundle, but reads with contains and get
                 * instead of containsKey and getString, and sets no class loader.
                 */
                fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FormInstanceReferencePickerFacadeArgs {
            val __projectUid : String?
            if (savedStateHandle.contains("projectUid")) {
                __projectUid = savedStateHandle.get<String?>("projectUid")
                if (__projectUid == null) {
                    throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
            }
            // Whether the key is present or not, a null value ends up as the property's null,
            // since no null check applies here.
            val __currentlyReferencedFormInstanceUidsConcat : String?
            if (savedStateHandle.contains("currentlyReferencedFormInstanceUidsConcat")) {
                __currentlyReferencedFormInstanceUidsConcat =
                        savedStateHandle.get<String?>("currentlyReferencedFormInstanceUidsConcat")
            } else {
                __currentlyReferencedFormInstanceUidsConcat = null
            }
            val __formReferenceDataBase64Encoded : String?
            if (savedStateHandle.contains("formReferenceDataBase64Encoded")) {
                __formReferenceDataBase64Encoded =
                        savedStateHandle.get<String?>("formReferenceDataBase64Encoded")
                if (__formReferenceDataBase64Encoded == null) {
                    throw IllegalArgumentException("Argument \"formReferenceDataBase64Encoded\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"formReferenceDataBase64Encoded\" is missing and does not have an android:defaultValue")
            }
            return FormInstanceReferencePickerFacadeArgs(__projectUid,
                    __formReferenceDataBase64Encoded, __currentlyReferencedFormInstanceUidsConcat)
        }
    }
}
