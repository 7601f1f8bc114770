/*
 * Builds the NavDirections the project list navigates with. Each public factory method returns one
 * of two things: an ActionOnlyNavDirections for actions with no arguments, or a private data class
 * that packs its fields into a new Bundle on every read of arguments. Callers hand the result to a
 * NavController, which resolves the R.id action. The Bundle key names are the contract with the
 * destinations that read these arguments.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixlebex.android.R
import com.ixlebex.android.project.home.ProjectActivity.Tab
import java.io.Serializable

/**
 * The private constructor prevents instances, so only the companion's factory methods are used.
 */
class ProjectListFragmentDirections private constructor() {
    /**
     * Only projectUid is required. Every other field defaults to null or false, and those defaults
     * are still written to the Bundle, so the receiver finds each key, with launchTab as the only
     * possible exception.
     */
    private data class OpenProject(
        val projectUid: String,
        val launchTab: Tab? = null,
        val sheetUid: String? = null,
        val versionSetName: String? = null,
        val showActionCenter: Boolean = false,
        val showSheetContentTab: Boolean = false,
        val collectionUid: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.openProject

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("projectUid", this.projectUid)
                // Tab is tested by reflection at runtime. If it implements Parcelable it is stored
                // as a Parcelable, otherwise as a Serializable; if it is neither, no launchTab
                // entry is added at all. A null launchTab is still stored as a null value under
                // whichever branch runs.
                if (Parcelable::class.java.isAssignableFrom(Tab::class.java)) {
                    result.putParcelable("launchTab", this.launchTab as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Tab::class.java)) {
                    result.putSerializable("launchTab", this.launchTab as Serializable?)
                }
                result.putString("sheetUid", this.sheetUid)
                result.putString("versionSetName", this.versionSetName)
                result.putBoolean("showActionCenter", this.showActionCenter)
                result.putBoolean("showSheetContentTab", this.showSheetContentTab)
                result.putString("collectionUid", this.collectionUid)
                return result
            }
    }

    private data class OpenFeedbackForm(
        val projectUid: String,
        val projectMode: String
    ) : NavDirections {
        override val actionId: Int = R.id.openFeedbackForm

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("projectUid", this.projectUid)
                result.putString("projectMode", this.projectMode)
                return result
            }
    }

    /**
     * showDownloads defaults to true here and in openSyncStatus, so calling openSyncStatus() with
     * no argument writes showDownloads = true into the Bundle.
     */
    private data class OpenSyncStatus(
        val showDownloads: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.openSyncStatus

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("showDownloads", this.showDownloads)
                return result
            }
    }

    companion object {
        fun openProject(
            projectUid: String,
            launchTab: Tab? = null,
            sheetUid: String? = null,
            versionSetName: String? = null,
            showActionCenter: Boolean = false,
            showSheetContentTab: Boolean = false,
            collectionUid: String? = null
        ): NavDirections = OpenProject(
            projectUid,
            launchTab,
            sheetUid,
            versionSetName,
            showActionCenter,
            showSheetContentTab,
            collectionUid
        )

        fun openFlagOverrides(): NavDirections = ActionOnlyNavDirections(R.id.openFlagOverrides)

        fun openSettings(): NavDirections = ActionOnlyNavDirections(R.id.openSettings)

        fun openMarketingForm(): NavDirections = ActionOnlyNavDirections(R.id.openMarketingForm)

        fun openFeedbackForm(projectUid: String, projectMode: String): NavDirections =
                OpenFeedbackForm(projectUid, projectMode)

        fun openSyncStatus(showDownloads: Boolean = true): NavDirections =
                OpenSyncStatus(showDownloads)
    }
}
