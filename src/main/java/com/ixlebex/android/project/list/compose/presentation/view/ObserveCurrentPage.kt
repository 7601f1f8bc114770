/*
 * Turns pager page changes into ProjectListTab callbacks: snapshotFlow reads the current page
 * through CurrentPageProvider, and PageDisplayedCollector maps each emitted index to a tab.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import androidx.compose.runtime.snapshotFlow

import com.google.accompanist.pager.PagerState
import com.ixlebex.android.project.list.ProjectListTab

internal suspend fun observeCurrentPage(
    pagerState: PagerState,
    onPageDisplayed: (ProjectListTab) -> Unit
) {
    // snapshotFlow emits the starting page and then only changed values, and it never completes,
    // so this call suspends until the calling coroutine is cancelled.
    snapshotFlow(
        CurrentPageProvider(pagerState)
    ).collect(
        collector = PageDisplayedCollector(onPageDisplayed)
    )
}
