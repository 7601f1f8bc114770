/*
 * Holds the sync tab screen's navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle, using the same three key strings in each direction. When showDownloads is
 * absent it reads back as true. The projectName and projectUid keys must be present, though their
 * values may be null. Each from-method throws IllegalArgumentException when a required key is
 * missing.
 */
package com.ixlebex.android.syncStatus.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ProjectSyncTabbedFragmentArgs(
    val projectName: String?,
    val projectUid: String?,
    val showDownloads: Boolean = true
) : NavArgs {
    /**
     * Writes every field, including a null name or uid, so all keys exist and fromBundle succeeds
     * on read-back.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("showDownloads", this.showDownloads)
        result.putString("projectName", this.projectName)
        result.putString("projectUid", this.projectUid)
        return result
    }

    /**
     * Uses the same keys as toBundle, so fromSavedStateHandle can read this result back without
     * throwing.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("showDownloads", this.showDownloads)
        result.set("projectName", this.projectName)
        result.set("projectUid", this.projectUid)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProjectSyncTabbedFragmentArgs {
            // Sets the loader used to unmarshal the bundle's contents before any value is read.
            bundle.classLoader = ProjectSyncTabbedFragmentArgs::class.java.classLoader
            val __showDownloads : Boolean
            // A missing key gives the default. For example, a bundle holding only projectName and
            // projectUid yields showDownloads = true.
            if (bundle.containsKey("showDownloads")) {
                __showDownloads = bundle.getBoolean("showDownloads")
            } else {
                __showDownloads = true
            }
            val __projectName : String?
            if (bundle.containsKey("projectName")) {
                __projectName = bundle.getString("projectName")
            } else {
                throw IllegalArgumentException("Required argument \"projectName\" is missing and does not have an android:defaultValue")
            }
            val __projectUid : String?
            if (bundle.containsKey("projectUid")) {
                __projectUid = bundle.getString("projectUid")
            } else {
                throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
            }
            return ProjectSyncTabbedFragmentArgs(__projectName, __projectUid, __showDownloads)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ProjectSyncTabbedFragmentArgs {
            // Unlike fromBundle, a key stored with a null value is rejected here instead of being
            // read, because the Boolean field cannot hold null.
            val __showDownloads : Boolean?
            if (savedStateHandle.contains("showDownloads")) {
                __showDownloads = savedStateHandle["showDownloads"]
                if (__showDownloads == null) {
                    throw IllegalArgumentException("Argument \"showDownloads\" of type boolean does not support null values")
                }
            } else {
                __showDownloads = true
            }
            val __projectName : String?
            if (savedStateHandle.contains("projectName")) {
                __projectName = savedStateHandle["projectName"]
            } else {
                throw IllegalArgumentException("Required argument \"projectName\" is missing and does not have an android:defaultValue")
            }
            val __projectUid : String?
            if (savedStateHandle.contains("projectUid")) {
                __projectUid = savedStateHandle["projectUid"]
            } else {
                throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
            }
            return ProjectSyncTabbedFragmentArgs(__projectName, __projectUid, __showDownloads)
        }
    }
}
