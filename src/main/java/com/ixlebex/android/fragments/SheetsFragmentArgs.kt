/*
 * Holds four optional string arguments for the sheets screen and converts them to and from a
 * Bundle or a SavedStateHandle under the same four keys. toBundle pairs with fromBundle and
 * toSavedStateHandle pairs with fromSavedStateHandle. On read, a missing key gives null, which
 * matches the constructor defaults, so an empty Bundle produces an instance with every field null.
 */
package com.ixlebex.android.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class SheetsFragmentArgs(
    val versionSetName: String? = null,
    val versionSetId: String? = null,
    val searchFilter: String? = null,
    val tagFilter: String? = null,
) : NavArgs {
    /**
     * Writes all four keys even when a value is null, so the Bundle always contains each key and
     * fromBundle reads null back for those keys.
     */
    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("versionSetName", this@SheetsFragmentArgs.versionSetName)
            putString("versionSetId", this@SheetsFragmentArgs.versionSetId)
            putString("searchFilter", this@SheetsFragmentArgs.searchFilter)
            putString("tagFilter", this@SheetsFragmentArgs.tagFilter)
        }
    }

    /**
     * Uses the same keys as toBundle, and a null value is still stored as an entry, so contains()
     * reports true for it.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        return SavedStateHandle().apply {
            set("versionSetName", this@SheetsFragmentArgs.versionSetName)
            set("versionSetId", this@SheetsFragmentArgs.versionSetId)
            set("searchFilter", this@SheetsFragmentArgs.searchFilter)
            set("tagFilter", this@SheetsFragmentArgs.tagFilter)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SheetsFragmentArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.setClassLoader(SheetsFragmentArgs::class.java.classLoader)
            return SheetsFragmentArgs(
                versionSetName = if (bundle.containsKey("versionSetName")) {
                    bundle.getString("versionSetName")
                } else {
                    null
                },
                versionSetId = if (bundle.containsKey("versionSetId")) {
                    bundle.getString("versionSetId")
                } else {
                    null
                },
                searchFilter = if (bundle.containsKey("searchFilter")) {
                    bundle.getString("searchFilter")
                } else {
                    null
                },
                tagFilter = if (bundle.containsKey("tagFilter")) {
                    bundle.getString("tagFilter")
                } else {
                    null
                }
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SheetsFragmentArgs {
            return SheetsFragmentArgs(
                versionSetName = if (savedStateHandle.contains("versionSetName")) {
                    savedStateHandle["versionSetName"]
                } else {
                    null
                },
                versionSetId = if (savedStateHandle.contains("versionSetId")) {
                    savedStateHandle["versionSetId"]
                } else {
                    null
                },
                searchFilter = if (savedStateHandle.contains("searchFilter")) {
                    savedStateHandle["searchFilter"]
                } else {
                    null
                },
                tagFilter = if (savedStateHandle.contains("tagFilter")) {
                    savedStateHandle["tagFilter"]
                } else {
                    null
                }
            )
        }
    }
}
