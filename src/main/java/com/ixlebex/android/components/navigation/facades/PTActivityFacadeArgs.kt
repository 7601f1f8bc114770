/*
 * Packs and unpacks the two navigation arguments of the activity facade destination, which are a
 * PTActivityArgs object and a nav graph id. They go to and from either a Bundle or a
 * SavedStateHandle. Writers and readers share the keys "ptActivityArgs" and "navGraphId", so
 * renaming a key on one side breaks reads on the other. The readers reject missing or null values
 * with IllegalArgumentException. Every path chooses between Parcelable and Serializable storage by
 * checking the declared PTActivityArgs class, not the runtime instance.
 */
package com.ixlebex.android.components.navigation.facades

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class PTActivityFacadeArgs(
    val ptActivityArgs: PTActivityFacade.PTActivityArgs,
    val navGraphId: Int
) : NavArgs {
    @Suppress("DEPRECATION")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a class implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(PTActivityFacade.PTActivityArgs::class.java)) {
            result.putParcelable("ptActivityArgs", this.ptActivityArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PTActivityFacade.PTActivityArgs::class.java)) {
            result.putSerializable(
                "ptActivityArgs",
                this.ptActivityArgs as Serializable
            )
        } else {
            // This throws on every call when the class implements neither interface, before any
            // key is written.
            throw UnsupportedOperationException(PTActivityFacade.PTActivityArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // navGraphId is stored as a primitive int. For example, 42 is stored under "navGraphId",
        // and fromBundle reads it back with getInt.
        result.putInt("navGraphId", this.navGraphId)
        return result
    }

    @Suppress("DEPRECATION")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(PTActivityFacade.PTActivityArgs::class.java)) {
            // The type choice matches toBundle, and the value goes under the same key that
            // fromSavedStateHandle checks.
            result.set("ptActivityArgs", this.ptActivityArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PTActivityFacade.PTActivityArgs::class.java)) {
            result.set("ptActivityArgs", this.ptActivityArgs as Serializable)
        } else {
            throw UnsupportedOperationException(PTActivityFacade.PTActivityArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("navGraphId", this.navGraphId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PTActivityFacadeArgs {
            // Setting the class loader lets the Bundle resolve PTActivityArgs when it unparcels or
            // deserializes the stored value. Without it, reading a Bundle that came through a
            // Parcel can fail to find the class.
            bundle.classLoader = PTActivityFacadeArgs::class.java.classLoader
            val __ptActivityArgs : PTActivityFacade.PTActivityArgs?
            if (bundle.containsKey("ptActivityArgs")) {
                if (Parcelable::class.java.isAssignableFrom(PTActivityFacade.PTActivityArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(PTActivityFacade.PTActivityArgs::class.java)) {
                    // Bundle.get is deprecated, and the suppression above covers it. If the key
                    // holds a value of another type, the nullable cast throws ClassCastException
                    // rather than IllegalArgumentException.
                    __ptActivityArgs = bundle.get("ptActivityArgs") as PTActivityFacade.PTActivityArgs?
                } else {
                    throw UnsupportedOperationException(PTActivityFacade.PTActivityArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__ptActivityArgs == null) {
                    throw IllegalArgumentException("Argument \"ptActivityArgs\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"ptActivityArgs\" is missing and does not have an android:defaultValue")
            }
            // containsKey guards getInt, which would otherwise return 0 for a missing key and hide
            // its absence. For example, a Bundle holding only "ptActivityArgs" throws here instead
            // of yielding navGraphId 0.
            if (bundle.containsKey("navGraphId")) {
                val navGraphId : Int
                navGraphId = bundle.getInt("navGraphId")
                return PTActivityFacadeArgs(__ptActivityArgs, navGraphId)
            } else {
                throw IllegalArgumentException("Required argument \"navGraphId\" is missing and does not have an android:defaultValue")
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PTActivityFacadeArgs {
            val __ptActivityArgs : PTActivityFacade.PTActivityArgs?
            if (savedStateHandle.contains("ptActivityArgs")) {
                if (Parcelable::class.java.isAssignableFrom(PTActivityFacade.PTActivityArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(PTActivityFacade.PTActivityArgs::class.java)) {
                    __ptActivityArgs = savedStateHandle.get("ptActivityArgs")
                } else {
                    throw UnsupportedOperationException(PTActivityFacade.PTActivityArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__ptActivityArgs == null) {
                    throw IllegalArgumentException("Argument \"ptActivityArgs\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"ptActivityArgs\" is missing and does not have an android:defaultValue")
            }
            val navGraphId : Int?
            if (savedStateHandle.contains("navGraphId")) {
                // The handle stores boxed values, so a present key can still map to null and needs
                // its own check.
                navGraphId = savedStateHandle["navGraphId"]
                if (navGraphId == null) {
                    throw IllegalArgumentException("Argument \"navGraphId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"navGraphId\" is missing and does not have an android:defaultValue")
            }
            // Both values are non-null here, because every null or missing case above has thrown.
            return PTActivityFacadeArgs(__ptActivityArgs, navGraphId)
        }
    }
}
