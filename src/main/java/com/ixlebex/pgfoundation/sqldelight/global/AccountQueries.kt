/*
 * Runs reads and writes on the Account table over a driver, converting columns through the
 * adapters in Account.Adapter. Each read has two forms. The generic form passes the five columns
 * by position to a caller's lambda, and the other form passes Account's constructor as that
 * lambda. Each write runs its SQL and then notifies listeners registered on the Account table, so
 * Query objects over that table learn of the change.
 */
package com.ixlebex.pgfoundation.sqldelight.global

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.AccountUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.models.account.AccountStatus

class AccountQueries(
    driver: SqlDriver,
    private val AccountAdapter: Account.Adapter
) : TransacterImpl(driver) {
    /**
     * Reads the columns by position 0 to 4. This assumes SELECT * returns them in the order uid,
     * userUid, displayName, companyName and status. The !! calls throw on a null in any column
     * except companyName. The "Account" entry ties this query to notifications for that table.
     */
    fun <T : Any> getAllAccounts(mapper: (
        uid: AccountUid,
        userUid: UserUid,
        displayName: String,
        companyName: String?,
        status: DbEnum<AccountStatus>
    ) -> T) = Query(-1823341910, arrayOf("Account"), driver, "Account.sq", "getAllAccounts",
        "SELECT * FROM Account") { cursor ->
        mapper(
            AccountAdapter.uidAdapter.decode(cursor.getString(0)!!),
            AccountAdapter.userUidAdapter.decode(cursor.getString(1)!!),
            cursor.getString(2)!!,
            cursor.getString(3),
            AccountAdapter.statusAdapter.decode(cursor.getString(4)!!)
        )
    }

    fun getAllAccounts(): Query<Account> = getAllAccounts { uid, userUid, displayName, companyName,
            status ->
        Account(
            uid,
            userUid,
            displayName,
            companyName,
            status
        )
    }

    /**
     * Compares the stored status text, as written by the status adapter. It leaves out rows stored
     * as INACTIVE, DELETED or DISABLED and returns every other value, including values it does not
     * recognize.
     */
    fun <T : Any> getActiveAccounts(mapper: (
        uid: AccountUid,
        userUid: UserUid,
        displayName: String,
        companyName: String?,
        status: DbEnum<AccountStatus>
    ) -> T) = Query(-945898455, arrayOf("Account"), driver, "Account.sq", "getActiveAccounts",
        "SELECT * FROM Account WHERE status NOT IN ('INACTIVE', 'DELETED', 'DISABLED')") { cursor ->
        mapper(
            AccountAdapter.uidAdapter.decode(cursor.getString(0)!!),
            AccountAdapter.userUidAdapter.decode(cursor.getString(1)!!),
            cursor.getString(2)!!,
            cursor.getString(3),
            AccountAdapter.statusAdapter.decode(cursor.getString(4)!!)
        )
    }

    fun getActiveAccounts(): Query<Account> = getActiveAccounts { uid, userUid, displayName,
            companyName, status ->
        Account(
            uid,
            userUid,
            displayName,
            companyName,
            status
        )
    }

    fun upsert(Account: Account) {
        // With INSERT OR REPLACE, a new row that conflicts with an existing one on a unique or
        // primary key replaces it, so upserting the same account twice leaves one row. The 5 tells
        // the driver how many parameters the binder sets.
        driver.execute(-441993880, """INSERT OR REPLACE INTO Account (uid, userUid, displayName, companyName, status) VALUES (?, ?, ?, ?, ?)""", 5) {
            bindString(0, AccountAdapter.uidAdapter.encode(Account.uid))
            bindString(1, AccountAdapter.userUidAdapter.encode(Account.userUid))
            bindString(2, Account.displayName)
            bindString(3, Account.companyName)
            bindString(4, AccountAdapter.statusAdapter.encode(Account.status))
        }
        // Runs only after the write and tells both reads above that Account has changed.
        notifyQueries(-441993880, { emit -> emit("Account") })
    }

    fun deleteAll() {
        // Removes every row and then notifies Account listeners in the same way as upsert.
        driver.execute(1979835677, """DELETE FROM Account""", 0)
        notifyQueries(1979835677, { emit -> emit("Account") })
    }
}
