/*
 * Stores the ordering of RFI statuses for one project, writing rows through RfiStatusOrderQueries.
 * addItem turns a domain RfiStatusOrderModel into an RfiStatusOrder row and sends it through
 * upsert.
 */
package com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.rfis.models.RfiStatusOrderModel
import com.ixlebex.pgfoundation.feature.rfis.project.RfiStatusOrder
import com.ixlebex.pgfoundation.feature.rfis.project.RfiStatusOrderQueries
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiStatusOrderRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

class RfiStatusOrderRepositoryImpl(
  projectUid: ProjectUid,
  private val itemQueries: RfiStatusOrderQueries
): ProjectScopedRepository<RfiStatusOrder>(projectUid), RfiStatusOrderRepository {
  /**
   * The queries object also acts as the Transacter, so transactions and writes go through the same
   * object.
   */
  override val transacter: Transacter = itemQueries

  override fun upsert(item: RfiStatusOrder) {
    itemQueries.upsert(item)
  }

  override fun deleteAll() {
    itemQueries.deleteAll()
  }

  override fun addItem(impl: RfiStatusOrderModel) {
    upsert(impl.changeImplToAbs())
  }

  /**
   * The status string is wrapped as DbEnum.Value, and the order is copied unchanged.
   */
  private fun RfiStatusOrderModel.changeImplToAbs() = RfiStatusOrder(
      statusName = DbEnum.Value(status),
      statusOrder = order
  )
}
