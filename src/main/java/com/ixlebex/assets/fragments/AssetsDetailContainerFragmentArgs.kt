/*
 * Holds the arguments for the asset detail container screen and converts them to and from a Bundle
 * or a SavedStateHandle. The two writers store the same two keys, "referencedAssetArgs" and
 * "useNavigationController", and the two readers read them back, so the key strings must stay
 * identical on both sides. The reference argument is required and must not be null, and either
 * reader throws IllegalArgumentException if it is missing or null. The boolean falls back to false
 * when its key is absent. The storage form for the reference is chosen at runtime by checking
 * whether ReferencedAssetArgs is Parcelable or Serializable, and UnsupportedOperationException is
 * thrown if it is neither.
 */
package com.ixlebex.assets.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ixlebex.android.components.navigation.facades.ReferencedAssetArgs
import java.io.Serializable

data class AssetsDetailContainerFragmentArgs(
    val referencedAssetArgs: ReferencedAssetArgs,
    val useNavigationController: Boolean = false,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type that implements both is always
        // stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ReferencedAssetArgs::class.java)) {
            result.putParcelable("referencedAssetArgs", this.referencedAssetArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReferencedAssetArgs::class.java)) {
            result.putSerializable("referencedAssetArgs", this.referencedAssetArgs as Serializable)
        } else {
            throw UnsupportedOperationException(ReferencedAssetArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The flag is always written, even when it is false, so fromBundle reads back the stored
        // value instead of taking its own default.
        result.putBoolean("useNavigationController", this.useNavigationController)
        return result
    }

    @SuppressLint("RestrictedApi")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ReferencedAssetArgs::class.java)) {
            result.set("referencedAssetArgs", this.referencedAssetArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReferencedAssetArgs::class.java)) {
            result.set("referencedAssetArgs", this.referencedAssetArgs as Serializable)
        } else {
            throw UnsupportedOperationException(ReferencedAssetArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("useNavigationController", this.useNavigationController)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AssetsDetailContainerFragmentArgs {
            // The Bundle needs a class loader that can resolve ReferencedAssetArgs before it
            // unparcels its contents; otherwise reading a Parcelable of this type can fail.
            bundle.classLoader = AssetsDetailContainerFragmentArgs::class.java.classLoader
            val __referencedAssetArgs : ReferencedAssetArgs?
            if (bundle.containsKey("referencedAssetArgs")) {
                if (Parcelable::class.java.isAssignableFrom(ReferencedAssetArgs::class.java) || Serializable::class.java.isAssignableFrom(ReferencedAssetArgs::class.java)) {
                    // Bundle.get returns an untyped value, so a value of another type under this
                    // key fails at this cast with a ClassCastException.
                    __referencedAssetArgs = bundle.get("referencedAssetArgs") as ReferencedAssetArgs?
                    if (__referencedAssetArgs == null) {
                        throw IllegalArgumentException("Argument \"referencedAssetArgs\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(ReferencedAssetArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"referencedAssetArgs\" is missing and does not have an android:defaultValue")
            }
            val __useNavigationController : Boolean
            // A Bundle holding only "referencedAssetArgs" yields useNavigationController = false,
            // which matches the constructor default.
            if (bundle.containsKey("useNavigationController")) {
                __useNavigationController = bundle.getBoolean("useNavigationController")
            } else {
                __useNavigationController = false
            }
            return AssetsDetailContainerFragmentArgs(__referencedAssetArgs, __useNavigationController)
        }

        @JvmStatic
        @SuppressLint("RestrictedApi")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                AssetsDetailContainerFragmentArgs {
            val __referencedAssetArgs : ReferencedAssetArgs?
            if (savedStateHandle.contains("referencedAssetArgs")) {
                if (Parcelable::class.java.isAssignableFrom(ReferencedAssetArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(ReferencedAssetArgs::class.java)) {
                    __referencedAssetArgs = savedStateHandle.get<ReferencedAssetArgs?>(
                        "referencedAssetArgs")
                    if (__referencedAssetArgs == null) {
                        throw IllegalArgumentException("Argument \"referencedAssetArgs\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(ReferencedAssetArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"referencedAssetArgs\" is missing and does not have an android:defaultValue")
            }
            // The type is nullable here because a SavedStateHandle can hold an explicit null under
            // a present key. That case throws, whereas an absent key falls back to false.
            val __useNavigationController : Boolean?
            if (savedStateHandle.contains("useNavigationController")) {
                __useNavigationController = savedStateHandle["useNavigationController"]
                if (__useNavigationController == null) {
                    throw IllegalArgumentException("Argument \"useNavigationController\" of type boolean does not support null values")
                }
            } else {
                __useNavigationController = false
            }
            return AssetsDetailContainerFragmentArgs(__referencedAssetArgs,
                    __useNavigationController)
        }
    }
}
