/*
 * Converts a single PTObjectTypeArgs value to and from a Bundle and a SavedStateHandle, always
 * under the key "ptObjectTypeArgs". toBundle and toSavedStateHandle choose how to store the value
 * by checking at runtime whether the class is Parcelable or Serializable. fromBundle and
 * fromSavedStateHandle read the same key back and cast the result. The key string must match in
 * all four methods for a round trip to work. Reading throws IllegalArgumentException when the key
 * is missing or holds null, and UnsupportedOperationException if the class is neither Parcelable
 * nor Serializable.
 */
package com.ixlebex.android.components.navigation.facades

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Holds the one required argument, which is non-null, so both factory methods validate the stored
 * value before they construct an instance.
 */
public data class PTObjectTypeFacadeArgs(
    public val ptObjectTypeArgs: PTObjectTypeFacade.PTObjectTypeArgs
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toBundle(): Bundle {
        val result = Bundle()
        // PTObjectTypeArgs is declared Serializable, so this check fails and the value is stored
        // with putSerializable in the next branch.
        if (Parcelable::class.java.isAssignableFrom(PTObjectTypeFacade.PTObjectTypeArgs::class.java)) {
            result.putParcelable("ptObjectTypeArgs", this.ptObjectTypeArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PTObjectTypeFacade.PTObjectTypeArgs::class.java)) {
            result.putSerializable("ptObjectTypeArgs",
                    this.ptObjectTypeArgs as Serializable)
        } else {
            throw UnsupportedOperationException(PTObjectTypeFacade.PTObjectTypeArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toSavedStateHandle(): SavedStateHandle {
        // The value goes into a fresh SavedStateHandle under the same key, so fromSavedStateHandle
        // can read it back.
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(PTObjectTypeFacade.PTObjectTypeArgs::class.java)) {
            result.set("ptObjectTypeArgs", this.ptObjectTypeArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PTObjectTypeFacade.PTObjectTypeArgs::class.java)) {
            result.set("ptObjectTypeArgs", this.ptObjectTypeArgs as Serializable)
        } else {
            throw UnsupportedOperationException(PTObjectTypeFacade.PTObjectTypeArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): PTObjectTypeFacadeArgs {
            // The class loader is set before any read so the bundle can unmarshal app classes such
            // as PTObjectTypeArgs.
            bundle.setClassLoader(PTObjectTypeFacadeArgs::class.java.classLoader)
            val __ptObjectTypeArgs : PTObjectTypeFacade.PTObjectTypeArgs?
            if (bundle.containsKey("ptObjectTypeArgs")) {
                // Both the Parcelable and the Serializable case are read back with the same
                // generic get and cast, so it does not matter which storage call toBundle used.
                if (Parcelable::class.java.isAssignableFrom(PTObjectTypeFacade.PTObjectTypeArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(PTObjectTypeFacade.PTObjectTypeArgs::class.java)) {
                    __ptObjectTypeArgs = bundle.get("ptObjectTypeArgs") as PTObjectTypeFacade.PTObjectTypeArgs?
                } else {
                    throw UnsupportedOperationException(PTObjectTypeFacade.PTObjectTypeArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but maps to null is rejected, because the property is
                // non-null.
                if (__ptObjectTypeArgs == null) {
                    throw IllegalArgumentException("Argument \"ptObjectTypeArgs\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no default value, so a missing key is an error and not a fallback.
                throw IllegalArgumentException("Required argument \"ptObjectTypeArgs\" is missing and does not have an android:defaultValue")
            }
            return PTObjectTypeFacadeArgs(__ptObjectTypeArgs)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PTObjectTypeFacadeArgs {
            // Mirrors fromBundle with the same key and the same two failure cases, but has no
            // class loader step.
            val __ptObjectTypeArgs : PTObjectTypeFacade.PTObjectTypeArgs?
            if (savedStateHandle.contains("ptObjectTypeArgs")) {
                if (Parcelable::class.java.isAssignableFrom(PTObjectTypeFacade.PTObjectTypeArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(PTObjectTypeFacade.PTObjectTypeArgs::class.java)) {
                    __ptObjectTypeArgs = savedStateHandle.get<PTObjectTypeFacade.PTObjectTypeArgs?>("ptObjectTypeArgs")
                } else {
                    throw UnsupportedOperationException(PTObjectTypeFacade.PTObjectTypeArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__ptObjectTypeArgs == null) {
                    throw IllegalArgumentException("Argument \"ptObjectTypeArgs\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"ptObjectTypeArgs\" is missing and does not have an android:defaultValue")
            }
            return PTObjectTypeFacadeArgs(__ptObjectTypeArgs)
        }
    }
}
