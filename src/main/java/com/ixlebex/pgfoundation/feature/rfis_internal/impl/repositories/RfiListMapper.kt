/*
 * Turns a list query row into an RfiListModel by passing its eight columns, in the same order, to
 * the repository's listV3ModelMapper.
 */
package com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories

import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.rfis.models.RfiListModel

internal class RfiListMapper(private val receiver: RfiRepositoryImplV3) : (
    RfiUid,
    String,
    String,
    AbsoluteDateTime?,
    String?,
    AbsoluteDateTime?,
    String?,
    String) -> RfiListModel {
  /**
   * The nullable date, identifier and creator columns pass through as they are; nothing is
   * converted or checked here.
   */
  override fun invoke(
      uid: RfiUid,
      title: String,
      status: String,
      dueDate: AbsoluteDateTime?,
      customIdentifier: String?,
      createdAt: AbsoluteDateTime?,
      createdBy: String?,
      usersAssignedToList: String) =
      receiver.listV3ModelMapper(uid, title, status, dueDate, customIdentifier, createdAt, createdBy, usersAssignedToList)
}
