/*
 * Reports a tapped sub-page to the caller's callback, then navigates to the route given by that
 * page's key, so the callback always runs first.
 */
package com.ixlebex.android.project.download.compose

import androidx.navigation.NavHostController

class DownloadOptionPageSelectedHandler(
    private val onDownloadPageSelected: (DownloadOptionsPageViews.DownloadOptionPage) -> Unit,
    private val navController: NavHostController,
): (DownloadOptionsPageViews.DownloadOptionPage) -> Unit {
    override fun invoke(page: DownloadOptionsPageViews.DownloadOptionPage) {
        onDownloadPageSelected(page)
        navController.navigate(page.key)
    }
}
