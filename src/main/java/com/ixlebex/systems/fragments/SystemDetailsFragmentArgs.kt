/*
 * Holds the five navigation arguments of the system details screen and converts them to and from a
 * Bundle or a SavedStateHandle. The two writers store each field under a key equal to its property
 * name, and the two readers look up those same keys, so a renamed key must change in all four
 * places at once. The readers require systemUid, hideToolbar and showBackArrow and throw
 * IllegalArgumentException when one is missing. The two referrer fields fall back to null when
 * their key is absent.
 */
package com.ixlebex.systems.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SystemDetailsFragmentArgs(
  val systemUid: String,
  val hideToolbar: Boolean,
  val showBackArrow: Boolean,
  val referrerUid: String? = null,
  val referrerType: String? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("systemUid", this.systemUid)
    result.putBoolean("hideToolbar", this.hideToolbar)
    result.putBoolean("showBackArrow", this.showBackArrow)
    // A null referrer is still written under its key, so a later read finds the key and yields
    // null, the same result as an absent key.
    result.putString("referrerUid", this.referrerUid)
    result.putString("referrerType", this.referrerType)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("systemUid", this.systemUid)
    result.set("hideToolbar", this.hideToolbar)
    result.set("showBackArrow", this.showBackArrow)
    result.set("referrerUid", this.referrerUid)
    result.set("referrerType", this.referrerType)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SystemDetailsFragmentArgs {
      // Sets the bundle's class loader to this class's own loader before any value is read.
      bundle.setClassLoader(SystemDetailsFragmentArgs::class.java.getClassLoader())
      val __systemUid : String?
      if (bundle.containsKey("systemUid")) {
        __systemUid = bundle.getString("systemUid")
        // A key that is present but maps to null is rejected like a missing key; for example,
        // putString("systemUid", null) followed by fromBundle throws here.
        if (__systemUid == null) {
          throw IllegalArgumentException("Argument \"systemUid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"systemUid\" is missing and does not have an android:defaultValue")
      }
      val __hideToolbar : Boolean
      // The containsKey check is needed because getBoolean returns false for a missing key, which
      // would silently turn an absent flag into false.
      if (bundle.containsKey("hideToolbar")) {
        __hideToolbar = bundle.getBoolean("hideToolbar")
      } else {
        throw IllegalArgumentException("Required argument \"hideToolbar\" is missing and does not have an android:defaultValue")
      }
      val __showBackArrow : Boolean
      if (bundle.containsKey("showBackArrow")) {
        __showBackArrow = bundle.getBoolean("showBackArrow")
      } else {
        throw IllegalArgumentException("Required argument \"showBackArrow\" is missing and does not have an android:defaultValue")
      }
      val __referrerUid : String?
      if (bundle.containsKey("referrerUid")) {
        // An absent key and a null value both give null, so callers cannot tell the two apart.
        __referrerUid = bundle.getString("referrerUid")
      } else {
        __referrerUid = null
      }
      val __referrerType : String?
      if (bundle.containsKey("referrerType")) {
        __referrerType = bundle.getString("referrerType")
      } else {
        __referrerType = null
      }
      return SystemDetailsFragmentArgs(__systemUid, __hideToolbar, __showBackArrow,
          __referrerUid, __referrerType)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SystemDetailsFragmentArgs {
      val __systemUid : String?
      if (savedStateHandle.contains("systemUid")) {
        __systemUid = savedStateHandle["systemUid"]
        if (__systemUid == null) {
          throw IllegalArgumentException("Argument \"systemUid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"systemUid\" is missing and does not have an android:defaultValue")
      }
      val __hideToolbar : Boolean?
      if (savedStateHandle.contains("hideToolbar")) {
        // The handle holds boxed values, so an explicit null can be stored under a flag key; it is
        // rejected here, which the Bundle path never has to check.
        __hideToolbar = savedStateHandle["hideToolbar"]
        if (__hideToolbar == null) {
          throw IllegalArgumentException("Argument \"hideToolbar\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"hideToolbar\" is missing and does not have an android:defaultValue")
      }
      val __showBackArrow : Boolean?
      if (savedStateHandle.contains("showBackArrow")) {
        __showBackArrow = savedStateHandle["showBackArrow"]
        if (__showBackArrow == null) {
          throw IllegalArgumentException("Argument \"showBackArrow\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"showBackArrow\" is missing and does not have an android:defaultValue")
      }
      val __referrerUid : String?
      if (savedStateHandle.contains("referrerUid")) {
        __referrerUid = savedStateHandle["referrerUid"]
      } else {
        __referrerUid = null
      }
      val __referrerType : String?
      if (savedStateHandle.contains("referrerType")) {
        __referrerType = savedStateHandle["referrerType"]
      } else {
        __referrerType = null
      }
      // Every branch above either assigns a non-null value or throws, so the three required values
      // are smart-cast to non-null here.
      return SystemDetailsFragmentArgs(__systemUid, __hideToolbar, __showBackArrow,
          __referrerUid, __referrerType)
    }
  }
}
