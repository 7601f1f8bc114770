package com.ixlebex.av2foundation.scene

/**
 * Data class for specifying which drawn elements should be visible.
 */
data class EditElementsConfig(
    val showSelectionBox: Boolean = true,
    val showDragHandles: Boolean = true,
    val showGuideSnap: Boolean = true,
)
