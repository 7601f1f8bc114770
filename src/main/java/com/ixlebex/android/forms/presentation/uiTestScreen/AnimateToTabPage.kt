/*
 * Suspends while the pager animates its scroll to the given tab's page.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import com.google.accompanist.pager.PagerState

private suspend fun animateToTabPage(pagerState: PagerState, tabIndex: Int) {
    pagerState.animateScrollToPage(tabIndex)
}
