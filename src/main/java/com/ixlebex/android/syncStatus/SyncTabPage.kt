package com.ixlebex.android.syncStatus

import androidx.fragment.app.Fragment

import com.ixlebex.android.R
import com.ixlebex.android.syncStatus.fragments.ProjectListDownloadingFragment
import com.ixlebex.android.syncStatus.fragments.ProjectListUploadingFragment

enum class SyncTabPage(
        //Human friendly name to be displayed on TAB
        val title: Int,
        //Factory method for creation of the fragment associated with this type of TAB
        private val fragmentCreation: () -> Fragment,
        //Position this TAB should appear on the screen
        val pagePosition: Int,
) {
    PROJECT_DOWNLOADS_LIST(
            title = R.string.title_tab_downloading,
            { ProjectListDownloadingFragment() },
            0
    ),
    PROJECT_UPLOADS_LIST(
            title = R.string.title_tab_uploading,
            { ProjectListUploadingFragment() },
            1
    );

    /**
     * Invokes the factory on each call, so every call returns a new fragment instance.
     */
    fun getFragment(): Fragment = fragmentCreation.invoke()

    val isDownloadsPage
        get() = this == PROJECT_DOWNLOADS_LIST

    companion object {
        const val TOTAL_ACTIVE_TABS = 2
        /**
         * Maps a pager position to its tab. Any position other than 0 or 1 falls back to
         * downloads.
         */
        fun fromValue(value: Int) =
            when (value) {
                PROJECT_DOWNLOADS_LIST.pagePosition -> PROJECT_DOWNLOADS_LIST
                PROJECT_UPLOADS_LIST.pagePosition -> PROJECT_UPLOADS_LIST
                // Default Downloads
                else -> PROJECT_DOWNLOADS_LIST
            }

        /**
         * Picks the starting tab from an argument flag: true opens downloads, false opens uploads.
         */
        fun fromArgs(showDownloads: Boolean) =  when (showDownloads) {
            true -> PROJECT_DOWNLOADS_LIST
            false -> PROJECT_UPLOADS_LIST
        }

    }
}
