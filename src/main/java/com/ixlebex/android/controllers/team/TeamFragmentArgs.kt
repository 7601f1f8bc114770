/*
 * Carries the team screen's one required navigation argument, the project uid, and converts it to
 * and from a Bundle or a SavedStateHandle under the key "projectUid". Both readers throw
 * IllegalArgumentException when the key is absent or holds null, so a built instance always has a
 * non-null uid. Writers and readers share the same key, so writing then reading gives back an
 * equal data class instance.
 */
package com.ixlebex.android.controllers.team

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TeamFragmentArgs(
    val projectUid: String,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("projectUid", this.projectUid)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("projectUid", this.projectUid)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TeamFragmentArgs {
            // The class loader is set before any read so the bundle unpacks its contents with this
            // class's loader.
            bundle.classLoader = TeamFragmentArgs::class.java.classLoader
            val __projectUid : String?
            if (bundle.containsKey("projectUid")) {
                // Bundle.getString also returns null when the stored value is not a String, so
                // such a value fails the non-null check below.
                __projectUid = bundle.getString("projectUid")
                if (__projectUid == null) {
                    throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
            }
            return TeamFragmentArgs(__projectUid)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TeamFragmentArgs {
            val __projectUid : String?
            if (savedStateHandle.contains("projectUid")) {
                __projectUid = savedStateHandle["projectUid"]
                if (__projectUid == null) {
                    throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
            }
            return TeamFragmentArgs(__projectUid)
        }
    }
}
