/*
 * Carries one required navigation argument, referencedAssetArgs, and converts it to and from a
 * Bundle or a SavedStateHandle under the key "referencedAssetArgs". Each write path checks at
 * runtime whether ReferencedAssetArgs is Parcelable or Serializable, and throws
 * UnsupportedOperationException when it is neither. Both read paths fail with
 * IllegalArgumentException when the key is missing or holds null. Writers and readers match only
 * by that literal key, so renaming it on one side alone breaks the round trip.
 */
package com.ixlebex.android.components.navigation.facades

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

public data class AssetDetailFacadeArgs(
  public val referencedAssetArgs: ReferencedAssetArgs,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type that implements both interfaces is stored as a
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(ReferencedAssetArgs::class.java)) {
      result.putParcelable("referencedAssetArgs", this.referencedAssetArgs as
          Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ReferencedAssetArgs::class.java)) {
      result.putSerializable("referencedAssetArgs", this.referencedAssetArgs as
          Serializable)
    } else {
      throw UnsupportedOperationException(ReferencedAssetArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ReferencedAssetArgs::class.java)) {
      result.set("referencedAssetArgs", this.referencedAssetArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ReferencedAssetArgs::class.java)) {
      result.set("referencedAssetArgs", this.referencedAssetArgs as Serializable)
    } else {
      throw UnsupportedOperationException(ReferencedAssetArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AssetDetailFacadeArgs {
      // The bundle is given this class's loader so that a parcelled value of an app class can be
      // rebuilt when it is read.
      bundle.setClassLoader(AssetDetailFacadeArgs::class.java.classLoader)
      val __referencedAssetArgs : ReferencedAssetArgs?
      if (bundle.containsKey("referencedAssetArgs")) {
        if (Parcelable::class.java.isAssignableFrom(ReferencedAssetArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(ReferencedAssetArgs::class.java)) {
          // The untyped value is cast, so a stored value of another type fails here with
          // ClassCastException.
          __referencedAssetArgs = bundle.get("referencedAssetArgs") as ReferencedAssetArgs?
        } else {
          throw UnsupportedOperationException(ReferencedAssetArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but maps to null is rejected, just as a missing key is.
        if (__referencedAssetArgs == null) {
          throw IllegalArgumentException("Argument \"referencedAssetArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"referencedAssetArgs\" is missing and does not have an android:defaultValue")
      }
      return AssetDetailFacadeArgs(__referencedAssetArgs)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AssetDetailFacadeArgs {
      val __referencedAssetArgs : ReferencedAssetArgs?
      if (savedStateHandle.contains("referencedAssetArgs")) {
        if (Parcelable::class.java.isAssignableFrom(ReferencedAssetArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(ReferencedAssetArgs::class.java)) {
          // The typed get relies on the declared variable type; the runtime check above only
          // decides whether reading is allowed at all.
          __referencedAssetArgs = savedStateHandle["referencedAssetArgs"]
        } else {
          throw UnsupportedOperationException(ReferencedAssetArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__referencedAssetArgs == null) {
          throw IllegalArgumentException("Argument \"referencedAssetArgs\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"referencedAssetArgs\" is missing and does not have an android:defaultValue")
      }
      return AssetDetailFacadeArgs(__referencedAssetArgs)
    }
  }
}
