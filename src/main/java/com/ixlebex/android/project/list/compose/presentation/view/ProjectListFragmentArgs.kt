/*
 * Carries the single optional projectUid navigation argument for the project list and converts it
 * to and from a Bundle or SavedStateHandle under the key "projectUid". A missing key and a stored
 * null both produce a null projectUid.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ProjectListFragmentArgs(
    val projectUid: String? = null
) : NavArgs {
    @Suppress("unchecked_cast", "MissingJvmstatic")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProjectListFragmentArgs {
            // The class loader is set before any read so the Bundle can unpack values that belong
            // to this module's classes.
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
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ProjectListFragmentArgs {
            val __projectUid : String?
            if (savedStateHandle.contains("projectUid")) {
                __projectUid = savedStateHandle["projectUid"]
            } else {
                __projectUid = null
            }
            return ProjectListFragmentArgs(__projectUid)
        }
    }

    fun toBundle(): Bundle {
        val __result = Bundle()
        // The key is written even when projectUid is null, so a round trip through fromBundle
        // finds the key and still yields null.
        __result.putString("projectUid", this.projectUid)
        return __result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result["projectUid"] = this.projectUid
        return __result
    }
}
