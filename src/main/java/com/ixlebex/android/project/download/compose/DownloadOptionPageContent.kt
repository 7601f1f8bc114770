/*
 * Renders one option sub-page as a navigation destination's content. When invoked, it takes the
 * page and its options from the page data and passes them to DownloadOptionsPage, along with a
 * selection callback and a back handler that navigates up.
 */
package com.ixlebex.android.project.download.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class DownloadOptionPageContent(
    private val pageData: DownloadOptionsPageViews.DownloadOptionPageData,
    private val onOptionSelected: (DownloadOptionsViews.BaseOptionResult) -> Unit,
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        val page = pageData.page
        val options = pageData.options
        // remember keyed on onOptionSelected keeps one wrapper across recompositions and rebuilds
        // it only when a different callback arrives.
        val optionSelectedHandler = remember(onOptionSelected) { DownloadOptionSelectedHandler(onOptionSelected) }
        DownloadOptionsPageViews.DownloadOptionsPage(
            page = page,
            options = options,
            onOptionSelected = optionSelectedHandler,
            onBackPress = NavigateUpHandler(navController = navController),
        )
    }
}
