/*
 * Converts a list of RfiReviewerV3Json records to a single JSON text column and back, through the
 * same PG_JSON format each way.
 */
package com.ixlebex.pgfoundation.feature.rfis.models

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiReviewerV3Json
import kotlinx.serialization.serializer

/** Stores a list of RfiReviewerV3Json as a JSON string column. */
internal object ReviewerV3ListAdapter :
  ColumnAdapter<List<RfiReviewerV3Json>, String> {
  /**
   * Text that is not a JSON array of these records throws while parsing.
   */
  override fun decode(databaseValue: String): List<RfiReviewerV3Json> =
    PG_JSON.decodeFromString(serializer<List<RfiReviewerV3Json>>(), databaseValue)

  /**
   * Every element is written in order, so decode gives back the same sequence.
   */
  override fun encode(value: List<RfiReviewerV3Json>): String =
    PG_JSON.encodeToString(serializer<List<RfiReviewerV3Json>>(), value)
}
