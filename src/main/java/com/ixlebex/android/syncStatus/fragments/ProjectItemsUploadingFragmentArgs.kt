/*
 * Holds the required project uid and project name arguments for the uploading screen and moves
 * them in and out of a Bundle or a SavedStateHandle under the keys "projectUid" and "projectName".
 * toBundle and toSavedStateHandle always write both keys. fromBundle and fromSavedStateHandle
 * validate each key in turn and throw IllegalArgumentException on a missing key or a null value,
 * so neither factory returns a partly filled instance.
 */
package com.ixlebex.android.syncStatus.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

public data class ProjectItemsUploadingFragmentArgs(
  public val projectUid: String,
  public val projectName: String,
) : NavArgs {
  /**
   * Writes both keys unconditionally, so the Bundle it returns passes every check in fromBundle.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("projectUid", this.projectUid)
    result.putString("projectName", this.projectName)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("projectUid", this.projectUid)
    result.set("projectName", this.projectName)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ProjectItemsUploadingFragmentArgs {
      // Gives the Bundle this class's loader for unparcelling before any value is read.
      bundle.setClassLoader(ProjectItemsUploadingFragmentArgs::class.java.classLoader)
      // An absent key and a key holding null fail with different messages; for example, a Bundle
      // with only projectName set reaches the "missing" throw for projectUid.
      val __projectUid : String?
      if (bundle.containsKey("projectUid")) {
        __projectUid = bundle.getString("projectUid")
        if (__projectUid == null) {
          throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
      }
      // Checked only after projectUid passes, so a Bundle with both keys missing reports only
      // projectUid.
      val __projectName : String?
      if (bundle.containsKey("projectName")) {
        __projectName = bundle.getString("projectName")
        if (__projectName == null) {
          throw IllegalArgumentException("Argument \"projectName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectName\" is missing and does not have an android:defaultValue")
      }
      return ProjectItemsUploadingFragmentArgs(__projectUid, __projectName)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ProjectItemsUploadingFragmentArgs {
      // Reads through the handle's typed get without setting a class loader; a present key with a
      // null value still throws.
      val __projectUid : String?
      if (savedStateHandle.contains("projectUid")) {
        __projectUid = savedStateHandle["projectUid"]
        if (__projectUid == null) {
          throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
      }
      val __projectName : String?
      if (savedStateHandle.contains("projectName")) {
        __projectName = savedStateHandle["projectName"]
        if (__projectName == null) {
          throw IllegalArgumentException("Argument \"projectName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectName\" is missing and does not have an android:defaultValue")
      }
      return ProjectItemsUploadingFragmentArgs(__projectUid, __projectName)
    }
  }
}
