/*
 * Holds the two required string navigation arguments, project uid and project name, for the
 * downloading screen, and converts them to and from a Bundle or a SavedStateHandle under the keys
 * "projectUid" and "projectName". The to* methods write both keys. The from* factories read them
 * back and throw IllegalArgumentException when a key is missing or holds null. A round trip
 * through either container therefore rebuilds an equal instance.
 */
package com.ixlebex.android.syncStatus.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

public data class ProjectItemsDownloadingFragmentArgs(
  public val projectUid: String,
  public val projectName: String,
) : NavArgs {
  /**
   * Both keys are always written, so the Bundle returned here passes every check in fromBundle.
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
    public fun fromBundle(bundle: Bundle): ProjectItemsDownloadingFragmentArgs {
      // Sets the loader the Bundle uses to unparcel its contents, before any key is read.
      bundle.setClassLoader(ProjectItemsDownloadingFragmentArgs::class.java.classLoader)
      // Presence and nullness are checked separately: an absent key gives the "missing" error,
      // while a key mapped to null, e.g. after putString("projectUid", null), gives the "non-null"
      // error.
      val __projectUid : String?
      if (bundle.containsKey("projectUid")) {
        __projectUid = bundle.getString("projectUid")
        if (__projectUid == null) {
          throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
      }
      // projectName gets the same two checks after projectUid, so when both are bad only the
      // projectUid error surfaces.
      val __projectName : String?
      if (bundle.containsKey("projectName")) {
        __projectName = bundle.getString("projectName")
        if (__projectName == null) {
          throw IllegalArgumentException("Argument \"projectName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectName\" is missing and does not have an android:defaultValue")
      }
      return ProjectItemsDownloadingFragmentArgs(__projectUid, __projectName)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ProjectItemsDownloadingFragmentArgs {
      // Unlike fromBundle, no class loader is set; the value comes from the handle's typed get,
      // and a key present with a null value still throws.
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
      return ProjectItemsDownloadingFragmentArgs(__projectUid, __projectName)
    }
  }
}
