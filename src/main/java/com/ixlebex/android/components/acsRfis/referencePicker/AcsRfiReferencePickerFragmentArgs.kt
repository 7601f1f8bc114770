/*
 * Holds the three navigation arguments for the reference picker screen and converts them to and
 * from a Bundle or a SavedStateHandle under the same string keys. The writers put all three keys
 * every time, and the readers in the companion apply the defaults and the checks. A missing
 * referrerType throws. A missing previouslySelectedUidsConcat becomes null. A missing
 * rfiReferrerId becomes an empty string. As a result, writing an instance and reading it back
 * gives equal values.
 */
package com.ixlebex.android.components.acsRfis.referencePicker

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Only referrerType has no default, so every caller must supply it, and both readers reject input
 * without it.
 */
data class AcsRfiReferencePickerFragmentArgs(
    val referrerType: String,
    val previouslySelectedUidsConcat: String? = null,
    val rfiReferrerId: String = "",
) : NavArgs {

    fun toBundle(): Bundle = Bundle().also {
        // A null previouslySelectedUidsConcat is still written, so the key exists and fromBundle
        // reads it back as null instead of treating it as absent.
        it.putString("previouslySelectedUidsConcat", this.previouslySelectedUidsConcat)
        it.putString("referrerType", this.referrerType)
        it.putString("rfiReferrerId", this.rfiReferrerId)
    }

    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().also {
        it["previouslySelectedUidsConcat"] = this.previouslySelectedUidsConcat
        it["referrerType"] = this.referrerType
        it["rfiReferrerId"] = this.rfiReferrerId
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): AcsRfiReferencePickerFragmentArgs {
            // The loader is set before any read so that any parceled contents of the bundle are
            // unmarshalled with this class's class loader.
            bundle.classLoader = AcsRfiReferencePickerFragmentArgs::class.java.classLoader
            return AcsRfiReferencePickerFragmentArgs(
                previouslySelectedUidsConcat = when {
                    bundle.containsKey("previouslySelectedUidsConcat") -> bundle.getString("previouslySelectedUidsConcat")
                    else -> null
                },
                referrerType = when {
                    // A missing key and a key holding null both throw, but with different
                    // messages; for example, a bundle with no referrerType fails here before the
                    // object is built.
                    bundle.containsKey("referrerType") -> bundle.getString("referrerType")
                        ?: throw IllegalArgumentException("Argument \"referrerType\" is marked as non-null but was passed a null value.")
                    else -> throw IllegalArgumentException("Required argument \"referrerType\" is missing and does not have an android:defaultValue")
                },
                rfiReferrerId = when {
                    // Unlike referrerType, a missing rfiReferrerId falls back to "", but an
                    // explicit null still throws.
                    bundle.containsKey("rfiReferrerId") -> bundle.getString("rfiReferrerId")
                        ?: throw IllegalArgumentException("Argument \"rfiReferrerId\" is marked as non-null but was passed a null value.")
                    else -> ""
                }
            )
        }

        /**
         * Mirrors fromBundle with the same keys, defaults and exceptions, so arguments stored by
         * toSavedStateHandle come back unchanged.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            AcsRfiReferencePickerFragmentArgs {
            return AcsRfiReferencePickerFragmentArgs(
                previouslySelectedUidsConcat = when {
                    savedStateHandle.contains("previouslySelectedUidsConcat") -> savedStateHandle["previouslySelectedUidsConcat"]
                    else -> null
                },
                referrerType = when {
                    savedStateHandle.contains("referrerType") -> savedStateHandle["referrerType"]
                        ?: throw IllegalArgumentException("Argument \"referrerType\" is marked as non-null but was passed a null value")
                    else -> throw IllegalArgumentException("Required argument \"referrerType\" is missing and does not have an android:defaultValue")
                },
                rfiReferrerId = when {
                    savedStateHandle.contains("rfiReferrerId") -> savedStateHandle["rfiReferrerId"]
                        ?: throw IllegalArgumentException("Argument \"rfiReferrerId\" is marked as non-null but was passed a null value")
                    else -> ""
                }
            )
        }
    }
}
