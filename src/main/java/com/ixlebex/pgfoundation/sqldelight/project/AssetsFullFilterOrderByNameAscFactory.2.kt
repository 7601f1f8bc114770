package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists.AssetsFullFilterOrderByNameAsc

/**
 * Parameter order must match cursor columns 0 to 8. Same-typed String parameters can be swapped
 * without a compile error, so fields would be mislabeled.
 */
internal object AssetsFullFilterOrderByNameAscFactory : (String, String?, String, String?, String?, String?, Long, AbsoluteDateTime, String) -> AssetsFullFilterOrderByNameAsc {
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
  ): AssetsFullFilterOrderByNameAsc {
    return AssetsFullFilterOrderByNameAsc(uids, description, name, status, assignee, priority, sequence, createdAt, entityType)
  }
}
