/*
 * Carries the optional sheetUid navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "sheetUid". Reading from either form yields null when the key is
 * absent, so a missing argument and an explicit null give the same result.
 */
package com.ixlebex.android.features.issues.log

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class TaskLogMasterDetailFragmentArgs(
  public val sheetUid: String? = null
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("sheetUid", this.sheetUid)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("sheetUid", this.sheetUid)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TaskLogMasterDetailFragmentArgs {
      // The bundle's class loader is set to this class's loader before any value is read from it.
      bundle.setClassLoader(TaskLogMasterDetailFragmentArgs::class.java.classLoader)
      val __sheetUid : String?
      if (bundle.containsKey("sheetUid")) {
        __sheetUid = bundle.getString("sheetUid")
      } else {
        __sheetUid = null
      }
      return TaskLogMasterDetailFragmentArgs(__sheetUid)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        TaskLogMasterDetailFragmentArgs {
      val __sheetUid : String?
      if (savedStateHandle.contains("sheetUid")) {
        __sheetUid = savedStateHandle["sheetUid"]
      } else {
        __sheetUid = null
      }
      return TaskLogMasterDetailFragmentArgs(__sheetUid)
    }
  }
}
