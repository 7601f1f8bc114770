/*
 * Holds the single required parent NestedElement for LocationsListFragment and converts it to and
 * from a Bundle or SavedStateHandle under the key "parent". Each direction checks at run time
 * whether NestedElement implements Parcelable or Serializable, trying Parcelable first, and throws
 * UnsupportedOperationException if it is neither. Reading throws IllegalArgumentException when the
 * key is absent or holds null, so a built instance always has a non-null parent.
 */
package com.ixlebex.android.components.picker.locations.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ixlebex.android.core.picker.NestedElement
import java.io.Serializable

data class LocationsListFragmentArgs(
  val parent: NestedElement
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // If NestedElement implements both interfaces the Parcelable branch wins, so toBundle,
    // toSavedStateHandle and the navigation arguments all store it the same way.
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

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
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
    @JvmName("fromBundle")
    fun fromBundle(bundle: Bundle): LocationsListFragmentArgs {
      // Bundles unmarshal their contents lazily; setting this class loader lets the stored parent
      // be rebuilt as the app's NestedElement class when the value is read.
      bundle.setClassLoader(LocationsListFragmentArgs::class.java.classLoader)
      val __parent : NestedElement?
      if (bundle.containsKey("parent")) {
        // Reading accepts either form through one untyped get, because the value comes back
        // already unmarshalled and only needs a cast.
        if (Parcelable::class.java.isAssignableFrom(NestedElement::class.java) ||
            Serializable::class.java.isAssignableFrom(NestedElement::class.java)) {
          __parent = bundle.get("parent") as NestedElement?
        } else {
          throw UnsupportedOperationException(NestedElement::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null fails with a different message than a missing key, which
        // separates a caller passing null from an argument never supplied.
        if (__parent == null) {
          throw IllegalArgumentException("Argument \"parent\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"parent\" is missing and does not have an android:defaultValue")
      }
      return LocationsListFragmentArgs(__parent)
    }

    @JvmStatic
    @JvmName("fromSavedStateHandle")
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LocationsListFragmentArgs {
      // Mirrors fromBundle, with the same two failure cases for a missing key and a null value.
      val __parent : NestedElement?
      if (savedStateHandle.contains("parent")) {
        if (Parcelable::class.java.isAssignableFrom(NestedElement::class.java) ||
            Serializable::class.java.isAssignableFrom(NestedElement::class.java)) {
          __parent = savedStateHandle.get<NestedElement?>("parent")
        } else {
          throw UnsupportedOperationException(NestedElement::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__parent == null) {
          throw IllegalArgumentException("Argument \"parent\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"parent\" is missing and does not have an android:defaultValue")
      }
      return LocationsListFragmentArgs(__parent)
    }
  }
}
