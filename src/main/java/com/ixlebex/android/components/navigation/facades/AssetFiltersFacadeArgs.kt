/*
 * Carries the navigation arguments for the asset filters screen. keyNavigationId is the only
 * required value and is stored under "key_navigation_id". isEmbedded, sourceFeature and hideAppbar
 * use their own names as keys and default to false, ASSETS and false. toBundle/fromBundle and
 * toSavedStateHandle/fromSavedStateHandle are paired and must agree on these keys. For example, a
 * bundle holding only key_navigation_id = 5 reads back as (5, false, ASSETS, false).
 */
package com.ixlebex.android.components.navigation.facades

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ixlebex.android.core.util.AssetsFeatureSource
import java.io.Serializable

public data class AssetFiltersFacadeArgs(
  public val keyNavigationId: Int,
  public val isEmbedded: Boolean = false,
  public val sourceFeature: AssetsFeatureSource = AssetsFeatureSource.ASSETS,
  public val hideAppbar: Boolean = false,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The key differs from the property name, so any reader must use "key_navigation_id", not
    // "keyNavigationId".
    result.putInt("key_navigation_id", this.keyNavigationId)
    result.putBoolean("isEmbedded", this.isEmbedded)
    // sourceFeature is written as a Parcelable when its type allows it, otherwise as a
    // Serializable.
    if (Parcelable::class.java.isAssignableFrom(AssetsFeatureSource::class.java)) {
      result.putParcelable("sourceFeature", this.sourceFeature as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AssetsFeatureSource::class.java)) {
      result.putSerializable("sourceFeature", this.sourceFeature as Serializable)
    }
    result.putBoolean("hideAppbar", this.hideAppbar)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("key_navigation_id", this.keyNavigationId)
    result.set("isEmbedded", this.isEmbedded)
    if (Parcelable::class.java.isAssignableFrom(AssetsFeatureSource::class.java)) {
      result.set("sourceFeature", this.sourceFeature as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AssetsFeatureSource::class.java)) {
      result.set("sourceFeature", this.sourceFeature as Serializable)
    }
    result.set("hideAppbar", this.hideAppbar)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AssetFiltersFacadeArgs {
      // The bundle is given this class's loader so that a parcelled sourceFeature can be rebuilt
      // before it is read.
      bundle.setClassLoader(AssetFiltersFacadeArgs::class.java.classLoader)
      val __keyNavigationId : Int
      // getInt returns 0 for an absent key, so presence is checked first; otherwise a missing id
      // would pass silently as 0.
      if (bundle.containsKey("key_navigation_id")) {
        __keyNavigationId = bundle.getInt("key_navigation_id")
      } else {
        throw IllegalArgumentException("Required argument \"key_navigation_id\" is missing and does not have an android:defaultValue")
      }
      val __isEmbedded : Boolean
      // An absent flag falls back to the same default as the constructor, false.
      if (bundle.containsKey("isEmbedded")) {
        __isEmbedded = bundle.getBoolean("isEmbedded")
      } else {
        __isEmbedded = false
      }
      // Only a present key is type-checked and null-checked; an absent key takes the ASSETS
      // default.
      val __sourceFeature : AssetsFeatureSource?
      if (bundle.containsKey("sourceFeature")) {
        if (Parcelable::class.java.isAssignableFrom(AssetsFeatureSource::class.java) ||
            Serializable::class.java.isAssignableFrom(AssetsFeatureSource::class.java)) {
          // A stored value of another type fails this cast with ClassCastException.
          __sourceFeature = bundle.get("sourceFeature") as AssetsFeatureSource?
        } else {
          throw UnsupportedOperationException(AssetsFeatureSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__sourceFeature == null) {
          throw IllegalArgumentException("Argument \"sourceFeature\" is marked as non-null but was passed a null value.")
        }
      } else {
        __sourceFeature = AssetsFeatureSource.ASSETS
      }
      val __hideAppbar : Boolean
      if (bundle.containsKey("hideAppbar")) {
        __hideAppbar = bundle.getBoolean("hideAppbar")
      } else {
        __hideAppbar = false
      }
      return AssetFiltersFacadeArgs(__keyNavigationId, __isEmbedded, __sourceFeature, __hideAppbar)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AssetFiltersFacadeArgs {
      // SavedStateHandle holds boxed values, so each primitive is read as nullable and a stored
      // null is rejected.
      val __keyNavigationId : Int?
      if (savedStateHandle.contains("key_navigation_id")) {
        __keyNavigationId = savedStateHandle["key_navigation_id"]
        if (__keyNavigationId == null) {
          throw IllegalArgumentException("Argument \"key_navigation_id\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"key_navigation_id\" is missing and does not have an android:defaultValue")
      }
      val __isEmbedded : Boolean?
      if (savedStateHandle.contains("isEmbedded")) {
        // Present-but-null throws, while an absent key falls back to false.
        __isEmbedded = savedStateHandle["isEmbedded"]
        if (__isEmbedded == null) {
          throw IllegalArgumentException("Argument \"isEmbedded\" of type boolean does not support null values")
        }
      } else {
        __isEmbedded = false
      }
      val __sourceFeature : AssetsFeatureSource?
      if (savedStateHandle.contains("sourceFeature")) {
        if (Parcelable::class.java.isAssignableFrom(AssetsFeatureSource::class.java) ||
            Serializable::class.java.isAssignableFrom(AssetsFeatureSource::class.java)) {
          // The typed get relies on the declared variable type; the check above only decides
          // whether reading is allowed at all.
          __sourceFeature = savedStateHandle["sourceFeature"]
        } else {
          throw UnsupportedOperationException(AssetsFeatureSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__sourceFeature == null) {
          throw IllegalArgumentException("Argument \"sourceFeature\" is marked as non-null but was passed a null value")
        }
      } else {
        __sourceFeature = AssetsFeatureSource.ASSETS
      }
      val __hideAppbar : Boolean?
      if (savedStateHandle.contains("hideAppbar")) {
        __hideAppbar = savedStateHandle["hideAppbar"]
        if (__hideAppbar == null) {
          throw IllegalArgumentException("Argument \"hideAppbar\" of type boolean does not support null values")
        }
      } else {
        __hideAppbar = false
      }
      // Arguments follow constructor order, so reordering the properties requires matching changes
      // here and in fromBundle.
      return AssetFiltersFacadeArgs(__keyNavigationId, __isEmbedded, __sourceFeature, __hideAppbar)
    }
  }
}
