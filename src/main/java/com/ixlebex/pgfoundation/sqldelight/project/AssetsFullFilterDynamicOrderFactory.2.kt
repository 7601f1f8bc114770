package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists.AssetsFullFilterDynamicOrder

/**
 * Stateless singleton passed as the row mapper. Its parameter order must match the cursor column
 * order 0 to 8 used by the mapper.
 */
internal object AssetsFullFilterDynamicOrderFactory : (String, String?, String, String?, String?, String?, Long, AbsoluteDateTime, String) -> AssetsFullFilterDynamicOrder {
  override fun invoke(
    uid: String,
    description: String?,
    name: String,
    status: String?,
    assignee: String?,
    priority: String?,
    sequence: Long,
    createdAt: AbsoluteDateTime,
    entityType: String
  ): AssetsFullFilterDynamicOrder {
    // Arguments pass by position, so reordering the same-typed String parameters silently
    // mislabels description, status, assignee and priority.
    return AssetsFullFilterDynamicOrder(uid, description, name, status, assignee, priority, sequence, createdAt, entityType)
  }
}
