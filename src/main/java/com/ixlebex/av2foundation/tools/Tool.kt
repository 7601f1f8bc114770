package com.ixlebex.av2foundation.tools

/**
 * Properties are open so subclasses can override them; tools are unlockable by default.
 */
open class Tool(
    open val name: String,
    open val iconType: IconType,
    open val isLockable: Boolean = false,
    open val isLockedByDefault: Boolean = false,
    /** Whether the client shows its contextual toolbar while this tool is active */
    open val showContextualToolbar: Boolean = false
) : MenuItem()
