/*
 * Wraps eleven decoded selectAll values into a SelectAll row object, keeping the order in which
 * they are given.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RfiResponseUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.rfis.project.rfiResponse.SelectAll
import kotlin.jvm.functions.Function11

internal object SelectAllRowMapper :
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
    SelectAll>
{
  /**
   * The three String parameters text, status and state sit side by side, so the compiler cannot
   * catch them in the wrong order. Callers must keep the cursor column order: text, status, state,
   * markedAsDraft, createdBy, onBehalf, createdAt, updatedBy, updatedAt.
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
  ): SelectAll {
    return SelectAll(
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
