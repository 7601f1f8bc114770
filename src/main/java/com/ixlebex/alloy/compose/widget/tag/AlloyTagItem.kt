/*
 * Read-only contract shared by tag items: selection, enablement, label.
 */
package com.ixlebex.alloy.compose.widget.tag

abstract class AlloyTagItem {
    abstract val isSelected: Boolean
    abstract val isEnabled: Boolean
    abstract val text: String
}
