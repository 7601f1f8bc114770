/*
 * Builds a SelectDocumentsStatuses by passing its three arguments through unchanged and in order;
 * its signature matches the mapper parameter of SelectDocumentsStatusesCursorMapper.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus

internal object SelectDocumentsStatusesMapper : Function3<String, Long, BinaryDownloadStatus,
    SelectDocumentsStatuses> {
  public override fun invoke(
    ownerUid: String,
    revision: Long,
    binaryDownloadStatus: BinaryDownloadStatus,
  ) : SelectDocumentsStatuses = SelectDocumentsStatuses(
  ownerUid,
  revision,
  binaryDownloadStatus,
  )
}
