/*
 * Pairs a tag name with its last-use time; the nested Adapter carries the ColumnAdapter that
 * stores this time as a String.
 */
package com.ixlebex.pgfoundation.feature.sheets.project.recentactivity

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

public data class RecentLocalActivitySheetTag(
  public val tagName: String,
  public val lastUsedOn: AbsoluteDateTime,
) {
  public class Adapter(
    public val lastUsedOnAdapter: ColumnAdapter<AbsoluteDateTime, String>,
  )
}
