/*
 * Holds the navigation arguments for the task master-detail fragment: a required planUid and an
 * optional taskUid. toBundle and toSavedStateHandle write both keys, including a null taskUid, and
 * fromBundle and fromSavedStateHandle read them back. Both readers throw IllegalArgumentException
 * when planUid is absent or null, and they read a missing taskUid as null.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.log

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ScheduleWorkplanTaskMasterDetailFragmentArgs(
  val planUid: String,
  val taskUid: String? = null,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("planUid", this.planUid)
    // Written even when taskUid is null, so the key exists with a null value; fromBundle then
    // reads it back as null through the containsKey branch.
    result.putString("taskUid", this.taskUid)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["planUid"] = this.planUid
    result["taskUid"] = this.taskUid
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ScheduleWorkplanTaskMasterDetailFragmentArgs {
      // The class loader is set on the bundle before any values are read from it.
      bundle.classLoader = ScheduleWorkplanTaskMasterDetailFragmentArgs::class.java.classLoader
      val __planUid : String?
      if (bundle.containsKey("planUid")) {
        __planUid = bundle.getString("planUid")
        if (__planUid == null) {
          throw IllegalArgumentException("Argument \"planUid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"planUid\" is missing and does not have an android:defaultValue")
      }
      val __taskUid : String?
      if (bundle.containsKey("taskUid")) {
        __taskUid = bundle.getString("taskUid")
      } else {
        __taskUid = null
      }
      return ScheduleWorkplanTaskMasterDetailFragmentArgs(__planUid, __taskUid)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ScheduleWorkplanTaskMasterDetailFragmentArgs {
      val __planUid : String?
      if (savedStateHandle.contains("planUid")) {
        // The handle's stored value is read back as a nullable String and then checked for null,
        // as in fromBundle.
        __planUid = savedStateHandle["planUid"]
        if (__planUid == null) {
          throw IllegalArgumentException("Argument \"planUid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"planUid\" is missing and does not have an android:defaultValue")
      }
      val __taskUid : String?
      if (savedStateHandle.contains("taskUid")) {
        __taskUid = savedStateHandle["taskUid"]
      } else {
        __taskUid = null
      }
      return ScheduleWorkplanTaskMasterDetailFragmentArgs(__planUid, __taskUid)
    }
  }
}
