/*
 * Converts the cursor's current row into a caller-chosen value T by reading 22 columns by position
 * and passing them, in that order, to a 22-argument mapper. Most columns are read directly as
 * strings or booleans. The uid, item id, urn version, revision and the two timestamps are decoded
 * through the matching adapters on the queries object. A null in a nullable column stays null and
 * never reaches its adapter.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlCursor

import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function22

internal class GGSubmittalAttachmentQueriesSelectAll1<out T : Any>(
  private val mapper: Function22<
          GGSubmittalAttachmentUid,
          GGSubmittalItemUid?,
          String,
          Boolean,
          String?,
          String?,
          String?,
          String?,
          Int?,
          String?,
          Boolean,
          Int?,
          String?,
          String?,
          String?,
          String?,
          String?,
          String?,
          AbsoluteDateTime?,
          AbsoluteDateTime?,
          String?,
          Boolean,
          T>,
  private val queries: GGSubmittalAttachmentQueries
) : Function1<SqlCursor, T> {
  public override operator fun invoke(cursor: SqlCursor): T {
    // Columns 0, 2, 3, 10 and 21 are forced non-null with !!, so a null in any of them throws
    // before the mapper runs.
    val uidAdapter = queries.GGSubmittalAttachmentAdapter.uidAdapter
    // Argument k is column k, so reordering the selected columns or the mapper's parameters shifts
    // every value. For example, column 8 is read as a long and decoded into the Int? urn version,
    // and column 11 is read the same way for revision.
    return mapper(
      uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { queries.GGSubmittalAttachmentAdapter.itemIdAdapter.decode(it) },
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getLong(8)?.let { queries.GGSubmittalAttachmentAdapter.urnVersionAdapter.decode(it) },
      cursor.getString(9),
      cursor.getBoolean(10)!!,
      cursor.getLong(11)?.let { queries.GGSubmittalAttachmentAdapter.revisionAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18)?.let { queries.GGSubmittalAttachmentAdapter.createdAtAdapter.decode(it)
          },
      cursor.getString(19)?.let { queries.GGSubmittalAttachmentAdapter.updatedAtAdapter.decode(it)
          },
      cursor.getString(20),
      cursor.getBoolean(21)!!
    )
  }
}
