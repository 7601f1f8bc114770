/*
 * Moves one required trackingArgs value between a typed object and either a Bundle or a
 * SavedStateHandle. toBundle and toSavedStateHandle write it under the key "trackingArgs", and
 * fromBundle and fromSavedStateHandle read that same key back, so the string must match in all
 * four. Writing picks Parcelable or Serializable by checking the declared class. Reading throws
 * when the key is absent, when its value is null, or when TrackingArgs implements neither
 * interface.
 */
package com.ixlebex.android.components.navigation.facades

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class PTTrackingFacadeArgs(
    val trackingArgs: PTTrackingFacade.TrackingArgs
) : NavArgs {
    @Suppress("CyclomaticComplexMethod")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test looks at the declared class, not at the runtime value, so every instance takes
        // the same branch. If TrackingArgs implements both interfaces, the Parcelable branch wins.
        if (Parcelable::class.java.isAssignableFrom(PTTrackingFacade.TrackingArgs::class.java)) {
            result.putParcelable("trackingArgs", this.trackingArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PTTrackingFacade.TrackingArgs::class.java)) {
            result.putSerializable("trackingArgs", this.trackingArgs as Serializable)
        } else {
            // Reached only when TrackingArgs is neither Parcelable nor Serializable, so the
            // failure comes at write time for every call.
            throw UnsupportedOperationException(PTTrackingFacade.TrackingArgs::class.java.name + " must implement Parcelable or" + " Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CyclomaticComplexMethod")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(PTTrackingFacade.TrackingArgs::class.java)) {
            // The object itself is stored under the same key that fromSavedStateHandle reads.
            result.set("trackingArgs", this.trackingArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PTTrackingFacade.TrackingArgs::class.java)) {
            result.set("trackingArgs", this.trackingArgs as Serializable)
        } else {
            throw UnsupportedOperationException(PTTrackingFacade.TrackingArgs::class.java.name + " must implement Parcelable or" + " Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PTTrackingFacadeArgs {
            // The loader is set before any read so that a stored Parcelable is unmarshalled with a
            // loader that can resolve this package's classes.
            bundle.classLoader = PTTrackingFacadeArgs::class.java.classLoader
            val `__trackingArgs` : PTTrackingFacade.TrackingArgs?
            if (bundle.containsKey("trackingArgs")) {
                if (Parcelable::class.java.isAssignableFrom(PTTrackingFacade.TrackingArgs::class.java) || Serializable::class.java.isAssignableFrom(PTTrackingFacade.TrackingArgs::class.java)) {
                    // The cast to a nullable type lets null through to the check below. A stored
                    // value of another type would fail here with ClassCastException.
                    `__trackingArgs` = bundle.get("trackingArgs") as PTTrackingFacade.TrackingArgs?
                    if (`__trackingArgs` == null) {
                        throw IllegalArgumentException("Argument \"trackingArgs\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(PTTrackingFacade.TrackingArgs::class.java.name + " must implement Parcelable or" + " Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"trackingArgs\" is missing and does not have an android:defaultValue")
            }
            return PTTrackingFacadeArgs(`__trackingArgs`)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PTTrackingFacadeArgs {
            val `__trackingArgs` : PTTrackingFacade.TrackingArgs?
            if (savedStateHandle.contains("trackingArgs")) {
                if (Parcelable::class.java.isAssignableFrom(PTTrackingFacade.TrackingArgs::class.java) || Serializable::class.java.isAssignableFrom(PTTrackingFacade.TrackingArgs::class.java)) {
                    `__trackingArgs` = savedStateHandle.get<PTTrackingFacade.TrackingArgs?>("trackingArgs")
                    if (`__trackingArgs` == null) {
                        throw IllegalArgumentException("Argument \"trackingArgs\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(PTTrackingFacade.TrackingArgs::class.java.name + " must implement Parcelable or" + " Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"trackingArgs\" is missing and does not have an android:defaultValue")
            }
            return PTTrackingFacadeArgs(`__trackingArgs`)
        }
    }
}
