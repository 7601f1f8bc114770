/*
 * Reads documents joined with their folder's uidPath and the binary file of their current
 * revision, and reports download statuses of binary data, as observable queries over one
 * SqlDriver. Most selects come in two forms: a generic one that decodes cursor columns through the
 * injected adapters and hands them to a caller's mapper, and an overload that passes a row class
 * constructor as that mapper. Fixed SQL goes straight into Query with a table list, while
 * parameterized SQL lives in inner Query subclasses that bind their arguments in execute and
 * subscribe to table changes in addListener. The one write, updateStatusForPdfManifest, runs its
 * UPDATE and then notifies listeners of BinaryDataState so the status queries re-run.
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
import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.annotations.project.Placement
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryData
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDataState
import com.ixlebex.pgfoundation.feature.documents.project.Document

/**
 * Extends TransacterImpl, so callers can group several of these reads and the update inside
 * transaction { }. The four adapters turn stored column text into domain types such as
 * DocumentUid, URN and AbsoluteDateTime, and turn bound arguments back into text. All cursor
 * decoding and argument binding below goes through them, so a change to an adapter's encoding
 * changes both what these queries match and what they return.
 */
public class DocumentCompositeQueries(
  driver: SqlDriver,
  internal val DocumentAdapter: Document.Adapter,
  internal val BinaryDataAdapter: BinaryData.Adapter,
  internal val PlacementAdapter: Placement.Adapter,
  internal val BinaryDataStateAdapter: BinaryDataState.Adapter
) : TransacterImpl(driver) {
  /**
   * Lists documents with their folder's uidPath and, through the LEFT JOIN, the relativeFilePath
   * and type of a DOCUMENT or DOCUMENT_BUBBLE_MANIFEST binary whose revision equals the document's
   * internalVersion. A document with no such binary still appears, with those two values null, and
   * one with both kinds for that revision appears once per binary. The inner JOIN on Folder drops
   * documents whose parent folder row is missing. Columns 0 to 19 come from d.* in Document's
   * column order, so adding or reordering Document columns shifts every index below, and a NULL in
   * a column read with !! throws.
   */
  public fun <T : Any> selectAllWithPath(mapper: (
    uid: DocumentUid,
    lineageUrn: URN,
    latestBubbleUrn: URN?,
    name: String,
    description: String,
    storageBucketKey: String,
    storageObjectKey: String,
    storageSize: Long,
    mimeType: String?,
    parentFolderUid: FolderUid,
    internalVersion: Long,
    displayVersion: Long?,
    versionUid: DocumentVersionUid,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    createdByName: String,
    updatedAt: AbsoluteDateTime,
    updatedBy: String,
    updatedByName: String,
    derivativeState: DbEnum<DocumentDerivativeState>,
    uidPath: String?,
    relativeFilePath: String?,
    type: BinaryType?,
  ) -> T): Query<T> = Query(1_676_036_940, arrayOf("Document", "Folder", "BinaryData"), driver,
      "DocumentComposite.sq", "selectAllWithPath", """
  |SELECT d.*, f.uidPath, bd.relativeFilePath, bd.type
  |  FROM Document d
  |  LEFT JOIN BinaryData bd
  |    ON d.uid = bd.ownerUid
  |   AND d.internalVersion = bd.revision
  |   AND (bd.type = 'DOCUMENT' OR bd.type = 'DOCUMENT_BUBBLE_MANIFEST')
  |  JOIN Folder f
  |    ON d.parentFolderUid = f.uid
  | ORDER BY d.name COLLATE NOCASE
  """.trimMargin()) { cursor ->
    mapper(
      DocumentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      DocumentAdapter.lineageUrnAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)?.let { DocumentAdapter.latestBubbleUrnAdapter.decode(it) },
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getLong(7)!!,
      cursor.getString(8),
      DocumentAdapter.parentFolderUidAdapter.decode(cursor.getString(9)!!),
      cursor.getLong(10)!!,
      cursor.getLong(11),
      DocumentAdapter.versionUidAdapter.decode(cursor.getString(12)!!),
      DocumentAdapter.createdAtAdapter.decode(cursor.getString(13)!!),
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      DocumentAdapter.updatedAtAdapter.decode(cursor.getString(16)!!),
      cursor.getString(17)!!,
      cursor.getString(18)!!,
      DocumentAdapter.derivativeStateAdapter.decode(cursor.getString(19)!!),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getString(22)?.let { BinaryDataAdapter.typeAdapter.decode(it) }
    )
  }

  /**
   * Passes the SelectAllWithPath constructor as the mapper. Rows come sorted by name with ASCII
   * case ignored under COLLATE NOCASE, so 'apple' precedes 'Banana', which plain binary order
   * would reverse.
   */
  public fun selectAllWithPath(): Query<SelectAllWithPath> = selectAllWithPath(::SelectAllWithPath)

  /**
   * Counts Document rows alone, without the Folder and BinaryData joins, so the count can differ
   * from the number of rows selectAllWithPath returns. A document missing its folder is counted
   * here but not listed there, and one with two matching binaries is listed twice but counted
   * once. Only Document is in the table list, so changes to other tables do not re-run this count.
   */
  public fun countAllDocuments(): Query<Long> = Query(-364_777_502, arrayOf("Document"), driver,
      "DocumentComposite.sq", "countAllDocuments", """
      |SELECT COUNT(d.uid)
      |  FROM Document d
      """.trimMargin()) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Uses the same join and column layout as selectAllWithPath but has no ORDER BY, so SQLite
   * returns rows in whatever order its plan yields, and callers that need a stable order have to
   * sort the rows themselves. The table list and the cursor decoding match the ordered variant, so
   * a change to the shared SELECT has to be made in both places.
   */
  public fun <T : Any> selectAllWithPathUnordered(mapper: (
    uid: DocumentUid,
    lineageUrn: URN,
    latestBubbleUrn: URN?,
    name: String,
    description: String,
    storageBucketKey: String,
    storageObjectKey: String,
    storageSize: Long,
    mimeType: String?,
    parentFolderUid: FolderUid,
    internalVersion: Long,
    displayVersion: Long?,
    versionUid: DocumentVersionUid,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    createdByName: String,
    updatedAt: AbsoluteDateTime,
    updatedBy: String,
    updatedByName: String,
    derivativeState: DbEnum<DocumentDerivativeState>,
    uidPath: String?,
    relativeFilePath: String?,
    type: BinaryType?,
  ) -> T): Query<T> = Query(1_045_611_976, arrayOf("Document", "Folder", "BinaryData"), driver,
      "DocumentComposite.sq", "selectAllWithPathUnordered", """
  |SELECT d.*, f.uidPath, bd.relativeFilePath, bd.type
  |  FROM Document d
  |  LEFT JOIN BinaryData bd
  |    ON d.uid = bd.ownerUid
  |   AND d.internalVersion = bd.revision
  |   AND (bd.type = 'DOCUMENT' OR bd.type = 'DOCUMENT_BUBBLE_MANIFEST')
  |  JOIN Folder f
  |    ON d.parentFolderUid = f.uid
  """.trimMargin()) { cursor ->
    mapper(
      DocumentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      DocumentAdapter.lineageUrnAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)?.let { DocumentAdapter.latestBubbleUrnAdapter.decode(it) },
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getLong(7)!!,
      cursor.getString(8),
      DocumentAdapter.parentFolderUidAdapter.decode(cursor.getString(9)!!),
      cursor.getLong(10)!!,
      cursor.getLong(11),
      DocumentAdapter.versionUidAdapter.decode(cursor.getString(12)!!),
      DocumentAdapter.createdAtAdapter.decode(cursor.getString(13)!!),
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      DocumentAdapter.updatedAtAdapter.decode(cursor.getString(16)!!),
      cursor.getString(17)!!,
      cursor.getString(18)!!,
      DocumentAdapter.derivativeStateAdapter.decode(cursor.getString(19)!!),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getString(22)?.let { BinaryDataAdapter.typeAdapter.decode(it) }
    )
  }

  /**
   * Passes the SelectAllWithPathUnordered constructor as the mapper, so each row's 23 decoded
   * values become its properties in column order.
   */
  public fun selectAllWithPathUnordered(): Query<SelectAllWithPathUnordered> =
      selectAllWithPathUnordered(::SelectAllWithPathUnordered)

  /**
   * Delegates to SelectByParentFolderUidQuery, which binds the folder uid and filters on
   * d.parentFolderUid with an equality test. The lambda here only decodes the same 23 columns as
   * the unfiltered list. Because the filter is equality on the parent, results hold only documents
   * directly inside that folder, not those in its subfolders.
   */
  public fun <T : Any> selectByParentFolderUid(parentFolderUid: FolderUid, mapper: (
    uid: DocumentUid,
    lineageUrn: URN,
    latestBubbleUrn: URN?,
    name: String,
    description: String,
    storageBucketKey: String,
    storageObjectKey: String,
    storageSize: Long,
    mimeType: String?,
    parentFolderUid: FolderUid,
    internalVersion: Long,
    displayVersion: Long?,
    versionUid: DocumentVersionUid,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    createdByName: String,
    updatedAt: AbsoluteDateTime,
    updatedBy: String,
    updatedByName: String,
    derivativeState: DbEnum<DocumentDerivativeState>,
    uidPath: String?,
    relativeFilePath: String?,
    type: BinaryType?,
  ) -> T): Query<T> = SelectByParentFolderUidQuery(parentFolderUid) { cursor ->
    mapper(
      DocumentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      DocumentAdapter.lineageUrnAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)?.let { DocumentAdapter.latestBubbleUrnAdapter.decode(it) },
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getLong(7)!!,
      cursor.getString(8),
      DocumentAdapter.parentFolderUidAdapter.decode(cursor.getString(9)!!),
      cursor.getLong(10)!!,
      cursor.getLong(11),
      DocumentAdapter.versionUidAdapter.decode(cursor.getString(12)!!),
      DocumentAdapter.createdAtAdapter.decode(cursor.getString(13)!!),
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      DocumentAdapter.updatedAtAdapter.decode(cursor.getString(16)!!),
      cursor.getString(17)!!,
      cursor.getString(18)!!,
      DocumentAdapter.derivativeStateAdapter.decode(cursor.getString(19)!!),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getString(22)?.let { BinaryDataAdapter.typeAdapter.decode(it) }
    )
  }

  /**
   * The folder uid is stored on the query object, so a re-run after a table change binds the same
   * value again.
   */
  public fun selectByParentFolderUid(parentFolderUid: FolderUid): Query<SelectByParentFolderUid> =
      selectByParentFolderUid(parentFolderUid, ::SelectByParentFolderUid)

  /**
   * Returns documents whose uid equals the argument, through SelectDocumentByUidQuery. Because of
   * the LEFT JOIN this can still yield two rows when both a DOCUMENT and a
   * DOCUMENT_BUBBLE_MANIFEST binary exist for the current revision. It yields none when the
   * document's folder row is missing, so a caller using a one-row accessor can meet zero or two
   * rows.
   */
  public fun <T : Any> selectDocumentByUid(uid: DocumentUid, mapper: (
    uid: DocumentUid,
    lineageUrn: URN,
    latestBubbleUrn: URN?,
    name: String,
    description: String,
    storageBucketKey: String,
    storageObjectKey: String,
    storageSize: Long,
    mimeType: String?,
    parentFolderUid: FolderUid,
    internalVersion: Long,
    displayVersion: Long?,
    versionUid: DocumentVersionUid,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    createdByName: String,
    updatedAt: AbsoluteDateTime,
    updatedBy: String,
    updatedByName: String,
    derivativeState: DbEnum<DocumentDerivativeState>,
    uidPath: String?,
    relativeFilePath: String?,
    type: BinaryType?,
  ) -> T): Query<T> = SelectDocumentByUidQuery(uid) { cursor ->
    mapper(
      DocumentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      DocumentAdapter.lineageUrnAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)?.let { DocumentAdapter.latestBubbleUrnAdapter.decode(it) },
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getLong(7)!!,
      cursor.getString(8),
      DocumentAdapter.parentFolderUidAdapter.decode(cursor.getString(9)!!),
      cursor.getLong(10)!!,
      cursor.getLong(11),
      DocumentAdapter.versionUidAdapter.decode(cursor.getString(12)!!),
      DocumentAdapter.createdAtAdapter.decode(cursor.getString(13)!!),
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      DocumentAdapter.updatedAtAdapter.decode(cursor.getString(16)!!),
      cursor.getString(17)!!,
      cursor.getString(18)!!,
      DocumentAdapter.derivativeStateAdapter.decode(cursor.getString(19)!!),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getString(22)?.let { BinaryDataAdapter.typeAdapter.decode(it) }
    )
  }

  public fun selectDocumentByUid(uid: DocumentUid): Query<SelectDocumentByUid> =
      selectDocumentByUid(uid, ::SelectDocumentByUid)

  /**
   * Finds documents by exact encoded lineageUrn, with the same joins and columns as
   * selectDocumentByUid. No ORDER BY is applied, so when several documents share a lineage URN
   * they come back in unspecified order.
   */
  public fun <T : Any> selectByLineageUrn(lineageUrn: URN, mapper: (
    uid: DocumentUid,
    lineageUrn: URN,
    latestBubbleUrn: URN?,
    name: String,
    description: String,
    storageBucketKey: String,
    storageObjectKey: String,
    storageSize: Long,
    mimeType: String?,
    parentFolderUid: FolderUid,
    internalVersion: Long,
    displayVersion: Long?,
    versionUid: DocumentVersionUid,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    createdByName: String,
    updatedAt: AbsoluteDateTime,
    updatedBy: String,
    updatedByName: String,
    derivativeState: DbEnum<DocumentDerivativeState>,
    uidPath: String?,
    relativeFilePath: String?,
    type: BinaryType?,
  ) -> T): Query<T> = SelectByLineageUrnQuery(lineageUrn) { cursor ->
    mapper(
      DocumentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      DocumentAdapter.lineageUrnAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)?.let { DocumentAdapter.latestBubbleUrnAdapter.decode(it) },
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getLong(7)!!,
      cursor.getString(8),
      DocumentAdapter.parentFolderUidAdapter.decode(cursor.getString(9)!!),
      cursor.getLong(10)!!,
      cursor.getLong(11),
      DocumentAdapter.versionUidAdapter.decode(cursor.getString(12)!!),
      DocumentAdapter.createdAtAdapter.decode(cursor.getString(13)!!),
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      DocumentAdapter.updatedAtAdapter.decode(cursor.getString(16)!!),
      cursor.getString(17)!!,
      cursor.getString(18)!!,
      DocumentAdapter.derivativeStateAdapter.decode(cursor.getString(19)!!),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getString(22)?.let { BinaryDataAdapter.typeAdapter.decode(it) }
    )
  }

  public fun selectByLineageUrn(lineageUrn: URN): Query<SelectByLineageUrn> =
      selectByLineageUrn(lineageUrn, ::SelectByLineageUrn)

  /**
   * Returns those of the given URNs that are held by a document that also has a Folder row,
   * selecting and decoding only the lineageUrn column. The LEFT JOIN on BinaryData never removes a
   * row but can repeat a URN when two matching binaries exist, and a URN shared by several
   * documents also repeats, so callers wanting a set should de-duplicate the result.
   */
  public fun selectByLineageUrnList(urns: Collection<URN>): Query<URN> = SelectByLineageUrnListQuery(
      urns) { cursor ->
    DocumentAdapter.lineageUrnAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * Selects documents whose lineageUrn is in the first collection or whose uid is in the second,
   * with the full document column layout. A document that matches both lists still comes back once
   * per join row, not once per list, because the two tests are ORed inside a single WHERE.
   */
  public fun <T : Any> selectByLineageUrnsOrUids(
    lineageUrn: Collection<URN>,
    uid: Collection<DocumentUid>,
    mapper: (
      uid: DocumentUid,
      lineageUrn: URN,
      latestBubbleUrn: URN?,
      name: String,
      description: String,
      storageBucketKey: String,
      storageObjectKey: String,
      storageSize: Long,
      mimeType: String?,
      parentFolderUid: FolderUid,
      internalVersion: Long,
      displayVersion: Long?,
      versionUid: DocumentVersionUid,
      createdAt: AbsoluteDateTime,
      createdBy: String,
      createdByName: String,
      updatedAt: AbsoluteDateTime,
      updatedBy: String,
      updatedByName: String,
      derivativeState: DbEnum<DocumentDerivativeState>,
      uidPath: String?,
      relativeFilePath: String?,
      type: BinaryType?,
    ) -> T,
  ): Query<T> = SelectByLineageUrnsOrUidsQuery(lineageUrn, uid) { cursor ->
    mapper(
      DocumentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      DocumentAdapter.lineageUrnAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)?.let { DocumentAdapter.latestBubbleUrnAdapter.decode(it) },
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getLong(7)!!,
      cursor.getString(8),
      DocumentAdapter.parentFolderUidAdapter.decode(cursor.getString(9)!!),
      cursor.getLong(10)!!,
      cursor.getLong(11),
      DocumentAdapter.versionUidAdapter.decode(cursor.getString(12)!!),
      DocumentAdapter.createdAtAdapter.decode(cursor.getString(13)!!),
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      DocumentAdapter.updatedAtAdapter.decode(cursor.getString(16)!!),
      cursor.getString(17)!!,
      cursor.getString(18)!!,
      DocumentAdapter.derivativeStateAdapter.decode(cursor.getString(19)!!),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getString(22)?.let { BinaryDataAdapter.typeAdapter.decode(it) }
    )
  }

  public fun selectByLineageUrnsOrUids(lineageUrn: Collection<URN>, uid: Collection<DocumentUid>):
      Query<SelectByLineageUrnsOrUids> = selectByLineageUrnsOrUids(lineageUrn, uid,
      ::SelectByLineageUrnsOrUids)

  /**
   * Returns one row per DOCUMENT BinaryData row that has a BinaryDataState. Binaries without a
   * state row are dropped by the inner join. The status column is NOT NULL, so every row has one.
   */
  public fun <T : Any> selectNormalDocumentsStatuses(mapper: (
    bundleUid: String,
    bundleRev: Long,
    status: BinaryDownloadStatus
  ) -> T): Query<T> = Query(-1_088_135_855, arrayOf("BinaryData", "BinaryDataState"), driver,
      "DocumentComposite.sq", "selectNormalDocumentsStatuses", """
  |SELECT bd.ownerUid, bd.revision, bds.status
  |  FROM BinaryData  bd
  |  JOIN BinaryDataState bds ON bds.uid = bd.uid
  |  WHERE bd.type = 'DOCUMENT'
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      BinaryDataStateAdapter.statusAdapter.decode(cursor.getString(2)!!)
    )
  }

  /**
   * Wraps each row in SelectNormalDocumentsStatuses. The lambda's ownerUid and revision arrive in
   * the positions the generic mapper calls bundleUid and bundleRev, taken from bd.ownerUid and
   * bd.revision.
   */
  public fun selectNormalDocumentsStatuses(): Query<SelectNormalDocumentsStatuses> =
      selectNormalDocumentsStatuses { ownerUid, revision, status ->
    SelectNormalDocumentsStatuses(
      ownerUid,
      revision,
      status
    )
  }

  /**
   * Reports one status per (ownerUid, revision) pair among binaries whose type is in types,
   * optionally narrowed to a single owner and revision. For each pair, the status chosen is the
   * one ranked lowest in SelectDocumentsStatusesQuery's priority table across all of that pair's
   * binaries that have a state row, whatever their type. As a result, an in-progress download
   * outranks SUCCESS.
   */
  public fun <T : Any> selectDocumentsStatuses(
    types: Collection<BinaryType>,
    ownerUid: String?,
    revision: Long?,
    mapper: (
      bundleUid: String,
      bundleRev: Long,
      status: BinaryDownloadStatus
    ) -> T,
  ): Query<T> = SelectDocumentsStatusesQuery(types, ownerUid, revision) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      BinaryDataStateAdapter.statusAdapter.decode(cursor.getString(2)!!)
    )
  }

  /**
   * This row-class overload passes types, ownerUid and revision through unchanged.
   */
  public fun selectDocumentsStatuses(
    types: Collection<BinaryType>,
    ownerUid: String?,
    revision: Long?,
  ): Query<SelectDocumentsStatuses> = selectDocumentsStatuses(types, ownerUid, revision) {
      // The trailing underscores keep the lambda's parameters from shadowing the function's own
      // ownerUid and revision.
      ownerUid_, revision_, status ->
    SelectDocumentsStatuses(
      ownerUid_,
      revision_,
      status
    )
  }

  /**
   * Returns one row per DOCUMENT or PDF_BUBBLE_MANIFEST binary that has a state row, with its
   * status and statusSortKey, without collapsing the rows per owner. Passing null for both
   * ownerUid and revision returns all such rows. Otherwise only rows matching both values are
   * kept, and a null value matches a NULL column. statusSortKey runs from DOWNLOADING at -7 up to
   * PERMANENTLY_FAILED at 1, so callers can rank the rows themselves.
   */
  public fun <T : Any> selectNormalDocumentsBinaryDataStatuses(
    ownerUid: String?,
    revision: Long?,
    mapper: (
      bundleUid: String,
      bundleRev: Long,
      status: BinaryDownloadStatus,
      statusSortKey: Long
    ) -> T,
  ): Query<T> = SelectNormalDocumentsBinaryDataStatusesQuery(ownerUid, revision) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      BinaryDataStateAdapter.statusAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)!!
    )
  }

  /**
   * This row-class overload carries statusSortKey along with the owner, revision and status.
   */
  public fun selectNormalDocumentsBinaryDataStatuses(ownerUid: String?, revision: Long?):
      Query<SelectNormalDocumentsBinaryDataStatuses> =
      selectNormalDocumentsBinaryDataStatuses(ownerUid, revision) { ownerUid_, revision_, status,
      statusSortKey ->
    SelectNormalDocumentsBinaryDataStatuses(
      ownerUid_,
      revision_,
      status,
      statusSortKey
    )
  }

  /**
   * Lists documents that have a RecentLocalActivityDocument row, newest lastUsedOn first, capped
   * at limit rows. Documents never recorded there are dropped by the inner join. That table is
   * also in the query's listener list, so new activity re-runs the query.
   */
  public fun <T : Any> selectRecentDocumentsMostRecentlyAccessedFirst(limit: Long, mapper: (
    uid: DocumentUid,
    lineageUrn: URN,
    latestBubbleUrn: URN?,
    name: String,
    description: String,
    storageBucketKey: String,
    storageObjectKey: String,
    storageSize: Long,
    mimeType: String?,
    parentFolderUid: FolderUid,
    internalVersion: Long,
    displayVersion: Long?,
    versionUid: DocumentVersionUid,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    createdByName: String,
    updatedAt: AbsoluteDateTime,
    updatedBy: String,
    updatedByName: String,
    derivativeState: DbEnum<DocumentDerivativeState>,
    uidPath: String?,
    relativeFilePath: String?,
    type: BinaryType?,
  ) -> T): Query<T> =
      SelectRecentDocumentsMostRecentlyAccessedFirstQuery(limit) { cursor ->
    mapper(
      DocumentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      DocumentAdapter.lineageUrnAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)?.let { DocumentAdapter.latestBubbleUrnAdapter.decode(it) },
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getLong(7)!!,
      cursor.getString(8),
      DocumentAdapter.parentFolderUidAdapter.decode(cursor.getString(9)!!),
      cursor.getLong(10)!!,
      cursor.getLong(11),
      DocumentAdapter.versionUidAdapter.decode(cursor.getString(12)!!),
      DocumentAdapter.createdAtAdapter.decode(cursor.getString(13)!!),
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      DocumentAdapter.updatedAtAdapter.decode(cursor.getString(16)!!),
      cursor.getString(17)!!,
      cursor.getString(18)!!,
      DocumentAdapter.derivativeStateAdapter.decode(cursor.getString(19)!!),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getString(22)?.let { BinaryDataAdapter.typeAdapter.decode(it) }
    )
  }

  public fun selectRecentDocumentsMostRecentlyAccessedFirst(limit: Long):
      Query<SelectRecentDocumentsMostRecentlyAccessedFirst> =
      selectRecentDocumentsMostRecentlyAccessedFirst(limit,
      ::SelectRecentDocumentsMostRecentlyAccessedFirst)

  /**
   * Finds the document behind a placement. The Placement leads to its Surface by surfaceUid, and
   * the Surface leads to the document whose versionUid equals the surface's baseEntityUid. The
   * surface's viewableGuid comes back as index 23. Every join except BinaryData is inner, so when
   * the placement, its surface or the folder is missing the query returns no row.
   */
  public fun <T : Any> selectDocumentAndGuidByAnnotationUid(uid: PlacementUid, mapper: (
    uid: DocumentUid,
    lineageUrn: URN,
    latestBubbleUrn: URN?,
    name: String,
    description: String,
    storageBucketKey: String,
    storageObjectKey: String,
    storageSize: Long,
    mimeType: String?,
    parentFolderUid: FolderUid,
    internalVersion: Long,
    displayVersion: Long?,
    versionUid: DocumentVersionUid,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    createdByName: String,
    updatedAt: AbsoluteDateTime,
    updatedBy: String,
    updatedByName: String,
    derivativeState: DbEnum<DocumentDerivativeState>,
    uidPath: String?,
    relativeFilePath: String?,
    type: BinaryType?,
    viewableGuid: String?,
  ) -> T): Query<T> = SelectDocumentAndGuidByAnnotationUidQuery(uid) { cursor ->
    mapper(
      DocumentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      DocumentAdapter.lineageUrnAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)?.let { DocumentAdapter.latestBubbleUrnAdapter.decode(it) },
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getLong(7)!!,
      cursor.getString(8),
      DocumentAdapter.parentFolderUidAdapter.decode(cursor.getString(9)!!),
      cursor.getLong(10)!!,
      cursor.getLong(11),
      DocumentAdapter.versionUidAdapter.decode(cursor.getString(12)!!),
      DocumentAdapter.createdAtAdapter.decode(cursor.getString(13)!!),
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      DocumentAdapter.updatedAtAdapter.decode(cursor.getString(16)!!),
      cursor.getString(17)!!,
      cursor.getString(18)!!,
      DocumentAdapter.derivativeStateAdapter.decode(cursor.getString(19)!!),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getString(22)?.let { BinaryDataAdapter.typeAdapter.decode(it) },
      cursor.getString(23)
    )
  }

  public fun selectDocumentAndGuidByAnnotationUid(uid: PlacementUid):
      Query<SelectDocumentAndGuidByAnnotationUid> =
      selectDocumentAndGuidByAnnotationUid(uid, ::SelectDocumentAndGuidByAnnotationUid)

  /**
   * Works like selectDocumentByUid but also joins each Surface whose baseEntityUid equals the
   * document's versionUid, returning that surface's viewableGuid at index 23. The Surface join is
   * inner, so a document without a surface yields no row, and one with several surfaces yields one
   * row per surface.
   */
  public fun <T : Any> selectDocumentAndGuidByUid(uid: DocumentUid, mapper: (
    uid: DocumentUid,
    lineageUrn: URN,
    latestBubbleUrn: URN?,
    name: String,
    description: String,
    storageBucketKey: String,
    storageObjectKey: String,
    storageSize: Long,
    mimeType: String?,
    parentFolderUid: FolderUid,
    internalVersion: Long,
    displayVersion: Long?,
    versionUid: DocumentVersionUid,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    createdByName: String,
    updatedAt: AbsoluteDateTime,
    updatedBy: String,
    updatedByName: String,
    derivativeState: DbEnum<DocumentDerivativeState>,
    uidPath: String?,
    relativeFilePath: String?,
    type: BinaryType?,
    viewableGuid: String?,
  ) -> T): Query<T> = SelectDocumentAndGuidByUidQuery(uid) { cursor ->
    mapper(
      DocumentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      DocumentAdapter.lineageUrnAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)?.let { DocumentAdapter.latestBubbleUrnAdapter.decode(it) },
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getLong(7)!!,
      cursor.getString(8),
      DocumentAdapter.parentFolderUidAdapter.decode(cursor.getString(9)!!),
      cursor.getLong(10)!!,
      cursor.getLong(11),
      DocumentAdapter.versionUidAdapter.decode(cursor.getString(12)!!),
      DocumentAdapter.createdAtAdapter.decode(cursor.getString(13)!!),
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      DocumentAdapter.updatedAtAdapter.decode(cursor.getString(16)!!),
      cursor.getString(17)!!,
      cursor.getString(18)!!,
      DocumentAdapter.derivativeStateAdapter.decode(cursor.getString(19)!!),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getString(22)?.let { BinaryDataAdapter.typeAdapter.decode(it) },
      cursor.getString(23)
    )
  }

  public fun selectDocumentAndGuidByUid(uid: DocumentUid): Query<SelectDocumentAndGuidByUid> =
      selectDocumentAndGuidByUid(uid, ::SelectDocumentAndGuidByUid)

  /**
   * Moves PDF_BUBBLE_MANIFEST binaries from DISABLED or FAILED back to PENDING when three
   * conditions hold: the same owner and revision has a DOCUMENT binary in SUCCESS, that revision
   * is the document's current internalVersion, and the document's derivativeState is SUCCESS. For
   * example, a manifest FAILED at revision 3 of a document now at internalVersion 3, with a
   * successful source and derivative, becomes PENDING. A failed manifest for revision 2 of the
   * same document is left alone.
   */
  public fun updateStatusForPdfManifest() {
    // SourceFile and Manifest are CTEs over the same BinaryData-to-BinaryDataState join, differing
    // only in their type and status filters. The statement binds no parameters, hence the trailing
    // 0. It runs outside any transaction unless the caller opens one through transaction { }.
    driver.execute(-417_319_913, """
        |WITH SourceFile AS (
        |SELECT bd.ownerUid, bd.revision
        |  FROM BinaryData  bd
        |  JOIN BinaryDataState bds ON bds.uid = bd.uid
        | WHERE bd.type='DOCUMENT' AND bds.status ='SUCCESS'
        |),
        |Manifest AS (
        |SELECT bd.ownerUid, bd.revision, bd.uid, bds.status
        |  FROM BinaryData  bd
        |  JOIN BinaryDataState bds ON bds.uid = bd.uid
        | WHERE bd.type='PDF_BUBBLE_MANIFEST' AND bds.status IN ('DISABLED', 'FAILED')
        |)
        |UPDATE BinaryDataState SET status = 'PENDING' WHERE uid IN (
        |SELECT mf.uid
        |  FROM Manifest mf
        |  JOIN SourceFile sf
        |    ON mf.ownerUid = sf.ownerUid
        |   AND mf.revision = sf.revision
        |  JOIN Document d
        |    ON mf.ownerUid = d.uid
        |   AND mf.revision = d.internalVersion
        | WHERE d.derivativeState = 'SUCCESS'
        |)
        """.trimMargin(), 0)
    // Only BinaryDataState changed, so only queries listening on that table re-run. The status
    // queries do re-run, while the document listings, which listen on Document, Folder and
    // BinaryData, are not notified. The notification follows the execute so that re-run queries
    // read the new statuses.
    notifyQueries(-417_319_913, {emit ->
      emit("BinaryDataState")
    })
  }

  /**
   * Holds the folder uid so that every execute, including re-runs after a change notification,
   * binds the same value.
   */
  internal inner class SelectByParentFolderUidQuery<out T : Any>(
    public val parentFolderUid: FolderUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Subscribes to all three tables in the SELECT, so a change to a Document, Folder or
     * BinaryData row re-runs the query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Document", "Folder", "BinaryData", listener = listener)
    }

    /**
     * This must name the same tables as addListener, or the listener stays registered on the
     * tables left out.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("Document", "Folder", "BinaryData", listener = listener)
    }

    /**
     * Unlike selectAllWithPath, this orders by lower(d.name). Both orderings ignore ASCII case, so
     * the two listings agree for ASCII names. The single ? is the parent folder uid, bound at
     * index 0 below.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-350_289_247, """
    |SELECT d.*, f.uidPath, bd.relativeFilePath, bd.type
    |  FROM Document d
    |  LEFT JOIN BinaryData bd
    |    ON d.uid = bd.ownerUid
    |   AND d.internalVersion = bd.revision
    |   AND (bd.type = 'DOCUMENT' OR bd.type = 'DOCUMENT_BUBBLE_MANIFEST')
    |  JOIN Folder f
    |    ON d.parentFolderUid = f.uid
    | WHERE d.parentFolderUid = ?
    | ORDER BY lower(d.name)
    """.trimMargin(), mapper, 1) {
      // Encodes the FolderUid with the same adapter that decodes column 9, so the bound text
      // matches the stored form.
      bindString(0, DocumentAdapter.parentFolderUidAdapter.encode(parentFolderUid))
    }

    override fun toString(): String = "DocumentComposite.sq:selectByParentFolderUid"
  }

  internal inner class SelectByLineageUrnQuery<out T : Any>(
    public val lineageUrn: URN,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("Document", "Folder", "BinaryData", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Document", "Folder", "BinaryData", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1_997_502_493, """
    |SELECT d.*, f.uidPath, bd.relativeFilePath, bd.type
    |  FROM Document d
    |  LEFT JOIN BinaryData bd
    |    ON d.uid = bd.ownerUid
    |   AND d.internalVersion = bd.revision
    |   AND (bd.type = 'DOCUMENT' OR bd.type = 'DOCUMENT_BUBBLE_MANIFEST')
    |  JOIN Folder f
    |    ON d.parentFolderUid = f.uid
    | WHERE d.lineageUrn = ?
    """.trimMargin(), mapper, 1) {
      // The URN is encoded with the lineageUrnAdapter that decodes column 1, so lookups match
      // values written through that adapter.
      bindString(0, DocumentAdapter.lineageUrnAdapter.encode(lineageUrn))
    }

    override fun toString(): String = "DocumentComposite.sq:selectByLineageUrn"
  }

  /**
   * Holds the URN collection. Its size fixes the number of ? placeholders, so the SQL text differs
   * between calls with different sizes.
   */
  internal inner class SelectByLineageUrnListQuery<out T : Any>(
    public val urns: Collection<URN>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on all three joined tables even though only lineageUrn is returned, because folder
     * and binary rows affect which rows come back and how many.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Document", "BinaryData", "Folder", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Document", "BinaryData", "Folder", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // createArguments builds a parenthesised list with one ? per URN, which is spliced into the
      // IN clause below.
      val urnsIndexes = createArguments(count = urns.size)
      // The identifier is null because the SQL text changes with the list size, and a null
      // identifier makes the driver prepare a fresh statement instead of reusing a cached one. The
      // parameter count passed is urns.size, matching the placeholders.
      return driver.executeQuery(null, """
          |SELECT d.lineageUrn
          | FROM Document d
          | LEFT JOIN BinaryData bd
          |   ON d.uid = bd.ownerUid
          |  AND d.internalVersion = bd.revision
          |  AND (bd.type = 'DOCUMENT' OR bd.type = 'DOCUMENT_BUBBLE_MANIFEST')
          | JOIN Folder f
          |   ON d.parentFolderUid = f.uid
          | WHERE d.lineageUrn IN $urnsIndexes
          """.trimMargin(), mapper, urns.size) {
        // Binds the URNs in the collection's iteration order at indexes 0 to size minus 1,
        // matching the placeholders left to right.
        urns.forEachIndexed { index, urn ->
              bindString(index, DocumentAdapter.lineageUrnAdapter.encode(urn))
            }
      }
    }

    override fun toString(): String = "DocumentComposite.sq:selectByLineageUrnList"
  }

  internal inner class SelectDocumentByUidQuery<out T : Any>(
    public val uid: DocumentUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("Document", "Folder", "BinaryData", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Document", "Folder", "BinaryData", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-21_967_714, """
    |SELECT d.*, f.uidPath, bd.relativeFilePath, bd.type
    |  FROM Document d
    |  LEFT JOIN BinaryData bd
    |    ON d.uid = bd.ownerUid
    |   AND d.internalVersion = bd.revision
    |   AND (bd.type = 'DOCUMENT' OR bd.type = 'DOCUMENT_BUBBLE_MANIFEST')
    |  JOIN Folder f
    |    ON d.parentFolderUid = f.uid
    | WHERE d.uid = ?
    """.trimMargin(), mapper, 1) {
      // Encodes with the uidAdapter that decodes column 0, so the bound text equals the stored uid
      // form.
      bindString(0, DocumentAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "DocumentComposite.sq:selectDocumentByUid"
  }

  /**
   * Holds two collections whose sizes together fix the placeholder count and therefore the SQL
   * text.
   */
  internal inner class SelectByLineageUrnsOrUidsQuery<out T : Any>(
    public val lineageUrn: Collection<URN>,
    public val uid: Collection<DocumentUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("Document", "Folder", "BinaryData", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Document", "Folder", "BinaryData", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // This and the next list are independent: the first feeds the lineageUrn IN test and the
      // second the uid IN test.
      val lineageUrnIndexes = createArguments(count = lineageUrn.size)
      val uidIndexes = createArguments(count = uid.size)
      // The identifier is null because the text varies with both sizes. The total parameter count
      // is their sum, so 2 URNs and 3 uids give 5.
      return driver.executeQuery(null, """
          |SELECT d.*, f.uidPath, bd.relativeFilePath, bd.type
          |  FROM Document d
          |  LEFT JOIN BinaryData bd
          |    ON d.uid = bd.ownerUid
          |   AND d.internalVersion = bd.revision
          |   AND (bd.type = 'DOCUMENT' OR bd.type = 'DOCUMENT_BUBBLE_MANIFEST')
          |  JOIN Folder f
          |    ON d.parentFolderUid = f.uid
          | WHERE d.lineageUrn IN $lineageUrnIndexes OR d.uid IN $uidIndexes
          """.trimMargin(), mapper, lineageUrn.size + uid.size) {
        // URNs take indexes 0 to lineageUrn.size minus 1, matching the first IN list's position in
        // the text.
        lineageUrn.forEachIndexed { index, lineageUrn_ ->
              bindString(index, DocumentAdapter.lineageUrnAdapter.encode(lineageUrn_))
            }
        // Uid indexes are offset by lineageUrn.size so they follow the URNs; with 2 URNs and 3
        // uids, the uids bind at 2, 3 and 4. Reversing the order of the two IN lists in the SQL
        // would require swapping these offsets.
        uid.forEachIndexed { index, uid_ ->
              bindString(lineageUrn.size + index,
                  DocumentAdapter.uidAdapter.encode(uid_))
            }
      }
    }

    override fun toString(): String = "DocumentComposite.sq:selectByLineageUrnsOrUids"
  }

  /**
   * Holds the optional owner and revision filters. Whether each one is null also picks IS or = in
   * the SQL text, so the statement is rebuilt on every call.
   */
  internal inner class SelectNormalDocumentsBinaryDataStatusesQuery<out T : Any>(
    public val ownerUid: String?,
    public val revision: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on the two tables the SELECT reads. Document is not read, so document changes do not
     * re-run this query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("BinaryData", "BinaryDataState", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("BinaryData", "BinaryDataState", listener = listener)
    }

    // A null filter value never matches with '=', so it is compared with IS instead.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT bd.ownerUid, bd.revision, bds.status, (CASE bds.status
    |            WHEN 'DOWNLOADING' THEN -7
    |            WHEN 'POSTPROCESSING' THEN -6
    |            WHEN 'PENDING' THEN -5
    |            WHEN 'FAILED' THEN -4
    |            WHEN 'MISSING' THEN -3
    |            WHEN 'CANCELED' THEN -2
    |            WHEN 'DISABLED' THEN -1
    |            WHEN 'SUCCESS' THEN 0
    |            WHEN 'PERMANENTLY_FAILED' THEN 1   -- why is 'PERMANENTLY_FAILED' 1 you ask? a good question.
    |                                               -- this state is (at the time of this writing) only used for
    |                                               -- OTG textures, some of which will always 404. Thus we want
    |                                               -- to ignore anything with this status and treat it instead
    |                                               -- as 'SUCCESS', or we'd never be able to open any models
    |                                               -- with textures in this state.
    |        END) statusSortKey
    |  FROM BinaryData bd
    |  JOIN BinaryDataState bds
    |    ON bd.uid = bds.uid
    | WHERE (bd.type = 'DOCUMENT' OR bd.type = 'PDF_BUBBLE_MANIFEST')
    |   AND ((? IS NULL AND ? IS NULL) OR (ownerUid ${ if (ownerUid == null) "IS" else "=" } ? AND revision ${ if (revision == null) "IS" else "=" } ?))
    """.trimMargin(), mapper, 4) {
      // Indexes 0 and 1 feed the (? IS NULL AND ? IS NULL) test. When both values are null the
      // whole filter is true, and every DOCUMENT or PDF_BUBBLE_MANIFEST row with a state row is
      // returned.
      bindString(0, ownerUid)
      bindLong(1, revision)
      // Indexes 2 and 3 feed the per-column comparison. With ownerUid null and revision 4, the
      // first test is false and the second becomes ownerUid IS NULL AND revision = 4, so only rows
      // with no owner at revision 4 match.
      bindString(2, ownerUid)
      bindLong(3, revision)
    }

    override fun toString(): String =
        "DocumentComposite.sq:selectNormalDocumentsBinaryDataStatuses"
  }

  /**
   * Holds the type list and the optional owner and revision filters. The type count and the
   * nullness of each filter both shape the SQL text.
   */
  internal inner class SelectDocumentsStatusesQuery<out T : Any>(
    public val types: Collection<BinaryType>,
    public val ownerUid: String?,
    public val revision: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Re-runs on BinaryData or BinaryDataState changes, so the notification sent by
     * updateStatusForPdfManifest reaches it through BinaryDataState.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("BinaryData", "BinaryDataState", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("BinaryData", "BinaryDataState", listener = listener)
    }

    // A null filter value never matches with '=', so it is compared with IS instead.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Builds one ? per requested type for bd.type IN. The owner and revision placeholders come
      // after these.
      val typesIndexes = createArguments(count = types.size)
      // The CTE ranks every binary that has a state row, of any type. The outer query groups the
      // requested-type binaries by (ownerUid, revision), and for each group the correlated
      // subquery takes the status with the lowest statusSortKey. For example, a pair whose
      // binaries are SUCCESS (0) and PENDING (-5) reports PENDING, and one with SUCCESS (0) and
      // PERMANENTLY_FAILED (1) reports SUCCESS. The unqualified ownerUid and revision in the outer
      // WHERE refer to bd, its only table.
      return driver.executeQuery(null, """
          |WITH sortedByStatusPriority AS (
          |    SELECT bd.ownerUid, bd.revision, bds.status, (CASE bds.status
          |            WHEN 'DOWNLOADING' THEN -7
          |            WHEN 'POSTPROCESSING' THEN -6
          |            WHEN 'PENDING' THEN -5
          |            WHEN 'FAILED' THEN -4
          |            WHEN 'MISSING' THEN -3
          |            WHEN 'CANCELED' THEN -2
          |            WHEN 'DISABLED' THEN -1
          |            WHEN 'SUCCESS' THEN 0
          |            WHEN 'PERMANENTLY_FAILED' THEN 1   -- why is 'PERMANENTLY_FAILED' 1 you ask? a good question.
          |                                               -- this state is (at the time of this writing) only used for
          |                                               -- OTG textures, some of which will always 404. Thus we want
          |                                               -- to ignore anything with this status and treat it instead
          |                                               -- as 'SUCCESS', or we'd never be able to open any models
          |                                               -- with textures in this state.
          |        END) statusSortKey
          |      FROM BinaryData bd
          |      JOIN BinaryDataState bds
          |        ON bd.uid = bds.uid
          |)
          |SELECT bd.ownerUid, bd.revision, (SELECT status
          |             FROM sortedByStatusPriority
          |            WHERE sortedByStatusPriority.ownerUid = bd.ownerUid
          |              AND sortedByStatusPriority.revision = bd.revision
          |            GROUP BY ownerUid, revision
          |              HAVING statusSortKey = min(statusSortKey)
          |          ) binaryDownloadStatus               -- using the status sort key, we pull out minimum status
          |                                               -- found above in the sortedByStatusPriority CTE.
          |  FROM BinaryData bd
          | WHERE bd.type IN $typesIndexes
          |   AND ((? IS NULL AND ? IS NULL) OR (ownerUid ${ if (ownerUid == null) "IS" else "=" } ? AND revision ${ if (revision == null) "IS" else "=" } ?))
          | GROUP BY bd.ownerUid, bd.revision
          """.trimMargin(), mapper, types.size + 4) {
        // Types bind at indexes 0 to types.size minus 1 in iteration order, encoded by the same
        // typeAdapter that decodes BinaryType in the document queries.
        types.forEachIndexed { index, type_ ->
              bindString(index, BinaryDataAdapter.typeAdapter.encode(type_))
            }
        // The filter arguments come after the types. With two types, ownerUid binds at 2 and 4 and
        // revision at 3 and 5, six parameters in all, matching types.size + 4 above.
        bindString(types.size + 0, ownerUid)
        bindLong(types.size + 1, revision)
        bindString(types.size + 2, ownerUid)
        bindLong(types.size + 3, revision)
      }
    }

    override fun toString(): String = "DocumentComposite.sq:selectDocumentsStatuses"
  }

  /**
   * Holds the row cap that is bound as the LIMIT argument.
   */
  internal inner class SelectRecentDocumentsMostRecentlyAccessedFirstQuery<out T : Any>(
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Adds RecentLocalActivityDocument to the usual three tables, so recording a new access
     * re-orders or refills the list for observers.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Document", "Folder", "BinaryData",
          "RecentLocalActivityDocument", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Document", "Folder", "BinaryData",
          "RecentLocalActivityDocument", listener = listener)
    }

    /**
     * Sorted by lastUsedOn descending, with LIMIT bound to limit. In SQLite a negative limit means
     * no cap and 0 returns no rows. Ties on lastUsedOn come back in unspecified order.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_148_776_763, """
    |SELECT d.*, f.uidPath, bd.relativeFilePath, bd.type
    |  FROM Document d
    |  LEFT JOIN BinaryData bd
    |    ON d.uid = bd.ownerUid
    |   AND d.internalVersion = bd.revision
    |   AND (bd.type = 'DOCUMENT' OR bd.type = 'DOCUMENT_BUBBLE_MANIFEST')
    |  JOIN Folder f
    |    ON d.parentFolderUid = f.uid
    |  INNER JOIN RecentLocalActivityDocument recentLocalActivity ON recentLocalActivity.uid = d.uid
    |  ORDER BY recentLocalActivity.lastUsedOn DESC
    |  LIMIT ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, limit)
    }

    override fun toString(): String =
        "DocumentComposite.sq:selectRecentDocumentsMostRecentlyAccessedFirst"
  }

  internal inner class SelectDocumentAndGuidByAnnotationUidQuery<out T : Any>(
    public val uid: PlacementUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Also listens on Surface and Placement, so moving a placement to another surface or changing
     * a surface's viewableGuid re-runs the lookup.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Document", "Folder", "BinaryData", "Surface", "Placement",
          listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Document", "Folder", "BinaryData", "Surface", "Placement",
          listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(669_191_397, """
    |SELECT d.*, f.uidPath, bd.relativeFilePath, bd.type, s.viewableGuid
    |  FROM Document d
    |  LEFT JOIN BinaryData bd
    |    ON d.uid = bd.ownerUid
    |   AND d.internalVersion = bd.revision
    |   AND (bd.type = 'DOCUMENT' OR bd.type = 'DOCUMENT_BUBBLE_MANIFEST')
    |  JOIN Folder f
    |    ON d.parentFolderUid = f.uid
    |  JOIN Surface s ON d.versionUid = s.baseEntityUid
    |  JOIN Placement p ON s.uid = p.surfaceUid
    | WHERE p.uid = ?
    """.trimMargin(), mapper, 1) {
      // The placement uid goes through PlacementAdapter rather than DocumentAdapter, because it is
      // compared with p.uid.
      bindString(0, PlacementAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "DocumentComposite.sq:selectDocumentAndGuidByAnnotationUid"
  }

  internal inner class SelectDocumentAndGuidByUidQuery<out T : Any>(
    public val uid: DocumentUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on Surface in addition to the document tables. Placement is not read here, so it is
     * not listened to.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Document", "Folder", "BinaryData", "Surface", listener =
          listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Document", "Folder", "BinaryData", "Surface", listener =
          listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(547_239_828, """
    |SELECT d.*, f.uidPath, bd.relativeFilePath, bd.type, s.viewableGuid
    |  FROM Document d
    |  LEFT JOIN BinaryData bd
    |    ON d.uid = bd.ownerUid
    |   AND d.internalVersion = bd.revision
    |   AND (bd.type = 'DOCUMENT' OR bd.type = 'DOCUMENT_BUBBLE_MANIFEST')
    |  JOIN Folder f
    |    ON d.parentFolderUid = f.uid
    |  JOIN Surface s ON d.versionUid = s.baseEntityUid
    | WHERE d.uid = ?
    """.trimMargin(), mapper, 1) {
      // Encodes the DocumentUid with the same uidAdapter that selectDocumentByUid uses, so both
      // lookups match the same stored value.
      bindString(0, DocumentAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "DocumentComposite.sq:selectDocumentAndGuidByUid"
  }
}
