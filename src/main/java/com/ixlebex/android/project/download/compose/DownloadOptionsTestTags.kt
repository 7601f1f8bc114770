/*
 * Constant test tag strings for the download options views; MAIN_SECTION and OPTION_SELECTION end
 * in an underscore.
 */
package com.ixlebex.android.project.download.compose

internal object DownloadOptionsTestTags {
    const val BACK_BUTTON = "back_button"
    const val DOWNLOAD_BUTTON = "download_button"
    const val MAIN_SECTION = "main_section_"
    const val OPTION_SELECTION = "option_selection_"
}
