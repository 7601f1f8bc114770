/*
 * Events that AssetMarkupRootHandler produces and AssetMarkupRootComponent's listener handles:
 * pushing a subcategory level, replacing the stack with another tab, and finishing with the chosen
 * mode and tool.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.sharedDomain.assetspt.components.root

import com.ixlebex.av2foundation.tools.BoundAnnotationTool
import com.ixlebex.pgfoundation.decompose_utils.base.HandlerEvent
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root.AssetMarkupCreationMode
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root.AssetMarkupTabConfiguration

internal interface RootEvent : HandlerEvent {

    /**
     * Carries the config to push, holding the parent category's uid string and name.
     */
    class NavigateToSubcategories(
        val categoryTabConfig: AssetMarkupTabConfiguration.CategoryTabConfig,
    ) : RootEvent

    data class DoneClicked(
        val creationMode: AssetMarkupCreationMode,
        val tool: BoundAnnotationTool,
    ) : RootEvent

    data class ChangeTab(
        val newTab: AssetMarkupTabConfiguration,
    ) : RootEvent
}
