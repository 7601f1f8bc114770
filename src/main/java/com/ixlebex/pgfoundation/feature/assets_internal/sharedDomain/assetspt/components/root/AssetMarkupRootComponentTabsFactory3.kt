/*
 * Forwards every component selection to the root handler, so an instance can be passed wherever a
 * selection callback is expected.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.sharedDomain.assetspt.components.root

import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.ComponentSelection

internal class AssetMarkupRootComponentTabsFactory(
    private val handler: AssetMarkupRootHandler,
) : (ComponentSelection) -> Unit {
    /**
     * Passes each selection on unchanged, with no filtering or state of its own.
     */
    override fun invoke(selection: ComponentSelection) {
        handler.handleChildSelection(selection)
    }
}
