/*
 * Declares two lookups of account models, one for all user accounts and one for active ones, each
 * as a ListQuery.
 */
package com.ixlebex.pgfoundation.feature.admin.repositories

import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.admin.models.AccountModel

interface AccountRepository {
    fun userAccounts(): ListQuery<AccountModel>

    fun activeUserAccounts(): ListQuery<AccountModel>
}
