/*
 * Copies a wire sheet discipline into the local record.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.sheets.project.SheetDiscipline
import com.ixlebex.pgfoundation.wire_internal.models.sheets.SheetDisciplineJson

/**
 * designator, name and disciplineIndex carry over unchanged.
 */
fun SheetDisciplineJson.toSheetDiscipline() = SheetDiscipline(
    designator = designator,
    name = name,
    disciplineIndex = disciplineIndex
)
