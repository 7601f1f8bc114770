/*
 * Defines the one-off output ConfigurationUpdater emits on FinishConfiguration, carrying that
 * action's creation mode (as boundEntityOrigin) and tool unchanged.
 */
package com.ixlebex.assetspt.mobius.configuration

import com.ixlebex.av2foundation.tools.Tool
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root.AssetMarkupCreationMode

internal sealed class ConfigurationEvent {
    data class ConfigurationFinished(
        val boundEntityOrigin: AssetMarkupCreationMode,
        val selectedTool: Tool
    ) : ConfigurationEvent()
}
