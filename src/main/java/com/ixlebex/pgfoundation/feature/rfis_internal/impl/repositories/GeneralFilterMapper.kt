/*
 * Forwards the eight columns of a list query row, in order, to the repository's listV3ModelMapper,
 * which builds the RfiListModel; the body matches the other list mappers in this package.
 */
package com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories

import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.rfis.models.RfiListModel

internal class GeneralFilterMapper(private val receiver: RfiRepositoryImplV3) : (
    RfiUid,
    String,
    String,
    AbsoluteDateTime?,
    String?,
    AbsoluteDateTime?,
    String?,
    String) -> RfiListModel {
  /**
   * dueDate, customIdentifier, createdAt and createdBy may be null, while usersAssignedToList
   * arrives as one String.
   */
  override fun invoke(
      uid: RfiUid,
      title: String,
      status: String,
      dueDate: AbsoluteDateTime?,
      customIdentifier: String?,
      createdAt: AbsoluteDateTime?,
      createdBy: String?,
      usersAssignedToList: String
  ) = receiver.listV3ModelMapper(uid, title, status, dueDate, customIdentifier, createdAt, createdBy, usersAssignedToList)
}
