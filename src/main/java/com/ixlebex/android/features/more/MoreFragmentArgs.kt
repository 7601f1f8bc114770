/*
 * Holds the More screen's single boolean navigation argument, hasSyncError, and converts it to and
 * from a Bundle or a SavedStateHandle under the same key. Both readers fall back to false when the
 * key is absent, so a navigation call without arguments yields hasSyncError false.
 */
package com.ixlebex.android.features.more

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MoreFragmentArgs(
    val hasSyncError: Boolean = false
):NavArgs{
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("hasSyncError", this.hasSyncError)
        return result
    }

    fun toSavedStateHandle():SavedStateHandle  {
        val result = SavedStateHandle()
        result["hasSyncError"] = this.hasSyncError
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MoreFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.setClassLoader(MoreFragmentArgs::class.java.classLoader)
            val __hasSyncError : Boolean
            if (bundle.containsKey("hasSyncError")) {
                __hasSyncError = bundle.getBoolean("hasSyncError")
            } else {
                __hasSyncError = false
            }
            return MoreFragmentArgs(__hasSyncError)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):MoreFragmentArgs  {
            val __hasSyncError : Boolean?
            if (savedStateHandle.contains("hasSyncError")) {
                __hasSyncError = savedStateHandle["hasSyncError"]
                // Unlike the Bundle path, a key present with a null value is not defaulted to
                // false but rejected with IllegalArgumentException.
                if (__hasSyncError == null) {
                    throw IllegalArgumentException("Argument \"hasSyncError\" of type boolean does not support null values")
                }
            } else {
                __hasSyncError = false
            }
            return MoreFragmentArgs(__hasSyncError)
        }
    }
}
