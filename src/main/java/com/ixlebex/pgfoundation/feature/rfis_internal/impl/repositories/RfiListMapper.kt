package com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories

import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.rfis.models.RfiListModel

/**
 * Row mapper that forwards the eight list columns unchanged to listV3ModelMapper. The column order
 * must match that method's parameters.
 */
internal class RfiListMapper(private val receiver: RfiRepositoryImplV3) : (
    RfiUid,
    String,
    String,
    AbsoluteDateTime?,
    String?,
    AbsoluteDateTime?,
    String?,
    String) -> RfiListModel {
  override fun invoke(
      p1: RfiUid,
      p2: String,
      p3: String,
      p4: AbsoluteDateTime?,
      p5: String?,
      p6: AbsoluteDateTime?,
      p7: String?,
      p8: String) =
      receiver.listV3ModelMapper(p1, p2, p3, p4, p5, p6, p7, p8)
}
