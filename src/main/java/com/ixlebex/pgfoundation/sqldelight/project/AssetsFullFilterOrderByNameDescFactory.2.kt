package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists.AssetsFullFilterOrderByNameDesc

/**
 * Stateless singleton used as the row mapper. Arguments are forwarded by position, so the
 * parameter order must stay aligned with cursor columns 0 to 8.
 */
internal object AssetsFullFilterOrderByNameDescFactory : (String, String?, String, String?, String?, String?, Long, AbsoluteDateTime, String) -> AssetsFullFilterOrderByNameDesc {
  override fun invoke(
    uids: String,
    description: String?,
    name: String,
    status: String?,
    assignee: String?,
    priority: String?,
    sequence: Long,
    createdAt: AbsoluteDateTime,
    entityType: String
  ): AssetsFullFilterOrderByNameDesc {
    return AssetsFullFilterOrderByNameDesc(uids, description, name, status, assignee, priority, sequence, createdAt, entityType)
  }
}
