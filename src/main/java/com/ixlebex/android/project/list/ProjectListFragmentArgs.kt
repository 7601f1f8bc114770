/*
 * Carries one optional project uid for the project list screen as Navigation arguments, converting
 * it to and from a Bundle or a SavedStateHandle under the key projectUid.
 */
package com.ixlebex.android.project.list

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class ProjectListFragmentArgs(
  public val projectUid: String? = null
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The key is written even when projectUid is null.
    result.putString("projectUid", this.projectUid)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("projectUid", this.projectUid)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ProjectListFragmentArgs {
      bundle.setClassLoader(ProjectListFragmentArgs::class.java.classLoader)
      val __projectUid : String?
      if (bundle.containsKey("projectUid")) {
        __projectUid = bundle.getString("projectUid")
      } else {
        __projectUid = null
      }
      return ProjectListFragmentArgs(__projectUid)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProjectListFragmentArgs {
      val __projectUid : String?
      if (savedStateHandle.contains("projectUid")) {
        __projectUid = savedStateHandle["projectUid"]
      } else {
        __projectUid = null
      }
      return ProjectListFragmentArgs(__projectUid)
    }
  }
}
