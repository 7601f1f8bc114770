/*
 * Keeps the current user's accounts in a local SQLDelight table and offers them as observable
 * lists of AccountModel. The generated AccountQueries runs both the statements and the
 * transactions that BaseRepository uses. A full refresh replaces every stored row in one
 * transaction. Both read queries build their models with one shared mapper.
 */
package com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.AccountUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.admin.models.AccountModel
import com.ixlebex.pgfoundation.feature.admin.repositories.AccountRepository
import com.ixlebex.pgfoundation.models.account.AccountStatus
import com.ixlebex.pgfoundation.repositories.BaseRepository
import com.ixlebex.pgfoundation.sqldelight.global.Account
import com.ixlebex.pgfoundation.sqldelight.global.AccountQueries

class AccountRepositoryImpl(
    private val accountQueries: AccountQueries,
) : BaseRepository<Account>(), AccountRepository {
    override val transacter: Transacter = accountQueries
    override fun upsert(item: Account) = accountQueries.upsert(item)

    /**
     * Deletes every row before inserting the new list, so accounts absent from it disappear. Both
     * steps share one transaction, so a failing upsert also rolls back the delete.
     */
    fun upsertLatestCurrentUserAccounts(accounts: List<Account>) = transacter.transaction {
        accountQueries.deleteAll()
        accounts.forEach { account ->
            upsert(account)
        }
    }

    override fun userAccounts(): ListQuery<AccountModel> = ListQuery(accountQueries.getAllAccounts(mapper))
    override fun activeUserAccounts(): ListQuery<AccountModel> = ListQuery(accountQueries.getActiveAccounts(mapper))

    companion object {
        // The second column, a UserUid, is dropped and never reaches AccountModel.
        private val mapper = { accountUid: AccountUid, _: UserUid, displayName: String, avatar: String?, status: DbEnum<AccountStatus> ->
            AccountModel(
                uid = accountUid,
                displayName = displayName,
                companyName = avatar,
                status = status.enumValue(AccountStatus.UNKNOWN)
            )
        }
    }
}
