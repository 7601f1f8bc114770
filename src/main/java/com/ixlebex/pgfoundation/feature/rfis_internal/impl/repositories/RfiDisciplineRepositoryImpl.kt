/*
 * Keeps each RFI's selected discipline as a row of a project-scoped table, reading and writing it
 * through SQLDelight queries. Every insert goes through upsert, and reads come back as a ListQuery
 * over selectAll, with each row turned into a model by the private mapper. Deleting by uid is
 * handed to the base class helper, which runs on the transacter given here.
 */
package com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiDiscipline
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.rfis.models.RfiDisciplineModel
import com.ixlebex.pgfoundation.feature.rfis.project.RfiSelectedDiscipline
import com.ixlebex.pgfoundation.feature.rfis.project.RfiSelectedDisciplineQueries
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiDisciplineRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

class RfiDisciplineRepositoryImpl constructor(
    projectUid: ProjectUid,
    private val itemQueries: RfiSelectedDisciplineQueries,
) : ProjectScopedRepository<RfiSelectedDiscipline>(projectUid), RfiDisciplineRepository {

    /**
     * The queries object serves as the Transacter that the base class helpers run on.
     */
    override val transacter: Transacter = itemQueries

    override fun upsert(item: RfiSelectedDiscipline) {
        itemQueries.upsert(item)
    }

    override fun allItems(): ListQuery<RfiDisciplineModel> {
        // The mapper reference makes selectAll return models directly, with no separate mapping
        // pass afterwards.
        return ListQuery(itemQueries.selectAll(::rfiDisciplineModelMapper))
    }

    override fun deleteItems(disciplines: List<RfiUid>) {
        // Hands the uid list and the delete query to the base class helper instead of deleting
        // here one by one.
        chunkedTransaction(disciplines, itemQueries::delete)
    }

    override fun deleteAll() {
        itemQueries.deleteAll()
    }

    override fun insertDiscipline(disciplineModel: RfiDisciplineModel) {
        // The discipline is wrapped in DbEnum.Value, the form the stored row holds.
        upsert(RfiSelectedDiscipline(disciplineModel.rfiUid, DbEnum.Value(disciplineModel.discipline)))
    }

    // Unknown stored values fall back to OTHER
    private fun rfiDisciplineModelMapper(uid: RfiUid, discipline: DbEnum<RfiDiscipline>): RfiDisciplineModel {
        return RfiDisciplineModel(uid, discipline.enumValue(RfiDiscipline.OTHER))
    }
}
