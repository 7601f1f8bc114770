/*
 * Converts the single detail-screen argument to and from a Bundle or SavedStateHandle under the
 * key "ptDetailArgs". That argument is a PTDetailArgs holding an object uid and an annotation uid.
 * PTDetailArgs implements Serializable and not Parcelable, so each writer takes the Serializable
 * branch and the readers accept the value. Missing or null values throw IllegalArgumentException.
 */
package com.ixlebex.android.components.navigation.facades

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class PTDetailFacadeArgs(
    val ptDetailArgs: PTDetailFacade.PTDetailArgs
) : NavArgs {
    @Suppress("DEPRECATION")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable. For PTDetailArgs this test is false, so
        // putSerializable below stores it.
        if (Parcelable::class.java.isAssignableFrom(PTDetailFacade.PTDetailArgs::class.java)) {
            result.putParcelable("ptDetailArgs", this.ptDetailArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PTDetailFacade.PTDetailArgs::class.java)) {
            result.putSerializable("ptDetailArgs", this.ptDetailArgs as Serializable)
        } else {
            // This throw cannot be reached while PTDetailArgs implements Serializable. Removing
            // that interface would turn every call into an UnsupportedOperationException.
            throw UnsupportedOperationException(PTDetailFacade.PTDetailArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("DEPRECATION")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // The handle keeps the PTDetailArgs instance under "ptDetailArgs", the same key that
        // fromSavedStateHandle checks.
        if (Parcelable::class.java.isAssignableFrom(PTDetailFacade.PTDetailArgs::class.java)) {
            result.set("ptDetailArgs", this.ptDetailArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PTDetailFacade.PTDetailArgs::class.java)) {
            result.set("ptDetailArgs", this.ptDetailArgs as Serializable)
        } else {
            throw UnsupportedOperationException(PTDetailFacade.PTDetailArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PTDetailFacadeArgs {
            // The class loader lets the Bundle find PTDetailArgs when it deserializes the stored
            // value.
            bundle.classLoader = PTDetailFacadeArgs::class.java.classLoader
            val __ptDetailArgs : PTDetailFacade.PTDetailArgs?
            if (bundle.containsKey("ptDetailArgs")) {
                if (Parcelable::class.java.isAssignableFrom(PTDetailFacade.PTDetailArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(PTDetailFacade.PTDetailArgs::class.java)) {
                    // A value of another type under this key fails the cast with
                    // ClassCastException, not the IllegalArgumentException below.
                    __ptDetailArgs = bundle.get("ptDetailArgs") as PTDetailFacade.PTDetailArgs?
                } else {
                    throw UnsupportedOperationException(PTDetailFacade.PTDetailArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__ptDetailArgs == null) {
                    throw IllegalArgumentException("Argument \"ptDetailArgs\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Only "ptDetailArgs" is required, and any other keys in the Bundle are ignored.
                throw IllegalArgumentException("Required argument \"ptDetailArgs\" is missing and does not have an android:defaultValue")
            }
            return PTDetailFacadeArgs(__ptDetailArgs)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PTDetailFacadeArgs {
            val __ptDetailArgs : PTDetailFacade.PTDetailArgs?
            if (savedStateHandle.contains("ptDetailArgs")) {
                if (Parcelable::class.java.isAssignableFrom(PTDetailFacade.PTDetailArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(PTDetailFacade.PTDetailArgs::class.java)) {
                    __ptDetailArgs = savedStateHandle.get("ptDetailArgs")
                } else {
                    throw UnsupportedOperationException(PTDetailFacade.PTDetailArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null, such as after set("ptDetailArgs",
                // null), ends here rather than in the missing-key branch.
                if (__ptDetailArgs == null) {
                    throw IllegalArgumentException("Argument \"ptDetailArgs\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"ptDetailArgs\" is missing and does not have an android:defaultValue")
            }
            return PTDetailFacadeArgs(__ptDetailArgs)
        }
    }
}
