/*
 * Holds the container fragment's navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle, using the same five keys in both directions. systemUid, hideToolbar and
 * showBackArrow are required, while referrerUid and referrerType become null when absent. Both
 * readers throw IllegalArgumentException when a required key is missing or systemUid is null, so
 * calling toBundle and then fromBundle gives back an equal instance.
 */
package com.ixlebex.systems.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SystemDetailsContainerFragmentArgs(
  val systemUid: String,
  val hideToolbar: Boolean,
  val showBackArrow: Boolean,
  val referrerUid: String? = null,
  val referrerType: String? = null
) : NavArgs {
  /**
   * All five keys are written even when a referrer value is null; fromBundle reads such a
   * present-but-null key as null, the same as a missing key.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("systemUid", this.systemUid)
    result.putBoolean("hideToolbar", this.hideToolbar)
    result.putBoolean("showBackArrow", this.showBackArrow)
    result.putString("referrerUid", this.referrerUid)
    result.putString("referrerType", this.referrerType)
    return result
  }

  /**
   * Uses the same keys as toBundle and stores null referrer values explicitly.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["systemUid"] = this.systemUid
    result["hideToolbar"] = this.hideToolbar
    result["showBackArrow"] = this.showBackArrow
    result["referrerUid"] = this.referrerUid
    result["referrerType"] = this.referrerType
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SystemDetailsContainerFragmentArgs {
      // Sets the loader the bundle uses to unparcel its contents before any key is read.
      bundle.classLoader = SystemDetailsContainerFragmentArgs::class.java.classLoader
      val __systemUid : String?
      if (bundle.containsKey("systemUid")) {
        __systemUid = bundle.getString("systemUid")
        if (__systemUid == null) {
          throw IllegalArgumentException("Argument \"systemUid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"systemUid\" is missing and does not have an android:defaultValue")
      }
      val __hideToolbar : Boolean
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
      return SystemDetailsContainerFragmentArgs(__systemUid, __hideToolbar, __showBackArrow,
          __referrerUid, __referrerType)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SystemDetailsContainerFragmentArgs {
      // Unlike fromBundle, the booleans below are read as nullable, so a stored null for
      // hideToolbar or showBackArrow throws instead of being accepted.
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
      // After the null checks above, the nullable locals are smart-cast to non-null for the
      // constructor.
      return SystemDetailsContainerFragmentArgs(__systemUid, __hideToolbar, __showBackArrow,
          __referrerUid, __referrerType)
    }
  }
}
