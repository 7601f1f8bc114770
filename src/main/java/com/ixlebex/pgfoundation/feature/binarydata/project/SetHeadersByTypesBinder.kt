/*
 * Binds two nullable header values, each encoded by the headers adapter, into parameters 0 and 1
 * of a prepared statement. It then binds each type, encoded by the type adapter, from index 2
 * onward. With three types, the statement therefore receives five parameters, at indices 0 to 4.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.network.RequestHeaders

internal class SetHeadersByTypesBinder(
  private val headers: RequestHeaders.Headers?,
  private val otherHeaders: RequestHeaders.Headers?,
  private val types: Collection<BinaryType>,
  private val queries: BinaryDataQueries
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // When headers is null the let block is skipped, so bindString receives null rather than an
    // encoded value.
    statement.bindString(0, headers?.let { queries.BinaryDataAdapter.headersAdapter.encode(it) })
    statement.bindString(1, otherHeaders?.let { queries.BinaryDataAdapter.headersAdapter.encode(it) })
    // Type parameters follow the two header parameters.
    types.forEachIndexed { index_of_types, parameter_types ->
      statement.bindString(2 + index_of_types, queries.BinaryDataAdapter.typeAdapter.encode(parameter_types))
    }
  }
}
