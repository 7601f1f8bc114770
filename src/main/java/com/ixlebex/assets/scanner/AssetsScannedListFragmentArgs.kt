/*
 * Carries one integer argument, navigationId, and converts it to and from a Bundle or a
 * SavedStateHandle under that same key. Both readers fall back to 0 when the key is absent, which
 * matches the constructor default. As a result, writing with toBundle and reading back with
 * fromBundle gives an equal instance.
 */
package com.ixlebex.assets.scanner

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AssetsScannedListFragmentArgs(
        val navigationId: Int = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("navigationId", this.navigationId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("navigationId", this.navigationId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AssetsScannedListFragmentArgs {
            bundle.classLoader = AssetsScannedListFragmentArgs::class.java.classLoader
            val __navigationId : Int
            if (bundle.containsKey("navigationId")) {
                __navigationId = bundle.getInt("navigationId")
            } else {
                __navigationId = 0
            }
            return AssetsScannedListFragmentArgs(__navigationId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                AssetsScannedListFragmentArgs {
            val __navigationId : Int?
            if (savedStateHandle.contains("navigationId")) {
                __navigationId = savedStateHandle["navigationId"]
                // A key stored with an explicit null is rejected rather than defaulted, because an
                // Int property cannot hold null. Only a missing key falls back to 0.
                if (__navigationId == null) {
                    throw IllegalArgumentException("Argument \"navigationId\" of type integer does not support null values")
                }
            } else {
                __navigationId = 0
            }
            return AssetsScannedListFragmentArgs(__navigationId)
        }
    }
}
