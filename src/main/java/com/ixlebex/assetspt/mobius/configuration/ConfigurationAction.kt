/*
 * Defines the inputs ConfigurationUpdater handles: choosing a sheet uid, which changes state, and
 * finishing, which only emits an event.
 */
package com.ixlebex.assetspt.mobius.configuration

import com.ixlebex.av2foundation.tools.Tool
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root.AssetMarkupCreationMode

internal sealed class ConfigurationAction {
    data class SelectSheetUid(val sheetUid: String) : ConfigurationAction()
    data class FinishConfiguration(
        val boundEntityCreationMode: AssetMarkupCreationMode,
        val selectedTool: Tool
    ) : ConfigurationAction()
}
