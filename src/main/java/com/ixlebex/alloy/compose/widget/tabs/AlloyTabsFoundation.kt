/*
 * Draws a horizontal row of tabs, labelled with text or with icons, on top of the Material TabRow.
 * The overloads that take a PagerState read the selected index from the pager's current page and
 * pass an indicator that follows the pager's scroll. The overloads that take an explicit index
 * build one Material Tab per entry, using colours from AlloyTabColors. Every path ends in the
 * private generic AlloyTabs, which fixes the row height, paints the surface background and falls
 * back to a default indicator when none is given.
 */
@file:OptIn(ExperimentalPagerApi::class)

package com.ixlebex.alloy.compose.widget.tabs

import com.google.accompanist.pager.ExperimentalPagerApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault
import kotlinx.collections.immutable.ImmutableList

/**
 * Holds the size constants and the composables shared by the public tab widgets.
 */
internal object AlloyTabsFoundation {
    private val TabMinHeight = 40.dp
    private val TabHeight = 42.dp
    /**
     * An empty PaddingValues, so the padding is zero on every side.
     */
    private val TabContentPadding = PaddingValues()

    /**
     * Selection comes from pagerState.currentPage. A click only reports its index through
     * onTabClick, so the caller must scroll the pager for the selection to change. The default
     * rememberPagerState() gives this call its own state, which no other code can move.
     */
    @Composable
    internal fun AlloyTabsText(
        tabs: ImmutableList<String>,
        onTabClick: (index: Int) -> Unit,
        modifier: Modifier = Modifier,
        pagerState: PagerState = rememberPagerState(),
        colors: AlloyTabColors = AlloyTabColorsDefault.colors(),
        enabled: Boolean = true,
        trailingContent: @Composable (index: Int) -> Unit = { },
    ) = AlloyTabsText(
        tabs = tabs,
        selectedTabIndex = pagerState.currentPage,
        onTabClick = onTabClick,
        modifier = modifier,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
                color = AlloyTheme.colors.primary
            )
        },
        colors = colors,
        enabled = enabled,
        trailingContent = trailingContent
    )


    /**
     * Icon version of the pager overload above; it wires the indicator the same way.
     */
    @Composable
    internal fun AlloyTabsIcon(
        tabs: ImmutableList<Painter>,
        onTabClick: (index: Int) -> Unit,
        modifier: Modifier = Modifier,
        pagerState: PagerState = rememberPagerState(),
        colors: AlloyTabColors = AlloyTabColorsDefault.colors(),
        enabled: Boolean = true,
    ) = AlloyTabsIcon(
        tabs = tabs,
        selectedTabIndex = pagerState.currentPage,
        onTabClick = onTabClick,
        modifier = modifier,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
                color = AlloyTheme.colors.primary
            )
        },
        colors = colors,
        enabled = enabled
    )

    /**
     * Explicit-index overload: selectedTabIndex is compared against each tab's position to decide
     * which one is drawn as selected.
     */
    @Composable
    internal fun AlloyTabsText(
        tabs: ImmutableList<String>,
        selectedTabIndex: Int,
        onTabClick: (index: Int) -> Unit,
        modifier: Modifier = Modifier,
        indicator: (@Composable (tabPositions: List<TabPosition>) -> Unit)? = null,
        colors: AlloyTabColors = AlloyTabColorsDefault.colors(),
        enabled: Boolean = true,
        trailingContent: @Composable (index: Int) -> Unit = {}
    ) = AlloyTabs(
        tabs = tabs,
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        indicator = indicator,
    ) { index: Int, text: String ->
        val selected = selectedTabIndex == index
        // Both colours are read up front, and Tab applies the one that matches its selected flag.
        val selectedColor = colors.contentColor(selected = true).value
        val unselectedColor = colors.contentColor(selected = false).value
        Tab(
            selected = selected,
            onClick = { onTabClick(index) },
            enabled = enabled,
            selectedContentColor = selectedColor,
            unselectedContentColor = unselectedColor,
            content = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The label uses AlloyStateColorsDefault for its colour, not the selected or
                    // unselected colour passed to Tab.
                    AlloyText.AlloyTextView(
                        text = text,
                        enabled = enabled,
                        style = AlloyTextStyle.body,
                        color = AlloyStateColorsDefault.colors(),
                    )
                    // Trailing content sits after the text in the same vertically centred Row and
                    // receives the tab's index, so a caller can add something such as a badge to
                    // one tab.
                    trailingContent.invoke(index)
                }
            }
        )
    }

    @Composable
    internal fun AlloyTabsIcon(
        tabs: ImmutableList<Painter>,
        selectedTabIndex: Int,
        onTabClick: (index: Int) -> Unit,
        modifier: Modifier = Modifier,
        indicator: (@Composable (tabPositions: List<TabPosition>) -> Unit)? = null,
        colors: AlloyTabColors = AlloyTabColorsDefault.colors(),
        enabled: Boolean = true,
        ) = AlloyTabs(
        tabs = tabs,
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        indicator = indicator,
    ) { index, icon ->
        val selected = selectedTabIndex == index
        // Same colour handling as the text tabs.
        val selectedColor = colors.contentColor(selected = true).value
        val unselectedColor = colors.contentColor(selected = false).value
        // fillMaxHeight lets the icon tab take the full row height instead of wrapping the icon.
        Tab(
            selected = selected,
            onClick = { onTabClick(index) },
            modifier = Modifier.fillMaxHeight(),
            enabled = enabled,
            selectedContentColor = selectedColor,
            unselectedContentColor = unselectedColor,
            content = {
                AlloyImage.AlloyIconView(
                    painter = icon,
                    tint = AlloyStateColorsDefault.colors(),
                    enabled = enabled
                )
            }
        )
    }

    /**
     * Generic layout used by both tab kinds; each item of tabs is passed to the tab lambda along
     * with its index.
     */
    @Composable
    private fun <T> AlloyTabs(
        tabs: ImmutableList<T>,
        selectedTabIndex: Int,
        modifier: Modifier = Modifier,
        indicator: (@Composable (tabPositions: List<TabPosition>) -> Unit)? = null,
        divider: @Composable () -> Unit = {},
        tab: @Composable (index: Int, tab: T) -> Unit,
    ) {
        // Used only when the caller passes no indicator. It indexes tabPositions with
        // selectedTabIndex, so the index must lie in 0 until tabs.size, or the list lookup throws.
        val defaultIndicator: @Composable (tabPositions: List<TabPosition>) -> Unit = { tabPositions ->
            with(TabRowDefaults) {
                // tabIndicatorOffset places the bar under the selected tab's measured position. It
                // does not follow pager scrolling, unlike pagerTabIndicatorOffset.
                Indicator(
                    modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]),
                    color = AlloyTheme.colors.primary
                )
            }
        }
        // height(TabHeight) comes first and fixes the row at 42dp. The later heightIn(min = 40dp)
        // then works inside that fixed size.
        TabRow(
            selectedTabIndex = selectedTabIndex,
            modifier = modifier
                .height(TabHeight)
                .heightIn(min = TabMinHeight),
            backgroundColor = AlloyTheme.colors.surface,
            indicator = indicator ?: defaultIndicator,
            divider = divider,
        ) {
            // Tabs are emitted in list order, and TabRow gives each one an equal share of the
            // width.
            tabs.forEachIndexed { index, item -> tab(index, item) }
        }
    }

    /**
     * Gives other widgets the zero padding held by TabContentPadding.
     */
    internal fun getTabContentPadding(): PaddingValues = TabContentPadding
}
