/*
 * Writes IssueStatusOrder rows through a SqlDriver, with one method to upsert a row and one to
 * empty the table; after each statement it notifies observers of the IssueStatusOrder table so
 * their queries re-run.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

class IssueStatusOrderQueries(
    driver: SqlDriver,
    internal val IssueStatusOrderAdapter: IssueStatusOrder.Adapter
) : TransacterImpl(driver) {
    public fun upsert(IssueStatusOrder: IssueStatusOrder): Unit {
        // INSERT OR REPLACE removes any existing row that conflicts on a unique constraint and
        // inserts this one instead.
        driver.execute(-1723535690, """INSERT OR REPLACE INTO IssueStatusOrder (statusName, statusOrder) VALUES (?, ?)""", 2) {
            // The status is bound as the String that the adapter's encode returns.
            bindString(0, IssueStatusOrderAdapter.statusNameAdapter.encode(IssueStatusOrder.statusName))
            bindLong(1, IssueStatusOrder.statusOrder)
        }
        // This passes the same identifier as the execute call above and runs only after the write
        // has executed.
        notifyQueries(-1723535690) { emit -> emit("IssueStatusOrder") }
    }

    public fun deleteAll(): Unit {
        driver.execute(1532068111, """DELETE FROM IssueStatusOrder""", 0)
        notifyQueries(1532068111) { emit -> emit("IssueStatusOrder") }
    }
}
