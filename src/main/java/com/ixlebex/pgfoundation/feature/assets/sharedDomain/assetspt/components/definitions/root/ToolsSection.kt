/*
 * Exposes the annotation tools offered for selection and accepts the tool the user picks.
 */
package com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root

import com.ixlebex.av2foundation.tools.BoundAnnotationTool

interface ToolsSection {

    fun selectAnnotationTool(tool: BoundAnnotationTool)

    val availableTools: List<BoundAnnotationTool>
}
