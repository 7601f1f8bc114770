/*
 * Carries the navigation arguments for ScheduleActivityMasterDetailFragment and converts them to
 * and from a Bundle or a SavedStateHandle, using the same six string keys in each direction. A
 * sender builds the data class and calls toBundle or toSavedStateHandle. The receiving side
 * rebuilds it with fromBundle or fromSavedStateHandle. Both readers require scheduleUid and
 * scheduleName to be present and non-null, and throw IllegalArgumentException otherwise. The other
 * four values fall back to the constructor defaults when their key is absent: null for the strings
 * and 1 for the sequential id.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.log

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Only scheduleUid and scheduleName have no default. The defaults here match the ones the readers
 * apply to a missing key, so a round trip through either form gives back an equal object.
 */
data class ScheduleActivityMasterDetailFragmentArgs(
  val scheduleUid: String,
  val scheduleName: String,
  val scheduleActivityUid: String? = null,
  val scheduleActivityUniqueId: String? = null,
  val scheduleActivitySequentialId: Long = 1,
  val scheduleActivityName: String? = null
) : NavArgs {
  /**
   * Every property is written, including null optional strings, so all six keys are always present
   * in the result. For a null string, fromBundle then reads back null instead of taking its
   * missing-key branch, and the outcome is the same.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("scheduleUid", this.scheduleUid)
    result.putString("scheduleName", this.scheduleName)
    result.putString("scheduleActivityUid", this.scheduleActivityUid)
    result.putString("scheduleActivityUniqueId", this.scheduleActivityUniqueId)
    // The sequential id is stored as a primitive long, and fromBundle reads it back with getLong.
    result.putLong("scheduleActivitySequentialId", this.scheduleActivitySequentialId)
    result.putString("scheduleActivityName", this.scheduleActivityName)
    return result
  }

  /**
   * This mirrors toBundle key for key, so fromSavedStateHandle sees every key as present,
   * including those holding null.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("scheduleUid", this.scheduleUid)
    result.set("scheduleName", this.scheduleName)
    result.set("scheduleActivityUid", this.scheduleActivityUid)
    result.set("scheduleActivityUniqueId", this.scheduleActivityUniqueId)
    // This value is stored as a boxed Long. Unlike the optional strings, a null under this key
    // makes fromSavedStateHandle throw.
    result.set("scheduleActivitySequentialId", this.scheduleActivitySequentialId)
    result.set("scheduleActivityName", this.scheduleActivityName)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ScheduleActivityMasterDetailFragmentArgs {
      // The bundle's class loader is set before any value is read, so later unparcelling of its
      // contents uses this class's loader.
      bundle.classLoader = ScheduleActivityMasterDetailFragmentArgs::class.java.classLoader
      val __scheduleUid : String?
      if (bundle.containsKey("scheduleUid")) {
        __scheduleUid = bundle.getString("scheduleUid")
        if (__scheduleUid == null) {
          throw IllegalArgumentException("Argument \"scheduleUid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"scheduleUid\" is missing and does not have an android:defaultValue")
      }
      val __scheduleName : String?
      if (bundle.containsKey("scheduleName")) {
        __scheduleName = bundle.getString("scheduleName")
        if (__scheduleName == null) {
          throw IllegalArgumentException("Argument \"scheduleName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"scheduleName\" is missing and does not have an android:defaultValue")
      }
      // This argument is optional: a missing key and a stored null both give null.
      val __scheduleActivityUid : String?
      if (bundle.containsKey("scheduleActivityUid")) {
        __scheduleActivityUid = bundle.getString("scheduleActivityUid")
      } else {
        __scheduleActivityUid = null
      }
      val __scheduleActivityUniqueId : String?
      if (bundle.containsKey("scheduleActivityUniqueId")) {
        __scheduleActivityUniqueId = bundle.getString("scheduleActivityUniqueId")
      } else {
        __scheduleActivityUniqueId = null
      }
      val __scheduleActivitySequentialId : Long
      // For example, a bundle without this key yields 1, the same as the constructor default,
      // while a bundle holding 42 yields 42.
      if (bundle.containsKey("scheduleActivitySequentialId")) {
        __scheduleActivitySequentialId = bundle.getLong("scheduleActivitySequentialId")
      } else {
        __scheduleActivitySequentialId = 1
      }
      val __scheduleActivityName : String?
      if (bundle.containsKey("scheduleActivityName")) {
        __scheduleActivityName = bundle.getString("scheduleActivityName")
      } else {
        __scheduleActivityName = null
      }
      return ScheduleActivityMasterDetailFragmentArgs(__scheduleUid, __scheduleName,
          __scheduleActivityUid, __scheduleActivityUniqueId, __scheduleActivitySequentialId,
          __scheduleActivityName)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ScheduleActivityMasterDetailFragmentArgs {
      // Values are read through the typed get operator, which casts the stored object to the
      // declared type. Unlike fromBundle, this path has no class-loader step.
      val __scheduleUid : String?
      if (savedStateHandle.contains("scheduleUid")) {
        __scheduleUid = savedStateHandle["scheduleUid"]
        if (__scheduleUid == null) {
          throw IllegalArgumentException("Argument \"scheduleUid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"scheduleUid\" is missing and does not have an android:defaultValue")
      }
      val __scheduleName : String?
      if (savedStateHandle.contains("scheduleName")) {
        __scheduleName = savedStateHandle["scheduleName"]
        if (__scheduleName == null) {
          throw IllegalArgumentException("Argument \"scheduleName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"scheduleName\" is missing and does not have an android:defaultValue")
      }
      val __scheduleActivityUid : String?
      if (savedStateHandle.contains("scheduleActivityUid")) {
        __scheduleActivityUid = savedStateHandle["scheduleActivityUid"]
      } else {
        __scheduleActivityUid = null
      }
      val __scheduleActivityUniqueId : String?
      if (savedStateHandle.contains("scheduleActivityUniqueId")) {
        __scheduleActivityUniqueId = savedStateHandle["scheduleActivityUniqueId"]
      } else {
        __scheduleActivityUniqueId = null
      }
      // The variable is declared nullable so that a stored null can be caught and rejected. After
      // the checks it is known to be non-null when it is passed to the constructor.
      val __scheduleActivitySequentialId : Long?
      if (savedStateHandle.contains("scheduleActivitySequentialId")) {
        __scheduleActivitySequentialId = savedStateHandle["scheduleActivitySequentialId"]
        if (__scheduleActivitySequentialId == null) {
          throw IllegalArgumentException("Argument \"scheduleActivitySequentialId\" of type long does not support null values")
        }
      } else {
        __scheduleActivitySequentialId = 1
      }
      val __scheduleActivityName : String?
      if (savedStateHandle.contains("scheduleActivityName")) {
        __scheduleActivityName = savedStateHandle["scheduleActivityName"]
      } else {
        __scheduleActivityName = null
      }
      return ScheduleActivityMasterDetailFragmentArgs(__scheduleUid, __scheduleName,
          __scheduleActivityUid, __scheduleActivityUniqueId, __scheduleActivitySequentialId,
          __scheduleActivityName)
    }
  }
}
