/*
 * Declares an annotation tool that places stamps built from one populated template, with stamp
 * defaults for name, icon and type.
 */
package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.annotations.stamps.PopulatedTemplate

/**
 * The template has no default, so it must always be given.
 */
data class StampTool(
    override val name: String = "Stamp Tool",
    override val iconType: IconType = IconType.STAMP,
    override val pgbsType: PgbsType = PgbsType.STAMP,
    override val isLockable: Boolean = true,
    override val isLockedByDefault: Boolean = false,
    override val afterCreateFn: ((PgbsAnnotation) -> PgbsAnnotation)? = null,
    val template: PopulatedTemplate
) : AnnotationTool(name, iconType, pgbsType, isLockable, isLockedByDefault, afterCreateFn) {
    /**
     * Repeats the primary defaults explicitly so StampTool(template) works positionally; keep
     * these values in step if the defaults change.
     */
    constructor(template: PopulatedTemplate) : this(
        "Stamp Tool",
        IconType.STAMP,
        PgbsType.STAMP,
        true,
        false,
        null,
        template
    )
}
