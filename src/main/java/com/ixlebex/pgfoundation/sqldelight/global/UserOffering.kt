/*
 * Models one user offering row; its Adapter supplies the ColumnAdapter that stores the type enum
 * as a String column.
 */
package com.ixlebex.pgfoundation.sqldelight.global

import app.cash.sqldelight.ColumnAdapter

import com.ixlebex.pgfoundation.domain.models.user.UserOfferingType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

data class UserOffering(
    val productLineCode: String,
    val type: DbEnum<UserOfferingType>,
    val rank: Long,
) {
    class Adapter(
        val typeAdapter: ColumnAdapter<DbEnum<UserOfferingType>, String>,
    )
}
