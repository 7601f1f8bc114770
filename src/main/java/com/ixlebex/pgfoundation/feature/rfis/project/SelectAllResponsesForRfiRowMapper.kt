/*
 * Wraps eleven already-decoded values, in cursor column order, into a SelectAllResponsesForRfi row
 * object, unchanged.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RfiResponseUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import kotlin.jvm.functions.Function11

internal object SelectAllResponsesForRfiRowMapper :
  Function11<
    RfiResponseUid,
    RfiUid,
    String,
    String,
    String,
    Boolean,
    OxygenUid,
    OxygenUid?,
    AbsoluteDateTime,
    OxygenUid?,
    AbsoluteDateTime?,
    SelectAllResponsesForRfi>
{
  /**
   * Parameter positions follow the query's columns: text, status, state, markedAsDraft, then the
   * creator, on-behalf and update fields. Swapping the three String parameters would compile yet
   * silently mix up fields.
   */
  override operator fun invoke(
    uid: RfiResponseUid,
    rfiUid: RfiUid,
    text: String,
    status: String,
    state: String,
    markedAsDraft: Boolean,
    createdBy: OxygenUid,
    onBehalf: OxygenUid?,
    createdAt: AbsoluteDateTime,
    updatedBy: OxygenUid?,
    updatedAt: AbsoluteDateTime?,
  ): SelectAllResponsesForRfi {
    return SelectAllResponsesForRfi(
      uid,
      rfiUid,
      text,
      status,
      state,
      markedAsDraft,
      createdBy,
      onBehalf,
      createdAt,
      updatedBy,
      updatedAt,
    )
  }
}
