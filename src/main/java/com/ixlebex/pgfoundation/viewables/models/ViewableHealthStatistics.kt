/*
 * Counts hashes by whether their data is null, empty or non-empty, alongside a total byte size.
 */
package com.ixlebex.pgfoundation.viewables.models

import com.ixlebex.pgfoundation.utility.FileSize

data class ViewableHealthStatistics(
  val numHashesWithZeroLenData: Long,
  val numHashesWithNullData: Long,
  val numHashesWithNonZeroLenData: Long,
  val totalBytes: FileSize
)
