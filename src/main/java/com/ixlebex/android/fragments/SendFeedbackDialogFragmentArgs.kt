/*
 * Holds the feedback dialog's two navigation arguments, projectUid and projectMode, both required
 * non-null strings. It converts them to and from a Bundle or a SavedStateHandle under the keys
 * "projectUid" and "projectMode". Both from methods throw IllegalArgumentException when a key is
 * missing or holds null, so toBundle followed by fromBundle gives an equal instance.
 */
package com.ixlebex.android.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class SendFeedbackDialogFragmentArgs(
  val projectUid: String,
  val projectMode: String
) : NavArgs {
  /**
   * Writes under the same keys fromBundle reads, so the two stay symmetric.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("projectUid", this.projectUid)
    result.putString("projectMode", this.projectMode)
    return result
  }

  /**
   * Mirrors toBundle for code that reads arguments from a SavedStateHandle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("projectUid", this.projectUid)
    result.set("projectMode", this.projectMode)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SendFeedbackDialogFragmentArgs {
      // Sets this class's loader before any read, so values are unparcelled with it.
      bundle.classLoader = SendFeedbackDialogFragmentArgs::class.java.classLoader
      val __projectUid : String?
      if (bundle.containsKey("projectUid")) {
        __projectUid = bundle.getString("projectUid")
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
      // For example, {"projectUid":"p1","projectMode":"m"} gives ("p1","m"); a missing projectMode
      // throws only after projectUid has passed its check.
      return SendFeedbackDialogFragmentArgs(__projectUid, __projectMode)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SendFeedbackDialogFragmentArgs {
      // Same two checks as fromBundle but against the handle, with no class loader step.
      val __projectUid : String?
      if (savedStateHandle.contains("projectUid")) {
        __projectUid = savedStateHandle.get<String?>("projectUid")
        if (__projectUid == null) {
          throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
      }
      val __projectMode : String?
      if (savedStateHandle.contains("projectMode")) {
        __projectMode = savedStateHandle.get<String?>("projectMode")
        if (__projectMode == null) {
          throw IllegalArgumentException("Argument \"projectMode\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectMode\" is missing and does not have an android:defaultValue")
      }
      return SendFeedbackDialogFragmentArgs(__projectUid, __projectMode)
    }
  }
}
