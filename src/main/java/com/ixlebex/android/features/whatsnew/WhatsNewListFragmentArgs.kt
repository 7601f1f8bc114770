/*
 * Holds two required string navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle. Each reader checks projectUid first, then projectMode, so only the first bad
 * argument is reported. Each one throws IllegalArgumentException when a key is missing or maps to
 * null. The writers use the same key names the readers look for, so a round trip gives back an
 * equal object.
 */
package com.ixlebex.android.features.whatsnew

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

data class WhatsNewListFragmentArgs(
  val projectUid: String,
  val projectMode: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("projectUid", this.projectUid)
    result.putString("projectMode", this.projectMode)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("projectUid", this.projectUid)
    result.set("projectMode", this.projectMode)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WhatsNewListFragmentArgs {
      // The bundle is set to use this class's class loader before any value is read.
      bundle.classLoader = WhatsNewListFragmentArgs::class.java.classLoader
      val __projectUid : String?
      if (bundle.containsKey("projectUid")) {
        __projectUid = bundle.getString("projectUid")
        // containsKey above tells an absent key apart from one stored as null, so each case gets
        // its own error message.
        if (__projectUid == null) {
          throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
      }
      val __projectMode : String?
      if (bundle.containsKey("projectMode")) {
        __projectMode = bundle.getString("projectMode")
        if (__projectMode == null) {
          throw IllegalArgumentException("Argument \"projectMode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectMode\" is missing and does not have an android:defaultValue")
      }
      // Both locals are smart-cast to non-null here because every null path above throws, which
      // lets them fill the non-null constructor.
      return WhatsNewListFragmentArgs(__projectUid, __projectMode)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WhatsNewListFragmentArgs {
      val __projectUid : String?
      if (savedStateHandle.contains("projectUid")) {
        // The value's type comes from the String? declaration of the local.
        __projectUid = savedStateHandle["projectUid"]
        if (__projectUid == null) {
          throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
      }
      val __projectMode : String?
      if (savedStateHandle.contains("projectMode")) {
        __projectMode = savedStateHandle["projectMode"]
        if (__projectMode == null) {
          throw IllegalArgumentException("Argument \"projectMode\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectMode\" is missing and does not have an android:defaultValue")
      }
      return WhatsNewListFragmentArgs(__projectUid, __projectMode)
    }
  }
}
