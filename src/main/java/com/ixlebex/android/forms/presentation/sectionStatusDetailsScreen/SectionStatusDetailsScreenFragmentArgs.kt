/*
 * Holds the two string ids this destination needs and converts them to and from a Bundle and a
 * SavedStateHandle. Both directions use keys spelled exactly like the properties. The read paths
 * throw IllegalArgumentException when a key is absent or maps to null, so every instance has two
 * non-null strings. The fragment obtains an instance through navArgs.
 */
package com.ixlebex.android.forms.presentation.sectionStatusDetailsScreen

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class SectionStatusDetailsScreenFragmentArgs(
    public val formNativeFormUid: String,
    public val formLayoutUid: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toBundle(): Bundle {
        val result = Bundle()
        // fromBundle reads back under these same key strings, so renaming a key means changing
        // both sides.
        result.putString("formNativeFormUid", this.formNativeFormUid)
        result.putString("formLayoutUid", this.formLayoutUid)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Uses the same keys as toBundle, so fromSavedStateHandle can read either form's keys
        // back.
        result.set("formNativeFormUid", this.formNativeFormUid)
        result.set("formLayoutUid", this.formLayoutUid)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): SectionStatusDetailsScreenFragmentArgs {
            // Set before the first read so that unparcelling uses this class's loader.
            bundle.classLoader = SectionStatusDetailsScreenFragmentArgs::class.java.classLoader
            val __formNativeFormUid : String?
            if (bundle.containsKey("formNativeFormUid")) {
                __formNativeFormUid = bundle.getString("formNativeFormUid")
                if (__formNativeFormUid == null) {
                    throw IllegalArgumentException("Argument \"formNativeFormUid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"formNativeFormUid\" is missing and does not have an android:defaultValue")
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
            // Arguments are passed in constructor order, native form uid first and layout uid
            // second.
            return SectionStatusDetailsScreenFragmentArgs(__formNativeFormUid, __formLayoutUid)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SectionStatusDetailsScreenFragmentArgs {
            val __formNativeFormUid : String?
            if (savedStateHandle.contains("formNativeFormUid")) {
                __formNativeFormUid = savedStateHandle["formNativeFormUid"]
                if (__formNativeFormUid == null) {
                    throw IllegalArgumentException("Argument \"formNativeFormUid\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"formNativeFormUid\" is missing and does not have an android:defaultValue")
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
            return SectionStatusDetailsScreenFragmentArgs(__formNativeFormUid, __formLayoutUid)
        }
    }
}
