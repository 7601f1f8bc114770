/*
 * Plain value holder pairing a designator and optional name with an index.
 */
package com.ixlebex.pgfoundation.feature.sheets.project

data class SheetDiscipline(
    val designator: String,
    val name: String?,
    val disciplineIndex: Long
)
