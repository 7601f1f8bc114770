/*
 * Forwards the four count columns of a query row, in order, to the repository's rfiCountMapper to
 * build an RfiCountModel.
 */
package com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories

import com.ixlebex.pgfoundation.feature.rfis.models.RfiCountModel

internal class RfiCountMapper(private val receiver: RfiRepositoryImplV3) : (
  Long, Long, Long, Long) -> RfiCountModel {
  override fun invoke(nonVoidCount: Long, voidCount: Long, countHiddenFiles: Long, countHiddenFilesErrors: Long) =
    receiver.rfiCountMapper(nonVoidCount, voidCount, countHiddenFiles, countHiddenFilesErrors)
}
