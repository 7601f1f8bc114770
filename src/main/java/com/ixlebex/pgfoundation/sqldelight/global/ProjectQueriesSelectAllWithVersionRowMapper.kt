/*
 * Default mapper for the select-all-with-version query that passes its ten already-decoded values,
 * in order, to the SelectAllWithVersion constructor.
 */
package com.ixlebex.pgfoundation.sqldelight.global

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal object ProjectQueriesSelectAllWithVersionRowMapper : (
  `uid`: ProjectUid,
  `name`: kotlin.String,
  `projectScope`: List<kotlin.String>,
  `address`: kotlin.String?,
  `state`: kotlin.String?,
  `phone`: kotlin.String?,
  `updated_time`: kotlin.String?,
  `is_archived`: Boolean,
  `version`: Long,
  `lastSync`: AbsoluteDateTime?
) -> SelectAllWithVersion {
  /**
   * Arguments go to the constructor by position, so reordering parameters would silently swap
   * same-typed fields such as address, state and phone.
   */
  override fun invoke(
    uid: ProjectUid,
    name: kotlin.String,
    projectScope: List<kotlin.String>,
    address: kotlin.String?,
    state: kotlin.String?,
    phone: kotlin.String?,
    updated_time: kotlin.String?,
    is_archived: Boolean,
    version: Long,
    lastSync: AbsoluteDateTime?
  ): SelectAllWithVersion = SelectAllWithVersion(
    uid,
    name,
    projectScope,
    address,
    state,
    phone,
    updated_time,
    is_archived,
    version,
    lastSync
  )
}
