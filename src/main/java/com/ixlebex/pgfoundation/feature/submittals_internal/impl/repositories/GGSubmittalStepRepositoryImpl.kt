/*
 * Reads and writes submittal steps for one project, handing each call to the generated step
 * queries and turning each row into a step model through one shared mapper. Read methods wrap the
 * query in ListQuery or OneQuery, and itemIdsToSteps builds a grouped map from the listing ordered
 * by item id. The queries object also serves as the transacter.
 */
package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalStepUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.QuerySource
import com.ixlebex.pgfoundation.domain.sqldelight.asQuerySource
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalStepModel
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalStep
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalStepQueries
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalStepRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

class GGSubmittalStepRepositoryImpl(
    projectUid: ProjectUid,
    private val itemQueries: GGSubmittalStepQueries,
) : ProjectScopedRepository<GGSubmittalStep>(projectUid), GGSubmittalStepRepository {

    /**
     * The queries object stands in as the transacter for the project-scoped base class, so its
     * transactions run against these same queries.
     */
    override val transacter: Transacter = itemQueries

    override fun upsert(item: GGSubmittalStep) {
        itemQueries.upsert(item)
    }

    override fun deleteAll() {
        itemQueries.deleteAll()
    }

    override fun stepsByItemId(itemId: GGSubmittalItemUid): ListQuery<GGSubmittalStepModel> {
        return ListQuery(itemQueries.selectByItemId(itemId, ::gGSubmittalStepModelMapper))
    }

    override fun stepsOrderByItemId(): ListQuery<GGSubmittalStepModel> {
        return ListQuery(itemQueries.selectAllOrderByItemId(::gGSubmittalStepModelMapper))
    }

    /**
     * LinkedHashMap keeps item keys in the order they first appear in the sorted query, and an
     * empty result gives an empty map.
     */
    override fun itemIdsToSteps(): OneQuery<Map<GGSubmittalItemUid, List<GGSubmittalStepModel>>> {
        return OneQuery(
            QuerySource.ListToOneQuerySource(
                itemQueries.selectAllOrderByItemId(::gGSubmittalStepModelMapper).asQuerySource()
            ) { steps ->
                // Steps arrive sorted by item id, so a new group starts whenever the item id changes.
                val map = LinkedHashMap<GGSubmittalItemUid, List<GGSubmittalStepModel>>()
                // Starts as null so the first step always opens a group, because each step's item
                // id is non-null.
                var lastItemId: GGSubmittalItemUid? = null
                var list: MutableList<GGSubmittalStepModel>? = null
                for (step in steps) {
                    // Relies on the query's ordering: if an id came back after a different one, a
                    // new list would replace its earlier group. For ids A, A, B the result is {A:
                    // [s1, s2], B: [s3]}.
                    if (step.itemId != lastItemId) {
                        lastItemId = step.itemId
                        val newList = ArrayList<GGSubmittalStepModel>()
                        list = newList
                        map[step.itemId] = newList
                    }
                    // By this point list is always set by the first step, and the nullable call
                    // only satisfies its declared type.
                    list?.add(step)
                }
                map
            }
        )
    }

    override fun getStep(stepUid: GGSubmittalStepUid): OneQuery<GGSubmittalStepModel> {
        return OneQuery(itemQueries.selectByStepUid(stepUid, ::gGSubmittalStepModelMapper))
    }

    /**
     * Passes the whole uid list and the generated delete query to the base class's chunked
     * transaction helper.
     */
    fun delete(uids: List<GGSubmittalStepUid>) {
        chunkedTransaction(uids, itemQueries::delete)
    }

    /**
     * Parameters follow the selected columns in order, which lets the function serve as the row
     * mapper for every select here. Only status is converted, through Status.fromString, and all
     * other values pass through unchanged.
     */
    private fun gGSubmittalStepModelMapper(
        uid: GGSubmittalStepUid,
        itemId: GGSubmittalItemUid,
        status: String,
        stepNumber: Int,
        daysToRespond: Int?,
        dueDate: RelativeDate?,
        createdAt: AbsoluteDateTime,
        createdBy: String,
        updatedAt: AbsoluteDateTime,
        updatedBy: String,
        startedAt: AbsoluteDateTime?,
        completedAt: AbsoluteDateTime?,
    ): GGSubmittalStepModel {
        return GGSubmittalStepModel(
            uid,
            itemId,
            GGSubmittalStepModel.Status.fromString(status),
            stepNumber,
            daysToRespond,
            dueDate,
            createdAt,
            createdBy,
            updatedAt,
            updatedBy,
            startedAt,
            completedAt,
        )
    }
}
