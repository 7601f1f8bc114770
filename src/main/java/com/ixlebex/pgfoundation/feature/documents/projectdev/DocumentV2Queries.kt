/*
 * Writes DocumentV2 rows through a SqlDriver, with the adapter encoding custom-typed fields to
 * strings before binding. Each write then calls notifyQueries with the "DocumentV2" table name, so
 * listeners registered on that table can re-run their queries.
 */
package com.ixlebex.pgfoundation.feature.documents.projectdev

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.DocumentUid

/**
 * @param driver The SqlDriver that queries will be executed on
 * @param DocumentV2Adapter Provides mapping between database and Kotlin, see [DocumentV2.Adapter]
 */
class DocumentV2Queries(
    driver: SqlDriver,
    private val DocumentV2Adapter: DocumentV2.Adapter
) : TransacterImpl(driver) {

    /**
     * Inserts a document, or, if one with the same [DocumentV2.uid] exists,
     * updates it.
     *
     * @param v DocumentV2 to insert
     */
    fun upsert(v: DocumentV2) {
        // INSERT OR REPLACE replaces any existing row that clashes on a unique key. Bind indexes 0
        // to 23 must follow the column list order, and the count of 24 must match the
        // placeholders; the fixed identifier lets the driver reuse the prepared statement.
        driver.execute(24064338, "INSERT OR REPLACE INTO DocumentV2 (uid, lineageUrn, latestBubbleUrn, name, description, storageBucketKey, storageObjectKey, storageSize, mimeType, parentFolderUid, internalVersion, displayVersion, versionUid, createdAt, createdBy, createdByName, updatedAt, updatedBy, updatedByName, reserved, reservedAt, reservedBy, reservedByName, derivativeState) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", 24) {
          bindString(0, DocumentV2Adapter.uidAdapter.encode(v.uid))
          bindString(1, DocumentV2Adapter.lineageUrnAdapter.encode(v.lineageUrn))
          // A null latestBubbleUrn skips the adapter and binds SQL NULL.
          bindString(2, v.latestBubbleUrn?.let {
            DocumentV2Adapter.latestBubbleUrnAdapter.encode(
              it
            )
          })
          bindString(3, v.name)
          bindString(4, v.description)
          bindString(5, v.storageBucketKey)
          bindString(6, v.storageObjectKey)
          bindLong(7, v.storageSize)
          bindString(8, v.mimeType)
          bindString(9, DocumentV2Adapter.parentFolderUidAdapter.encode(v.parentFolderUid))
          bindLong(10, v.internalVersion)
          bindLong(11, v.displayVersion)
          bindString(12, DocumentV2Adapter.versionUidAdapter.encode(v.versionUid))
          bindString(13, DocumentV2Adapter.createdAtAdapter.encode(v.createdAt))
          bindString(14, v.createdBy)
          bindString(15, v.createdByName)
          bindString(16, DocumentV2Adapter.updatedAtAdapter.encode(v.updatedAt))
          bindString(17, v.updatedBy)
          bindString(18, v.updatedByName)
          bindBoolean(19, v.reserved)
          // A null reservedAt likewise binds SQL NULL without calling the adapter.
          bindString(20, v.reservedAt?.let { DocumentV2Adapter.reservedAtAdapter.encode(it) })
          bindString(21, v.reservedBy)
          bindString(22, v.reservedByName)
          bindString(23,
            DocumentV2Adapter.derivativeStateAdapter.encode(v.derivativeState))
        }
        // Runs after execute, so listeners see the written row when they re-query.
        notifyQueries(24064338) { emit ->
          emit("DocumentV2")
        }
    }

    /**
     * Deletes every DocumentV2 whose [DocumentV2.uid] is in [uid]
     */
    fun delete(uid: Collection<DocumentUid>) {
        // For three uids this builds "(?, ?, ?)", one placeholder per element.
        val uidIndexes = createArguments(count = uid.size)
        // The identifier is null because the SQL text changes with the collection size, so there
        // is no single statement to cache.
        driver.execute(null, "DELETE FROM DocumentV2 WHERE uid IN $uidIndexes", uid.size) {
          // Indexes follow the collection's iteration order, filling placeholders 0 to size minus
          // one.
          var index = 0
          for (uid_ in uid) {
              bindString(index, DocumentV2Adapter.uidAdapter.encode(uid_))
              index++
          }
        }
        notifyQueries(-472998450) { emit ->
          emit("DocumentV2")
        }
    }
}
