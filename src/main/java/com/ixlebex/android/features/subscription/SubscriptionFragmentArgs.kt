/*
 * Holds the single required projectMode navigation argument and converts it to and from a Bundle
 * or a SavedStateHandle under the key "projectMode". Each direction checks at runtime whether
 * ProjectMode implements Parcelable or Serializable and uses the matching storage call. It throws
 * UnsupportedOperationException when the type implements neither. The readers throw
 * IllegalArgumentException when the key is absent or maps to null, so a constructed instance
 * always holds a non-null mode.
 */
package com.ixlebex.android.features.subscription

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ixlebex.android.domain.projects.ProjectMode
import java.io.Serializable

data class SubscriptionFragmentArgs(
  val projectMode: ProjectMode
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type implementing both interfaces is stored as a
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(ProjectMode::class.java)) {
      result.putParcelable("projectMode", this.projectMode as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ProjectMode::class.java)) {
      result.putSerializable("projectMode", this.projectMode as Serializable)
    } else {
      throw UnsupportedOperationException(ProjectMode::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle, writing into a fresh SavedStateHandle with the same key and the same type
   * checks.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ProjectMode::class.java)) {
      result.set("projectMode", this.projectMode as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ProjectMode::class.java)) {
      result.set("projectMode", this.projectMode as Serializable)
    } else {
      throw UnsupportedOperationException(ProjectMode::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SubscriptionFragmentArgs {
      // Setting this class's loader lets the bundle resolve ProjectMode's class when it reads back
      // the stored value.
      bundle.setClassLoader(SubscriptionFragmentArgs::class.java.classLoader)
      val __projectMode : ProjectMode?
      if (bundle.containsKey("projectMode")) {
        if (Parcelable::class.java.isAssignableFrom(ProjectMode::class.java) ||
            Serializable::class.java.isAssignableFrom(ProjectMode::class.java)) {
          // Both storage kinds are read with the untyped get and cast back. A stored value of
          // another type fails the cast with ClassCastException.
          __projectMode = bundle.get("projectMode") as ProjectMode?
        } else {
          throw UnsupportedOperationException(ProjectMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key, with a
        // different message.
        if (__projectMode == null) {
          throw IllegalArgumentException("Argument \"projectMode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectMode\" is missing and does not have an android:defaultValue")
      }
      return SubscriptionFragmentArgs(__projectMode)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SubscriptionFragmentArgs {
      // Same presence, type and null checks as fromBundle, read through the handle's typed get.
      val __projectMode : ProjectMode?
      if (savedStateHandle.contains("projectMode")) {
        if (Parcelable::class.java.isAssignableFrom(ProjectMode::class.java) ||
            Serializable::class.java.isAssignableFrom(ProjectMode::class.java)) {
          __projectMode = savedStateHandle.get<ProjectMode?>("projectMode")
        } else {
          throw UnsupportedOperationException(ProjectMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__projectMode == null) {
          throw IllegalArgumentException("Argument \"projectMode\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectMode\" is missing and does not have an android:defaultValue")
      }
      return SubscriptionFragmentArgs(__projectMode)
    }
  }
}
