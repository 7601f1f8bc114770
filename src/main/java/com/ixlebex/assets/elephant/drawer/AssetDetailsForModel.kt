/*
 * Shows one asset's details screen inside the drawer: the asset id comes from the drawer content,
 * the host fragment and view model factory are passed through, and the embedder is set to
 * Elephant.
 */
package com.ixlebex.assets.elephant.drawer

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment

import com.ixlebex.android.components.navigation.facades.AssetDetailFacade
import com.ixlebex.assets.aggregation.screens.AssetDetailsScreen
import com.ixlebex.assets.viewmodels.factories.AssetsHomeViewModelFactory
import com.ixlebex.elephant.uistate.drawer.DrawerContent

@Composable
fun AssetDetailsForModel(drawerContent: DrawerContent.Assets.Details, hostFragment: Fragment, viewModelFactory: AssetsHomeViewModelFactory) {
    AssetDetailsScreen(
        assetsHomeViewModelFactory = viewModelFactory,
        fragment = hostFragment,
        // The drawer is a single pane, so the asset opens as in portrait.
        isPortrait = true,
        assetId = drawerContent.asset.id,
        embedder = AssetDetailFacade.AssetDetailsEmbedder.Elephant
    )
}
