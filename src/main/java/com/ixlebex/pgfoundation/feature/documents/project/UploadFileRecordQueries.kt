/*
 * Reads and writes rows of the UploadFileRecord table through a SqlDriver. Typed columns pass
 * through the matching field of the constructor's adapter: encode when binding, decode when
 * reading. Read methods return Query objects, and their row mapping walks cursor columns 0 to 17
 * in table order. Each write runs one statement and then calls notifyQueries with the table name.
 * Any Query listening on "UploadFileRecord" is told to re-run, whichever rows changed. Queries
 * with parameters are inner classes that bind their arguments each time they execute, so a re-run
 * after a change reuses the same arguments.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.UploadFileRecordUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.documents.FileUploadFailedReason
import com.ixlebex.pgfoundation.domain.models.documents.FileUploadStatus
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * The adapter converts each typed column to and from its stored text form. TransacterImpl supplies
 * transactions and the notifyQueries used by every write below.
 */
class UploadFileRecordQueries(
    driver: SqlDriver,
    private val UploadFileRecordAdapter: UploadFileRecord.Adapter
) : TransacterImpl(driver) {
    /**
     * The column indices assume SELECT * returns the 18 columns in this declared order. Non-null
     * columns are forced with !!, so a stored NULL in one of them throws. Nullable columns are
     * decoded only when present, so SQL NULL becomes Kotlin null without reaching the adapter.
     * Rows come newest first by createdAt. Because createdAt is stored as adapter-encoded text,
     * that order is only as chronological as the encoding sorts.
     */
    fun <T : Any> selectAll(mapper: (
        uid: UploadFileRecordUid,
        name: String,
        storageUrn: String?,
        parentFolderUrn: String,
        parentFolderUid: FolderUid,
        parentFolderName: String,
        lineageUrn: URN?,
        documentUid: DocumentUid?,
        versionUrn: URN?,
        versionUid: DocumentVersionUid?,
        isNonConforming: Boolean,
        createdAt: AbsoluteDateTime,
        fileSize: Long,
        binaryPath: String,
        status: DbEnum<FileUploadStatus>,
        reason: DbEnum<FileUploadFailedReason>?,
        isPrechecked: Boolean,
        operationUid: String?
    ) -> T): Query<T> = Query(1200101768, arrayOf("UploadFileRecord"), driver, "UploadFileRecord.sq", "selectAll", "SELECT * FROM UploadFileRecord ORDER BY createdAt DESC") { cursor ->
        mapper(
            UploadFileRecordAdapter.uidAdapter.decode(cursor.getString(0)!!),
            cursor.getString(1)!!,
            cursor.getString(2),
            cursor.getString(3)!!,
            UploadFileRecordAdapter.parentFolderUidAdapter.decode(cursor.getString(4)!!),
            cursor.getString(5)!!,
            cursor.getString(6)?.let { UploadFileRecordAdapter.lineageUrnAdapter.decode(it) },
            cursor.getString(7)?.let { UploadFileRecordAdapter.documentUidAdapter.decode(it) },
            cursor.getString(8)?.let { UploadFileRecordAdapter.versionUrnAdapter.decode(it) },
            cursor.getString(9)?.let { UploadFileRecordAdapter.versionUidAdapter.decode(it) },
            cursor.getBoolean(10)!!,
            UploadFileRecordAdapter.createdAtAdapter.decode(cursor.getString(11)!!),
            cursor.getLong(12)!!,
            cursor.getString(13)!!,
            UploadFileRecordAdapter.statusAdapter.decode(cursor.getString(14)!!),
            cursor.getString(15)?.let { UploadFileRecordAdapter.reasonAdapter.decode(it) },
            cursor.getBoolean(16)!!,
            cursor.getString(17)
        )
    }

    /**
     * Passes the constructor of UploadFileRecord as the mapper, so each row becomes one record
     * with fields in column order.
     */
    fun selectAll(): Query<UploadFileRecord> = selectAll { uid, name, storageUrn, parentFolderUrn, parentFolderUid, parentFolderName, lineageUrn, documentUid, versionUrn, versionUid, isNonConforming, createdAt, fileSize, binaryPath, status, reason, isPrechecked, operationUid ->
        UploadFileRecord(
            uid,
            name,
            storageUrn,
            parentFolderUrn,
            parentFolderUid,
            parentFolderName,
            lineageUrn,
            documentUid,
            versionUrn,
            versionUid,
            isNonConforming,
            createdAt,
            fileSize,
            binaryPath,
            status,
            reason,
            isPrechecked,
            operationUid
        )
    }

    /**
     * The row mapping is identical to selectAll's. Only the source query differs:
     * SelectByUidQuery, which yields at most one row for the given uid.
     */
    fun <T : Any> selectByUid(uid: UploadFileRecordUid, mapper: (
        uid: UploadFileRecordUid,
        name: String,
        storageUrn: String?,
        parentFolderUrn: String,
        parentFolderUid: FolderUid,
        parentFolderName: String,
        lineageUrn: URN?,
        documentUid: DocumentUid?,
        versionUrn: URN?,
        versionUid: DocumentVersionUid?,
        isNonConforming: Boolean,
        createdAt: AbsoluteDateTime,
        fileSize: Long,
        binaryPath: String,
        status: DbEnum<FileUploadStatus>,
        reason: DbEnum<FileUploadFailedReason>?,
        isPrechecked: Boolean,
        operationUid: String?
    ) -> T): Query<T> = SelectByUidQuery(uid) { cursor ->
        mapper(
            UploadFileRecordAdapter.uidAdapter.decode(cursor.getString(0)!!),
            cursor.getString(1)!!,
            cursor.getString(2),
            cursor.getString(3)!!,
            UploadFileRecordAdapter.parentFolderUidAdapter.decode(cursor.getString(4)!!),
            cursor.getString(5)!!,
            cursor.getString(6)?.let { UploadFileRecordAdapter.lineageUrnAdapter.decode(it) },
            cursor.getString(7)?.let { UploadFileRecordAdapter.documentUidAdapter.decode(it) },
            cursor.getString(8)?.let { UploadFileRecordAdapter.versionUrnAdapter.decode(it) },
            cursor.getString(9)?.let { UploadFileRecordAdapter.versionUidAdapter.decode(it) },
            cursor.getBoolean(10)!!,
            UploadFileRecordAdapter.createdAtAdapter.decode(cursor.getString(11)!!),
            cursor.getLong(12)!!,
            cursor.getString(13)!!,
            UploadFileRecordAdapter.statusAdapter.decode(cursor.getString(14)!!),
            cursor.getString(15)?.let { UploadFileRecordAdapter.reasonAdapter.decode(it) },
            cursor.getBoolean(16)!!,
            cursor.getString(17)
        )
    }

    /**
     * The lambda names its first parameter uid_ so it does not shadow this method's uid argument.
     */
    fun selectByUid(uid: UploadFileRecordUid): Query<UploadFileRecord> = selectByUid(uid) { uid_, name, storageUrn, parentFolderUrn, parentFolderUid, parentFolderName, lineageUrn, documentUid, versionUrn, versionUid, isNonConforming, createdAt, fileSize, binaryPath, status, reason, isPrechecked, operationUid ->
        UploadFileRecord(
            uid_,
            name,
            storageUrn,
            parentFolderUrn,
            parentFolderUid,
            parentFolderName,
            lineageUrn,
            documentUid,
            versionUrn,
            versionUid,
            isNonConforming,
            createdAt,
            fileSize,
            binaryPath,
            status,
            reason,
            isPrechecked,
            operationUid
        )
    }

    /**
     * EXISTS always yields exactly one row of 0 or 1, so the forced getBoolean never sees a
     * missing row. An empty table gives false. The quoted status names must equal what
     * statusAdapter stores, or matching rows are missed.
     */
    fun hasAnyNonSuccess(): Query<Boolean> = Query(-1950557403, arrayOf("UploadFileRecord"), driver, "UploadFileRecord.sq", "hasAnyNonSuccess", "SELECT EXISTS (SELECT 1 FROM UploadFileRecord WHERE status IN ('PENDING', 'INPROGRESS', 'FAILED'))") { cursor ->
        cursor.getBoolean(0)!!
    }

    /**
     * Unlike hasAnyNonSuccess, FAILED rows are excluded here, so only PENDING and INPROGRESS
     * uploads in the given folder are returned.
     */
    fun selectAllUnfinishedIds(parentFolderUid: FolderUid): Query<UploadFileRecordUid> = SelectAllUnfinishedIdsQuery(parentFolderUid) { cursor ->
        UploadFileRecordAdapter.uidAdapter.decode(cursor.getString(0)!!)
    }

    /**
     * A null storageUrn binds SQL NULL and clears the column. If no row has this uid, nothing
     * changes, but listeners are still notified.
     */
    fun updateStorageUrn(storageUrn: String?, uid: UploadFileRecordUid) {
        // The trailing 2 is the parameter count, which must match the number of ? placeholders.
        driver.execute(-1118954820, """UPDATE UploadFileRecord SET storageUrn = ? WHERE uid = ?""", 2) {
            bindString(0, storageUrn)
            bindString(1, UploadFileRecordAdapter.uidAdapter.encode(uid))
        }
        notifyQueries(-1118954820) { emit ->
            emit("UploadFileRecord")
        }
    }

    /**
     * Changes only the isPrechecked flag of the matching row. Every other column keeps its stored
     * value.
     */
    fun updateIsPrechecked(isChecked: Boolean, uid: UploadFileRecordUid) {
        driver.execute(-44205900, """UPDATE UploadFileRecord SET isPrechecked = ? WHERE uid = ?""", 2) {
            bindBoolean(0, isChecked)
            bindString(1, UploadFileRecordAdapter.uidAdapter.encode(uid))
        }
        notifyQueries(-44205900) { emit ->
            emit("UploadFileRecord")
        }
    }

    /**
     * Removing a uid that does not exist is not an error. The notification still fires.
     */
    fun delete(uid: UploadFileRecordUid) {
        driver.execute(-45904376, """DELETE FROM UploadFileRecord WHERE uid = ?""", 1) {
            bindString(0, UploadFileRecordAdapter.uidAdapter.encode(uid))
        }
        notifyQueries(-45904376) { emit ->
            emit("UploadFileRecord")
        }
    }

    /**
     * No placeholders, so the parameter count is 0 and no binder block is passed.
     */
    fun deleteAll() {
        driver.execute(-1737599367, """DELETE FROM UploadFileRecord""", 0)
        notifyQueries(-1737599367) { emit ->
            emit("UploadFileRecord")
        }
    }

    /**
     * INSERT OR REPLACE means that on a uniqueness conflict the old row is dropped and this record
     * is written in full. Every column then takes the passed value, including nulls.
     */
    fun upsert(UploadFileRecord: UploadFileRecord) {
        // Bind indices 0 to 17 follow the column list in this statement, so adding or reordering a
        // column requires updating both together.
        driver.execute(451158412, """INSERT OR REPLACE INTO UploadFileRecord (uid, name, storageUrn, parentFolderUrn, parentFolderUid, parentFolderName, lineageUrn, documentUid, versionUrn, versionUid, isNonConforming, createdAt, fileSize, binaryPath, status, reason, isPrechecked, operationUid) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 18) {
            bindString(0, UploadFileRecordAdapter.uidAdapter.encode(UploadFileRecord.uid))
            bindString(1, UploadFileRecord.name)
            bindString(2, UploadFileRecord.storageUrn)
            bindString(3, UploadFileRecord.parentFolderUrn)
            bindString(4, UploadFileRecordAdapter.parentFolderUidAdapter.encode(UploadFileRecord.parentFolderUid))
            bindString(5, UploadFileRecord.parentFolderName)
            // For each nullable typed field, the adapter is applied only to a present value. An
            // absent one binds SQL NULL.
            bindString(6, UploadFileRecord.lineageUrn?.let { UploadFileRecordAdapter.lineageUrnAdapter.encode(it) })
            bindString(7, UploadFileRecord.documentUid?.let { UploadFileRecordAdapter.documentUidAdapter.encode(it) })
            bindString(8, UploadFileRecord.versionUrn?.let { UploadFileRecordAdapter.versionUrnAdapter.encode(it) })
            bindString(9, UploadFileRecord.versionUid?.let { UploadFileRecordAdapter.versionUidAdapter.encode(it) })
            bindBoolean(10, UploadFileRecord.isNonConforming)
            bindString(11, UploadFileRecordAdapter.createdAtAdapter.encode(UploadFileRecord.createdAt))
            bindLong(12, UploadFileRecord.fileSize)
            bindString(13, UploadFileRecord.binaryPath)
            bindString(14, UploadFileRecordAdapter.statusAdapter.encode(UploadFileRecord.status))
            bindString(15, UploadFileRecord.reason?.let { UploadFileRecordAdapter.reasonAdapter.encode(it) })
            bindBoolean(16, UploadFileRecord.isPrechecked)
            bindString(17, UploadFileRecord.operationUid)
        }
        notifyQueries(451158412) { emit ->
            emit("UploadFileRecord")
        }
    }

    /**
     * Status and reason are written in one statement, so they change together. A null reason
     * clears any earlier one.
     */
    fun setFailedReason(
        status: DbEnum<FileUploadStatus>,
        reason: DbEnum<FileUploadFailedReason>?,
        uid: UploadFileRecordUid
    ) {
        driver.execute(-283914586, """UPDATE UploadFileRecord SET status = ?, reason = ? WHERE uid = ?""", 3) {
            bindString(0, UploadFileRecordAdapter.statusAdapter.encode(status))
            // The reason is encoded only when present. Otherwise NULL is bound.
            bindString(1, reason?.let { UploadFileRecordAdapter.reasonAdapter.encode(it) })
            bindString(2, UploadFileRecordAdapter.uidAdapter.encode(uid))
        }
        notifyQueries(-283914586) { emit ->
            emit("UploadFileRecord")
        }
    }

    /**
     * Only status changes, so a reason stored by setFailedReason stays in place after the status
     * moves on.
     */
    fun updateStatus(status: DbEnum<FileUploadStatus>, uid: UploadFileRecordUid) {
        driver.execute(-1534588744, """UPDATE UploadFileRecord SET status = ? WHERE uid = ?""", 2) {
            bindString(0, UploadFileRecordAdapter.statusAdapter.encode(status))
            bindString(1, UploadFileRecordAdapter.uidAdapter.encode(uid))
        }
        notifyQueries(-1534588744) { emit ->
            emit("UploadFileRecord")
        }
    }

    /**
     * Holds the uid so that every execution, including re-runs after a notification, binds the
     * same value.
     */
    private inner class SelectByUidQuery<out T : Any>(
        val uid: UploadFileRecordUid,
        mapper: (SqlCursor) -> T
    ) : Query<T>(mapper) {
        /**
         * Listens to the whole table, so a write to any row wakes this query, not just writes to
         * the row with this uid.
         */
        override fun addListener(listener: Listener) {
            driver.addListener("UploadFileRecord", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("UploadFileRecord", listener = listener)
        }

        /**
         * LIMIT 1 caps the result at one row. The uid is encoded and bound again on each call.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>) = driver.executeQuery(-2047111520, """SELECT * FROM UploadFileRecord WHERE uid = ? LIMIT 1""", mapper, 1) {
            bindString(0, UploadFileRecordAdapter.uidAdapter.encode(uid))
        }

        override fun toString(): String = "UploadFileRecord.sq:selectByUid"
    }

    /**
     * Holds the folder uid that is bound as the single parameter each time the query runs.
     */
    private inner class SelectAllUnfinishedIdsQuery<out T : Any>(
        val parentFolderUid: FolderUid,
        mapper: (SqlCursor) -> T
    ) : Query<T>(mapper) {
        /**
         * Like SelectByUidQuery, it registers on the whole table, so changes in other folders also
         * trigger a re-run.
         */
        override fun addListener(listener: Listener) {
            driver.addListener("UploadFileRecord", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("UploadFileRecord", listener = listener)
        }

        /**
         * trimMargin removes the leading "|" margins, so the driver receives plain multi-line SQL.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>) = driver.executeQuery(-1401549819, """
        |SELECT uid
        |FROM UploadFileRecord
        |WHERE parentFolderUid = ?
        |AND status IN ('PENDING', 'INPROGRESS')
        """.trimMargin(), mapper, 1) {
            // The folder uid is encoded with parentFolderUidAdapter, the same one upsert uses for
            // that column, so the comparison matches stored values.
            bindString(0, UploadFileRecordAdapter.parentFolderUidAdapter.encode(parentFolderUid))
        }

        override fun toString(): String = "UploadFileRecord.sq:selectAllUnfinishedIds"
    }
}
