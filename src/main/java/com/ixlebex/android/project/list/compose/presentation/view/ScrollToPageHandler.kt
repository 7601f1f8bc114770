/*
 * Turns a page index into an animated pager scroll, launched as a coroutine in the given scope so
 * the caller never suspends.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollToPageHandler(
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) : (Int) -> Unit {
    override fun invoke(page: Int) {
        // invoke returns at once; the scroll runs later and is cancelled along with scope.
        scope.launch {
            pagerState.animateScrollToPage(page)
        }
    }
}
