/*
 * Carries the four arguments of the multi-status selector dialog and converts them to and from a
 * Bundle or a SavedStateHandle under fixed string keys. toBundle and toSavedStateHandle write
 * every field, and fromBundle and fromSavedStateHandle read them back. The readers reject a
 * missing or null assetUids, requestKey or preSelectedStepSets with IllegalArgumentException,
 * while a missing selectedCategory becomes null. preSelectedStepSets is stored as Parcelable if
 * SelectedStepSets implements it, else as Serializable; otherwise writing it, or reading a present
 * key, throws UnsupportedOperationException. Writers and readers must use the same key strings, or
 * the reader reports the argument as missing.
 */
package com.ixlebex.assets.bulk.dialogs

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ixlebex.assets.bulk.mobius.SelectedStepSets
import java.io.Serializable

/**
 * Only selectedCategory is nullable, and it defaults to null. Both read methods require the other
 * three. Because this is a data class with an Array field, equals and hashCode compare assetUids
 * by array reference, so two instances with equal UID contents are unequal unless they share the
 * same array.
 */
data class MultiStatusSelectorArgs(
  val assetUids: Array<String>,
  val requestKey: String,
  val preSelectedStepSets: SelectedStepSets,
  val selectedCategory: String? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val __result = Bundle()
    __result.putStringArray("assetUids", this.assetUids)
    __result.putString("requestKey", this.requestKey)
    // The check looks at the SelectedStepSets class, not at the value, so its declared supertypes
    // fix the branch for every call. Parcelable wins when both interfaces apply.
    if (Parcelable::class.java.isAssignableFrom(SelectedStepSets::class.java)) {
      __result.putParcelable("preSelectedStepSets", this.preSelectedStepSets as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SelectedStepSets::class.java)) {
      __result.putSerializable("preSelectedStepSets", this.preSelectedStepSets as
          Serializable)
    } else {
      // This branch runs only if SelectedStepSets implements neither interface, and then no Bundle
      // is returned.
      throw UnsupportedOperationException(SelectedStepSets::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // A null selectedCategory is still stored under its key. fromBundle reads a stored null and an
    // absent key the same way, as null.
    __result.putString("selectedCategory", this.selectedCategory)
    return __result
  }

  /**
   * Uses the same keys and the same Parcelable-then-Serializable choice as toBundle, so
   * fromSavedStateHandle can read back what this writes.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val __result = SavedStateHandle()
    __result.set("assetUids", this.assetUids)
    __result.set("requestKey", this.requestKey)
    if (Parcelable::class.java.isAssignableFrom(SelectedStepSets::class.java)) {
      __result.set("preSelectedStepSets", this.preSelectedStepSets as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SelectedStepSets::class.java)) {
      __result.set("preSelectedStepSets", this.preSelectedStepSets as Serializable)
    } else {
      throw UnsupportedOperationException(SelectedStepSets::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    __result.set("selectedCategory", this.selectedCategory)
    return __result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MultiStatusSelectorArgs {
      // Sets the class loader before any read so that a Parcelable or Serializable
      // preSelectedStepSets can be unmarshalled with this app's classes.
      bundle.setClassLoader(MultiStatusSelectorArgs::class.java.classLoader)
      val __assetUids : Array<String>?
      if (bundle.containsKey("assetUids")) {
        __assetUids = bundle.getStringArray("assetUids")
        // A present key holding null gets a different message from an absent key, so the exception
        // tells the two cases apart.
        if (__assetUids == null) {
          throw IllegalArgumentException("Argument \"assetUids\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"assetUids\" is missing and does not have an android:defaultValue")
      }
      val __requestKey : String?
      if (bundle.containsKey("requestKey")) {
        __requestKey = bundle.getString("requestKey")
        if (__requestKey == null) {
          throw IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue")
      }
      val __preSelectedStepSets : SelectedStepSets?
      if (bundle.containsKey("preSelectedStepSets")) {
        if (Parcelable::class.java.isAssignableFrom(SelectedStepSets::class.java) ||
            Serializable::class.java.isAssignableFrom(SelectedStepSets::class.java)) {
          // If the key holds a value of another type, this cast throws ClassCastException. A
          // stored null passes the cast and is rejected just below.
          __preSelectedStepSets = bundle.get("preSelectedStepSets") as SelectedStepSets?
        } else {
          throw UnsupportedOperationException(SelectedStepSets::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__preSelectedStepSets == null) {
          throw IllegalArgumentException("Argument \"preSelectedStepSets\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"preSelectedStepSets\" is missing and does not have an android:defaultValue")
      }
      val __selectedCategory : String?
      if (bundle.containsKey("selectedCategory")) {
        __selectedCategory = bundle.getString("selectedCategory")
      } else {
        __selectedCategory = null
      }
      return MultiStatusSelectorArgs(assetUids = __assetUids, requestKey = __requestKey,
          preSelectedStepSets = __preSelectedStepSets, selectedCategory = __selectedCategory)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MultiStatusSelectorArgs {
      val __assetUids : Array<String>?
      if (savedStateHandle.contains("assetUids")) {
        __assetUids = savedStateHandle.get<Array<String>?>("assetUids")
        if (__assetUids == null) {
          throw IllegalArgumentException("Argument \"assetUids\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"assetUids\" is missing and does not have an android:defaultValue")
      }
      val __requestKey : String?
      if (savedStateHandle.contains("requestKey")) {
        __requestKey = savedStateHandle.get<String?>("requestKey")
        if (__requestKey == null) {
          throw IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue")
      }
      val __preSelectedStepSets : SelectedStepSets?
      if (savedStateHandle.contains("preSelectedStepSets")) {
        if (Parcelable::class.java.isAssignableFrom(SelectedStepSets::class.java) ||
            Serializable::class.java.isAssignableFrom(SelectedStepSets::class.java)) {
          __preSelectedStepSets = savedStateHandle.get<SelectedStepSets?>("preSelectedStepSets")
        } else {
          throw UnsupportedOperationException(SelectedStepSets::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__preSelectedStepSets == null) {
          throw IllegalArgumentException("Argument \"preSelectedStepSets\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"preSelectedStepSets\" is missing and does not have an android:defaultValue")
      }
      val __selectedCategory : String?
      if (savedStateHandle.contains("selectedCategory")) {
        __selectedCategory = savedStateHandle.get<String?>("selectedCategory")
      } else {
        __selectedCategory = null
      }
      return MultiStatusSelectorArgs(assetUids = __assetUids, requestKey = __requestKey,
          preSelectedStepSets = __preSelectedStepSets, selectedCategory = __selectedCategory)
    }
  }
}
