/*
 * Wraps a nullable summed storage size in a TotalStorageSize, passing a null sum through
 * unchanged.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

public object TotalStorageSizeFactory : (Double?) -> TotalStorageSize {
  override fun invoke(sum_storage_size: Double?): TotalStorageSize = TotalStorageSize(
    sum_storage_size
  )
}
