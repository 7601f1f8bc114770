/*
 * Wraps one required AssetTrackingArgs navigation argument and converts it to and from a Bundle or
 * SavedStateHandle under the key trackingArgs. Both readers throw IllegalArgumentException when
 * that key is absent or holds null, so every caller must supply the value. Each method first
 * checks whether the type is Parcelable or Serializable. AssetTrackingArgs implements only
 * Serializable, so the writers always take the Serializable branch, and the
 * UnsupportedOperationException branches are not reached for this type.
 */
package com.ixlebex.android.components.navigation.facades

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class AssetTrackingFacadeArgs(
    val trackingArgs: AssetTrackingFacade.AssetTrackingArgs
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AssetTrackingFacadeArgs {
            // Sets the bundle's class loader to this class's loader before the argument is read
            // from the bundle.
            bundle.classLoader = AssetTrackingFacadeArgs::class.java.classLoader
            val __trackingArgs : AssetTrackingFacade.AssetTrackingArgs?
            if (bundle.containsKey("trackingArgs")) {
                if (Parcelable::class.java.isAssignableFrom(AssetTrackingFacade.AssetTrackingArgs::class.java) ||
                    Serializable::class.java.isAssignableFrom(AssetTrackingFacade.AssetTrackingArgs::class.java)) {
                    // Bundle.get returns an untyped value, so it is cast to the nullable type
                    // here; a stored value of another type would throw ClassCastException at this
                    // cast.
                    __trackingArgs = bundle.get("trackingArgs") as AssetTrackingFacade.AssetTrackingArgs?
                } else {
                    throw UnsupportedOperationException(AssetTrackingFacade.AssetTrackingArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected separately from a missing key,
                // so the two failures give different messages.
                if (__trackingArgs == null) {
                    throw IllegalArgumentException("Argument \"trackingArgs\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"trackingArgs\" is missing and does not have an android:defaultValue")
            }
            return AssetTrackingFacadeArgs(__trackingArgs)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AssetTrackingFacadeArgs {
            val __trackingArgs : AssetTrackingFacade.AssetTrackingArgs?
            if (savedStateHandle.contains("trackingArgs")) {
                if (Parcelable::class.java.isAssignableFrom(AssetTrackingFacade.AssetTrackingArgs::class.java) ||
                    Serializable::class.java.isAssignableFrom(AssetTrackingFacade.AssetTrackingArgs::class.java)) {
                    __trackingArgs = savedStateHandle["trackingArgs"]
                } else {
                    throw UnsupportedOperationException(AssetTrackingFacade.AssetTrackingArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Mirrors the Bundle path: a stored null is rejected here, and a missing key is
                // rejected in the else branch below.
                if (__trackingArgs == null) {
                    throw IllegalArgumentException("Argument \"trackingArgs\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"trackingArgs\" is missing and does not have an android:defaultValue")
            }
            return AssetTrackingFacadeArgs(__trackingArgs)
        }
    }

    fun toBundle(): Bundle {
        val __result = Bundle()
        // Parcelable is checked before Serializable, so a type implementing both would be stored
        // with putParcelable. For AssetTrackingArgs this check is false and putSerializable runs.
        if (Parcelable::class.java.isAssignableFrom(AssetTrackingFacade.AssetTrackingArgs::class.java)) {
            __result.putParcelable("trackingArgs", this.trackingArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AssetTrackingFacade.AssetTrackingArgs::class.java)) {
            __result.putSerializable("trackingArgs", this.trackingArgs as Serializable)
        } else {
            throw UnsupportedOperationException(AssetTrackingFacade.AssetTrackingArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(AssetTrackingFacade.AssetTrackingArgs::class.java)) {
            // Writes under the same key that fromSavedStateHandle reads, so passing the result
            // back gives an equal instance.
            __result["trackingArgs"] = this.trackingArgs as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(AssetTrackingFacade.AssetTrackingArgs::class.java)) {
            __result["trackingArgs"] = this.trackingArgs as Serializable
        } else {
            throw UnsupportedOperationException(AssetTrackingFacade.AssetTrackingArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }
}
