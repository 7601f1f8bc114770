package com.ixlebex.pgfoundation.feature.correspondence.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.correspondence.CorrespondencePermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * One correspondence thread row. Besides uid, status is the only non-null text field, and
 * restricted and isArchived are never null.
 */
public data class CorrThread(
  public val uid: CorrThreadUid,
  public val subject: String?,
  public val origin: String?,
  public val dueDate: AbsoluteDateTime?,
  public val restricted: Boolean,
  public val permittedActions: List<DbEnum<CorrespondencePermittedActions>>,
  public val attachmentsFolder: String?,
  public val identifier: String?,
  public val createdBy: OxygenUid?,
  public val updatedBy: OxygenUid?,
  public val createdAt: AbsoluteDateTime?,
  public val updatedAt: AbsoluteDateTime?,
  public val status: String,
  public val isArchived: Boolean,
  public val typeId: String?,
  public val serialIdentifier: Int?,
) {
  /**
   * Converts each listed field to and from a String column. The adapters are typed on the non-null
   * value, so dueDate or serialIdentifier only go through them when present. serialIdentifier is
   * an Int stored as an integer.
   */
  public class Adapter(
    public val uidAdapter: ColumnAdapter<CorrThreadUid, String>,
    public val dueDateAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    public val permittedActionsAdapter: ColumnAdapter<List<DbEnum<CorrespondencePermittedActions>>,
        String>,
    public val createdByAdapter: ColumnAdapter<OxygenUid, String>,
    public val updatedByAdapter: ColumnAdapter<OxygenUid, String>,
    public val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    public val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    public val serialIdentifierAdapter: ColumnAdapter<Int, Long>,
  )
}
