/*
 * Draws a two-tab strip for categories and assets and, below it, the content of the active child
 * in the root's navigation stack. The highlighted tab is derived from the stack, and tab clicks go
 * to assetMarkupRoot.tryChangeTab instead of changing the stack here. Each list is given the
 * current selection taken from the root component's creation mode.
 */
package com.ixlebex.assetspt.ui.sections

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import com.arkivanov.decompose.extensions.compose.stack.Children
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.ixlebex.alloy.compose.widget.tabs.AlloyTabs
import com.ixlebex.assetspt.R
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root.AssetMarkupCreationMode
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root.AssetMarkupRoot
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root.AssetMarkupTab
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.utils.selectedIndex
import kotlinx.collections.immutable.toImmutableList

@Composable
fun AssetMarkupPager(
    assetMarkupRoot: AssetMarkupRoot
) {
    // Title positions double as tab indices: 0 is categories and 1 is assets, the values compared
    // with configuration.index and passed to tryChangeTab.
    val TAB_TITLES = listOf(R.string.assets_pt_categories_title, R.string.assets_pt_assets_title)
    val navigationState = assetMarkupRoot.navigationStack.subscribeAsState()
    val rootState = assetMarkupRoot.rootComponentState.collectAsState()

    val titles = TAB_TITLES.map { stringResource(id = it) }.toImmutableList()

    AlloyTabs.AlloyTabsText(
        tabs = titles,
        selectedTabIndex = navigationState.value.selectedIndex(),
        onTabClick = {
            val tabConfiguration = navigationState.value.active.configuration
            if (tabConfiguration.index != it) {
                // A tap on the already active tab is ignored. With index 0 active, tapping 0 does
                // nothing and tapping 1 calls tryChangeTab(1, false).
                assetMarkupRoot.tryChangeTab(it, false)
            }
        }
    )

    Children(stack = assetMarkupRoot.navigationStack) { tab ->
        when (val instance = tab.instance) {
            is AssetMarkupTab.CategorySelectorTab -> {
                // While the category tab is shown, creationMode must be AssetCategoryMode, or this
                // cast throws.
                CategoriesList(
                    (rootState.value.creationMode as AssetMarkupCreationMode.AssetCategoryMode).category,
                    instance.component
                )
            }

            is AssetMarkupTab.AssetSelectorTab -> {
                // Likewise, the asset tab requires creationMode to be AssetMode.
                AssetsList(
                    (rootState.value.creationMode as AssetMarkupCreationMode.AssetMode).asset,
                    instance.component
                )
            }

            else -> {}
        }
    }
}
