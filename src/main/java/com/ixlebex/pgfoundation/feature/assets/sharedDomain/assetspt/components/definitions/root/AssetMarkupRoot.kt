package com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root

import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.StateFlow

/**
 * Root of the asset markup configuration, with its navigation stack and state.
 */
interface AssetMarkupRoot : AssetConfigSection {
    /**
     * The element type is star-projected, so readers see entries only as Any?.
     */
    val navigationStack: Value<*>

    /**
     * Navigate back within the configuration flow.
     */
    fun navigateBack()

    val rootComponentState: StateFlow<ConfigurationState>
}
