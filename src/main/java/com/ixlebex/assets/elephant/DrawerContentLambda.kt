/*
 * Picks which composable draws a given drawer entry: the asset list, one asset's details, or the
 * filter panel, all fed from the provider's view models. Any other entry renders nothing here.
 */
package com.ixlebex.assets.elephant

import androidx.compose.runtime.Composable
import com.ixlebex.assets.elephant.drawer.AssetDetailsForModel
import com.ixlebex.assets.elephant.drawer.AssetsFilterForModel
import com.ixlebex.assets.elephant.drawer.AssetsListForModel
import com.ixlebex.elephant.uistate.drawer.DrawerContent

internal class DrawerContentLambda(
    private val drawerContent: DrawerContent,
    private val provider: AssetsDrawerProvider
) {

    @Composable operator fun invoke() {
        // The list's clear-filter callback is a DrawerContentClearSearch, which resets both search
        // and filters through the provider.
        when (drawerContent) {
            is DrawerContent.Assets.List -> AssetsListForModel(
                filterVM = provider.filtersVM,
                assetsVM = provider.assetsVM,
                clearFilterListener = DrawerContentClearSearch(provider)
            )

            is DrawerContent.Assets.Details -> AssetDetailsForModel(drawerContent, provider, provider.viewModelFactory)

            is DrawerContent.Assets.Filters -> AssetsFilterForModel(provider)

            // other content is not drawn by this provider
            else -> Unit
        }
    }

}
