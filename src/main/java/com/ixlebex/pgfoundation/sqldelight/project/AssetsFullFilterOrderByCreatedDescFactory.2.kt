package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists.AssetsFullFilterOrderByCreatedDesc

/**
 * Stateless singleton used as the row mapper. The parameter order mirrors cursor columns 0 to 8,
 * and arguments are forwarded by position.
 */
internal object AssetsFullFilterOrderByCreatedDescFactory : (String, String?, String, String?, String?, String?, Long, AbsoluteDateTime, String) -> AssetsFullFilterOrderByCreatedDesc {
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
  ): AssetsFullFilterOrderByCreatedDesc {
    return AssetsFullFilterOrderByCreatedDesc(uids, description, name, status, assignee, priority, sequence, createdAt, entityType)
  }
}
