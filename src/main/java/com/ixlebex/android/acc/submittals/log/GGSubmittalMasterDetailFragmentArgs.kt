/*
 * Navigation arguments for the submittal master-detail screen, written to and read from a Bundle
 * or a SavedStateHandle under the same four keys. Every argument has a default, so a missing key
 * yields null for the strings and false for initialFilterOverdue. The key strings in the writers
 * and readers must match exactly; a misspelt key is not an error but silently falls back to the
 * default.
 */
package com.ixlebex.android.acc.submittals.log

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * All four fields default, so an args object built with no parameters is valid and means no
 * submittal, no deep link and no filter.
 */
data class GGSubmittalMasterDetailFragmentArgs(
  val submittalUid: String? = null,
  val deeplinkUid: String? = null,
  val initialFilterType: String? = null,
  val initialFilterOverdue: Boolean = false
) : NavArgs {
  @Suppress("CHANGING_ARGUMENTS_EXECUTION_ORDER_FOR_NAMED_VARARGS")
  fun toBundle(): Bundle {
    // Null strings are stored under their keys as well, so a later read finds the key present and
    // returns null.
    val result = Bundle()
    result.putString("submittalUid", this.submittalUid)
    result.putString("deeplinkUid", this.deeplinkUid)
    result.putString("initialFilterType", this.initialFilterType)
    result.putBoolean("initialFilterOverdue", this.initialFilterOverdue)
    return result
  }

  @Suppress("CHANGING_ARGUMENTS_EXECUTION_ORDER_FOR_NAMED_VARARGS")
  fun toSavedStateHandle(): SavedStateHandle {
    // Writes the same keys as toBundle, so both readers see the same set of arguments.
    val result = SavedStateHandle()
    result.set("submittalUid", this.submittalUid)
    result.set("deeplinkUid", this.deeplinkUid)
    result.set("initialFilterType", this.initialFilterType)
    result.set("initialFilterOverdue", this.initialFilterOverdue)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GGSubmittalMasterDetailFragmentArgs {
      // The class loader is set before any read, as a Bundle uses it when unparcelling values.
      bundle.classLoader = GGSubmittalMasterDetailFragmentArgs::class.java.classLoader
      val __submittalUid : String?
      if (bundle.containsKey("submittalUid")) {
        __submittalUid = bundle.getString("submittalUid")
      } else {
        __submittalUid = null
      }
      val __deeplinkUid : String?
      if (bundle.containsKey("deeplinkUid")) {
        __deeplinkUid = bundle.getString("deeplinkUid")
      } else {
        __deeplinkUid = null
      }
      val __initialFilterType : String?
      if (bundle.containsKey("initialFilterType")) {
        __initialFilterType = bundle.getString("initialFilterType")
      } else {
        __initialFilterType = null
      }
      val __initialFilterOverdue : Boolean
      // getBoolean returns false if the stored value is not a boolean, so a wrong type reads as
      // not overdue.
      if (bundle.containsKey("initialFilterOverdue")) {
        __initialFilterOverdue = bundle.getBoolean("initialFilterOverdue")
      } else {
        __initialFilterOverdue = false
      }
      return GGSubmittalMasterDetailFragmentArgs(__submittalUid, __deeplinkUid, __initialFilterType,
          __initialFilterOverdue)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        GGSubmittalMasterDetailFragmentArgs {
      // SavedStateHandle reads are unchecked casts, so a value of another type stored under these
      // keys fails here or at first use.
      val __submittalUid : String?
      if (savedStateHandle.contains("submittalUid")) {
        __submittalUid = savedStateHandle["submittalUid"]
      } else {
        __submittalUid = null
      }
      val __deeplinkUid : String?
      if (savedStateHandle.contains("deeplinkUid")) {
        __deeplinkUid = savedStateHandle["deeplinkUid"]
      } else {
        __deeplinkUid = null
      }
      val __initialFilterType : String?
      if (savedStateHandle.contains("initialFilterType")) {
        __initialFilterType = savedStateHandle["initialFilterType"]
      } else {
        __initialFilterType = null
      }
      // Declared nullable because a SavedStateHandle get can return null, unlike
      // Bundle.getBoolean.
      val __initialFilterOverdue : Boolean?
      if (savedStateHandle.contains("initialFilterOverdue")) {
        __initialFilterOverdue = savedStateHandle["initialFilterOverdue"]
        // A key that is present but holds null is rejected, while the string arguments accept
        // null; a missing key gives false.
        if (__initialFilterOverdue == null) {
          throw IllegalArgumentException("Argument \"initialFilterOverdue\" of type boolean does not support null values")
        }
      } else {
        __initialFilterOverdue = false
      }
      return GGSubmittalMasterDetailFragmentArgs(__submittalUid, __deeplinkUid, __initialFilterType,
          __initialFilterOverdue)
    }
  }
}
