/*
 * Reads one SqlCursor row of five columns and passes them to the supplied mapper. The uid,
 * creation time and domain are decoded through the RelationshipEntity adapters held by the queries
 * object.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.utility.DbEnum

internal class SharedReferenceCursorMapper(
    private val mapper: (
        RelationshipEntityUid,
        AbsoluteDateTime,
        String,
        DbEnum<RelationshipDomain>,
        Boolean,
    ) -> Any,
    private val queries: AssetBulkOperationsQueries,
) : Function1<SqlCursor, Any> {
    /**
     * Every column is forced non-null, so a null in any of indexes 0 to 4 throws before the mapper
     * is called.
     */
    override fun invoke(cursor: SqlCursor): Any = mapper(
        queries.RelationshipEntityAdapter.uidAdapter.decode(cursor.getString(0)!!),
        queries.RelationshipEntityAdapter.createdOnAdapter.decode(cursor.getString(1)!!),
        cursor.getString(2)!!,
        queries.RelationshipEntityAdapter.domainAdapter.decode(cursor.getString(3)!!),
        cursor.getBoolean(4)!!,
    )
}
