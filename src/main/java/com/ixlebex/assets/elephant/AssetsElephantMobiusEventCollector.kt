/*
 * Maps events from the assets Mobius loop onto actions of the shared Elephant view model: showing
 * an asset or the asset list, recolouring assets, or sending the drawer back. Events without a
 * branch are dropped.
 */
package com.ixlebex.assets.elephant

import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.drawer.DrawerAction
import com.ixlebex.elephant.uistate.drawer.DrawerContent
import kotlinx.coroutines.flow.FlowCollector

internal class AssetsElephantMobiusEventCollector(
    private val provider: AssetsDrawerProvider
) : FlowCollector<AssetsElephantMobiusEvent> {

    override suspend fun emit(event: AssetsElephantMobiusEvent) {
        // AssetIn3dModelFound and OpenAssetDetails both lead to the same ShowAsset action.
        when (event) {
            is AssetsElephantMobiusEvent.AssetIn3dModelFound ->
                provider.elephantViewModel.actionReceiver.action(ElephantAction.Assets.ShowAsset(asset = event.asset))

            is AssetsElephantMobiusEvent.AssetIn3dModelNotFound -> {
                // Goes back only when the top of the drawer stack is asset details; an empty stack
                // gives null from lastOrNull, so nothing happens.
                if (provider.elephantViewModel.state.value.drawerState.contentStack.lastOrNull() is DrawerContent.Assets.Details) {
                    provider.elephantViewModel.drawerActionReceiver.action(DrawerAction.Back)
                }
            }

            is AssetsElephantMobiusEvent.NewStatusColorIndexLoaded ->
                provider.elephantViewModel.actionReceiver.action(ElephantAction.Assets.UpdateAssetsColor(event.payload))

            is AssetsElephantMobiusEvent.PreSelectedAssetFound ->
                provider.elephantViewModel.actionReceiver.action(ElephantAction.Assets.ShowAssetList)

            is AssetsElephantMobiusEvent.OpenAssetDetails ->
                provider.elephantViewModel.actionReceiver.action(ElephantAction.Assets.ShowAsset(event.asset))

            // ignore other events
            else -> Unit
        }
    }

}
