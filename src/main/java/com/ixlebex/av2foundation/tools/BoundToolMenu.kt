package com.ixlebex.av2foundation.tools

/**
 * Menu of Bound entity specific tools.
 *
 * @property boundTool An annotation tool for bound entities.
 *
 * @see ToolMenu
 * @see BoundAnnotationTool
 * @see AnnotationTool
 */
class BoundToolMenu(
        name: String,
        iconType: IconType,
        tools: List<Tool>,
        val boundTool: BoundAnnotationTool
) : ToolMenu(name, iconType, tools)
