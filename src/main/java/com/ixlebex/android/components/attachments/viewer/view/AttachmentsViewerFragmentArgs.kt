/*
 * Carries the viewer's single required argument, NavigationParams, between the navigation graph
 * and the fragment, converting it to and from a Bundle or a SavedStateHandle under the key
 * "params". Writing prefers Parcelable over Serializable, chosen by a reflective check on the
 * class, and reading accepts either and casts the value back. Reading throws
 * IllegalArgumentException when the key is absent or holds null, and UnsupportedOperationException
 * when the type implements neither interface, so every instance built this way holds a non-null
 * params.
 */
package com.ixlebex.android.components.attachments.viewer.view

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ixlebex.android.components.attachments.component.model.NavigationParams
import java.io.Serializable

/**
 * This is an auto-generated class by Android Navigation SafeArgs plugin to ensure safe delivery
 * of arguments between fragments.
 * WARNING: Do not modify this class.
 */
public data class AttachmentsViewerFragmentArgs(
  public val params: NavigationParams
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The check is made on the declared class, not the runtime value, so every instance takes the
    // same branch.
    if (Parcelable::class.java.isAssignableFrom(NavigationParams::class.java)) {
      result.putParcelable("params", this.params as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NavigationParams::class.java)) {
      result.putSerializable("params", this.params as Serializable)
    } else {
      throw UnsupportedOperationException(NavigationParams::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Builds a handle holding the same single entry, for code that reads its arguments through a
   * SavedStateHandle.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(NavigationParams::class.java)) {
      result.set("params", this.params as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NavigationParams::class.java)) {
      result.set("params", this.params as Serializable)
    } else {
      throw UnsupportedOperationException(NavigationParams::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AttachmentsViewerFragmentArgs {
      // Setting the class loader first lets the bundle unmarshal the app's own Parcelable classes,
      // which the default loader may not find.
      bundle.setClassLoader(AttachmentsViewerFragmentArgs::class.java.classLoader)
      val __paramsExists = bundle.containsKey("params")
      val params: NavigationParams?
      if (__paramsExists) {
        if (Parcelable::class.java.isAssignableFrom(NavigationParams::class.java) ||
            Serializable::class.java.isAssignableFrom(NavigationParams::class.java)) {
          params = bundle.get("params") as NavigationParams?
        } else {
          throw UnsupportedOperationException(NavigationParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key, because the
        // constructor takes a non-null type.
        if (params == null) {
          throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
      }
      return AttachmentsViewerFragmentArgs(params)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        AttachmentsViewerFragmentArgs {
      // Applies the same checks as fromBundle, but reads from the handle instead of a Bundle.
      val __paramsExists = savedStateHandle.contains("params")
      val params: NavigationParams?
      if (__paramsExists) {
        if (Parcelable::class.java.isAssignableFrom(NavigationParams::class.java) ||
            Serializable::class.java.isAssignableFrom(NavigationParams::class.java)) {
          params = savedStateHandle.get<NavigationParams?>("params")
        } else {
          throw UnsupportedOperationException(NavigationParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (params == null) {
          throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
      }
      return AttachmentsViewerFragmentArgs(params)
    }
  }
}
