package com.ixlebex.pgfoundation.feature.comments.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.models.comment.CommentSendingStatus
import com.ixlebex.pgfoundation.models.comment.CommentType

/**
 * Each write method notifies listeners of the Comment table after executing. Inside a transaction
 * opened through TransacterImpl, those notifications wait until the transaction commits.
 */
class CommentQueries(
    driver: SqlDriver,
    internal val CommentAdapter: Comment.Adapter
) : TransacterImpl(driver) {

    fun <T : Any> selectAll(mapper: (
        uid: CommentUid,
        type: DbEnum<CommentType>,
        destinationUid: String,
        text: String?,
        richText: String?,
        createdBy: String,
        userCreatedAt: AbsoluteDateTime,
        createdAt: AbsoluteDateTime?,
        sequence: Long?,
        sendingStatus: CommentSendingStatus,
        destinationParentUid: String?,
        isUnread: Boolean?
    ) -> T): Query<T> {
        // SELECT * reads columns by position, so indexes 0 to 11 depend on the table's column
        // order. This is the only read that includes sequence, at index 8, which shifts
        // sendingStatus to 9.
        return Query(1172571945, arrayOf("Comment"), driver, "Comment.sq", "selectAll", "SELECT * FROM Comment", { cursor ->
            mapper(
                CommentAdapter.uidAdapter.decode(cursor.getString(0)!!),
                CommentAdapter.typeAdapter.decode(cursor.getString(1)!!),
                cursor.getString(2)!!,
                cursor.getString(3),
                cursor.getString(4),
                cursor.getString(5)!!,
                CommentAdapter.userCreatedAtAdapter.decode(cursor.getString(6)!!),
                cursor.getString(7)?.let { CommentAdapter.createdAtAdapter.decode(it) },
                cursor.getLong(8),
                CommentAdapter.sendingStatusAdapter.decode(cursor.getString(9)!!),
                cursor.getString(10),
                cursor.getBoolean(11)
            )
        })
    }

    fun selectAll(): Query<Comment> = selectAll { uid, type, destinationUid, text, richText, createdBy, userCreatedAt, createdAt, sequence, sendingStatus, destinationParentUid, isUnread ->
        Comment(
            uid, type, destinationUid, text, richText, createdBy, userCreatedAt, createdAt, sequence,
            sendingStatus, destinationParentUid, isUnread
        )
    }

    fun <T : Any> uid(commentUid: CommentUid, mapper: (
        uid: CommentUid,
        type: DbEnum<CommentType>,
        destinationUid: String,
        text: String?,
        richText: String?,
        createdBy: String,
        userCreatedAt: AbsoluteDateTime,
        createdAt: AbsoluteDateTime?,
        sendingStatus: CommentSendingStatus,
        destinationParentUid: String?,
        isUnread: Boolean?
    ) -> T): Query<T> = UidQuery(commentUid) { cursor ->
        mapper(
            CommentAdapter.uidAdapter.decode(cursor.getString(0)!!),
            CommentAdapter.typeAdapter.decode(cursor.getString(1)!!),
            cursor.getString(2)!!,
            cursor.getString(3),
            cursor.getString(4),
            cursor.getString(5)!!,
            CommentAdapter.userCreatedAtAdapter.decode(cursor.getString(6)!!),
            cursor.getString(7)?.let { CommentAdapter.createdAtAdapter.decode(it) },
            CommentAdapter.sendingStatusAdapter.decode(cursor.getString(8)!!),
            cursor.getString(9),
            cursor.getBoolean(10)
        )
    }

    fun uid(commentUid: CommentUid): Query<Uid> = uid(commentUid) { uid, type, destinationUid, text, richText, createdBy, userCreatedAt, createdAt, sendingStatus, destinationParentUid, isUnread ->
        Uid(
            uid, type, destinationUid, text, richText, createdBy, userCreatedAt, createdAt,
            sendingStatus, destinationParentUid, isUnread
        )
    }

    fun <T : Any> forDestinationSorted(destinationUid: String, mapper: (
        uid: CommentUid,
        type: DbEnum<CommentType>,
        destinationUid: String,
        text: String?,
        richText: String?,
        createdBy: String,
        userCreatedAt: AbsoluteDateTime,
        createdAt: AbsoluteDateTime?,
        sendingStatus: CommentSendingStatus,
        destinationParentUid: String?,
        isUnread: Boolean?
    ) -> T): Query<T> = ForDestinationSortedQuery(destinationUid) { cursor ->
        mapper(
            CommentAdapter.uidAdapter.decode(cursor.getString(0)!!),
            CommentAdapter.typeAdapter.decode(cursor.getString(1)!!),
            cursor.getString(2)!!,
            cursor.getString(3),
            cursor.getString(4),
            cursor.getString(5)!!,
            CommentAdapter.userCreatedAtAdapter.decode(cursor.getString(6)!!),
            cursor.getString(7)?.let { CommentAdapter.createdAtAdapter.decode(it) },
            CommentAdapter.sendingStatusAdapter.decode(cursor.getString(8)!!),
            cursor.getString(9),
            cursor.getBoolean(10)
        )
    }

    fun forDestinationSorted(destinationUid: String): Query<ForDestinationSorted> = forDestinationSorted(destinationUid) { uid, type, destinationUid, text, richText, createdBy, userCreatedAt, createdAt, sendingStatus, destinationParentUid, isUnread ->
        ForDestinationSorted(
            uid, type, destinationUid, text, richText, createdBy, userCreatedAt, createdAt,
            sendingStatus, destinationParentUid, isUnread
        )
    }

    fun <T : Any> forProject(mapper: (
        uid: CommentUid,
        type: DbEnum<CommentType>,
        destinationUid: String,
        text: String?,
        richText: String?,
        createdBy: String,
        userCreatedAt: AbsoluteDateTime,
        createdAt: AbsoluteDateTime?,
        sendingStatus: CommentSendingStatus,
        destinationParentUid: String?,
        isUnread: Boolean?
    ) -> T): Query<T> {
        // The sort runs on the stored userCreatedAt text. The result is chronological only if the
        // adapter's encoding sorts as text in time order. Rows with equal values come back in no
        // fixed order.
        return Query(190278252, arrayOf("Comment"), driver, "Comment.sq", "forProject", "SELECT uid, type, destinationUid, text, richText, createdBy, userCreatedAt, createdAt, sendingStatus, destinationParentUid, isUnread FROM Comment ORDER BY userCreatedAt ASC", { cursor ->
            mapper(
                CommentAdapter.uidAdapter.decode(cursor.getString(0)!!),
                CommentAdapter.typeAdapter.decode(cursor.getString(1)!!),
                cursor.getString(2)!!,
                cursor.getString(3),
                cursor.getString(4),
                cursor.getString(5)!!,
                CommentAdapter.userCreatedAtAdapter.decode(cursor.getString(6)!!),
                cursor.getString(7)?.let { CommentAdapter.createdAtAdapter.decode(it) },
                CommentAdapter.sendingStatusAdapter.decode(cursor.getString(8)!!),
                cursor.getString(9),
                cursor.getBoolean(10)
            )
        })
    }

    fun forProject(): Query<ForProject> = forProject { uid, type, destinationUid, text, richText, createdBy, userCreatedAt, createdAt, sendingStatus, destinationParentUid, isUnread ->
        ForProject(
            uid, type, destinationUid, text, richText, createdBy, userCreatedAt, createdAt,
            sendingStatus, destinationParentUid, isUnread
        )
    }

    fun <T : Any> latestSynced(destinationUid: String, mapper: (
        uid: CommentUid,
        type: DbEnum<CommentType>,
        destinationUid: String,
        text: String?,
        richText: String?,
        createdBy: String,
        userCreatedAt: AbsoluteDateTime,
        createdAt: AbsoluteDateTime?,
        sendingStatus: CommentSendingStatus,
        destinationParentUid: String?,
        isUnread: Boolean?
    ) -> T): Query<T> = LatestSyncedQuery(destinationUid) { cursor ->
        mapper(
            CommentAdapter.uidAdapter.decode(cursor.getString(0)!!),
            CommentAdapter.typeAdapter.decode(cursor.getString(1)!!),
            cursor.getString(2)!!,
            cursor.getString(3),
            cursor.getString(4),
            cursor.getString(5)!!,
            CommentAdapter.userCreatedAtAdapter.decode(cursor.getString(6)!!),
            cursor.getString(7)?.let { CommentAdapter.createdAtAdapter.decode(it) },
            CommentAdapter.sendingStatusAdapter.decode(cursor.getString(8)!!),
            cursor.getString(9),
            cursor.getBoolean(10)
        )
    }

    fun latestSynced(destinationUid: String): Query<LatestSynced> = latestSynced(destinationUid) { uid, type, destinationUid, text, richText, createdBy, userCreatedAt, createdAt, sendingStatus, destinationParentUid, isUnread ->
        LatestSynced(
            uid, type, destinationUid, text, richText, createdBy, userCreatedAt, createdAt,
            sendingStatus, destinationParentUid, isUnread
        )
    }

    fun <T : Any> forParentDestination(destinationParentUid: String?, mapper: (
        uid: CommentUid,
        type: DbEnum<CommentType>,
        destinationUid: String,
        text: String?,
        richText: String?,
        createdBy: String,
        userCreatedAt: AbsoluteDateTime,
        createdAt: AbsoluteDateTime?,
        sendingStatus: CommentSendingStatus,
        destinationParentUid: String?,
        isUnread: Boolean?
    ) -> T): Query<T> = ForParentDestinationQuery(destinationParentUid) { cursor ->
        mapper(
            CommentAdapter.uidAdapter.decode(cursor.getString(0)!!),
            CommentAdapter.typeAdapter.decode(cursor.getString(1)!!),
            cursor.getString(2)!!,
            cursor.getString(3),
            cursor.getString(4),
            cursor.getString(5)!!,
            CommentAdapter.userCreatedAtAdapter.decode(cursor.getString(6)!!),
            cursor.getString(7)?.let { CommentAdapter.createdAtAdapter.decode(it) },
            CommentAdapter.sendingStatusAdapter.decode(cursor.getString(8)!!),
            cursor.getString(9),
            cursor.getBoolean(10)
        )
    }

    /**
     * Passing null selects comments with no parent, not comments with any parent.
     */
    fun forParentDestination(destinationParentUid: String?): Query<ForParentDestination> = forParentDestination(destinationParentUid) { uid, type, destinationUid, text, richText, createdBy, userCreatedAt, createdAt, sendingStatus, destinationParentUid, isUnread ->
        ForParentDestination(
            uid, type, destinationUid, text, richText, createdBy, userCreatedAt, createdAt,
            sendingStatus, destinationParentUid, isUnread
        )
    }

    fun <T : Any> forParentDestinationUnreadStatusOnly(destinationParentUid: String?, mapper: (
        uid: CommentUid,
        destinationUid: String,
        destinationParentUid: String?,
        isUnread: Boolean?
    ) -> T): Query<T> = ForParentDestinationUnreadStatusOnlyQuery(destinationParentUid) { cursor ->
        mapper(
            CommentAdapter.uidAdapter.decode(cursor.getString(0)!!),
            cursor.getString(1)!!,
            cursor.getString(2),
            cursor.getBoolean(3)
        )
    }

    fun forParentDestinationUnreadStatusOnly(destinationParentUid: String?): Query<ForParentDestinationUnreadStatusOnly> = forParentDestinationUnreadStatusOnly(destinationParentUid) { uid, destinationUid, destinationParentUid, isUnread ->
        ForParentDestinationUnreadStatusOnly(
            uid, destinationUid, destinationParentUid, isUnread
        )
    }

    /**
     * A null parent matches comments whose destinationParentUid is NULL.
     */
    fun checkIfAnyUnreadExistsForParent(destinationParentUid: String?): Query<Boolean> = CheckIfAnyUnreadExistsForParentQuery(destinationParentUid) { cursor ->
        cursor.getBoolean(0)!!
    }

    fun <T : Any> forType(type: DbEnum<CommentType>, mapper: (
        uid: CommentUid,
        type: DbEnum<CommentType>,
        destinationUid: String,
        text: String?,
        richText: String?,
        createdBy: String,
        userCreatedAt: AbsoluteDateTime,
        createdAt: AbsoluteDateTime?,
        sendingStatus: CommentSendingStatus,
        destinationParentUid: String?,
        isUnread: Boolean?
    ) -> T): Query<T> = ForTypeQuery(type) { cursor ->
        mapper(
            CommentAdapter.uidAdapter.decode(cursor.getString(0)!!),
            CommentAdapter.typeAdapter.decode(cursor.getString(1)!!),
            cursor.getString(2)!!,
            cursor.getString(3),
            cursor.getString(4),
            cursor.getString(5)!!,
            CommentAdapter.userCreatedAtAdapter.decode(cursor.getString(6)!!),
            cursor.getString(7)?.let { CommentAdapter.createdAtAdapter.decode(it) },
            CommentAdapter.sendingStatusAdapter.decode(cursor.getString(8)!!),
            cursor.getString(9),
            cursor.getBoolean(10)
        )
    }

    fun forType(type: DbEnum<CommentType>): Query<ForType> = forType(type) { uid, type, destinationUid, text, richText, createdBy, userCreatedAt, createdAt, sendingStatus, destinationParentUid, isUnread ->
        ForType(
            uid, type, destinationUid, text, richText, createdBy, userCreatedAt, createdAt,
            sendingStatus, destinationParentUid, isUnread
        )
    }

    fun <T : Any> selectAllUnreadForType(type: DbEnum<CommentType>, mapper: (
        uid: CommentUid,
        destinationUid: String,
        destinationParentUid: String?,
        isUnread: Boolean
    ) -> T): Query<T> = SelectAllUnreadForTypeQuery(type) { cursor ->
        mapper(
            CommentAdapter.uidAdapter.decode(cursor.getString(0)!!),
            cursor.getString(1)!!,
            cursor.getString(2),
            cursor.getBoolean(3)!!
        )
    }

    fun selectAllUnreadForType(type: DbEnum<CommentType>): Query<SelectAllUnreadForType> = selectAllUnreadForType(type) { uid, destinationUid, destinationParentUid, isUnread ->
        SelectAllUnreadForType(
            uid, destinationUid, destinationParentUid, isUnread
        )
    }

    fun delete(uid: CommentUid) {
        // The identifier lets the driver reuse one prepared statement, since the SQL text never
        // changes.
        driver.execute(689073159, """DELETE FROM Comment WHERE uid = ?""", 1) {
            bindString(0, CommentAdapter.uidAdapter.encode(uid))
        }
        // The notification is sent even when no row matched the uid.
        notifyQueries(689073159) { emit -> emit("Comment") }
    }

    fun deleteMany(uid: Collection<CommentUid>) {
        val uidsIndexes = createArguments(count = uid.size)
        // The number of placeholders follows the collection size, so the SQL text differs from
        // call to call. That is why the identifier is null and no statement is cached. With three
        // uids the clause reads "IN (?, ?, ?)", filled at indexes 0, 1 and 2.
        driver.execute(null, """DELETE FROM Comment WHERE uid IN $uidsIndexes""", uid.size) {
            uid.forEachIndexed { index, uid_ ->
                bindString(index + 0, CommentAdapter.uidAdapter.encode(uid_))
            }
        }
        notifyQueries(1115917062) { emit -> emit("Comment") }
    }

    fun upsert(Comment: Comment) {
        // On a uid conflict the old row is replaced as a whole, so every column takes the value in
        // the passed Comment. To keep a stored isUnread, sequence or createdAt, the caller must
        // copy it into the Comment first.
        driver.execute(1186135947, """INSERT OR REPLACE INTO Comment (uid, type, destinationUid, text, richText, createdBy, userCreatedAt, createdAt, sequence, sendingStatus, destinationParentUid, isUnread) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 12) {
            // Bind indexes must follow the column list above, 0 for uid through 11 for isUnread.
            // Twelve values must be bound to match the declared count.
            bindString(0, CommentAdapter.uidAdapter.encode(Comment.uid))
            bindString(1, CommentAdapter.typeAdapter.encode(Comment.type))
            bindString(2, Comment.destinationUid)
            bindString(3, Comment.text)
            bindString(4, Comment.richText)
            bindString(5, Comment.createdBy)
            bindString(6, CommentAdapter.userCreatedAtAdapter.encode(Comment.userCreatedAt))
            // A null createdAt is bound as SQL NULL without going through the adapter.
            bindString(7, Comment.createdAt?.let { CommentAdapter.createdAtAdapter.encode(it) })
            bindLong(8, Comment.sequence)
            bindString(9, CommentAdapter.sendingStatusAdapter.encode(Comment.sendingStatus))
            bindString(10, Comment.destinationParentUid)
            bindBoolean(11, Comment.isUnread)
        }
        // Every write emits "Comment", the same key each query registers under in addListener, so
        // all open queries on this table are told to re-run. If the key differed, observers would
        // keep stale results.
        notifyQueries(1186135947) { emit -> emit("Comment") }
    }

    fun deleteAll() {
        // Removes every row of every type; every query on the table is notified afterwards.
        driver.execute(-1765129190, """DELETE FROM Comment""", 0)
        notifyQueries(-1765129190) { emit -> emit("Comment") }
    }

    fun deleteByType(type: DbEnum<CommentType>) {
        driver.execute(-1639054568, """DELETE FROM Comment WHERE type = ?""", 1) {
            // The type is encoded by the same adapter used on insert, so the comparison is made on
            // the stored form.
            bindString(0, CommentAdapter.typeAdapter.encode(type))
        }
        notifyQueries(-1639054568) { emit -> emit("Comment") }
    }

    fun setStatus(status: CommentSendingStatus, uid: CommentUid) {
        driver.execute(-817474792, """
            |UPDATE Comment
            |SET sendingStatus = ?
            |WHERE uid = ?
            """.trimMargin(), 2) {
            // Bind order follows the placeholders, status first and then uid, reversed from how a
            // reader might expect.
            bindString(0, CommentAdapter.sendingStatusAdapter.encode(status))
            bindString(1, CommentAdapter.uidAdapter.encode(uid))
        }
        notifyQueries(-817474792) { emit -> emit("Comment") }
    }

    fun markAsRead(uid: CommentUid) {
        // Sets isUnread to 0 for the given uid. An unknown uid changes nothing, but listeners are
        // still notified.
        driver.execute(-562844047, """
            |UPDATE Comment
            |SET isUnread = 0
            |WHERE uid = ?
            """.trimMargin(), 1) {
            bindString(0, CommentAdapter.uidAdapter.encode(uid))
        }
        notifyQueries(-562844047) { emit -> emit("Comment") }
    }

    fun updateCreatedAt(createdAt: AbsoluteDateTime?, uid: CommentUid) {
        driver.execute(1228973974, """
            |UPDATE Comment
            |SET createdAt = ?
            |WHERE uid = ?
            """.trimMargin(), 2) {
            // Passing null clears createdAt to SQL NULL.
            bindString(0, createdAt?.let { CommentAdapter.createdAtAdapter.encode(it) })
            bindString(1, CommentAdapter.uidAdapter.encode(uid))
        }
        notifyQueries(1228973974) { emit -> emit("Comment") }
    }

    internal inner class UidQuery<out T : Any>(val commentUid: CommentUid, mapper: (SqlCursor) -> T) : Query<T>(mapper) {
        /**
         * This key must match the name emitted by notifyQueries in the write methods, or this
         * query is never refreshed.
         */
        override fun addListener(listener: Listener) {
            driver.addListener("Comment", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("Comment", listener = listener)
        }

        /**
         * Returns every row whose uid matches. The mapper runs once per row, so an unknown uid
         * yields an empty result.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-1690641548, """SELECT uid, type, destinationUid, text, richText, createdBy, userCreatedAt, createdAt, sendingStatus, destinationParentUid, isUnread FROM Comment WHERE uid = ?""", mapper, 1) {
            bindString(0, CommentAdapter.uidAdapter.encode(commentUid))
        }

        /**
         * This label names the query in logs and errors; it takes no part in execution.
         */
        override fun toString(): String = "Comment.sq:uid"
    }

    internal inner class LatestSyncedQuery<out T : Any>(val destinationUid: String, mapper: (SqlCursor) -> T) : Query<T>(mapper) {
        override fun addListener(listener: Listener) {
            driver.addListener("Comment", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("Comment", listener = listener)
        }

        /**
         * Synced comments are those the server has given a createdAt; the newest of them comes back.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-1036215711, """SELECT uid, type, destinationUid, text, richText, createdBy, userCreatedAt, createdAt, sendingStatus, destinationParentUid, isUnread FROM Comment WHERE destinationUid = ? AND createdAt IS NOT NULL ORDER BY createdAt DESC LIMIT 1""", mapper, 1, LatestSyncedBinder(this))

        override fun toString(): String = "Comment.sq:latestSynced"
    }

    internal inner class ForDestinationSortedQuery<out T : Any>(val destinationUid: String, mapper: (SqlCursor) -> T) : Query<T>(mapper) {
        override fun addListener(listener: Listener) {
            driver.addListener("Comment", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("Comment", listener = listener)
        }

        /**
         * Rows come back oldest first by userCreatedAt, compared as stored text.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(1734398974, """SELECT uid, type, destinationUid, text, richText, createdBy, userCreatedAt, createdAt, sendingStatus, destinationParentUid, isUnread FROM Comment WHERE destinationUid = ? ORDER BY userCreatedAt ASC""", mapper, 1) {
            bindString(0, destinationUid)
        }

        override fun toString(): String = "Comment.sq:forDestinationSorted"
    }

    internal inner class ForParentDestinationQuery<out T : Any>(val destinationParentUid: String?, mapper: (SqlCursor) -> T) : Query<T>(mapper) {
        override fun addListener(listener: Listener) {
            driver.addListener("Comment", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("Comment", listener = listener)
        }

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            // A null parent must be matched with IS, since "= NULL" never matches
            return driver.executeQuery(null, """SELECT uid, type, destinationUid, text, richText, createdBy, userCreatedAt, createdAt, sendingStatus, destinationParentUid, isUnread FROM Comment WHERE destinationParentUid ${ if (destinationParentUid == null) "IS" else "=" } ?""", mapper, 1) {
                bindString(0, destinationParentUid)
            }
        }


        override fun toString(): String = "Comment.sq:forParentDestination"
    }

    internal inner class ForParentDestinationUnreadStatusOnlyQuery<out T : Any>(val destinationParentUid: String?, mapper: (SqlCursor) -> T) : Query<T>(mapper) {
        override fun addListener(listener: Listener) {
            driver.addListener("Comment", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("Comment", listener = listener)
        }

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            // A null parent is matched with IS here too, so the SQL text varies and no statement
            // is cached.
            return driver.executeQuery(null, """
            |SELECT uid,
            |       destinationUid,
            |       destinationParentUid,
            |       isUnread
            |FROM Comment WHERE destinationParentUid ${ if (destinationParentUid == null) "IS" else "=" } ?
            """.trimMargin(), mapper, 1) {
                bindString(0, destinationParentUid)
            }
        }

        override fun toString(): String = "Comment.sq:forParentDestinationUnreadStatusOnly"
    }

    internal inner class CheckIfAnyUnreadExistsForParentQuery<out T : Any>(val destinationParentUid: String?, mapper: (SqlCursor) -> T) : Query<T>(mapper) {
        override fun addListener(listener: Listener) {
            driver.addListener("Comment", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("Comment", listener = listener)
        }

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            // EXISTS always yields exactly one row holding 0 or 1. It is 0 when nothing matches,
            // so reading it with !! never meets NULL.
            return driver.executeQuery(null, """
            |SELECT EXISTS(
            |    SELECT 1
            |    FROM Comment
            |    WHERE isUnread = 1 AND destinationParentUid ${ if (destinationParentUid == null) "IS" else "=" } ?
            |)
            """.trimMargin(), mapper, 1) {
                bindString(0, destinationParentUid)
            }
        }

        override fun toString(): String = "Comment.sq:checkIfAnyUnreadExistsForParent"
    }

    internal inner class ForTypeQuery<out T : Any>(val type: DbEnum<CommentType>, mapper: (SqlCursor) -> T) : Query<T>(mapper) {
        override fun addListener(listener: Listener) {
            driver.addListener("Comment", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("Comment", listener = listener)
        }

        /**
         * DESC puts the newest userCreatedAt first, the reverse of forDestinationSorted and
         * forProject.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(1952770247, """SELECT uid, type, destinationUid, text, richText, createdBy, userCreatedAt, createdAt, sendingStatus, destinationParentUid, isUnread FROM Comment WHERE type = ? ORDER BY userCreatedAt DESC""", mapper, 1) {
            bindString(0, CommentAdapter.typeAdapter.encode(type))
        }

        override fun toString(): String = "Comment.sq:forType"
    }

    internal inner class SelectAllUnreadForTypeQuery<out T : Any>(val type: DbEnum<CommentType>, mapper: (SqlCursor) -> T) : Query<T>(mapper) {
        override fun addListener(listener: Listener) {
            driver.addListener("Comment", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("Comment", listener = listener)
        }

        /**
         * Only rows with isUnread = 1 are returned, so every isUnread passed to the mapper is
         * true.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-721663925, """SELECT uid, destinationUid, destinationParentUid, isUnread FROM Comment WHERE type = ? AND isUnread = 1""", mapper, 1) {
            bindString(0, CommentAdapter.typeAdapter.encode(type))
        }

        override fun toString(): String = "Comment.sq:selectAllUnreadForType"
    }
}
