/*
 * Reads and writes rows of the RecentLocalActivitySheet table through a SqlDriver, converting each
 * uid and timestamp with the adapters in RecentLocalActivitySheet.Adapter. Each reading method
 * returns a Query whose mapper decodes columns 0 and 1 as text, with an overload that builds
 * RecentLocalActivitySheet values. Each writing method runs its statement and then notifies the
 * table name, so listeners on either query re-run.
 */
package com.ixlebex.pgfoundation.feature.sheets.project.recentactivity

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

class RecentLocalActivitySheetQueries(
    driver: SqlDriver,
    private val RecentLocalActivitySheetAdapter: RecentLocalActivitySheet.Adapter
) : TransacterImpl(driver) {
    /**
     * Decodes column 0 as the uid and column 1 as the time; the !! means a NULL in either column
     * throws while that row is mapped.
     */
    fun <T : Any> selectAll(mapper: (uid: SheetUid, lastViewedOn: AbsoluteDateTime) -> T): Query<T> =
        Query(
            1811654828, arrayOf("RecentLocalActivitySheet"), driver, "RecentLocalActivitySheet.sq",
            "selectAll", "SELECT * FROM RecentLocalActivitySheet"
        ) { cursor ->
            mapper(
                RecentLocalActivitySheetAdapter.uidAdapter.decode(cursor.getString(0)!!),
                RecentLocalActivitySheetAdapter.lastViewedOnAdapter.decode(cursor.getString(1)!!)
            )
        }

    fun selectAll(): Query<RecentLocalActivitySheet> = selectAll { uid, lastViewedOn ->
        RecentLocalActivitySheet(
            uid,
            lastViewedOn
        )
    }

    /**
     * Sorts by the stored text, so the order follows time only if the adapter's encoding sorts
     * chronologically. Returns up to four rows: six rows give the four greatest, and an empty
     * table gives none.
     */
    fun <T : Any> mostRecent(mapper: (uid: SheetUid, lastViewedOn: AbsoluteDateTime) -> T): Query<T> =
        Query(
            -145987849, arrayOf("RecentLocalActivitySheet"), driver, "RecentLocalActivitySheet.sq",
            "mostRecent",
            """
            |SELECT * FROM RecentLocalActivitySheet
            |ORDER BY lastViewedOn DESC
            |LIMIT 4
          """.trimMargin()
        ) { cursor ->
            mapper(
                RecentLocalActivitySheetAdapter.uidAdapter.decode(cursor.getString(0)!!),
                RecentLocalActivitySheetAdapter.lastViewedOnAdapter.decode(cursor.getString(1)!!)
            )
        }

    fun mostRecent(): Query<RecentLocalActivitySheet> = mostRecent { uid, lastViewedOn ->
        RecentLocalActivitySheet(
            uid,
            lastViewedOn
        )
    }

    /**
     * A row that conflicts on a unique key is replaced instead of failing the insert.
     */
    fun upsert(RecentLocalActivitySheet: RecentLocalActivitySheet) {
        driver.execute(
            -1875147544, "INSERT OR REPLACE INTO RecentLocalActivitySheet (uid, lastViewedOn) VALUES (?, ?)", 2
        ) {
            bindString(0, RecentLocalActivitySheetAdapter.uidAdapter.encode(RecentLocalActivitySheet.uid))
            bindString(
                1,
                RecentLocalActivitySheetAdapter.lastViewedOnAdapter.encode(RecentLocalActivitySheet.lastViewedOn)
            )
        }
        notifyQueries(-1875147544) { emit ->
            emit("RecentLocalActivitySheet")
        }
    }

    /**
     * Deletes rows matching the encoded uid; when none match, the table is unchanged but listeners
     * are still notified.
     */
    fun removeSheet(uid: SheetUid) {
        driver.execute(1046030114, "DELETE FROM RecentLocalActivitySheet WHERE uid = ?", 1) {
            bindString(0, RecentLocalActivitySheetAdapter.uidAdapter.encode(uid))
        }
        notifyQueries(1046030114) { emit ->
            emit("RecentLocalActivitySheet")
        }
    }
}
