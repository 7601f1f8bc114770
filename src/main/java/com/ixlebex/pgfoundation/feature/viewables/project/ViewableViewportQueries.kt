/*
 * Reads and writes ViewableViewport rows through a SQLDelight driver and converts each typed field
 * with the supplied adapter. upsert writes a row and then notifies listeners on the
 * ViewableViewport table. selectByView queries register their listeners on that same table, so
 * they are told to re-run after each upsert.
 */
package com.ixlebex.pgfoundation.feature.viewables.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.BubbleViewableUid
import com.ixlebex.pgfoundation.ViewableViewportUid
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.graphics.BoundingBox

class ViewableViewportQueries(
    driver: SqlDriver,
    private val ViewableViewportAdapter: ViewableViewport.Adapter,
) : TransacterImpl(driver) {
    /**
     * Builds a ViewableViewport from each row by passing the data class constructor as the mapper
     * to the generic overload.
     */
    fun selectByView(
        fileVersionUrn: URN,
        bubbleViewableGuid: BubbleViewableUid,
    ): Query<ViewableViewport> = selectByView(fileVersionUrn, bubbleViewableGuid) { uid, bubbleViewableGuid_, fileVersionUrn_, viewportBounds ->
        ViewableViewport(
            uid,
            bubbleViewableGuid_,
            fileVersionUrn_,
            viewportBounds,
        )
    }

    /**
     * Reads columns by position: 0 is the uid, 1 the bubble viewable, 2 the file version URN and 3
     * the bounds. Each !! throws if its column is null.
     */
    fun <T : Any> selectByView(
        fileVersionUrn: URN,
        bubbleViewableGuid: BubbleViewableUid,
        mapper: (
            uid: ViewableViewportUid,
            bubbleViewableGuid: BubbleViewableUid,
            fileVersionUrn: URN,
            viewportBounds: BoundingBox,
        ) -> T,
    ): Query<T> = SelectByViewQuery(fileVersionUrn, bubbleViewableGuid) { cursor ->
        mapper(
            ViewableViewportAdapter.uidAdapter.decode(cursor.getString(0)!!),
            ViewableViewportAdapter.bubbleViewableGuidAdapter.decode(cursor.getString(1)!!),
            ViewableViewportAdapter.fileVersionUrnAdapter.decode(cursor.getString(2)!!),
            ViewableViewportAdapter.viewportBoundsAdapter.decode(cursor.getBytes(3)!!),
        )
    }

    /**
     * Because of INSERT OR REPLACE, a row that conflicts on a unique or primary key replaces the
     * existing row instead of failing.
     */
    fun upsert(ViewableViewport: ViewableViewport) {
        driver.execute(
            1447149735,
            """INSERT OR REPLACE INTO ViewableViewport (uid, bubbleViewableGuid, fileVersionUrn, viewportBounds) VALUES (?, ?, ?, ?)""",
            4,
        ) {
            bindString(0, ViewableViewportAdapter.uidAdapter.encode(ViewableViewport.uid))
            bindString(1, ViewableViewportAdapter.bubbleViewableGuidAdapter.encode(ViewableViewport.bubbleViewableGuid))
            bindString(2, ViewableViewportAdapter.fileVersionUrnAdapter.encode(ViewableViewport.fileVersionUrn))
            bindBytes(3, ViewableViewportAdapter.viewportBoundsAdapter.encode(ViewableViewport.viewportBounds))
        }
        // This uses the same identifier as the execute call above. Emitting the table name wakes
        // the queries listening on ViewableViewport, SelectByViewQuery instances among them.
        notifyQueries(1447149735) { emit ->
            emit("ViewableViewport")
        }
    }

    /**
     * Keeps the two filter values so that each execute encodes and binds them again.
     */
    private inner class SelectByViewQuery<out T : Any>(
        val fileVersionUrn: URN,
        val bubbleViewableGuid: BubbleViewableUid,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Listener) {
            driver.addListener("ViewableViewport", listener = listener)
        }
        override fun removeListener(listener: Listener) {
            driver.removeListener("ViewableViewport", listener = listener)
        }
        /**
         * The cursor mapper goes straight to the driver. Bind order follows the placeholders: the
         * file version URN first, then the bubble viewable uid.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
            1311332656,
            """SELECT * FROM ViewableViewport WHERE fileVersionUrn = ? AND bubbleViewableGuid = ?""",
            mapper,
            2,
        ) {
            bindString(0, ViewableViewportAdapter.fileVersionUrnAdapter.encode(fileVersionUrn))
            bindString(1, ViewableViewportAdapter.bubbleViewableGuidAdapter.encode(bubbleViewableGuid))
        }
        override fun toString(): String = "ViewableViewport.sq:selectByView"
    }
}
