/*
 * Binds the custom-attribute filter's parameters. Each possible-value id goes at its list index,
 * and the attribute count as a long goes at the next index.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.RfiCustomAttributePossibleValuesUid

internal class RfiCustomAttributesFilterQueryBinder(
    private val query: RfiV3Queries.RfiCustomAttributesFilterQuery<*>,
    private val queries: RfiV3Queries,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        // Non-null ids are encoded with the selected-value adapter, and a null id is passed to
        // bindString as null. With three ids, indices 0 to 2 are filled, leaving index 3 for the
        // count.
        query.possibleValueIds.forEachIndexed {
            index: Int,
            rfiCustomAttributePossibleValuesUid: RfiCustomAttributePossibleValuesUid?,
          ->
          statement.bindString(
              index,
              rfiCustomAttributePossibleValuesUid?.let {
                  queries.RfiCustomAttributeSelectedValueAdapter.possibleValueIdAdapter
                      .encode(rfiCustomAttributePossibleValuesUid)
              },
          )}
        // The attribute count is bound right after the possible-value parameters.
        statement.bindLong(query.possibleValueIds.size, query.numberOfCustomAttributes)
    }
}
