/*
 * Storage contract for RFI disciplines. Its shape matches the category repository: insert one
 * model, read all as a list query, and delete by a list of uids or all at once.
 */
package com.ixlebex.pgfoundation.feature.rfis.repositories

import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.rfis.models.RfiDisciplineModel

interface RfiDisciplineRepository {
    fun insertDiscipline(disciplineModel: RfiDisciplineModel)
    fun allItems(): ListQuery<RfiDisciplineModel>
    fun deleteItems(disciplines: List<RfiUid>)
    fun deleteAll()
}
