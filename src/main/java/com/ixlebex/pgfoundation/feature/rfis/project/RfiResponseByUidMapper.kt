/*
 * Builds an RfiResponse from twelve column values given by position, passing each one to the
 * constructor unchanged and in the same order, with no decoding, defaulting or checking.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RfiResponseUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import kotlin.jvm.functions.Function12

internal object RfiResponseByUidMapper :
  Function12<
    RfiResponseUid,
    RfiUid,
    String,
    String,
    OxygenUid,
    OxygenUid?,
    AbsoluteDateTime,
    OxygenUid?,
    AbsoluteDateTime?,
    Boolean,
    Boolean,
    String,
    RfiResponse>
{
  /**
   * The order here (text, status, createdBy, onBehalf, createdAt, updatedBy, updatedAt,
   * markedAsDraft, markedDeleted, state) differs from SelectAllRowMapper's, so callers must supply
   * values in exactly this sequence.
   */
  override operator fun invoke(
    uid: RfiResponseUid,
    rfiUid: RfiUid,
    text: String,
    status: String,
    createdBy: OxygenUid,
    onBehalf: OxygenUid?,
    createdAt: AbsoluteDateTime,
    updatedBy: OxygenUid?,
    updatedAt: AbsoluteDateTime?,
    markedAsDraft: Boolean,
    markedDeleted: Boolean,
    state: String,
  ): RfiResponse {
    return RfiResponse(
      uid,
      rfiUid,
      text,
      status,
      createdBy,
      onBehalf,
      createdAt,
      updatedBy,
      updatedAt,
      markedAsDraft,
      markedDeleted,
      state,
    )
  }
}
