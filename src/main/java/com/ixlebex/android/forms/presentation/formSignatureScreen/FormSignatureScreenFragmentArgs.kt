/*
 * Carries the signature screen's two required string arguments, a form instance uid and a form
 * field uid, and converts them to and from a Bundle and a SavedStateHandle under the same keys.
 * Both readers throw IllegalArgumentException when a key is missing or holds null, so toBundle
 * followed by fromBundle gives back an equal object.
 */
package com.ixlebex.android.forms.presentation.formSignatureScreen

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * Both uids are non-null, which is why the readers reject null values instead of passing them
 * through; equality covers both fields.
 */
data class FormSignatureScreenFragmentArgs(
    val formInstanceUid: String,
    val formFieldUid: String
) : NavArgs {
    /**
     * Each uid is stored under its own name as the key, and fromBundle reads exactly these keys,
     * so renaming one side alone breaks restoration.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("formInstanceUid", this.formInstanceUid)
        result.putString("formFieldUid", this.formFieldUid)
        return result
    }

    /**
     * Uses the same two keys as toBundle, so fromSavedStateHandle can rebuild an equal object.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("formInstanceUid", this.formInstanceUid)
        result.set("formFieldUid", this.formFieldUid)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FormSignatureScreenFragmentArgs {
            // The class loader is set before any read, so values are unparcelled with this class's
            // loader.
            bundle.classLoader = FormSignatureScreenFragmentArgs::class.java.getClassLoader()
            // Arguments are checked in order, and a missing key and a null value throw different
            // messages; for example, a bundle holding only formInstanceUid = "a" passes this step
            // and then fails on the formFieldUid check.
            val __formInstanceUid : String?
            if (bundle.containsKey("formInstanceUid")) {
                __formInstanceUid = bundle.getString("formInstanceUid")
                if (__formInstanceUid == null) {
                    throw IllegalArgumentException("Argument \"formInstanceUid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"formInstanceUid\" is missing and does not have an android:defaultValue")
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
            return FormSignatureScreenFragmentArgs(__formInstanceUid, __formFieldUid)
        }

        /**
         * Runs the same presence and non-null checks as fromBundle against a SavedStateHandle,
         * with no class loader step.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                FormSignatureScreenFragmentArgs {
            val __formInstanceUid : String?
            if (savedStateHandle.contains("formInstanceUid")) {
                __formInstanceUid = savedStateHandle["formInstanceUid"]
                if (__formInstanceUid == null) {
                    throw IllegalArgumentException("Argument \"formInstanceUid\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"formInstanceUid\" is missing and does not have an android:defaultValue")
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
            return FormSignatureScreenFragmentArgs(__formInstanceUid, __formFieldUid)
        }
    }
}
