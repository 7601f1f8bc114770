/*
 * Binds a possibly null category id to parameter 0 and the attachment uid, encoded to a string by
 * its adapter, to parameter 1 of a prepared statement.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid

import kotlin.jvm.functions.Function1

internal class GGSubmittalAttachmentQueriesSetSubmittalAttachmentCategoryId1(
  private val category_id: String?,
  private val queries: GGSubmittalAttachmentQueries,
  private val uid: GGSubmittalAttachmentUid
) : Function1<SqlPreparedStatement, Unit> {
  public override operator fun invoke(execute: SqlPreparedStatement): Unit {
    execute.bindString(0, category_id)
    val uidAdapter = queries.GGSubmittalAttachmentAdapter.uidAdapter
    // Unlike the category id, the uid is never bound as null, because !! throws if it encodes to
    // null.
    execute.bindString(1, uidAdapter.encode(uid)!!)
  }
}
