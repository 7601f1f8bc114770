/*
 * Holds the single required `parent` NestedElement navigation argument and converts it to and from
 * a Bundle or a SavedStateHandle under the key "parent". On writing, the storage form is chosen
 * from NestedElement's declared class: Parcelable first, then Serializable. If the class is
 * neither, UnsupportedOperationException is thrown. On reading, the same class check applies.
 * IllegalArgumentException is thrown when the key is absent or holds null, since the argument has
 * no default.
 */
package com.ixlebex.assets.filters.categories.systems

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ixlebex.android.core.picker.NestedElement
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class AssetSystemCategoriesListFragmentArgs(
  val parent: NestedElement
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
  fun toBundle(): Bundle {
    val __result = Bundle()
    // Parcelable is tested first, so a type implementing both interfaces is stored as a
    // Parcelable. The test looks at the declared class, not at the runtime object.
    if (Parcelable::class.java.isAssignableFrom(NestedElement::class.java)) {
      __result.putParcelable("parent", this.parent as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NestedElement::class.java)) {
      __result.putSerializable("parent", this.parent as Serializable)
    } else {
      throw UnsupportedOperationException(NestedElement::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return __result
  }

  @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
  fun toSavedStateHandle(): SavedStateHandle {
    // Mirrors toBundle with the same key and type order, so either container can be read back by
    // the matching from-method.
    val __result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(NestedElement::class.java)) {
      __result.set("parent", this.parent as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NestedElement::class.java)) {
      __result.set("parent", this.parent as Serializable)
    } else {
      throw UnsupportedOperationException(NestedElement::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return __result
  }

  companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle): AssetSystemCategoriesListFragmentArgs {
      // The class loader is set so that a parcelled NestedElement can be rebuilt with the app's
      // classes when the bundle is unmarshalled.
      bundle.setClassLoader(AssetSystemCategoriesListFragmentArgs::class.java.classLoader)
      val __parent : NestedElement?
      if (bundle.containsKey("parent")) {
        if (Parcelable::class.java.isAssignableFrom(NestedElement::class.java) ||
            Serializable::class.java.isAssignableFrom(NestedElement::class.java)) {
          // The deprecated untyped get is used for both storage forms. A stored value of another
          // type fails the cast with ClassCastException.
          __parent = bundle.get("parent") as NestedElement?
        } else {
          throw UnsupportedOperationException(NestedElement::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but maps to null is rejected the same way as a missing key.
        if (__parent == null) {
          throw IllegalArgumentException("Argument \"parent\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"parent\" is missing and does not have an android:defaultValue")
      }
      return AssetSystemCategoriesListFragmentArgs(__parent)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AssetSystemCategoriesListFragmentArgs {
      val __parent : NestedElement?
      if (savedStateHandle.contains("parent")) {
        if (Parcelable::class.java.isAssignableFrom(NestedElement::class.java) ||
            Serializable::class.java.isAssignableFrom(NestedElement::class.java)) {
          // SavedStateHandle keeps values as objects, so one typed get covers both the Parcelable
          // and the Serializable case.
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
      return AssetSystemCategoriesListFragmentArgs(__parent)
    }
  }
}
