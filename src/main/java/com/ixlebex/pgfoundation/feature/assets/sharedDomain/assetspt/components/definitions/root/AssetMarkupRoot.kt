package com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root

import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.StateFlow

/**
 * Root of the asset markup configuration, with its navigation stack and state.
 */
interface AssetMarkupRoot : AssetConfigSection {
    /**
     * Stack of the configuration tabs; the active child is the tab on screen.
     */
    val navigationStack: Value<ChildStack<AssetMarkupTabConfiguration, AssetMarkupTab>>

    /**
     * Navigate back within the configuration flow.
     */
    fun navigateBack()

    val rootComponentState: StateFlow<ConfigurationState>
}
