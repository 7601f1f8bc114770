/*
 * Stores which documents were used lately, one row per uid together with its lastUsedOn time.
 * Three reads list all rows, the four newest, or a count. Two writes insert or replace a row, or
 * delete one. Every read listens on the RecentLocalActivityDocument table, and every write then
 * notifies that table, so open queries run again.
 */
package com.ixlebex.pgfoundation.feature.sheets.project.recentactivity

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * The adapter turns DocumentUid and AbsoluteDateTime into the text stored in the columns and back
 * again. Reads and writes both go through it, so changing an encoding breaks rows that are already
 * stored.
 */
class RecentLocalActivityDocumentQueries(
    driver: SqlDriver,
    private val RecentLocalActivityDocumentAdapter: RecentLocalActivityDocument.Adapter
) : TransacterImpl(driver) {
    /**
     * SELECT * is read by position, so the table's columns must stay in the order uid, lastUsedOn.
     */
    fun <T : Any> selectAll(mapper: (uid: DocumentUid, lastUsedOn: AbsoluteDateTime) -> T): Query<T> =
        Query(
            -1372871403, arrayOf("RecentLocalActivityDocument"), driver,
            "RecentLocalActivityDocument.sq", "selectAll", "SELECT * FROM RecentLocalActivityDocument"
        ) { cursor ->
            mapper(
                RecentLocalActivityDocumentAdapter.uidAdapter.decode(cursor.getString(0)!!),
                RecentLocalActivityDocumentAdapter.lastUsedOnAdapter.decode(cursor.getString(1)!!)
            )
        }

    /**
     * Returns at most four rows, newest first, ordered by the encoded lastUsedOn text.
     */
    fun <T : Any> mostRecent(mapper: (uid: DocumentUid, lastUsedOn: AbsoluteDateTime) -> T): Query<T> =
        Query(
            -1003924224, arrayOf("RecentLocalActivityDocument"), driver,
            "RecentLocalActivityDocument.sq", "mostRecent",
            """
            |SELECT * FROM RecentLocalActivityDocument
            |ORDER BY lastUsedOn DESC
            |LIMIT 4
          """.trimMargin()
        ) { cursor ->
            mapper(
                RecentLocalActivityDocumentAdapter.uidAdapter.decode(cursor.getString(0)!!),
                RecentLocalActivityDocumentAdapter.lastUsedOnAdapter.decode(cursor.getString(1)!!)
            )
        }

    /**
     * COUNT(*) always returns exactly one row, so getLong(0)!! is safe; an empty table gives 0.
     */
    fun countRecentDocuments(): Query<Long> = Query(
        -1616400957, arrayOf("RecentLocalActivityDocument"), driver,
        "RecentLocalActivityDocument.sq", "countRecentDocuments",
        "SELECT COUNT(*) FROM RecentLocalActivityDocument"
    ) { cursor ->
        cursor.getLong(0)!!
    }

    fun upsert(item: RecentLocalActivityDocument) {
        driver.execute(
            -1141592036,
            "INSERT OR REPLACE INTO RecentLocalActivityDocument (uid, lastUsedOn) VALUES (?, ?)", 2
        ) {
            bindString(0, RecentLocalActivityDocumentAdapter.uidAdapter.encode(item.uid))
            // Because mostRecent sorts this encoded text, the adapter's encoding must sort as text
            // in time order, or the wrong four rows come back.
            bindString(1, RecentLocalActivityDocumentAdapter.lastUsedOnAdapter.encode(item.lastUsedOn))
        }
        // Notifies after the write so that selectAll, mostRecent and countRecentDocuments run
        // again.
        notifyQueries(-1141592036) { emit ->
            emit("RecentLocalActivityDocument")
        }
    }

    fun removeDocument(document_uid: DocumentUid) {
        // A uid with no row deletes nothing, yet listeners are still notified.
        driver.execute(1298427362, "DELETE FROM RecentLocalActivityDocument WHERE uid = ?", 1) {
            bindString(0, RecentLocalActivityDocumentAdapter.uidAdapter.encode(document_uid))
        }
        notifyQueries(1298427362) { emit ->
            emit("RecentLocalActivityDocument")
        }
    }
}
