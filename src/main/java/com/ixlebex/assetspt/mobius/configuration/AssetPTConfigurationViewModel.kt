/*
 * Binds ConfigurationUpdater and an initial ConfigurationState into a view model for configuration
 * actions, state and events.
 */
package com.ixlebex.assetspt.mobius.configuration

import com.ixlebex.android.mvi.MobiusViewModel

internal class AssetPTConfigurationViewModel : MobiusViewModel<
    ConfigurationAction,
    Any,
    ConfigurationState,
    ConfigurationState,
    ConfigurationEvent
>(
    ConfigurationState("")
    , updater = ConfigurationUpdater()
)
