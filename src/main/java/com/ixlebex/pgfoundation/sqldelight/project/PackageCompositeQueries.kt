/*
 * Lists the document versions attached to a package and deletes package document versions whose
 * document no longer exists. The listing query joins Document, PackageDocumentVersion and
 * PackageAssociation, and left-joins BinaryData. Each row is passed as decoded columns to a
 * caller-supplied mapper. The constructor's adapters turn stored strings into domain types. The
 * cleanup notifies listeners on PackageDocumentVersion, and the listing query listens on that
 * table, so open listing queries can re-run after a delete.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.PackageUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryData
import com.ixlebex.pgfoundation.feature.documents.project.Document
import com.ixlebex.pgfoundation.feature.packages.project.PackageAssociation
import com.ixlebex.pgfoundation.feature.packages.project.PackageDocumentVersion

public class PackageCompositeQueries(
  driver: SqlDriver,
  internal val PackageAssociationAdapter: PackageAssociation.Adapter,
  internal val PackageDocumentVersionAdapter: PackageDocumentVersion.Adapter,
  internal val DocumentAdapter: Document.Adapter,
  internal val BinaryDataAdapter: BinaryData.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position 0 to 22 in the SELECT order, so any change to the column list
   * must be mirrored here. Columns marked with !! throw if the database returns null. bubbleUrn,
   * mimeType and displayVersion may be null, and relativeFilePath and binaryDataType are null
   * whenever the left join finds no matching BinaryData row.
   */
  public fun <T : Any> selectByPackageUid(packageUid: PackageUid, mapper: (
    documentUid: DocumentUid,
    lineageUrn: URN,
    bubbleUrn: URN?,
    name: String,
    description: String,
    storageBucketKey: String,
    storageObjectKey: String,
    storageSize: Long,
    mimeType: String?,
    parentFolderUid: FolderUid,
    internalVersion: Long,
    displayVersion: Long?,
    uid: DocumentVersionUid,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    createdByName: String,
    updatedAt: AbsoluteDateTime,
    updatedBy: String,
    updatedByName: String,
    derivativeState: DbEnum<DocumentDerivativeState>,
    relativeFilePath: String?,
    binaryDataType: BinaryType?,
    isLatestVersion: Boolean,
  ) -> T): Query<T> = SelectByPackageUidQuery(packageUid) { cursor ->
    mapper(
      PackageDocumentVersionAdapter.documentUidAdapter.decode(cursor.getString(0)!!),
      DocumentAdapter.lineageUrnAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)?.let { PackageDocumentVersionAdapter.bubbleUrnAdapter.decode(it) },
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getLong(7)!!,
      cursor.getString(8),
      DocumentAdapter.parentFolderUidAdapter.decode(cursor.getString(9)!!),
      cursor.getLong(10)!!,
      cursor.getLong(11),
      PackageDocumentVersionAdapter.uidAdapter.decode(cursor.getString(12)!!),
      PackageDocumentVersionAdapter.createdAtAdapter.decode(cursor.getString(13)!!),
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      PackageDocumentVersionAdapter.updatedAtAdapter.decode(cursor.getString(16)!!),
      cursor.getString(17)!!,
      cursor.getString(18)!!,
      PackageDocumentVersionAdapter.derivativeStateAdapter.decode(cursor.getString(19)!!),
      cursor.getString(20),
      cursor.getString(21)?.let { BinaryDataAdapter.typeAdapter.decode(it) },
      cursor.getBoolean(22)!!
    )
  }

  /**
   * Keeps the mapper's argument order and fills the SelectByPackageUid row type field for field.
   */
  public fun selectByPackageUid(packageUid: PackageUid): Query<SelectByPackageUid> =
      selectByPackageUid(packageUid) { documentUid, lineageUrn, bubbleUrn, name,
      description, storageBucketKey, storageObjectKey, storageSize, mimeType, parentFolderUid,
      internalVersion, displayVersion, uid, createdAt, createdBy, createdByName,
      updatedAt, updatedBy, updatedByName, derivativeState, relativeFilePath, binaryDataType,
      isLatestVersion ->
    SelectByPackageUid(
      documentUid,
      lineageUrn,
      bubbleUrn,
      name,
      description,
      storageBucketKey,
      storageObjectKey,
      storageSize,
      mimeType,
      parentFolderUid,
      internalVersion,
      displayVersion,
      uid,
      createdAt,
      createdBy,
      createdByName,
      updatedAt,
      updatedBy,
      updatedByName,
      derivativeState,
      relativeFilePath,
      binaryDataType,
      isLatestVersion
    )
  }

  /**
   * Removes every PackageDocumentVersion row whose documentUid matches no uid in Document. It runs
   * as a single statement with no bound parameters.
   */
  public fun cleanUpOrphanedDocumentVersion() {
    driver.execute(-144849993,
        """DELETE FROM PackageDocumentVersion WHERE documentUid NOT IN
        |(
        |    SELECT uid FROM Document
        |)""".trimMargin(), 0)
    // Only PackageDocumentVersion is emitted, because that is the only table the delete touches.
    // Listing queries still hear it because they listen on that table.
    notifyQueries(-144849993) { emit ->
      emit("PackageDocumentVersion")
    }
  }

  /**
   * Carries the packageUid that is bound into the query's single placeholder each time it
   * executes.
   */
  internal inner class SelectByPackageUidQuery<out T : Any>(
    public val packageUid: PackageUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on all four joined tables, so a change to any of them marks the result as stale.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("PackageDocumentVersion", "Document", "BinaryData", "PackageAssociation",
          listener = listener)
    }

    /**
     * Must name the same four tables as addListener, or the listener stays registered on the
     * tables left out.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("PackageDocumentVersion", "Document", "BinaryData", "PackageAssociation",
          listener = listener)
    }

    /**
     * isLatestVersion compares the package's copy with the document's current internalVersion. For
     * example, a document at version 5 whose package holds version 3 gives false. The left join
     * keeps versions that have no DOCUMENT or DOCUMENT_BUBBLE_MANIFEST binary at that revision. If
     * both binary types exist for one revision, that version appears in two rows.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1292270974,
        """
        |SELECT
        |    dv.documentUid, d.lineageUrn, dv.bubbleUrn, dv.name, d.description,
        |    dv.storageBucketKey, dv.storageObjectKey, dv.storageSize, dv.mimeType,
        |    d.parentFolderUid, dv.internalVersion, dv.displayVersion, dv.uid,
        |    dv.createdAt, dv.createdBy, dv.createdByName,
        |    dv.updatedAt, dv.updatedBy, dv.updatedByName, dv.derivativeState,
        |    bd.relativeFilePath, bd.type, d.internalVersion == dv.internalVersion AS isLatestVersion
        |  FROM Document d
        |  JOIN PackageDocumentVersion dv
        |    ON d.uid = dv.documentUid
        |  JOIN PackageAssociation pa
        |    ON dv.uid = pa.documentVersionUid
        |  LEFT JOIN BinaryData bd
        |    ON d.uid = bd.ownerUid
        |   AND dv.internalVersion = bd.revision
        |   AND (bd.type = 'DOCUMENT' OR bd.type = 'DOCUMENT_BUBBLE_MANIFEST')
        |  WHERE pa.packageUid = ?
        """.trimMargin(), mapper, 1) {
      // The packageUid is encoded with the PackageAssociation adapter because the placeholder is
      // compared against pa.packageUid.
      bindString(0, PackageAssociationAdapter.packageUidAdapter.encode(packageUid))
    }

    /**
     * Names the query for logs and debugging output.
     */
    override fun toString(): String = "PackageComposite.sq:selectByPackageUid"
  }
}
