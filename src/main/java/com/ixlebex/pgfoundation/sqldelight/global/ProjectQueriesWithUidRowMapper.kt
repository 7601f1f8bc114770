/*
 * Default mapper for the with-uid query that builds a WithUid from nine already-decoded values, in
 * the order the cursor mapper supplies them.
 */
package com.ixlebex.pgfoundation.sqldelight.global

import com.ixlebex.pgfoundation.ProjectUid

internal object ProjectQueriesWithUidRowMapper : (
  `uid`: ProjectUid,
  `name`: kotlin.String,
  `projectScope`: List<kotlin.String>,
  `address`: kotlin.String?,
  `state`: kotlin.String?,
  `phone`: kotlin.String?,
  `updated_time`: kotlin.String?,
  `is_archived`: Boolean,
  `isLocalOnly`: Boolean
) -> WithUid {
  /**
   * Arguments go to the constructor by position, so reordering parameters would swap the two
   * Booleans is_archived and isLocalOnly.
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
    isLocalOnly: Boolean
  ): WithUid = WithUid(
    uid,
    name,
    projectScope,
    address,
    state,
    phone,
    updated_time,
    is_archived,
    isLocalOnly
  )
}
