package com.ixlebex.pgfoundation.feature.sheets.repositories

import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.sheets.models.SheetDisciplineModel

/**
 * Disciplines are looked up by designator string rather than by a uid type.
 */
interface SheetDisciplineRepository {

    /**
     * Returns all disciplines
     */
    fun all(): ListQuery<SheetDisciplineModel>

    /**
     * Returns a discipline with the specified designator
     */
    fun getByDesignator(designator: String): OneQuery<SheetDisciplineModel>

    /**
     * Deletes all disciplines
     */
    fun deleteAll()
}
