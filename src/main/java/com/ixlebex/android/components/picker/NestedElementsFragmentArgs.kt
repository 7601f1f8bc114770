/*
 * Converts the single required "parent" argument between this data class and either a Bundle or a
 * SavedStateHandle, in both directions. Writing picks Parcelable or Serializable storage by
 * checking at runtime whether the NestedElement class implements either, and throws
 * UnsupportedOperationException when it implements neither. Reading looks up the same "parent" key
 * and throws IllegalArgumentException when the key is absent or holds null, so every instance
 * built from a bundle or handle has a non-null parent. The key string must match in all four
 * methods for a round trip to work.
 */
package com.ixlebex.android.components.picker

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ixlebex.android.core.picker.NestedElement
import java.io.Serializable

/**
 * Type-safe navigation arguments for [NestedElementsFragment], holding the parent [NestedElement].
 */
data class NestedElementsFragmentArgs(val parent: NestedElement) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the declared class NestedElement, not on the runtime type of parent;
        // when both interfaces are implemented, Parcelable wins because it is tested first.
        if (Parcelable::class.java.isAssignableFrom(NestedElement::class.java)) {
            result.putParcelable("parent", this.parent as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NestedElement::class.java)) {
            result.putSerializable("parent", this.parent as Serializable)
        } else {
            throw UnsupportedOperationException(NestedElement::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Mirrors toBundle, so both outputs store parent under the same key and in the same form.
        if (Parcelable::class.java.isAssignableFrom(NestedElement::class.java)) {
            result.set("parent", this.parent as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NestedElement::class.java)) {
            result.set("parent", this.parent as Serializable)
        } else {
            throw UnsupportedOperationException(NestedElement::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NestedElementsFragmentArgs {
            // Setting the class loader lets the bundle unmarshal a parcelled NestedElement using
            // this app's classes.
            bundle.setClassLoader(NestedElementsFragmentArgs::class.java.classLoader)
            val __parent : NestedElement?
            if (bundle.containsKey("parent")) {
                if (Parcelable::class.java.isAssignableFrom(NestedElement::class.java) ||
                        Serializable::class.java.isAssignableFrom(NestedElement::class.java)) {
                    // The nullable cast lets a stored null reach the check below instead of
                    // failing here.
                    __parent = bundle.get("parent") as NestedElement?
                } else {
                    throw UnsupportedOperationException(NestedElement::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum.")
                }
                // A key that is present but null and a key that is missing both end in
                // IllegalArgumentException, with different messages.
                if (__parent == null) {
                    throw IllegalArgumentException("Argument \"parent\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"parent\"" +
                        " is missing and does not have an android:defaultValue")
            }
            return NestedElementsFragmentArgs(__parent)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NestedElementsFragmentArgs {
            val __parent : NestedElement?
            if (savedStateHandle.contains("parent")) {
                if (Parcelable::class.java.isAssignableFrom(NestedElement::class.java) ||
                        Serializable::class.java.isAssignableFrom(NestedElement::class.java)) {
                    // Same flow as fromBundle, but no class loader is set before reading from the
                    // handle.
                    __parent = savedStateHandle.get<NestedElement?>("parent")
                } else {
                    throw UnsupportedOperationException(NestedElement::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum.")
                }
                if (__parent == null) {
                    throw IllegalArgumentException("Argument \"parent\" is marked as non-null but was" +
                            " passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"parent\"" +
                        " is missing and does not have an android:defaultValue")
            }
            return NestedElementsFragmentArgs(__parent)
        }
    }
}
