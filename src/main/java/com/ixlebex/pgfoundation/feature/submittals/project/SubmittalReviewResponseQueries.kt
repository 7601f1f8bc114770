/*
 * Reads and writes rows of the SubmittalReviewResponse table through a SQLDelight SqlDriver, and
 * turns each row into a caller-chosen type. Every read turns the uid column into
 * SubmittalReviewResponseUid with uidAdapter.decode, and every write turns it back with encode.
 * Each read query listens on the table name "SubmittalReviewResponse". upsert and delete both
 * signal that same name after they run, so any active Query built here is told to run again. The
 * generic mapper overloads carry the cursor logic, and the no-mapper overloads only feed them a
 * constructor.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.SubmittalReviewResponseUid

/**
 * The adapter is held for the lifetime of the class, and every read and write goes through its
 * uidAdapter.
 */
public class SubmittalReviewResponseQueries(
    driver: SqlDriver,
    private val SubmittalReviewResponseAdapter: SubmittalReviewResponse.Adapter,
) : TransacterImpl(driver) {
    /**
     * Columns are read by position 0–3 in the table's declared order. Each getString(...)!! throws
     * if a column holds NULL.
     */
    public fun <T : Any> selectAll(mapper: (
        uid: SubmittalReviewResponseUid,
        bucket: String,
        label_type: String,
        label: String,
    ) -> T): Query<T> = Query(-1_743_130_704, arrayOf("SubmittalReviewResponse"), driver,
            "SubmittalReviewResponse.sq", "selectAll",
            "SELECT * FROM SubmittalReviewResponse") { cursor ->
        mapper(
            SubmittalReviewResponseAdapter.uidAdapter.decode(cursor.getString(0)!!),
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3)!!
        )
    }

    /**
     * The same query, mapped straight into SubmittalReviewResponse.
     */
    public fun selectAll(): Query<SubmittalReviewResponse> = selectAll { uid, bucket, label_type,
            label ->
        SubmittalReviewResponse(
            uid,
            bucket,
            label_type,
            label
        )
    }

    /**
     * A Query is lazy, so the uid is stored in ForUidQuery and bound only when the query runs.
     */
    public fun <T : Any> forUid(uid: SubmittalReviewResponseUid, mapper: (
        uid: SubmittalReviewResponseUid,
        bucket: String,
        label_type: String,
        label: String,
    ) -> T): Query<T> = ForUidQuery(uid) { cursor ->
        mapper(
            SubmittalReviewResponseAdapter.uidAdapter.decode(cursor.getString(0)!!),
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3)!!
        )
    }

    public fun forUid(uid: SubmittalReviewResponseUid): Query<SubmittalReviewResponse> =
            forUid(uid) { uid_, bucket, label_type, label ->
        SubmittalReviewResponse(
            uid_,
            bucket,
            label_type,
            label
        )
    }

    /**
     * Rows whose bucket is exactly 'void' are left out, and only uid and label are read.
     */
    public fun <T : Any> selectNotVoidLabels(mapper: (uid: SubmittalReviewResponseUid, label:
            String) -> T): Query<T> = Query(-290_461_387, arrayOf("SubmittalReviewResponse"),
            driver, "SubmittalReviewResponse.sq", "selectNotVoidLabels",
            "SELECT uid, label FROM SubmittalReviewResponse WHERE bucket <> 'void'") { cursor ->
        mapper(
            SubmittalReviewResponseAdapter.uidAdapter.decode(cursor.getString(0)!!),
            cursor.getString(1)!!
        )
    }

    public fun selectNotVoidLabels(): Query<SelectNotVoidLabels> = selectNotVoidLabels { uid, label
            ->
        SelectNotVoidLabels(
            uid,
            label
        )
    }

    /**
     * A row whose key clashes with the new values is replaced, so writing the same uid twice
     * leaves one row.
     */
    public fun upsert(response: SubmittalReviewResponse) {
        driver.execute(1_665_547_364,
                "INSERT OR REPLACE INTO SubmittalReviewResponse (uid, bucket, label_type, label) VALUES (?, ?, ?, ?)",
                4) {
            bindString(0, SubmittalReviewResponseAdapter.uidAdapter.encode(response.uid))
            bindString(1, response.bucket)
            bindString(2, response.label_type)
            bindString(3, response.label)
        }
        // Table listeners fire only after execute returns, so a rerun query sees the written row.
        notifyQueries(1_665_547_364) { emit ->
            emit("SubmittalReviewResponse")
        }
    }

    public fun delete(uid: Collection<SubmittalReviewResponseUid>) {
        // createArguments builds one placeholder per element. For example, three uids give "(?, ?,
        // ?)".
        val uidIndexes = createArguments(count = uid.size)
        // The SQL text changes with the collection size, so null is passed instead of a fixed
        // statement id.
        driver.execute(null, "DELETE FROM SubmittalReviewResponse WHERE uid IN $uidIndexes",
                uid.size) {
            // Each uid is bound at its own position in collection order, matching the
            // placeholders.
            uid.forEachIndexed { index, uid_ ->
                bindString(index + 0, SubmittalReviewResponseAdapter.uidAdapter.encode(uid_))
            }
        }
        // This id is used only to signal listeners, since the statement itself has none.
        notifyQueries(1_168_484_576) { emit ->
            emit("SubmittalReviewResponse")
        }
    }

    private inner class ForUidQuery<out T : Any>(
        public val uid: SubmittalReviewResponseUid,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        /**
         * Listeners attach to the whole table, so any upsert or delete triggers a rerun, even for
         * other uids.
         */
        override fun addListener(listener: Listener) {
            driver.addListener("SubmittalReviewResponse", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("SubmittalReviewResponse", listener = listener)
        }

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
                driver.executeQuery(1_235_141_116, """SELECT * FROM SubmittalReviewResponse WHERE uid=?""",
                mapper, 1) {
            // The uid stored at construction is encoded again on every execution.
            bindString(0, SubmittalReviewResponseAdapter.uidAdapter.encode(uid))
        }

        override fun toString(): String = "SubmittalReviewResponse.sq:forUid"
    }
}
