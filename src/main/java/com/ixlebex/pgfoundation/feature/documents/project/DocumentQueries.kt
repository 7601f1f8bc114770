/*
 * Provides typed SQL access to the Document table: two queries read the key columns (uid,
 * internalVersion, parentFolderUid), and four writes insert or replace, delete by uid, delete
 * everything, or delete orphans. The injected Document.Adapter turns typed ids, timestamps and
 * enums into stored strings on write and back again on read. Each write then calls notifyQueries
 * with the "Document" table, so live Query objects registered on that table are told to re-run.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.FolderUid

class DocumentQueries(
  driver: SqlDriver,
  private val DocumentAdapter: Document.Adapter,
) : TransacterImpl(driver) {
  /**
   * Cursor columns are read by position 0..2, so they must match the SELECT order; the !!
   * assertions mean a NULL in any of these columns throws instead of reaching the mapper.
   */
  public fun <T : Any> selectAllDocumentsKeys(mapper: (uid: DocumentUid, internalVersion: Long, parentFolderUid: FolderUid) -> T): Query<T> {
    return Query(-859579855, arrayOf("Document"), driver, "Document.sq", "selectAllDocumentsKeys", """
    |SELECT uid, internalVersion, parentFolderUid
    |  FROM Document
    """.trimMargin()) { cursor ->
      mapper(
        DocumentAdapter.uidAdapter.decode(cursor.getString(0)!!),
        cursor.getLong(1)!!,
        DocumentAdapter.parentFolderUidAdapter.decode(cursor.getString(2)!!)
      )
    }
  }

  public fun selectAllDocumentsKeys(): Query<SelectAllDocumentsKeys> = selectAllDocumentsKeys { uid, internalVersion, parentFolderUid ->
    SelectAllDocumentsKeys(
      uid,
      internalVersion,
      parentFolderUid
    )
  }

  /**
   * A document counts as orphaned when its parentFolderUid matches no Folder uid. The query
   * registers both "Document" and "Folder", so listeners are notified when either table changes.
   */
  public fun <T : Any> selectOrphanedDocumentKeys(mapper: (uid: DocumentUid, internalVersion: Long, parentFolderUid: FolderUid) -> T): Query<T> {
    return Query(-487402244, arrayOf("Document", "Folder"), driver, "Document.sq", "selectOrphanedDocumentKeys", """
    |SELECT uid, internalVersion, parentFolderUid
    |  FROM Document
    | WHERE parentFolderUid NOT IN (SELECT uid FROM Folder)
    """.trimMargin()) { cursor ->
      mapper(
        DocumentAdapter.uidAdapter.decode(cursor.getString(0)!!),
        cursor.getLong(1)!!,
        DocumentAdapter.parentFolderUidAdapter.decode(cursor.getString(2)!!)
      )
    }
  }

  public fun selectOrphanedDocumentKeys(): Query<SelectOrphanedDocumentKeys> =
      selectOrphanedDocumentKeys { uid, internalVersion, parentFolderUid ->
    SelectOrphanedDocumentKeys(
      uid,
      internalVersion,
      parentFolderUid
    )
  }

  /**
   * Bind indexes 0..19 follow the column list in order, and the final argument 20 is the
   * placeholder count. INSERT OR REPLACE removes any existing row that conflicts on a unique
   * constraint and then inserts this one.
   */
  public fun upsert(document: Document) {
    driver.execute(-256636519, """INSERT OR REPLACE INTO Document (uid, lineageUrn, latestBubbleUrn, name, description, storageBucketKey, storageObjectKey, storageSize, mimeType, parentFolderUid, internalVersion, displayVersion, versionUid, createdAt, createdBy, createdByName, updatedAt, updatedBy, updatedByName, derivativeState) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 20) {
          bindString(0, DocumentAdapter.uidAdapter.encode(document.uid))
          bindString(1, DocumentAdapter.lineageUrnAdapter.encode(document.lineageUrn))
          // latestBubbleUrn is the only nullable column here: a null value skips the adapter and
          // binds SQL NULL.
          bindString(2, document.latestBubbleUrn?.let { DocumentAdapter.latestBubbleUrnAdapter.encode(it) })
          bindString(3, document.name)
          bindString(4, document.description)
          bindString(5, document.storageBucketKey)
          bindString(6, document.storageObjectKey)
          bindLong(7, document.storageSize)
          bindString(8, document.mimeType)
          bindString(9, DocumentAdapter.parentFolderUidAdapter.encode(document.parentFolderUid))
          bindLong(10, document.internalVersion)
          bindLong(11, document.displayVersion)
          bindString(12, DocumentAdapter.versionUidAdapter.encode(document.versionUid))
          bindString(13, DocumentAdapter.createdAtAdapter.encode(document.createdAt))
          bindString(14, document.createdBy)
          bindString(15, document.createdByName)
          bindString(16, DocumentAdapter.updatedAtAdapter.encode(document.updatedAt))
          bindString(17, document.updatedBy)
          bindString(18, document.updatedByName)
          bindString(19, DocumentAdapter.derivativeStateAdapter.encode(document.derivativeState))
        }
    notifyQueries(-256636519) { emit ->
      emit("Document")
    }
  }

  public fun delete(uid: Collection<DocumentUid>) {
    // createArguments produces one placeholder per uid, for example "(?, ?, ?)" for three uids, so
    // the SQL text changes with the count.
    val uidIndexes = createArguments(count = uid.size)
    // The statement identifier is null because the SQL varies with the collection size, unlike the
    // fixed-id statements elsewhere.
    driver.execute(null, "DELETE FROM Document WHERE uid IN $uidIndexes", uid.size) {
          uid.forEachIndexed { index, uid_ ->
            bindString(index + 0, DocumentAdapter.uidAdapter.encode(uid_))
          }
        }
    notifyQueries(-753699307) { emit ->
      emit("Document")
    }
  }

  public fun deleteAll() {
    driver.execute(633034572, """DELETE FROM Document""", 0)
    notifyQueries(633034572) { emit ->
      emit("Document")
    }
  }

  /**
   * Uses the same predicate as selectOrphanedDocumentKeys, so it removes the rows that query would
   * return against the same Folder contents.
   */
  public fun deleteOrphanedDocuments() {
    driver.execute(-1517536836, """
    |DELETE
    |  FROM Document
    | WHERE parentFolderUid NOT IN (SELECT uid FROM Folder)
    """.trimMargin(), 0)
    // Only "Document" is emitted, because this statement reads Folder but does not change it.
    notifyQueries(-1517536836) { emit ->
      emit("Document")
    }
  }
}
