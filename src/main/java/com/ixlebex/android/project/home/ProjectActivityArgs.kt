/*
 * Carries the launch arguments for the project screen and converts them to and from a Bundle and a
 * SavedStateHandle under fixed string keys. Only projectUid is required: both readers throw
 * IllegalArgumentException when it is missing or null. Other missing keys fall back to the same
 * defaults as the constructor. launchTab is written as Parcelable or Serializable depending on
 * which of these interfaces ProjectActivity.Tab implements, and both readers throw
 * UnsupportedOperationException if it implements neither. The key strings must match across all
 * four methods, or a round trip loses values.
 */
package com.ixlebex.android.project.home

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class ProjectActivityArgs(
    val projectUid: String,
    val launchTab: ProjectActivity.Tab? = null,
    val sheetUid: String? = null,
    val versionSetName: String? = null,
    val showActionCenter: Boolean = false,
    val showSheetContentTab: Boolean = false,
    val collectionUid: String? = null,
) : NavArgs {
    /**
     * Writes every field, including null ones, so on read containsKey is true for each written key
     * and null strings come back as null.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("projectUid", this.projectUid)
        // The check is on the Tab class, not on the value. If Tab implements neither interface,
        // the key is not written and fromBundle returns a null launchTab.
        if (Parcelable::class.java.isAssignableFrom(ProjectActivity.Tab::class.java)) {
            result.putParcelable("launchTab", this.launchTab as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ProjectActivity.Tab::class.java)) {
            result.putSerializable("launchTab", this.launchTab as Serializable?)
        }
        result.putString("sheetUid", this.sheetUid)
        result.putString("versionSetName", this.versionSetName)
        result.putBoolean("showActionCenter", this.showActionCenter)
        result.putBoolean("showSheetContentTab", this.showSheetContentTab)
        result.putString("collectionUid", this.collectionUid)
        return result
    }

    /**
     * Uses the same keys as toBundle, so fromSavedStateHandle can read back what this writes.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["projectUid"] = this.projectUid
        if (Parcelable::class.java.isAssignableFrom(ProjectActivity.Tab::class.java)) {
            result["launchTab"] = this.launchTab as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(ProjectActivity.Tab::class.java)) {
            result["launchTab"] = this.launchTab as Serializable?
        }
        result["sheetUid"] = this.sheetUid
        result["versionSetName"] = this.versionSetName
        result["showActionCenter"] = this.showActionCenter
        result["showSheetContentTab"] = this.showSheetContentTab
        result["collectionUid"] = this.collectionUid
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProjectActivityArgs {
            // Sets the loader from this class so that Parcelable or Serializable values such as
            // the Tab can be unmarshalled by the get call below.
            bundle.classLoader = ProjectActivityArgs::class.java.classLoader
            val projectUid : String?
            if (bundle.containsKey("projectUid")) {
                projectUid = bundle.getString("projectUid")
                // A key that is present but holds null is rejected too, with a different message
                // than a missing key.
                if (projectUid == null) {
                    throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
            }
            val launchTab : ProjectActivity.Tab?
            if (bundle.containsKey("launchTab")) {
                launchTab = if (Parcelable::class.java.isAssignableFrom(ProjectActivity.Tab::class.java) || 
                        Serializable::class.java.isAssignableFrom(ProjectActivity.Tab::class.java)) {
                    // bundle.get is untyped. The cast keeps null as null and throws
                    // ClassCastException if the stored value is not a Tab.
                    bundle.get("launchTab") as ProjectActivity.Tab?
                } else {
                    throw UnsupportedOperationException(ProjectActivity.Tab::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                launchTab = null
            }
            // Missing strings become null and missing booleans become false. If a present key
            // holds a non-boolean value, Bundle.getBoolean also returns false.
            return ProjectActivityArgs(
                projectUid, launchTab,
                if (bundle.containsKey("sheetUid")) bundle.getString("sheetUid") else null,
                if (bundle.containsKey("versionSetName")) bundle.getString("versionSetName") else null,
                if (bundle.containsKey("showActionCenter")) bundle.getBoolean("showActionCenter") else false,
                if (bundle.containsKey("showSheetContentTab")) bundle.getBoolean("showSheetContentTab") else false,
                if (bundle.containsKey("collectionUid")) bundle.getString("collectionUid") else null,
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProjectActivityArgs {
            val projectUid : String?
            if (savedStateHandle.contains("projectUid")) {
                projectUid = savedStateHandle["projectUid"]
                if (projectUid == null) {
                    throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
            }
            val launchTab : ProjectActivity.Tab?
            if (savedStateHandle.contains("launchTab")) {
                launchTab =
                        if (Parcelable::class.java.isAssignableFrom(ProjectActivity.Tab::class.java) ||
                                Serializable::class.java.isAssignableFrom(ProjectActivity.Tab::class.java)) {
                    // The generic get is unchecked, and its type is inferred as Tab? from the
                    // declaration.
                    savedStateHandle["launchTab"]
                } else {
                    throw UnsupportedOperationException(ProjectActivity.Tab::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                launchTab = null
            }
            val sheetUid : String?
            if (savedStateHandle.contains("sheetUid")) {
                sheetUid = savedStateHandle["sheetUid"]
            } else {
                sheetUid = null
            }
            val versionSetName : String?
            if (savedStateHandle.contains("versionSetName")) {
                versionSetName = savedStateHandle["versionSetName"]
            } else {
                versionSetName = null
            }
            val showActionCenter: Boolean?
            if (savedStateHandle.contains("showActionCenter")) {
                // A present key holding null is rejected, while a missing key gives false below.
                showActionCenter = savedStateHandle["showActionCenter"]
                if (showActionCenter == null) {
                    throw IllegalArgumentException("Argument \"showActionCenter\" of type boolean does not support null values")
                }
            } else {
                showActionCenter = false
            }
            val showSheetContentTab: Boolean?
            if (savedStateHandle.contains("showSheetContentTab")) {
                showSheetContentTab = savedStateHandle["showSheetContentTab"]
                if (showSheetContentTab == null) {
                    throw IllegalArgumentException("Argument \"showSheetContentTab\" of type boolean does not support null values")
                }
            } else {
                showSheetContentTab = false
            }
            val collectionUid : String?
            if (savedStateHandle.contains("collectionUid")) {
                collectionUid = savedStateHandle["collectionUid"]
            } else {
                collectionUid = null
            }

            // The Boolean? values are smart-cast to Boolean because every null path above throws.
            return ProjectActivityArgs(projectUid, launchTab, sheetUid, versionSetName, showActionCenter, showSheetContentTab, collectionUid)
        }
    }
}
