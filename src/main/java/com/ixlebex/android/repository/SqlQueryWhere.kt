/*
 * Holds a base query and applies a given selection to it as a where filter, as in ValidUsers' map
 * step.
 */
package com.ixlebex.android.repository

import com.ixlebex.android.dmodel.mapper.query.Selection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery

class SqlQueryWhere(private val receiver: SqlQuery) : (Selection) -> SqlQuery {

    override fun invoke(selection: Selection): SqlQuery {
        return receiver.where(selection)
    }
}
