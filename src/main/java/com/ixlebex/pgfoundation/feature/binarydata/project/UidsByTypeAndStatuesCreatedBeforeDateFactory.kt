/*
 * Builds the row record from three already-decoded values, so it can serve as a cursor mapper's
 * mapping function when callers want the record itself.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType

private object UidsByTypeAndStatuesCreatedBeforeDateFactory : Function3<BinaryUid, BinaryType, BinaryDownloadStatus,
    UidsByTypeAndStatuesCreatedBeforeDate> {
  /**
   * Each argument is passed through by name, with no checks or conversions.
   */
  override fun invoke(
    uid: BinaryUid,
    type: BinaryType,
    status: BinaryDownloadStatus
  ): UidsByTypeAndStatuesCreatedBeforeDate = UidsByTypeAndStatuesCreatedBeforeDate(
    uid = uid,
    type = type,
    status = status
  )
}
