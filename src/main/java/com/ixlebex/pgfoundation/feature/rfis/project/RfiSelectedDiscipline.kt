/*
 * Holds one stored row pairing an RfiUid with a DbEnum discipline; its Adapter carries the two
 * ColumnAdapters that convert each field to and from the String kept in its column.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiDiscipline
import com.ixlebex.pgfoundation.domain.utility.DbEnum

public data class RfiSelectedDiscipline(
  public val rfiUid: RfiUid,
  public val discipline: DbEnum<RfiDiscipline>,
) {
  public class Adapter(
    public val rfiUidAdapter: ColumnAdapter<RfiUid, String>,
    public val disciplineAdapter: ColumnAdapter<DbEnum<RfiDiscipline>, String>,
  )
}
