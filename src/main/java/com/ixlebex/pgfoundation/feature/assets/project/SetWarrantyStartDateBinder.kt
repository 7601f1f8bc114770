package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

/**
 * Binds the warranty start date (or null) and the asset uid to the update statement.
 */
private class SetWarrantyStartDateBinder(
    private val warrantyStartDate: RelativeDate?,
    private val queries: AssetQueries,
    private val uid: AssetUid,
) : (SqlPreparedStatement) -> Unit {
    /**
     * Parameter order is fixed: index 0 takes the date, index 1 the uid. A null date is bound as
     * SQL NULL, clearing the column.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, warrantyStartDate?.let {
    			queries.AssetAdapter.warrantyStartDateAdapter.encode(it)
    		})
        statement.bindString(1, queries.AssetAdapter.uidAdapter.encode(uid))
    }
}
