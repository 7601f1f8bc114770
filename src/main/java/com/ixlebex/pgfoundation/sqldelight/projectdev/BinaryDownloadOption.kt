/*
 * Holds one row naming a disabled download option type, which its Adapter converts to and from a
 * stored String.
 */
package com.ixlebex.pgfoundation.sqldelight.projectdev

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadDisabledOptionType

public data class BinaryDownloadOption(
  public val type: BinaryDownloadDisabledOptionType
) {
  public class Adapter(
    public val typeAdapter: ColumnAdapter<BinaryDownloadDisabledOptionType, String>
  )
}
