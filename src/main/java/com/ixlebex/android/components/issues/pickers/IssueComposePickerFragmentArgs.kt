/*
 * Carries the single required pickerType navigation argument and converts it to and from a Bundle
 * or a SavedStateHandle. Every conversion checks at runtime whether IssuePickerType is Parcelable
 * or Serializable and stores or reads the value under the key "pickerType". If the type is
 * neither, the conversion throws UnsupportedOperationException. Reading fails with
 * IllegalArgumentException when the key is absent or holds null, so a built instance always has a
 * non-null picker type.
 */
package com.ixlebex.android.components.issues.pickers

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Navigation arguments of [IssueComposePickerFragment].
 */
public data class IssueComposePickerFragmentArgs(
  public val pickerType: IssuePickerType
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type implementing both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(IssuePickerType::class.java)) {
      result.putParcelable("pickerType", this.pickerType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(IssuePickerType::class.java)) {
      result.putSerializable("pickerType", this.pickerType as Serializable)
    } else {
      throw UnsupportedOperationException(IssuePickerType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(IssuePickerType::class.java)) {
      // Same key and check order as toBundle, so fromSavedStateHandle reads back what is written
      // here.
      result.set("pickerType", this.pickerType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(IssuePickerType::class.java)) {
      result.set("pickerType", this.pickerType as Serializable)
    } else {
      throw UnsupportedOperationException(IssuePickerType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): IssueComposePickerFragmentArgs {
      // Set before reading so the Bundle can rebuild app classes such as IssuePickerType when
      // unparcelling.
      bundle.classLoader = IssueComposePickerFragmentArgs::class.java.classLoader
      val __pickerType : IssuePickerType?
      if (bundle.containsKey("pickerType")) {
        if (Parcelable::class.java.isAssignableFrom(IssuePickerType::class.java) ||
            Serializable::class.java.isAssignableFrom(IssuePickerType::class.java)) {
          // Either stored form is read back with the same untyped get and then cast.
          __pickerType = bundle.get("pickerType") as IssuePickerType?
        } else {
          throw UnsupportedOperationException(IssuePickerType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key that holds null is rejected separately from an absent key.
        if (__pickerType == null) {
          throw IllegalArgumentException("Argument \"pickerType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pickerType\" is missing and does not have an android:defaultValue")
      }
      return IssueComposePickerFragmentArgs(__pickerType)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        IssueComposePickerFragmentArgs {
      val __pickerType : IssuePickerType?
      if (savedStateHandle.contains("pickerType")) {
        if (Parcelable::class.java.isAssignableFrom(IssuePickerType::class.java) ||
            Serializable::class.java.isAssignableFrom(IssuePickerType::class.java)) {
          // Mirrors fromBundle, with the same key, the same type check and the same null and
          // missing-key failures, but without setting a class loader.
          __pickerType = savedStateHandle.get<IssuePickerType?>("pickerType")
        } else {
          throw UnsupportedOperationException(IssuePickerType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__pickerType == null) {
          throw IllegalArgumentException("Argument \"pickerType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pickerType\" is missing and does not have an android:defaultValue")
      }
      return IssueComposePickerFragmentArgs(__pickerType)
    }
  }
}
