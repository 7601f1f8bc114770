/*
 * Holds one row pairing a download option type with a policy string and a nullable last policy
 * check time, which the Adapter converts to and from stored Strings.
 */
package com.ixlebex.pgfoundation.sqldelight.projectdev

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadOptionType

public data class BinaryDownloadPreferenceOption(
  public val type: BinaryDownloadOptionType,
  public val policy: String,
  public val lastPolicyCheckSync: AbsoluteDateTime?
) {
  public class Adapter(
    public val typeAdapter: ColumnAdapter<BinaryDownloadOptionType, String>,
    public val lastPolicyCheckSyncAdapter: ColumnAdapter<AbsoluteDateTime, String>
  )
}
