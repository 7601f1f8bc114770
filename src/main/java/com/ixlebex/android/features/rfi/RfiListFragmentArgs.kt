/*
 * Holds the single required projectUid argument and converts it to and from a Bundle or a
 * SavedStateHandle, always under the key "projectUid". Both readers reject a missing key and a
 * stored null value with IllegalArgumentException, so a constructed instance always carries a
 * non-null projectUid.
 */
package com.ixlebex.android.features.rfi

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class RfiListFragmentArgs(
    val projectUid: String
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
        fun fromBundle(bundle: Bundle): RfiListFragmentArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.setClassLoader(RfiListFragmentArgs::class.java.classLoader)
            val __projectUid : String?
            if (bundle.containsKey("projectUid")) {
                __projectUid = bundle.getString("projectUid")
                // A key that is present but holds null is rejected separately from an absent key,
                // and each case has its own message.
                if (__projectUid == null) {
                    throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
            }
            return RfiListFragmentArgs(__projectUid)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                RfiListFragmentArgs {
            val __projectUid : String?
            if (savedStateHandle.contains("projectUid")) {
                // The stored value is read as String? by inference, and the null check below
                // enforces that it is non-null.
                __projectUid = savedStateHandle["projectUid"]
                if (__projectUid == null) {
                    throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
            }
            return RfiListFragmentArgs(__projectUid)
        }
    }
}
