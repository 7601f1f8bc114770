/*
 * Binds a created-at timestamp to parameter 0 and an attachment uid to parameter 1 of a prepared
 * statement, encoding each to a string through its adapter on the queries object.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

import kotlin.jvm.functions.Function1

internal class GGSubmittalAttachmentQueriesSetSubmittalAttachmentCreatedAt1(
  private val created_at: AbsoluteDateTime?,
  private val queries: GGSubmittalAttachmentQueries,
  private val uid: GGSubmittalAttachmentUid
) : Function1<SqlPreparedStatement, Unit> {
  public override operator fun invoke(execute: SqlPreparedStatement): Unit {
    val created_atAdapter = queries.GGSubmittalAttachmentAdapter.createdAtAdapter
    // A null timestamp is bound as null without calling the adapter. A non-null one must encode to
    // a non-null string, or !! throws.
    execute.bindString(0, created_at?.let { item ->
          created_atAdapter.encode(item)!!
        })
    val uidAdapter = queries.GGSubmittalAttachmentAdapter.uidAdapter
    // The uid always fills slot 1, after the timestamp in slot 0, and its encoding must not be
    // null.
    execute.bindString(1, uidAdapter.encode(uid)!!)
  }
}
