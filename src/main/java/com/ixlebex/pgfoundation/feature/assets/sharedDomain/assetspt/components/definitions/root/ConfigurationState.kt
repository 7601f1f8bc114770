/*
 * Serializable screen state holding the title, whether back navigation is offered, the selected
 * annotation tool and the creation mode, with defaults for a fresh state.
 */
package com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root

import com.ixlebex.av2foundation.tools.BoundAnnotationTool
import com.ixlebex.av2foundation.tools.Tools
import kotlinx.serialization.Serializable

@Serializable
data class ConfigurationState(
    val componentTitle: ComponentTitle = ComponentTitle.CreateMarkupNormalTitle,
    val canGoBack: Boolean = false,
    @Serializable(with = BoundAnnotationToolSerializer::class)
    val selectedAnnotation: BoundAnnotationTool = Tools.assetRectangle,
    val creationMode: AssetMarkupCreationMode = AssetMarkupCreationMode.AssetCategoryMode(null),
) {

    /**
     * True only once the mode's target is chosen, a category or an asset; the default state, with
     * a null category, gives false.
     */
    val isReadyForDrawing: Boolean
        get() = when (creationMode) {
            is AssetMarkupCreationMode.AssetCategoryMode -> creationMode.category != null
            is AssetMarkupCreationMode.AssetMode -> creationMode.asset != null
        }
}
