/*
 * Moves the single navigation argument parent in and out of a Bundle or a SavedStateHandle under
 * the key "parent". Writers store it as Parcelable when NestedElement implements Parcelable,
 * otherwise as Serializable, and throw UnsupportedOperationException if it is neither. Readers
 * throw IllegalArgumentException when the key is missing or maps to null, so a built instance
 * always holds a non-null parent.
 */
package com.ixlebex.assets.picker

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ixlebex.android.core.picker.NestedElement
import java.io.Serializable

public data class AssetCategoriesListFragmentArgs(
  public val parent: NestedElement,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the declared class, not the instance, so the same branch runs on every call;
    // a type implementing both interfaces is stored as Parcelable.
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

  public fun toSavedStateHandle(): SavedStateHandle {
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

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AssetCategoriesListFragmentArgs {
      // The bundle needs a class loader that can see NestedElement's class before a custom
      // Parcelable or Serializable can be read out of it.
      bundle.classLoader = AssetCategoriesListFragmentArgs::class.java.classLoader
      val __parent : NestedElement?
      if (bundle.containsKey("parent")) {
        if (Parcelable::class.java.isAssignableFrom(NestedElement::class.java) ||
            Serializable::class.java.isAssignableFrom(NestedElement::class.java)) {
          // Either storage form comes back through get and is cast to the declared nullable type.
          __parent = bundle.get("parent") as NestedElement?
        } else {
          throw UnsupportedOperationException(NestedElement::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that exists but maps to null is told apart from a missing key, so the two cases
        // give different messages.
        if (__parent == null) {
          throw IllegalArgumentException("Argument \"parent\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"parent\" is missing and does not have an android:defaultValue")
      }
      return AssetCategoriesListFragmentArgs(__parent)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        AssetCategoriesListFragmentArgs {
      val __parent : NestedElement?
      if (savedStateHandle.contains("parent")) {
        if (Parcelable::class.java.isAssignableFrom(NestedElement::class.java) ||
            Serializable::class.java.isAssignableFrom(NestedElement::class.java)) {
          // The typed lookup takes NestedElement? from the declared type of the variable.
          __parent = savedStateHandle["parent"]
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
      return AssetCategoriesListFragmentArgs(__parent)
    }
  }
}
