/*
 * Maps a reviewer list to one JSON text column and back, with the shared PG_JSON settings used in
 * both directions.
 */
package com.ixlebex.pgfoundation.feature.rfis.models

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiReviewerJson
import kotlinx.serialization.serializer

/** Stores a list of RfiReviewerJson as a JSON string column. */
internal object ReviewerListAdapter :
  ColumnAdapter<List<RfiReviewerJson>, String> {
  /**
   * Parses the stored text as a JSON array; malformed text makes the serialization call throw.
   */
  override fun decode(databaseValue: String): List<RfiReviewerJson> =
    PG_JSON.decodeFromString(serializer<List<RfiReviewerJson>>(), databaseValue)

  /**
   * Writes every element, so an empty list is stored as an empty JSON array.
   */
  override fun encode(value: List<RfiReviewerJson>): String =
    PG_JSON.encodeToString(serializer<List<RfiReviewerJson>>(), value)
}
