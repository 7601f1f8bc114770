/*
 * Holds one download preference row: its option type, a policy string and an optional time of the
 * last policy check sync.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.ColumnAdapter

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadOptionType

public data class BinaryDownloadPreferenceOption(
  public val type: BinaryDownloadOptionType,
  public val policy: String,
  public val lastPolicyCheckSync: AbsoluteDateTime?,
) {
  /**
   * Supplies the string conversions for the two non-text columns; policy is stored as it is, so it
   * needs no adapter.
   */
  public class Adapter(
    public val typeAdapter: ColumnAdapter<BinaryDownloadOptionType, String>,
    public val lastPolicyCheckSyncAdapter: ColumnAdapter<AbsoluteDateTime, String>,
  )
}
