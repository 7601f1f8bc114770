/*
 * Renders the forms home screen body: a search field at the top, followed by either a
 * search-results list or a two-page tabbed pager. All data is read from the view model's display
 * state, and every user action is passed out through callbacks. The only state kept here is the
 * pager state and a coroutine scope. The state's selectedHomeTab sets the first page, and each
 * page change is reported back through onHomeTabChange so the view model keeps the current tab.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.ixlebex.alloy.compose.widget.tabs.AlloyTabs
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.models.allforms.FormsTemplateFolderModel
import com.ixlebex.android.forms.presentation.formsBrowser.FormsBrowserSearch
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
@SuppressLint("SupportAnnotationUsage", "CoroutineCreationDuringComposition")
@Composable
internal fun FormsBrowser(
    modifier: Modifier = Modifier,
    state: FormsHomeScreenViewModel.RenderData.FormsHomeDisplay,
    onSearch: (String) -> Unit,
    onClearSearch: () -> Unit,
    onTemplateFolderClick: (FormsTemplateFolderModel) -> Unit,
    onCarouselTemplateClick: (FormTemplateUid) -> Unit,
    onFormInstanceClick: (FormInstanceUid) -> Unit = { _ -> },
    onHomeTabChange: (Int) -> Unit,
) {
    val context = LocalContext.current

    // The labels are read from resources on each composition, and their order must match the page
    // indices 0 and 1 handled in the pager below.
    val tabs = persistentListOf(
        context.getString(R.string.pgf_at_a_glance),
        context.getString(R.string.pgf_all_forms)
    )

    val coroutineScope = rememberCoroutineScope()
    // initialPage is only used when the pager state is first created, so later changes to
    // selectedHomeTab do not move the pager.
    val pagerState = rememberPagerState(initialPage = state.selectedHomeTab)
    // Because the effect is keyed on currentPage, it restarts on every page change and also on
    // first composition, so the starting page is reported as well.
    LaunchedEffect(pagerState.currentPage) {
        onHomeTabChange(pagerState.currentPage)
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FormsBrowserSearch(
            value = state.searchQuery,
            onSearch = { input -> onSearch(input) },
            onClearSearch = onClearSearch,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(Dimens.spacingXS))

        // This is true when instance results exist or when the template carousel is both non-null
        // and non-empty; a null carousel fails the == true check and counts as empty.
        val showSearchResultsScreen = state.formListInstanceItems.isNotEmpty() ||
                state.formListTemplateCarousel?.isNotEmpty() == true

        // Results replace the tabs only while a filter or a non-blank query is active
        if (showSearchResultsScreen && (state.formFilterData.hasFilters() || !state.searchQuery.isBlank())) {
            FormsHomeSearchResults(
                modifier = Modifier.fillMaxWidth(),
                searchResultsTemplates = state.formListTemplateCarousel,
                searchResultsInstances = state.formListInstanceItems,
                onCarouselTemplateClick = onCarouselTemplateClick,
                onFormInstanceClick = onFormInstanceClick
            )
        } else {

            // animateScrollToPage is a suspending function, so tab clicks run it in the remembered
            // scope; the page change it causes then reaches onHomeTabChange through the effect
            // above.
            AlloyTabs.AlloyTabsText(
                tabs = tabs,
                onTabClick = { coroutineScope.launch { pagerState.animateScrollToPage(it) } },
                pagerState = pagerState,
                modifier = Modifier.fillMaxWidth(),
            )

            // The page count follows tabs.size, so each added tab needs its own branch in the when
            // below; a page with no matching branch renders nothing.
            HorizontalPager(
                modifier = Modifier.fillMaxWidth(),
                count = tabs.size,
                state = pagerState
            ) { page ->
                when (page) {
                    0 -> {
                        AtAGlanceTab(
                            templateCarouselList = state.atAGlanceTemplateCarouselList,
                            atAGlanceFormsList = state.atAGlanceFormsList.toImmutableList(),
                            onCarouselTemplateClick = onCarouselTemplateClick,
                            onFormInstanceClick = onFormInstanceClick
                        )
                    }
                    1 -> {
                        AllFormsTab(
                            model = state.allForms,
                            onTemplateFolderClick = onTemplateFolderClick
                        )
                    }
                }
            }
        }
    }
}
