package com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root

import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.ComponentSelection
import kotlinx.coroutines.flow.SharedFlow

interface TabsContainer {

    /**
     * As a SharedFlow, late collectors miss earlier tab changes unless the implementation
     * configures replay. A null value clears a pending tab change.
     */
    val tabChangeNotifier: SharedFlow<AssetMarkupTabConfiguration?>

    fun handleChildSelection(selection: ComponentSelection)

    fun tryChangeTab(tabIndex: Int, navigationConfirmed: Boolean)

    fun cancelTabChange()
}
