package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PgbsType

/**
 * A tool that creates annotations of a given [PgbsType].
 *
 * @property name The name of the tool
 * @property iconType The type of icon that is shown for the tool
 * @property pgbsType The type that annotations created by this tool will use.
 * @property afterCreateFn Optional callback for annotations created by this tool.
 */
open class AnnotationTool(
        override val name: String,
        override val iconType: IconType,
        open val pgbsType: PgbsType,
        override val isLockable: Boolean = true,
        override val isLockedByDefault: Boolean = false,
        open val afterCreateFn : ((PgbsAnnotation) -> PgbsAnnotation?)? = null,
        override val showContextualToolbar: Boolean = false
) : Tool(name, iconType, isLockable, isLockedByDefault, showContextualToolbar)
