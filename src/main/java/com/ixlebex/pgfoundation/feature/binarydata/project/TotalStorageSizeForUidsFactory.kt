/*
 * Wraps a nullable summed storage size in a TotalStorageSizeForUids, passing a null sum through
 * unchanged.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

public object TotalStorageSizeForUidsFactory : (Double?) -> TotalStorageSizeForUids {
  override fun invoke(sum_storage_size: Double?): TotalStorageSizeForUids =
      TotalStorageSizeForUids(
    sum_storage_size
  )
}
