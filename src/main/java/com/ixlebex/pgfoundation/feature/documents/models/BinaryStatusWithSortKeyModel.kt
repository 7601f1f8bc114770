/*
 * Pairs a binary's owner and revision with its download status; normalDocumentAggregatedStatus
 * orders entries by ascending statusSortKey.
 */
package com.ixlebex.pgfoundation.feature.documents.models

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.network.models.BinaryOwnerAndRevision

data class BinaryStatusWithSortKeyModel(
  val binaryOwnerAndRevision: BinaryOwnerAndRevision,
  val status: BinaryDownloadStatus,
  val statusSortKey: Long
)
