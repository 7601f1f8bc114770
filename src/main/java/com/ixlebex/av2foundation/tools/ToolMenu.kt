/*
 * Groups tools under one menu entry that is itself a Tool.
 */
package com.ixlebex.av2foundation.tools

open class ToolMenu(
    name: String,
    iconType: IconType,
    val tools: List<Tool>
) : Tool(name, iconType) {
    constructor(
        name: String,
        iconType: IconType
    ) : this(name, iconType, emptyList())

    /**
     * Membership follows the tools' equals.
     */
    open operator fun contains(tool: Tool): Boolean = tools.contains(tool)
}
