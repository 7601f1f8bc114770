/*
 * Builds the base users query from the lazily resolved name order, grouped on the uid column.
 */
package com.ixlebex.android.repository

import com.ixlebex.android.dmodel.mapper.query.CompoundOrder
import com.ixlebex.android.dmodel.mapper.query.SqlQuery

class UsersBaseQuery(
    private val nameOrder: Lazy<CompoundOrder>
) : () -> SqlQuery {

    override fun invoke(): SqlQuery {
        return SqlQuery.withOrder(nameOrder.value).groupBy("uid")
    }
}
