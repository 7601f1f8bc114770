/*
 * Carries the three string identifiers a form comment screen needs, and moves them into and out of
 * a Bundle or a SavedStateHandle under fixed keys. toBundle and fromBundle use the same three
 * keys, as do toSavedStateHandle and fromSavedStateHandle, so writing with one and reading with
 * its partner gives back an equal instance. Every argument is required: both readers throw
 * IllegalArgumentException rather than fill in a default.
 */
package com.ixlebex.android.forms.presentation.formCentralCommentScreen

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * Equality comes from the data class, so two instances with the same three identifiers compare
 * equal after a round trip.
 */
data class FormCentralCommentScreenFragmentArgs(
    val formInstanceUid: String,
    val formLayoutUid: String,
    val formIdentifier: String
) : NavArgs {
    /**
     * Each property is stored under a key equal to its own name, which is the key fromBundle looks
     * up.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("formInstanceUid", this.formInstanceUid)
        result.putString("formLayoutUid", this.formLayoutUid)
        result.putString("formIdentifier", this.formIdentifier)
        return result
    }

    /**
     * Uses the same keys as toSavedStateHandle's reader, fromSavedStateHandle, so the result can
     * be handed straight back to it.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["formInstanceUid"] = this.formInstanceUid
        result["formLayoutUid"] = this.formLayoutUid
        result["formIdentifier"] = this.formIdentifier
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FormCentralCommentScreenFragmentArgs {
            // Sets this class's loader on the bundle before any value is read, so unparcelling
            // uses it rather than a default loader.
            bundle.setClassLoader(FormCentralCommentScreenFragmentArgs::class.java.classLoader)
            // Each argument goes through two checks: a missing key and a key present with a null
            // value both throw, with different messages. For example, a bundle holding
            // formInstanceUid mapped to null fails with the non-null message, while an empty
            // bundle fails with the missing-argument message.
            val __formInstanceUid : String?
            if (bundle.containsKey("formInstanceUid")) {
                __formInstanceUid = bundle.getString("formInstanceUid")
                if (__formInstanceUid == null) {
                    throw IllegalArgumentException("Argument \"formInstanceUid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"formInstanceUid\" is missing and does not have an android:defaultValue")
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
            val __formIdentifier : String?
            if (bundle.containsKey("formIdentifier")) {
                __formIdentifier = bundle.getString("formIdentifier")
                if (__formIdentifier == null) {
                    throw IllegalArgumentException("Argument \"formIdentifier\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"formIdentifier\" is missing and does not have an android:defaultValue")
            }
            // All three values are non-null here, since each null or missing case threw above;
            // they are passed in declaration order.
            return FormCentralCommentScreenFragmentArgs(__formInstanceUid, __formLayoutUid, __formIdentifier)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                FormCentralCommentScreenFragmentArgs {
            // Mirrors fromBundle's key checks but skips the class-loader step; the value is read
            // through the handle's generic get with String? as the expected type.
            val __formInstanceUid : String?
            if (savedStateHandle.contains("formInstanceUid")) {
                __formInstanceUid = savedStateHandle["formInstanceUid"]
                if (__formInstanceUid == null) {
                    throw IllegalArgumentException("Argument \"formInstanceUid\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"formInstanceUid\" is missing and does not have an android:defaultValue")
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
            val __formIdentifier : String?
            if (savedStateHandle.contains("formIdentifier")) {
                __formIdentifier = savedStateHandle["formIdentifier"]
                if (__formIdentifier == null) {
                    throw IllegalArgumentException("Argument \"formIdentifier\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"formIdentifier\" is missing and does not have an android:defaultValue")
            }
            // Reached only when all three keys were present with non-null values.
            return FormCentralCommentScreenFragmentArgs(__formInstanceUid, __formLayoutUid,
                __formIdentifier)
        }
    }
}
