/*
 * Reads the pager's current page index each time it is invoked, so snapshotFlow can track it.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import com.google.accompanist.pager.PagerState

internal class CurrentPageProvider(
    private val pagerState: PagerState
): (() -> Int) {
    override operator fun invoke(): Int = pagerState.currentPage
}
