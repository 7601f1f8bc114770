/*
 * Lists the documents in one folder. Each row is joined with its folder, the binary record of the
 * document's current revision, the version's attributes gathered into JSON, and its approval label
 * and icon. Callers pass either their own mapper or take the default row class, and both run the
 * same query object. That object binds the folder uid as its single parameter and decodes each
 * cursor row by column position through the two adapters. It also listens on every table it reads,
 * so observers learn when to re-run it.
 */
package com.ixlebex.pgfoundation.sqldelight.projectdev

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.documents.projectdev.DocumentV2

/**
 * The parent-folder adapter encodes the bound uid and also decodes the stored column, so its
 * encoded form must equal the stored text for the WHERE clause to match.
 */
public class DocumentCompositeV2Queries(
    driver: SqlDriver,
    private val DocumentV2Adapter: DocumentV2.Adapter,
    private val BinaryDataAdapter: BinaryData.Adapter,
) : TransacterImpl(driver) {
    /**
     * Columns are read by index, so the columns of d.* followed by the appended columns must line
     * up with these thirty parameters. A NULL in a column read with !! throws. Columns decoded
     * through ?.let stay null and skip the adapter, as happens for the LEFT JOIN columns when
     * nothing matches.
     */
    public fun <T : Any> selectByParentFolderUid(parentFolderUid: FolderUid, mapper: (
        uid: DocumentUid,
        lineageUrn: URN,
        latestBubbleUrn: URN?,
        name: String,
        description: String,
        storageBucketKey: String,
        storageObjectKey: String,
        internalVersion: Long,
        docNumber: String?,
        parentFolderUid: FolderUid,
        fileSize: Long,
        bubbles: Long?,
        versionUid: DocumentVersionUid,
        createdAt: AbsoluteDateTime,
        createdBy: String,
        createdByName: String,
        updatedAt: AbsoluteDateTime,
        updatedBy: String,
        updatedByName: String,
        locked: Boolean,
        reservedAt: AbsoluteDateTime?,
        reservedBy: String?,
        reservedByName: String?,
        derivativeState: DbEnum<DocumentDerivativeState>,
        contentType: String?,
        checksum: String?,
        binaryType: BinaryType?,
        attributes: String?,
        label: String?,
        iconValue: String?,
    ) -> T): Query<T> = SelectByParentFolderUidQuery(parentFolderUid) { cursor ->
        mapper(
      DocumentV2Adapter.uidAdapter.decode(cursor.getString(0)!!),
      DocumentV2Adapter.lineageUrnAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)?.let { DocumentV2Adapter.latestBubbleUrnAdapter.decode(it) },
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getLong(7)!!,
      cursor.getString(8),
      DocumentV2Adapter.parentFolderUidAdapter.decode(cursor.getString(9)!!),
      cursor.getLong(10)!!,
      cursor.getLong(11),
      DocumentV2Adapter.versionUidAdapter.decode(cursor.getString(12)!!),
      DocumentV2Adapter.createdAtAdapter.decode(cursor.getString(13)!!),
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      DocumentV2Adapter.updatedAtAdapter.decode(cursor.getString(16)!!),
      cursor.getString(17)!!,
      cursor.getString(18)!!,
      cursor.getBoolean(19)!!,
      cursor.getString(20)?.let { DocumentV2Adapter.reservedAtAdapter.decode(it) },
      cursor.getString(21),
      cursor.getString(22),
      DocumentV2Adapter.derivativeStateAdapter.decode(cursor.getString(23)!!),
      cursor.getString(24),
      cursor.getString(25),
      cursor.getString(26)?.let { BinaryDataAdapter.typeAdapter.decode(it) },
      cursor.getString(27),
      cursor.getString(28),
      cursor.getString(29)
        )
    }

    /**
     * Packs every column unchanged into a SelectByParentFolderUid row. The name parentFolderUid_
     * only avoids clashing with the function argument.
     */
    public fun selectByParentFolderUid(parentFolderUid: FolderUid): Query<SelectByParentFolderUid> = selectByParentFolderUid(parentFolderUid) { uid, lineageUrn, latestBubbleUrn, name, description, storageBucketKey, storageObjectKey, internalVersion, docNumber, parentFolderUid_, fileSize, bubbles, versionUid, createdAt, createdBy, createdByName, updatedAt, updatedBy, updatedByName, locked, reservedAt, reservedBy, reservedByName, derivativeState, contentType, checksum, binaryType, attributes, label, iconValue ->
    SelectByParentFolderUid(
      uid,
      lineageUrn,
      latestBubbleUrn,
      name,
      description,
      storageBucketKey,
      storageObjectKey,
      internalVersion,
      docNumber,
      parentFolderUid_,
      fileSize,
      bubbles,
      versionUid,
      createdAt,
      createdBy,
      createdByName,
      updatedAt,
      updatedBy,
      updatedByName,
      locked,
      reservedAt,
      reservedBy,
      reservedByName,
      derivativeState,
      contentType,
      checksum,
      binaryType,
      attributes,
      label,
      iconValue
    )
  }

    /**
     * Keeps the folder uid so execute can bind it on every run, including re-runs after a change
     * notification.
     */
    private inner class SelectByParentFolderUidQuery<out T : Any>(
        public val parentFolderUid: FolderUid,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        /**
         * Registers on all five tables the SQL reads, so a write to attribute or approval rows
         * also marks this result stale.
         */
        override fun addListener(listener: Listener) {
            driver.addListener("DocumentV2", "Folder", "BinaryData", "FileVersionAttribute", "FileVersionApprovalStatus", listener = listener)
        }

        /**
         * Must name the same tables as addListener, so the listener is detached from each of them.
         */
        override fun removeListener(listener: Listener) {
            driver.removeListener("DocumentV2", "Folder", "BinaryData", "FileVersionAttribute", "FileVersionApprovalStatus", listener = listener)
        }

        /**
         * Example: a document at internalVersion 3 matches only BinaryData rows with revision 3
         * and type DOCUMENT or DOCUMENT_BUBBLE_MANIFEST. If both exist, the document returns
         * twice; if neither exists, the bd columns are NULL. Attributes are folded into one JSON
         * array per version first, so they add no extra rows. The inner join on Folder drops
         * documents whose folder row is missing. Sorting by lower(name) ignores case, and the
         * fixed identifier lets the driver reuse the prepared statement.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
            identifier = 190198552,
            sql = """
      |SELECT d.*, f.uidPath, bd.relativeFilePath, bd.type, fva.attributes, fvs.label, fvs.iconValue
      |  FROM DocumentV2 d
      |  LEFT JOIN BinaryData bd
      |    ON d.uid = bd.ownerUid
      |   AND d.internalVersion = bd.revision
      |   AND (bd.type = 'DOCUMENT' OR bd.type = 'DOCUMENT_BUBBLE_MANIFEST')
      |  LEFT JOIN (
      |  SELECT versionUid,
      |    json_group_array(
      |        json_object('attributeId', attributeUid,'attributeValue', attributeValue)
      |    )  AS attributes
      |  FROM FileVersionAttribute GROUP BY versionUid
      |  ) fva
      |   ON d.versionUid = fva.versionUid
      |  JOIN Folder f
      |    ON d.parentFolderUid = f.uid
      |  LEFT JOIN (SELECT versionUid, label, iconValue FROM FileVersionApprovalStatus) fvs
      |    ON d.versionUid = fvs.versionUid
      | WHERE d.parentFolderUid = ?
      | ORDER BY lower(d.name)
            """.trimMargin(),
            mapper = mapper,
            parameters = 1,
            binders = {
        bindString(0, DocumentV2Adapter.parentFolderUidAdapter.encode(parentFolderUid))
            }
        )

        /**
         * Describes the query by its source file and label.
         */
        override fun toString(): String = "DocumentCompositeV2.sq:selectByParentFolderUid"
    }
}
