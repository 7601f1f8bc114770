package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists.AssetsFullFilterOrderByCreatedAsc

/**
 * Parameter order must match cursor columns 0 to 8. Only the types are checked, so swapping two
 * Strings still compiles but mislabels fields.
 */
internal object AssetsFullFilterOrderByCreatedAscFactory : (String, String?, String, String?, String?, String?, Long, AbsoluteDateTime, String) -> AssetsFullFilterOrderByCreatedAsc {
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
  ): AssetsFullFilterOrderByCreatedAsc {
    return AssetsFullFilterOrderByCreatedAsc(uids, description, name, status, assignee, priority, sequence, createdAt, entityType)
  }
}
