/*
 * Keeps the ordering of issue statuses for a project. addItem turns an IssueStatusOrderModel into
 * an IssueStatusOrder row, wrapping the status string in DbEnum.Value, and upserts it. deleteAll
 * clears every stored order.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.issues.models.IssueStatusOrderModel
import com.ixlebex.pgfoundation.feature.issues.repositories.IssueStatusOrderRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.sqldelight.project.IssueStatusOrder
import com.ixlebex.pgfoundation.sqldelight.project.IssueStatusOrderQueries

class IssueStatusOrderRepositoryImpl(
    projectUid: ProjectUid,
    private val itemQueries: IssueStatusOrderQueries
) :
    ProjectScopedRepository<IssueStatusOrder>(projectUid),
    IssueStatusOrderRepository {

    /**
     * Base-class transactions run on the status-order queries.
     */
    override val transacter: Transacter = itemQueries

    override fun upsert(item: IssueStatusOrder) {
        itemQueries.upsert(item)
    }

    override fun deleteAll() {
        itemQueries.deleteAll()
    }

    /**
     * The model is converted first, so an insert and a replacement both go through the same upsert
     * query.
     */
    override fun addItem(impl: IssueStatusOrderModel) {
        upsert(changeImplToAbs(impl))
    }

    /**
     * Only the status and order are copied. The status string is stored as a DbEnum.Value rather
     * than as plain text.
     */
    private fun changeImplToAbs(concrete: IssueStatusOrderModel): IssueStatusOrder {
        return IssueStatusOrder(
            statusName = DbEnum.Value(concrete.status), statusOrder = concrete.order
        )
    }
}
