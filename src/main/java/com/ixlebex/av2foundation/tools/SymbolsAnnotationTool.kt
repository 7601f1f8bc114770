/*
 * Builds a lockable SVG tool, locked by default, that puts the given symbol into each annotation
 * it creates.
 */
package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.annotations.MetaEdit
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.annotations.SvgMeta
import com.ixlebex.av2foundation.svg.library.SvgRootElement

/**
 * afterCreateFn casts meta to SvgMeta, so annotations with other meta throw; CompleteMeta replaces
 * the whole meta with the updated SVG.
 */
class SymbolsAnnotationTool(symbolSvg: SvgRootElement) : AnnotationTool(
    name = "Symbols",
    iconType = IconType.NONE,
    pgbsType = PgbsType.SVG,
    isLockable = true,
    isLockedByDefault = true,
    afterCreateFn = { annotation: PgbsAnnotation ->
        val svgMeta = annotation.meta as SvgMeta

        val newMeta = svgMeta.updateSvg(symbolSvg)

        val edit = MetaEdit.CompleteMeta(newMeta)

        annotation.applyEdit(edit)
    }
)
