/*
 * Converts one cursor row of a document-with-guid query into a caller-chosen value T. invoke reads
 * 24 columns by fixed index and decodes the typed ones through the adapters held by queries:
 * DocumentAdapter for document fields, BinaryDataAdapter for column 22. It then passes them, in
 * order, to mapper, whose signature matches SelectDocumentAndGuidByUidMapper. The cursor must
 * already sit on a row, because invoke never advances it.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/** Reads one result row column by column, decoding through the adapters, and hands it to [mapper]. */
internal class SelectDocumentAndGuidByUidCursorMapper<T : Any>(
  private val mapper: (DocumentUid, URN, URN?,
      String, String, String, String, Long, String?, FolderUid, Long,
      Long?, DocumentVersionUid, AbsoluteDateTime, String, String,
      AbsoluteDateTime, String, String, DbEnum<DocumentDerivativeState>, String?,
      String?, BinaryType?, String?) -> T,
  private val queries: DocumentCompositeQueries
) : (SqlCursor) -> T {
  /**
   * Indexes 0 to 23 must follow the query's select order and the mapper's parameter order; a shift
   * sends values to the wrong argument or into the wrong adapter.
   */
  public override fun invoke(cursor: SqlCursor): T {
    // Columns 2, 8, 11, 20, 21, 22 and 23 may be NULL and pass through as null without calling an
    // adapter. A NULL anywhere else throws at !!, so mapper is never called.
    return mapper(
      queries.DocumentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      queries.DocumentAdapter.lineageUrnAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)?.let { queries.DocumentAdapter.latestBubbleUrnAdapter.decode(it) },
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getLong(7)!!,
      cursor.getString(8),
      queries.DocumentAdapter.parentFolderUidAdapter.decode(cursor.getString(9)!!),
      cursor.getLong(10)!!,
      cursor.getLong(11),
      queries.DocumentAdapter.versionUidAdapter.decode(cursor.getString(12)!!),
      queries.DocumentAdapter.createdAtAdapter.decode(cursor.getString(13)!!),
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      queries.DocumentAdapter.updatedAtAdapter.decode(cursor.getString(16)!!),
      cursor.getString(17)!!,
      cursor.getString(18)!!,
      queries.DocumentAdapter.derivativeStateAdapter.decode(cursor.getString(19)!!),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getString(22)?.let { queries.BinaryDataAdapter.typeAdapter.decode(it) },
      cursor.getString(23)
    )
  }
}
