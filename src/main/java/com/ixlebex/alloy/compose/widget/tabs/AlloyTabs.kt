/*
 * Exposes tab rows as a facade that forwards every call to AlloyTabsFoundation. Each variant comes
 * in two forms. In one, a PagerState drives the selection. In the other, the caller passes
 * selectedTabIndex directly. The icon forms first turn each ImageVector into a Painter, because
 * the foundation calls are given painters rather than vectors. Colors default to
 * AlloyTabColorsDefault.colors().
 */
package com.ixlebex.alloy.compose.widget.tabs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * The opt-in is needed because PagerState and rememberPagerState come from the accompanist pager
 * API, which is marked experimental.
 */
@OptIn(ExperimentalPagerApi::class)
object AlloyTabs {

    /**
     * Pager-driven text tabs. When no pagerState is passed, rememberPagerState() creates one in
     * the caller's composition, so it survives recomposition.
     */
    @Composable
    fun AlloyTabsText(
        tabs: ImmutableList<String>,
        onTabClick: (Int) -> Unit,
        modifier: Modifier = Modifier,
        pagerState: PagerState = rememberPagerState(),
        colors: AlloyTabColors = AlloyTabColorsDefault.colors(),
        enabled: Boolean = true,
        trailingContent: @Composable (index: Int) -> Unit = { },
    ) {
        // Passes every argument through unchanged. trailingContent receives each tab's index.
        AlloyTabsFoundation.AlloyTabsText(
            tabs = tabs,
            onTabClick = onTabClick,
            modifier = modifier,
            pagerState = pagerState,
            colors = colors,
            enabled = enabled,
            trailingContent = trailingContent
        )
    }

    /**
     * @param selectedTabIndex Current selected tab.
     */
    @Composable
    fun AlloyTabsText(
        tabs: ImmutableList<String>,
        selectedTabIndex: Int,
        onTabClick: (Int) -> Unit,
        modifier: Modifier = Modifier,
        colors: AlloyTabColors = AlloyTabColorsDefault.colors(),
        enabled: Boolean = true,
    ) {
        // Index-driven form with no pager state. The caller supplies selectedTabIndex on each
        // composition, and onTabClick reports the tapped index.
        AlloyTabsFoundation.AlloyTabsText(
            tabs = tabs,
            selectedTabIndex = selectedTabIndex,
            onTabClick = onTabClick,
            modifier = modifier,
            colors = colors,
            enabled = enabled
        )
    }

    /**
     * Pager-driven icon tabs, taking the same defaults as the pager-driven text form.
     */
    @Composable
    fun AlloyTabsIcon(
        tabs: ImmutableList<ImageVector>,
        onTabClick: (Int) -> Unit,
        modifier: Modifier = Modifier,
        pagerState: PagerState = rememberPagerState(),
        colors: AlloyTabColors = AlloyTabColorsDefault.colors(),
        enabled: Boolean = true,
    ) {
        // rememberVectorPainter is called once per vector, inside the map, during composition.
        // This yields an ImmutableList of painters in the same order as tabs.
        AlloyTabsFoundation.AlloyTabsIcon(
            tabs = tabs.map { rememberVectorPainter(it) }.toImmutableList(),
            onTabClick = onTabClick,
            modifier = modifier,
            pagerState = pagerState,
            colors = colors,
            enabled = enabled
        )
    }

    /**
     * @param selectedTabIndex Current selected tab.
     */
    @Composable
    fun AlloyTabsIcon(
        tabs: ImmutableList<ImageVector>,
        selectedTabIndex: Int,
        onTabClick: (Int) -> Unit,
        modifier: Modifier = Modifier,
        colors: AlloyTabColors = AlloyTabColorsDefault.colors(),
        enabled: Boolean = true,
    ) {
        // Index-driven icon form, using the same vector-to-painter conversion as the pager-driven
        // form.
        AlloyTabsFoundation.AlloyTabsIcon(
            tabs = tabs.map { rememberVectorPainter(it) }.toImmutableList(),
            selectedTabIndex = selectedTabIndex,
            onTabClick = onTabClick,
            modifier = modifier,
            colors = colors,
            enabled = enabled
        )
    }

    /**
     * @param selectedTabIndex Current selected tab.
     */
    @Composable
    fun AlloyTabsText(
        tabs: ImmutableList<String>,
        selectedTabIndex: Int,
        onTabClick: (Int) -> Unit,
        modifier: Modifier = Modifier,
        colors: AlloyTabColors = AlloyTabColorsDefault.colors(),
        enabled: Boolean = true,
        trailingContent: @Composable (index: Int) -> Unit = { },
    ) {
        // Like the earlier index-driven text form, but also forwards trailingContent, which is
        // called with each tab's index.
        AlloyTabsFoundation.AlloyTabsText(
            tabs = tabs,
            selectedTabIndex = selectedTabIndex,
            onTabClick = onTabClick,
            modifier = modifier,
            colors = colors,
            enabled = enabled,
            trailingContent = trailingContent
        )
    }
}
