package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsType

/**
 * An [AnnotationTool] that is associated with a [BoundEntityType].
 *
 * @property boundEntityType The type of entity that annotations based on this tool would use
 *
 * @see Tool
 * @see AnnotationTool
 * @see BoundToolMenu
 * @see ToolMenu
 */
class BoundAnnotationTool(
        val boundEntityType: BoundEntityType,
        iconType: IconType,
        name: String,
        pgbsType: PgbsType,
        isLockable: Boolean = true,
        isLockedByDefault: Boolean = false,
        showContextualToolbar: Boolean = false
) : AnnotationTool(name, iconType, pgbsType, isLockable, isLockedByDefault, showContextualToolbar = showContextualToolbar)
