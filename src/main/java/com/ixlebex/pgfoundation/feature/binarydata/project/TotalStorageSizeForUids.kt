/*
 * Wraps one nullable Double total storage size; it has the same shape as TotalStorageSize but is a
 * distinct type.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

public data class TotalStorageSizeForUids(
  public val totalStorageSize: Double?
)
