/*
 * Shows a search field above a two-tab pager that switches between an at-a-glance view and an
 * all-forms list, both fed from one RenderData. The tab row and the pager share one pager state,
 * so a tab click scrolls the pager to that page. Search text is read from state, and edits go back
 * out through the onSearch and onClearSearch callbacks.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.ixlebex.alloy.compose.widget.tabs.AlloyTabs
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.domain.models.allforms.FormsTemplateFolderModel
import com.ixlebex.android.forms.presentation.formsBrowser.FormsBrowserSearch
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch

@Composable
fun TestScreenFormsBrowser(
    modifier: Modifier = Modifier,
    state: FormUiTestScreenViewModel.RenderData,
    onSearch: (String) -> Unit,
    onClearSearch: () -> Unit,
    onFormsItemClick: (FormsTemplateFolderModel) -> Unit = {},
) {
    // The pager's page count comes from this list, so any extra title adds a page that the when
    // below has no branch for, and that page would render nothing.
    val tabTitles = persistentListOf(
        "At a glance",
        "All forms",
    )
    // This scope is needed because animateScrollToPage suspends, while onTabClick is a plain
    // callback.
    val coroutineScope = rememberCoroutineScope()

    // The pager opens on the first page, "At a glance", and rememberPagerState keeps the current
    // page across recompositions.
    val pagerState = rememberPagerState(initialPage = 0)

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FormsBrowserSearch(
            value = state.search,
            onSearch = onSearch,
            onClearSearch = onClearSearch,
            modifier = Modifier.fillMaxWidth()
        )

        Spacer(Modifier.height(Dimens.spacingXS))

        // The tabs get the same pagerState the pager uses.
        AlloyTabs.AlloyTabsText(
            tabs = tabTitles,
            onTabClick = { index ->
                coroutineScope.launch {
                    pagerState.animateScrollToPage(index)
                }
            },
            modifier = Modifier.fillMaxWidth(),
            pagerState = pagerState,
        )

        HorizontalPager(
            count = tabTitles.size,
            modifier = Modifier.fillMaxWidth(),
            state = pagerState
        ) { page ->
            when (page) {
                // The page indexes follow the order of tabTitles, so 0 is "At a glance" and 1 is
                // "All forms".
                0 -> TestScreenAtAGlanceTab(state)
                1 -> TestScreenAllFormsTab(state, onItemClick = onFormsItemClick)
            }
        }
    }
}
