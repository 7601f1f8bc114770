/*
 * Displays one asset's details by embedding AssetsDetailsNavHostFragment in Compose. It fetches
 * the AssetsHomeMobius instance, sends it an OpenAsset action for the given id, and hands the same
 * id and optional embedder to the hosted fragment as bundled arguments.
 */
package com.ixlebex.assets.aggregation.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.ixlebex.android.components.navigation.facades.AssetDetailFacade
import com.ixlebex.android.components.navigation.facades.AssetDetailFacadeArgs
import com.ixlebex.android.components.navigation.facades.ReferencedAssetArgs
import com.ixlebex.assets.R
import com.ixlebex.assets.fragments.AssetsDetailsNavHostFragment
import com.ixlebex.assets.models.mobius.Action
import com.ixlebex.assets.utils.FragmentComposable
import com.ixlebex.assets.viewmodels.AssetsHomeMobius
import com.ixlebex.assets.viewmodels.factories.AssetsHomeViewModelFactory
import com.ixlebex.pgfoundation.AssetUid

@Composable
fun AssetDetailsScreen(
    assetsHomeViewModelFactory: AssetsHomeViewModelFactory,
    isPortrait: Boolean,
    fragment: Fragment,
    assetId: String,
    embedder: AssetDetailFacade.AssetDetailsEmbedder? = null,
) {
    // The view model is shared across the assets navigation graph.
    val mobius = remember {
        // Because remember has no keys, this lookup runs once while the composable stays in
        // composition, so later changes to fragment or factory are not picked up.
        ViewModelProvider(fragment.findNavController().getViewModelStoreOwner(R.id.navigation_assets), assetsHomeViewModelFactory).get(AssetsHomeMobius::class.java)
    }
    // Keyed on assetId only, so a change to isPortrait alone does not resend OpenAsset.
    LaunchedEffect(assetId) {
        mobius.action(Action.OpenAsset(AssetUid(assetId), isPortrait))
    }
    // This bundle is rebuilt on every recomposition and passed to the hosted fragment.
    val args = AssetDetailFacadeArgs(ReferencedAssetArgs("", assetId, R.string.assets, embedder = embedder)).toBundle()

    FragmentComposable<AssetsDetailsNavHostFragment>(
        parentFragment = fragment,
        targetFragment = AssetsDetailsNavHostFragment::class,
        arguments = args,
        modifier = Modifier.fillMaxSize()
    )
}
