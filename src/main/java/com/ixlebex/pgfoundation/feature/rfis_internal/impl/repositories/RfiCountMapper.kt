package com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories

import com.ixlebex.pgfoundation.feature.rfis.models.RfiCountModel

/**
 * Passes the four count columns, in order, to the owner's rfiCountMapper.
 */
internal class RfiCountMapper(private val receiver: RfiRepositoryImplV3) : (
  Long, Long, Long, Long) -> RfiCountModel {
  override fun invoke(p1: Long, p2: Long, p3: Long, p4: Long) =
    receiver.rfiCountMapper(p1, p2, p3, p4)
}
