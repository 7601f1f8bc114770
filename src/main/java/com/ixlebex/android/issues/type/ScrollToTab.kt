/*
 * Animates the pager to the given tab index, suspending until the scroll animation completes.
 */
package com.ixlebex.android.issues.type

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@ExperimentalPagerApi
internal suspend fun scrollToTab(pagerState: PagerState, tabIndex: Int) {
    pagerState.animateScrollToPage(tabIndex)
}
