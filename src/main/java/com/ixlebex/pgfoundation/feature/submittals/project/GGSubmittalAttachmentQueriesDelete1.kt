/*
 * Binds each attachment uid in the collection, encoded to a string by the uid adapter, to its own
 * statement parameter.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid

import kotlin.jvm.functions.Function1

internal class GGSubmittalAttachmentQueriesDelete1(
  private val uids: Collection<GGSubmittalAttachmentUid>,
  private val queries: GGSubmittalAttachmentQueries
) : Function1<SqlPreparedStatement, Unit> {
  public override operator fun invoke(execute: SqlPreparedStatement): Unit {
    // Parameter indexes follow iteration order from 0, so the k-th uid goes into slot k, and an
    // empty collection binds nothing.
    uids.forEachIndexed { index, uid ->
              val uidAdapter = queries.GGSubmittalAttachmentAdapter.uidAdapter
              // The !! throws if the adapter encodes a uid to null.
              execute.bindString(index, uidAdapter.encode(uid)!!)
            }

  }
}
