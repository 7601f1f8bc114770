/*
 * Carries the two navigation arguments of the account details screen and converts them to and from
 * a Bundle or a SavedStateHandle under the keys "userId" and "currentSheetCount". The to-methods
 * write both keys. The from-methods read them back and throw IllegalArgumentException when a key
 * is absent or userId is null, so a round trip through either form yields an equal object.
 */
package com.ixlebex.android.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AccountDetailsFragmentArgs(
  val userId: String
, val currentSheetCount: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("userId", this.userId)
    result.putInt("currentSheetCount", this.currentSheetCount)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("userId", this.userId)
    result.set("currentSheetCount", this.currentSheetCount)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AccountDetailsFragmentArgs {
      // Sets the class loader before any read so the bundle can unparcel its contents with this
      // app's classes.
      bundle.setClassLoader(AccountDetailsFragmentArgs::class.java.classLoader)
      val __userId : String?
      if (bundle.containsKey("userId")) {
        __userId = bundle.getString("userId")
        if (__userId == null) {
          throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
      }
      val __currentSheetCount : Int
      if (bundle.containsKey("currentSheetCount")) {
        // getInt returns a primitive, so, unlike userId, there is no null check here. The
        // containsKey test alone is what makes this argument required.
        __currentSheetCount = bundle.getInt("currentSheetCount")
      } else {
        throw IllegalArgumentException("Required argument \"currentSheetCount\" is missing and does not have an android:defaultValue")
      }
      return AccountDetailsFragmentArgs(__userId, __currentSheetCount)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AccountDetailsFragmentArgs {
      val __userId : String?
      if (savedStateHandle.contains("userId")) {
        __userId = savedStateHandle["userId"]
        if (__userId == null) {
          throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
      }
      val __currentSheetCount : Int?
      if (savedStateHandle.contains("currentSheetCount")) {
        // The value read from the handle is boxed, so a key that is present but holds null must be
        // rejected explicitly. For example, a handle holding currentSheetCount = null throws
        // instead of defaulting to 0.
        __currentSheetCount = savedStateHandle["currentSheetCount"]
        if (__currentSheetCount == null) {
          throw IllegalArgumentException("Argument \"currentSheetCount\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"currentSheetCount\" is missing and does not have an android:defaultValue")
      }
      return AccountDetailsFragmentArgs(__userId, __currentSheetCount)
    }
  }
}
