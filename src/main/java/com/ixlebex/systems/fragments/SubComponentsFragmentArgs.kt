/*
 * Holds the one required navigation argument, systemUid, and converts it to and from a Bundle and
 * a SavedStateHandle under the key "systemUid". Both readers reject a missing key or a null value
 * with IllegalArgumentException, so every instance they return holds a non-null uid.
 */
package com.ixlebex.systems.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class SubComponentsFragmentArgs(
  public val systemUid: String
) : NavArgs {
  /**
   * Writes under the same key that fromBundle reads, so toBundle followed by fromBundle gives back
   * an equal instance.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("systemUid", this.systemUid)
    return result
  }

  /**
   * Uses the key that fromSavedStateHandle checks, so the two calls round-trip.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["systemUid"] = this.systemUid
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SubComponentsFragmentArgs {
      // The class loader is set before reading so that values are unparcelled with this class's
      // loader.
      bundle.setClassLoader(SubComponentsFragmentArgs::class.java.classLoader)
      val __systemUid : String?
      if (bundle.containsKey("systemUid")) {
        __systemUid = bundle.getString("systemUid")
        if (__systemUid == null) {
          throw IllegalArgumentException("Argument \"systemUid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"systemUid\" is missing and does not have an android:defaultValue")
      }
      return SubComponentsFragmentArgs(__systemUid)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SubComponentsFragmentArgs {
      val __systemUid : String?
      if (savedStateHandle.contains("systemUid")) {
        // The read value is typed as String?, so only null needs rejecting below.
        __systemUid = savedStateHandle["systemUid"]
        if (__systemUid == null) {
          throw IllegalArgumentException("Argument \"systemUid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"systemUid\" is missing and does not have an android:defaultValue")
      }
      return SubComponentsFragmentArgs(__systemUid)
    }
  }
}
