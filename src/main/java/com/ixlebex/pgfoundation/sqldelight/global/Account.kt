/*
 * Holds one Account row and groups the column adapters that convert uid, userUid and status
 * between domain types and the strings that are stored.
 */
package com.ixlebex.pgfoundation.sqldelight.global

import app.cash.sqldelight.ColumnAdapter

import com.ixlebex.pgfoundation.AccountUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.models.account.AccountStatus

data class Account (
    val uid: AccountUid,
    val userUid: UserUid,
    val displayName: String,
    val companyName: String?,
    val status: DbEnum<AccountStatus>
) {
    /**
     * AccountQueries receives this when it is built. displayName and companyName need no adapter
     * because they are stored as plain strings.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<AccountUid, String>,
        val userUidAdapter: ColumnAdapter<UserUid, String>,
        val statusAdapter: ColumnAdapter<DbEnum<AccountStatus>, String>
    )
}
