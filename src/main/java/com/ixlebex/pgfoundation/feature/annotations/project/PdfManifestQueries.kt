/*
 * Reads and writes rows of the PdfManifest table, where each row links a surface uid to a
 * document, a document version, a page order and viewable fields. Each read returns a SQLDelight
 * Query built from a private inner class that holds the bound parameters and the SQL. When the
 * caller executes it, a cursor mapper turns each row into typed values through the adapters in
 * PdfManifestAdapter. Writes go straight to the driver, then call notifyQueries with
 * "PdfManifest", which wakes every listener that the query classes registered under that same
 * table name.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.BubbleNodeUid
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.SurfaceUid

/**
 * The adapter must encode and decode each id column the same way both ways, or rows written by
 * upsert will not match the strings the queries bind or decode.
 */
class PdfManifestQueries(
    driver: SqlDriver,
    private val PdfManifestAdapter: PdfManifest.Adapter
) : TransacterImpl(driver) {
    /**
     * The Query yields every matching row, so several rows with the same version and page order
     * all come back, and no match gives an empty result. A NULL uid fails on the !! with a
     * NullPointerException.
     */
    fun surfaceUidByDocumentVersionUidAndOrder(
        documentVersionUid: DocumentVersionUid,
        pageOrder: Long
    ): Query<SurfaceUid> = SurfaceUidByDocumentVersionUidAndOrderQuery(
        documentVersionUid = documentVersionUid,
        pageOrder = pageOrder
    ) { cursor ->
        PdfManifestAdapter.uidAdapter.decode(cursor.getString(0)!!)
    }

    /**
     * Same lookup as surfaceUidByDocumentVersionUidAndOrder, but reads only viewableGuid and
     * decodes it with viewableGuidAdapter.
     */
    fun viewableGuidByDocumentVersionUidAndOrder(
        documentVersionUid: DocumentVersionUid,
        pageOrder: Long
    ): Query<BubbleNodeUid> = ViewableGuidByDocumentVersionUidAndOrderQuery(
        documentVersionUid = documentVersionUid,
        pageOrder = pageOrder
    ) { cursor ->
        PdfManifestAdapter.viewableGuidAdapter.decode(cursor.getString(0)!!)
    }

    /**
     * Reads columns by position 0 to 6 in the order of upsert's column list (uid, documentUid,
     * documentVersionUid, pageOrder, viewableId, viewableName, viewableGuid). SELECT * must return
     * them in that order for decoding to line up, and a NULL in any column throws on its !!.
     */
    fun <T : Any> byDocumentVersionUid(
        documentVersionUid: DocumentVersionUid,
        mapper: (
            uid: SurfaceUid,
            documentUid: DocumentUid,
            documentVersionUid: DocumentVersionUid,
            pageOrder: Long,
            viewableId: String,
            viewableName: String,
            viewableGuid: BubbleNodeUid
        ) -> T
    ): Query<T> = ByDocumentVersionUidQuery(documentVersionUid) { cursor ->
        mapper(
            PdfManifestAdapter.uidAdapter.decode(cursor.getString(0)!!),
            PdfManifestAdapter.documentUidAdapter.decode(cursor.getString(1)!!),
            PdfManifestAdapter.documentVersionUidAdapter.decode(cursor.getString(2)!!),
            cursor.getLong(3)!!,
            cursor.getString(4)!!,
            cursor.getString(5)!!,
            PdfManifestAdapter.viewableGuidAdapter.decode(cursor.getString(6)!!)
        )
    }

    /**
     * Maps each row straight to a PdfManifest; the trailing underscore on documentVersionUid_
     * keeps the lambda parameter from shadowing the function parameter.
     */
    fun byDocumentVersionUid(documentVersionUid: DocumentVersionUid): Query<PdfManifest> =
        byDocumentVersionUid(documentVersionUid) { uid, documentUid, documentVersionUid_, pageOrder, viewableId, viewableName, viewableGuid ->
            PdfManifest(
                uid,
                documentUid,
                documentVersionUid_,
                pageOrder,
                viewableId,
                viewableName,
                viewableGuid
            )
        }

    /**
     * Matches rows whose documentUid equals any element of the collection. The SQL gets one
     * placeholder per element and is rebuilt on every execute.
     */
    fun <T : Any> byDocumentUids(documentUid: Collection<DocumentUid>, mapper: (
            uid: SurfaceUid,
            documentUid: DocumentUid,
            documentVersionUid: DocumentVersionUid,
            pageOrder: Long,
            viewableId: String,
            viewableName: String,
            viewableGuid: BubbleNodeUid
    ) -> T): Query<T> = ByDocumentUidsQuery(documentUid) { cursor ->
        mapper(
            PdfManifestAdapter.uidAdapter.decode(cursor.getString(0)!!),
            PdfManifestAdapter.documentUidAdapter.decode(cursor.getString(1)!!),
            PdfManifestAdapter.documentVersionUidAdapter.decode(cursor.getString(2)!!),
            cursor.getLong(3)!!,
            cursor.getString(4)!!,
            cursor.getString(5)!!,
            PdfManifestAdapter.viewableGuidAdapter.decode(cursor.getString(6)!!)
        )
    }

    fun byDocumentUids(documentUid: Collection<DocumentUid>) = byDocumentUids(documentUid) { uid, documentUid_, documentVersionUid, pageOrder, viewableId, viewableName, viewableGuid -> PdfManifest(uid, documentUid_, documentVersionUid, pageOrder, viewableId, viewableName, viewableGuid) }

    /**
     * Single-key form of byDocumentUids, using a fixed SQL string with one placeholder.
     */
    fun <T: Any> byDocumentUid(
        documentUid: DocumentUid,
        mapper: (
            uid: SurfaceUid,
            documentUid: DocumentUid,
            documentVersionUid: DocumentVersionUid,
            pageOrder: Long,
            viewableId: String,
            viewableName: String,
            viewableGuid: BubbleNodeUid
        ) -> T
    ): Query<T> = ByDocumentUidQuery(documentUid) { cursor ->
        mapper(
            PdfManifestAdapter.uidAdapter.decode(cursor.getString(0)!!),
            PdfManifestAdapter.documentUidAdapter.decode(cursor.getString(1)!!),
            PdfManifestAdapter.documentVersionUidAdapter.decode(cursor.getString(2)!!),
            cursor.getLong(3)!!,
            cursor.getString(4)!!,
            cursor.getString(5)!!,
            PdfManifestAdapter.viewableGuidAdapter.decode(cursor.getString(6)!!)
        )
    }

    fun byDocumentUid(
        documentUid: DocumentUid
    ): Query<PdfManifest> = byDocumentUid(documentUid) { uid, documentUid_, documentVersionUid, pageOrder, viewableId, viewableName, viewableGuid -> PdfManifest(uid, documentUid_, documentVersionUid, pageOrder, viewableId, viewableName, viewableGuid) }

    /**
     * SQLite's INSERT OR REPLACE deletes any existing row that conflicts on a unique or primary
     * key and inserts this one in its place. Two calls with the same key leave one row holding the
     * later values.
     */
    fun upsert(manifest: PdfManifest) {
        // The first argument is the identifier the driver caches the prepared statement under; 7
        // is the parameter count and must equal the number of placeholders.
        driver.execute(
            908461769,
            "INSERT OR REPLACE INTO PdfManifest (uid, documentUid, documentVersionUid, pageOrder, viewableId, viewableName, viewableGuid) VALUES (?, ?, ?, ?, ?, ?, ?)",
            7
        ) {
            // Bind indices are zero-based and follow the INSERT's column list. Ids pass through
            // their adapters so they are stored in the string form the queries later bind.
            bindString(0, PdfManifestAdapter.uidAdapter.encode(manifest.uid))
            bindString(1, PdfManifestAdapter.documentUidAdapter.encode(manifest.documentUid))
            bindString(
                2,
                PdfManifestAdapter.documentVersionUidAdapter.encode(manifest.documentVersionUid)
            )
            bindLong(3, manifest.pageOrder)
            bindString(4, manifest.viewableId)
            bindString(5, manifest.viewableName)
            bindString(6, PdfManifestAdapter.viewableGuidAdapter.encode(manifest.viewableGuid))
        }
        // Runs after the write so that re-queried listeners see the new row.
        notifyQueries(908461769) { emit -> emit("PdfManifest") }
    }

    /**
     * Removes every row; listeners on the table re-run and get empty results.
     */
    fun deleteAll() {
        driver.execute(-1849553892, "DELETE FROM PdfManifest", 0)
        notifyQueries(-1849553892) { emit -> emit("PdfManifest") }
    }

    /**
     * For three uids, createArguments(3) yields a parenthesized list of three placeholders, and
     * the loop binds indices 0, 1 and 2. The identifier is null because the SQL text varies with
     * the collection size, so the statement is not cached.
     */
    fun delete(uid: Collection<SurfaceUid>) {
        val uidIndexes = createArguments(count = uid.size)
        driver.execute(null, "DELETE FROM PdfManifest WHERE uid IN $uidIndexes", uid.size) {
            uid.forEachIndexed { iindex, iuid ->
                bindString(iindex + 0, PdfManifestAdapter.uidAdapter.encode(iuid))
            }
        }
        // Listeners are notified whether or not any row matched.
        notifyQueries(411398981) { emit -> emit("PdfManifest") }
    }

    /**
     * Same placeholder-per-element pattern as delete, keyed on documentVersionUid.
     */
    fun deleteByDocumentVersionUids(documentVersionUid: Collection<DocumentVersionUid>) {
        val documentVersionUidIndexes = createArguments(count = documentVersionUid.size)
        driver.execute(
            null,
            "DELETE FROM PdfManifest WHERE documentVersionUid IN $documentVersionUidIndexes",
            documentVersionUid.size
        ) {
            documentVersionUid.forEachIndexed { iindex, idocumentVersionUid ->
                bindString(
                    iindex + 0,
                    PdfManifestAdapter.documentVersionUidAdapter.encode(idocumentVersionUid)
                )
            }
        }
        notifyQueries(-159583516) { emit -> emit("PdfManifest") }
    }

    /**
     * Same pattern keyed on documentUid, so every version and page of each listed document is
     * removed.
     */
    fun deleteByDocumentUids(documentUid: Collection<DocumentUid>) {
        val documentUidIndexes = createArguments(count = documentUid.size)
        driver.execute(
            null,
            "DELETE FROM PdfManifest WHERE documentUid IN $documentUidIndexes",
            documentUid.size
        ) {
            documentUid.forEachIndexed { iindex, idocumentUid ->
                bindString(
                    iindex + 0,
                    PdfManifestAdapter.documentUidAdapter.encode(idocumentUid)
                )
            }
        }
        notifyQueries(-1111736710) { emit -> emit("PdfManifest") }
    }

    /**
     * As an inner class it uses the outer driver and adapter. The mapper given to the constructor
     * is the row mapper that the Query's execute helpers apply.
     */
    private inner class SurfaceUidByDocumentVersionUidAndOrderQuery<out T : Any>(
        val documentVersionUid: DocumentVersionUid,
        val pageOrder: Long,
        mapper: (SqlCursor) -> T
    ) : Query<T>(mapper) {
        /**
         * Registers by table name, so any write here that emits "PdfManifest" marks this query
         * changed, even one touching rows it does not select.
         */
        override fun addListener(listener: Listener) {
            driver.addListener("PdfManifest", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("PdfManifest", listener = listener)
        }

        /**
         * Query supplies the mapper when a result is requested. Parameters are bound anew on every
         * execution.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            driver.executeQuery(
                -351991298,
                "SELECT uid FROM PdfManifest WHERE documentVersionUid = ? AND pageOrder = ?",
                mapper,
                2
            ) {
                // Encoded with the same adapter as upsert so the WHERE comparison matches the
                // stored string.
                bindString(0, PdfManifestAdapter.documentVersionUidAdapter.encode(documentVersionUid))
                bindLong(1, pageOrder)
            }

        override fun toString(): String =
            "PdfManifest.sq:surfaceUidByDocumentVersionUidAndOrder"
    }

    /**
     * Same listener wiring and binding order as SurfaceUidByDocumentVersionUidAndOrderQuery, but
     * it selects viewableGuid.
     */
    private inner class ViewableGuidByDocumentVersionUidAndOrderQuery<out T : Any>(
        val documentVersionUid: DocumentVersionUid,
        val pageOrder: Long,
        mapper: (SqlCursor) -> T
    ) : Query<T>(mapper) {
        override fun addListener(listener: Listener) {
            driver.addListener("PdfManifest", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("PdfManifest", listener = listener)
        }

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            driver.executeQuery(
                -729790909,
                "SELECT viewableGuid FROM PdfManifest WHERE documentVersionUid = ? AND pageOrder = ?",
                mapper,
                2
            ) {
                bindString(0, PdfManifestAdapter.documentVersionUidAdapter.encode(documentVersionUid))
                bindLong(1, pageOrder)
            }

        override fun toString(): String =
            "PdfManifest.sq:viewableGuidByDocumentVersionUidAndOrder"
    }

    /**
     * Returns every column for one document version; toString names the query as it appears in the
     * .sq source.
     */
    private inner class ByDocumentVersionUidQuery<out T : Any>(
        val documentVersionUid: DocumentVersionUid,
        mapper: (SqlCursor) -> T
    ) : Query<T>(mapper) {
        override fun addListener(listener: Listener) {
            driver.addListener("PdfManifest", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("PdfManifest", listener = listener)
        }

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            driver.executeQuery(
                -1015070556,
                "SELECT * FROM PdfManifest WHERE documentVersionUid = ?",
                mapper,
                1
            ) {
                bindString(
                    0,
                    PdfManifestAdapter.documentVersionUidAdapter.encode(documentVersionUid)
                )
            }

        override fun toString(): String = "PdfManifest.sq:byDocumentVersionUid"
    }

    /**
     * The SQL and bindings come from the collection's contents at each execute, so changes to it
     * between runs change what is queried.
     */
    private inner class ByDocumentUidsQuery<out T : Any>(
        val documentUid: Collection<DocumentUid>,
        mapper: (SqlCursor) -> T
    ) : Query<T>(mapper) {
        override fun addListener(listener: Listener) {
            driver.addListener("PdfManifest", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("PdfManifest", listener = listener)
        }

        /**
         * Built inside execute, unlike the fixed-SQL queries, because the placeholder count
         * depends on documentUid.size; the null identifier keeps this varying statement out of the
         * driver's cache.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            val documentUidIndexes = createArguments(count = documentUid.size)
            return driver.executeQuery(
                null,
                "SELECT * FROM PdfManifest WHERE documentUid IN $documentUidIndexes",
                mapper,
                documentUid.size
            ) {
                documentUid.forEachIndexed { iindex, idocumentUid ->
                    bindString(
                        iindex + 0,
                        PdfManifestAdapter.documentUidAdapter.encode(idocumentUid)
                    )
                }
            }
        }

        override fun toString(): String = "PdfManifest.sq:byDocumentUids"
    }

    /**
     * Single-document counterpart of ByDocumentUidsQuery.
     */
    private inner class ByDocumentUidQuery<out T : Any>(
        val documentUid: DocumentUid,
        mapper: (SqlCursor) -> T
    ) : Query<T>(mapper) {
        override fun addListener(listener: Listener) {
            driver.addListener("PdfManifest", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("PdfManifest", listener = listener)
        }

        /**
         * The identifier is non-null because the SQL text never changes, so the driver can reuse
         * the prepared statement.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            driver.executeQuery(
                1088283012,
                "SELECT * FROM PdfManifest WHERE documentUid = ?",
                mapper,
                1
            ) {
                bindString(
                    0,
                    PdfManifestAdapter.documentUidAdapter.encode(documentUid)
                )
            }

        override fun toString(): String = "PdfManifest.sq:byDocumentUid"
    }
}
