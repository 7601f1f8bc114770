/*
 * Immutable sheet discipline value where the designator is always required but the name may be
 * null, plus a Long disciplineIndex.
 */
package com.ixlebex.pgfoundation.feature.sheets.models

data class SheetDisciplineModel(
    val designator: String,
    val name: String?,
    val disciplineIndex: Long
)
