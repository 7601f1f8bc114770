package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.RfiCustomAttributeUid
import com.ixlebex.pgfoundation.domain.models.rfi.RfiCustomAttributeValue
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiActiveStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCustomAttributeTypeInternal
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Stored row for one custom attribute. The whole possibleValues list sits in this row as a single
 * column.
 */
public data class RfiCustomAttribute(
  public val uid: RfiCustomAttributeUid,
  public val name: String,
  public val type: DbEnum<RfiCustomAttributeTypeInternal>,
  public val description: String?,
  public val status: DbEnum<RfiActiveStatus>,
  public val multipleChoice: Boolean,
  public val possibleValues: List<RfiCustomAttributeValue>
) {
  /**
   * Uids are stored as text and both enums as text. possibleValuesAdapter must encode and
   * decode the whole list to and from one String without loss.
   */
  public class Adapter(
    public val uidAdapter: ColumnAdapter<RfiCustomAttributeUid, String>,
    public val typeAdapter: ColumnAdapter<DbEnum<RfiCustomAttributeTypeInternal>, String>,
    public val statusAdapter: ColumnAdapter<DbEnum<RfiActiveStatus>, String>,
    public val possibleValuesAdapter: ColumnAdapter<List<RfiCustomAttributeValue>, String>,
  )
}
