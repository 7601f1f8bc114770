/*
 * Wraps one nullable Double total storage size so that it can be passed around and compared as a
 * value.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

public data class TotalStorageSize(
  public val totalStorageSize: Double?
)
