/*
 * Reads submittal attachments, v2 attachments, item details and a latest-update time across
 * tables, each as an observable SQLDelight query. Each public query has two forms: a generic one
 * that hands decoded column values to a caller's mapper, and a convenience one that places them in
 * a row type. The generic form wraps a cursor lambda that reads columns by position and decodes
 * custom types through the adapters given at construction. Inner query classes hold the bound
 * arguments, build the SQL, bind parameters in placeholder order and register listeners on the
 * tables they read. Attachment queries left-join BinaryData and BinaryDataState, so
 * relativeFilePath and status come back null when no matching row exists.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalSpecUid
import com.ixlebex.pgfoundation.GGSubmittalTaskUid
import com.ixlebex.pgfoundation.GGSubmittalTypeUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDataState
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalAttachment
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalV2Attachment
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalV2Item
import com.ixlebex.pgfoundation.models.submittal.GGSubmittalWatcher

/**
 * Holds one adapter set per source table, and every encode and decode in the methods and inner
 * queries goes through these adapters. A change to how a column is stored must therefore be made
 * in the matching adapter. The driver is handed to TransacterImpl, and the inner query classes use
 * it from there.
 */
public class GGSubmittalCompositeQueries(
  driver: SqlDriver,
  internal val GGSubmittalAttachmentAdapter: GGSubmittalAttachment.Adapter,
  internal val GGSubmittalV2AttachmentAdapter: GGSubmittalV2Attachment.Adapter,
  internal val GGSubmittalV2ItemAdapter: GGSubmittalV2Item.Adapter,
  internal val BinaryDataStateAdapter: BinaryDataState.Adapter,
) : TransacterImpl(driver) {
  /**
   * Builds a query for one attachment by uid and turns each row into T with the caller's mapper.
   * The cursor lambda reads columns 0 to 23 in exactly the order of the SELECT in
   * AttachmentForUidQuery, so adding or moving a column means editing both places. Non-null
   * columns use !!, which throws if the database holds NULL there. Nullable columns go through
   * let, so the adapter is called only on a present value.
   */
  public fun <T : Any> attachmentForUid(uid: GGSubmittalAttachmentUid, mapper: (
    uid: GGSubmittalAttachmentUid,
    itemId: GGSubmittalItemUid?,
    name: String,
    isFileUploaded: Boolean,
    url: String?,
    asyncState: String?,
    uploadUrn: String?,
    urn: String?,
    urnVersion: Int?,
    revisionFolderUrn: String?,
    isResponse: Boolean,
    revision: Int?,
    urnTypeId: String?,
    categoryId: String?,
    attachmentTypeId: String?,
    urnPage: String?,
    resourceUrns: String?,
    createdBy: String?,
    createdAt: AbsoluteDateTime?,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
    isReview: Boolean,
    relativeFilePath: String?,
    status: BinaryDownloadStatus?,
  ) -> T): Query<T> = AttachmentForUidQuery(uid) { cursor ->
    val isReview_ = cursor.getBoolean(21)!!
    // Arguments follow the mapper's parameter order. Columns 8 and 11 are read as Long and passed
    // through urnVersionAdapter and revisionAdapter, and columns 18 and 19 become
    // AbsoluteDateTime. Column 23, the joined status text, is decoded by BinaryDataStateAdapter
    // because it comes from BinaryDataState, not from the attachment table.
    mapper(
      GGSubmittalAttachmentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { GGSubmittalAttachmentAdapter.itemIdAdapter.decode(it) },
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getLong(8)?.let { GGSubmittalAttachmentAdapter.urnVersionAdapter.decode(it) },
      cursor.getString(9),
      cursor.getBoolean(10)!!,
      cursor.getLong(11)?.let { GGSubmittalAttachmentAdapter.revisionAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18)?.let { GGSubmittalAttachmentAdapter.createdAtAdapter.decode(it) },
      cursor.getString(19)?.let { GGSubmittalAttachmentAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(20),
      isReview_,
      cursor.getString(22),
      cursor.getString(23)?.let { BinaryDataStateAdapter.statusAdapter.decode(it) }
    )
  }

  /**
   * Convenience overload that copies each decoded value, in the same order, into an
   * AttachmentForUid row. The lambda names its first value uid_ so that it does not shadow the
   * method's uid argument.
   */
  public fun attachmentForUid(uid: GGSubmittalAttachmentUid): Query<AttachmentForUid> = attachmentForUid(uid)
      { uid_, itemId, name, isFileUploaded, url, asyncState, uploadUrn, urn, urnVersion,
          revisionFolderUrn, isResponse, revision, urnTypeId, categoryId, attachmentTypeId, urnPage,
          resourceUrns, createdBy, createdAt, updatedAt, updatedBy, isReview, relativeFilePath,
          status ->
    AttachmentForUid(
      uid_,
      itemId,
      name,
      isFileUploaded,
      url,
      asyncState,
      uploadUrn,
      urn,
      urnVersion,
      revisionFolderUrn,
      isResponse,
      revision,
      urnTypeId,
      categoryId,
      attachmentTypeId,
      urnPage,
      resourceUrns,
      createdBy,
      createdAt,
      updatedAt,
      updatedBy,
      isReview,
      relativeFilePath,
      status
    )
  }

  /**
   * Generic query for the attachments of one item, optionally limited to one revision.
   * revisionEnabled is bound as a Long, and only the value 1 turns the revision filter on. itemId
   * and revision may be null; the query class turns a null into an IS test. Columns are decoded
   * exactly as in attachmentForUid, since both SELECTs list the same columns in the same order.
   */
  public fun <T : Any> attachmentsForItemId(
    itemId: GGSubmittalItemUid?,
    revisionEnabled: Long,
    revision: Int?,
    mapper: (
      uid: GGSubmittalAttachmentUid,
      itemId: GGSubmittalItemUid?,
      name: String,
      isFileUploaded: Boolean,
      url: String?,
      asyncState: String?,
      uploadUrn: String?,
      urn: String?,
      urnVersion: Int?,
      revisionFolderUrn: String?,
      isResponse: Boolean,
      revision: Int?,
      urnTypeId: String?,
      categoryId: String?,
      attachmentTypeId: String?,
      urnPage: String?,
      resourceUrns: String?,
      createdBy: String?,
      createdAt: AbsoluteDateTime?,
      updatedAt: AbsoluteDateTime?,
      updatedBy: String?,
      isReview: Boolean,
      relativeFilePath: String?,
      status: BinaryDownloadStatus?,
    ) -> T,
  ): Query<T> = AttachmentsForItemIdQuery(itemId, revisionEnabled, revision) { cursor ->
    val isReview_ = cursor.getBoolean(21)!!
    // Same column-to-argument mapping as attachmentForUid. Index 21 is read first into isReview_
    // and passed in its own slot; every other column is read in argument order.
    mapper(
      GGSubmittalAttachmentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { GGSubmittalAttachmentAdapter.itemIdAdapter.decode(it) },
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getLong(8)?.let { GGSubmittalAttachmentAdapter.urnVersionAdapter.decode(it) },
      cursor.getString(9),
      cursor.getBoolean(10)!!,
      cursor.getLong(11)?.let { GGSubmittalAttachmentAdapter.revisionAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18)?.let { GGSubmittalAttachmentAdapter.createdAtAdapter.decode(it) },
      cursor.getString(19)?.let { GGSubmittalAttachmentAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(20),
      isReview_,
      cursor.getString(22),
      cursor.getString(23)?.let { BinaryDataStateAdapter.statusAdapter.decode(it) }
    )
  }

  /**
   * Row-type overload. The lambda uses itemId_ and revision_ so that it does not shadow the method
   * arguments of the same names, which are the values bound to the SQL.
   */
  public fun attachmentsForItemId(
    itemId: GGSubmittalItemUid?,
    revisionEnabled: Long,
    revision: Int?,
  ): Query<AttachmentsForItemId> = attachmentsForItemId(itemId, revisionEnabled, revision)
      { uid_, itemId_, name, isFileUploaded, url, asyncState, uploadUrn, urn, urnVersion,
          revisionFolderUrn, isResponse, revision_, urnTypeId, categoryId, attachmentTypeId,
          urnPage, resourceUrns, createdBy, createdAt, updatedAt, updatedBy, isReview,
          relativeFilePath, status ->
    AttachmentsForItemId(
      uid_,
      itemId_,
      name,
      isFileUploaded,
      url,
      asyncState,
      uploadUrn,
      urn,
      urnVersion,
      revisionFolderUrn,
      isResponse,
      revision_,
      urnTypeId,
      categoryId,
      attachmentTypeId,
      urnPage,
      resourceUrns,
      createdBy,
      createdAt,
      updatedAt,
      updatedBy,
      isReview,
      relativeFilePath,
      status
    )
  }

  /**
   * Generic lookup of one v2 attachment by uid. Its row has 22 columns instead of 24: taskId is
   * added at index 2, and isResponse, attachmentTypeId and isReview are absent, so every later
   * index shifts. itemId is required here, so a NULL itemId in the table makes the !! at column 1
   * throw.
   */
  public fun <T : Any> v2attachmentForUid(uid: GGSubmittalAttachmentUid, mapper: (
    uid: GGSubmittalAttachmentUid,
    itemId: GGSubmittalItemUid,
    taskId: GGSubmittalTaskUid?,
    name: String,
    isFileUploaded: Boolean,
    url: String?,
    asyncState: String?,
    uploadUrn: String?,
    urn: String?,
    urnVersion: Int?,
    revisionFolderUrn: String?,
    revision: Int?,
    urnTypeId: String?,
    categoryId: String?,
    urnPage: String?,
    resourceUrns: String?,
    createdBy: String?,
    createdAt: AbsoluteDateTime?,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
    relativeFilePath: String?,
    status: BinaryDownloadStatus?,
  ) -> T): Query<T> = V2attachmentForUidQuery(uid) { cursor ->
    mapper(
      GGSubmittalV2AttachmentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      GGSubmittalV2AttachmentAdapter.itemIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)?.let { GGSubmittalV2AttachmentAdapter.taskIdAdapter.decode(it) },
      cursor.getString(3)!!,
      cursor.getBoolean(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getLong(9)?.let { GGSubmittalV2AttachmentAdapter.urnVersionAdapter.decode(it) },
      cursor.getString(10),
      cursor.getLong(11)?.let { GGSubmittalV2AttachmentAdapter.revisionAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getString(17)?.let { GGSubmittalV2AttachmentAdapter.createdAtAdapter.decode(it) },
      cursor.getString(18)?.let { GGSubmittalV2AttachmentAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21)?.let { BinaryDataStateAdapter.statusAdapter.decode(it) }
    )
  }

  /**
   * Copies the 22 decoded values into a V2attachmentForUid row, in the order the generic mapper
   * receives them.
   */
  public fun v2attachmentForUid(uid: GGSubmittalAttachmentUid): Query<V2attachmentForUid> =
      v2attachmentForUid(uid) { uid_, itemId, taskId, name, isFileUploaded, url, asyncState,
          uploadUrn, urn, urnVersion, revisionFolderUrn, revision, urnTypeId, categoryId, urnPage,
          resourceUrns, createdBy, createdAt, updatedAt, updatedBy, relativeFilePath, status ->
    V2attachmentForUid(
      uid_,
      itemId,
      taskId,
      name,
      isFileUploaded,
      url,
      asyncState,
      uploadUrn,
      urn,
      urnVersion,
      revisionFolderUrn,
      revision,
      urnTypeId,
      categoryId,
      urnPage,
      resourceUrns,
      createdBy,
      createdAt,
      updatedAt,
      updatedBy,
      relativeFilePath,
      status
    )
  }

  /**
   * Generic list of v2 attachments for a non-null item. It follows the same revisionEnabled rule
   * as attachmentsForItemId: a bound 1 keeps only rows of the given revision, and any other value
   * returns every revision. The cursor layout matches v2attachmentForUid.
   */
  public fun <T : Any> v2attachmentsForItemId(
    itemId: GGSubmittalItemUid,
    revisionEnabled: Long,
    revision: Int?,
    mapper: (
      uid: GGSubmittalAttachmentUid,
      itemId: GGSubmittalItemUid,
      taskId: GGSubmittalTaskUid?,
      name: String,
      isFileUploaded: Boolean,
      url: String?,
      asyncState: String?,
      uploadUrn: String?,
      urn: String?,
      urnVersion: Int?,
      revisionFolderUrn: String?,
      revision: Int?,
      urnTypeId: String?,
      categoryId: String?,
      urnPage: String?,
      resourceUrns: String?,
      createdBy: String?,
      createdAt: AbsoluteDateTime?,
      updatedAt: AbsoluteDateTime?,
      updatedBy: String?,
      relativeFilePath: String?,
      status: BinaryDownloadStatus?,
    ) -> T,
  ): Query<T> = V2attachmentsForItemIdQuery(itemId, revisionEnabled, revision) { cursor ->
    mapper(
      GGSubmittalV2AttachmentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      GGSubmittalV2AttachmentAdapter.itemIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)?.let { GGSubmittalV2AttachmentAdapter.taskIdAdapter.decode(it) },
      cursor.getString(3)!!,
      cursor.getBoolean(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getLong(9)?.let { GGSubmittalV2AttachmentAdapter.urnVersionAdapter.decode(it) },
      cursor.getString(10),
      cursor.getLong(11)?.let { GGSubmittalV2AttachmentAdapter.revisionAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getString(17)?.let { GGSubmittalV2AttachmentAdapter.createdAtAdapter.decode(it) },
      cursor.getString(18)?.let { GGSubmittalV2AttachmentAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21)?.let { BinaryDataStateAdapter.statusAdapter.decode(it) }
    )
  }

  /**
   * Row-type overload that passes its three arguments on unchanged and wraps each row in
   * V2attachmentsForItemId.
   */
  public fun v2attachmentsForItemId(
    itemId: GGSubmittalItemUid,
    revisionEnabled: Long,
    revision: Int?,
  ): Query<V2attachmentsForItemId> = v2attachmentsForItemId(itemId, revisionEnabled, revision)
      { uid_, itemId_, taskId, name, isFileUploaded, url, asyncState, uploadUrn, urn, urnVersion,
          revisionFolderUrn, revision_, urnTypeId, categoryId, urnPage, resourceUrns, createdBy,
          createdAt, updatedAt, updatedBy, relativeFilePath, status ->
    V2attachmentsForItemId(
      uid_,
      itemId_,
      taskId,
      name,
      isFileUploaded,
      url,
      asyncState,
      uploadUrn,
      urn,
      urnVersion,
      revisionFolderUrn,
      revision_,
      urnTypeId,
      categoryId,
      urnPage,
      resourceUrns,
      createdBy,
      createdAt,
      updatedAt,
      updatedBy,
      relativeFilePath,
      status
    )
  }

  /**
   * Returns the newest updatedAt across the five submittal tables as one row. Each inner SELECT
   * gives that table's maximum, which is NULL for an empty table, and the outer MAX skips NULLs.
   * The result is therefore NULL only when none of the five tables has a non-null updatedAt. MAX
   * compares the stored text, so the result is the latest time only if the adapters write
   * timestamps in a form that sorts in time order. Every value is decoded with the V2 item's
   * updatedAtAdapter, whichever table it came from. The table array passed to Query makes
   * listeners fire when any of the five tables changes.
   */
  public fun <T : Any> mostRecentOverallUpdatedAt(mapper: (updatedAt: AbsoluteDateTime?) -> T): Query<T> = Query(981704547, arrayOf("GGSubmittalV2Item", "GGSubmittalComment", "GGSubmittalV2Attachment", "GGSubmittalStep", "GGSubmittalTask"), driver, "GGSubmittalComposite.sq", "mostRecentOverallUpdatedAt", """
  |SELECT MAX(updatedAt) FROM (
  |    SELECT MAX(updatedAt) AS updatedAt FROM GGSubmittalV2Item
  |    UNION
  |    SELECT MAX(updatedAt) AS updatedAt FROM GGSubmittalComment
  |    UNION
  |    SELECT MAX(updatedAt) AS updatedAt FROM GGSubmittalV2Attachment
  |    UNION
  |    SELECT MAX(updatedAt) AS updatedAt FROM GGSubmittalStep
  |    UNION
  |    SELECT MAX(updatedAt) AS updatedAt FROM GGSubmittalTask
  |)
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)?.let { GGSubmittalV2ItemAdapter.updatedAtAdapter.decode(it) }
    )
  }

  /**
   * Wraps the single decoded timestamp, which may be null, in MostRecentOverallUpdatedAt.
   */
  public fun mostRecentOverallUpdatedAt(): Query<MostRecentOverallUpdatedAt> =
      mostRecentOverallUpdatedAt { updatedAt -> MostRecentOverallUpdatedAt(updatedAt) }

  /**
   * Generic lookup of one item's details by uid, read from GGSubmittalV2Item alone. Columns 0, 18
   * and 26 come back as Long and go through identifierAdapter, revisionAdapter and
   * packageIdentifierAdapter. The list columns 13 to 15 and the required watchers column 25 are
   * stored as text and turned into lists by their adapters. identifier, specIdentifier, stateId,
   * title, uid, revision, typeUid and watchers use !!, so a NULL in any of them throws during
   * mapping.
   */
  public fun <T : Any> itemDetailsForUid(uid: GGSubmittalItemUid, mapper: (
    identifier: Int,
    customIdentifier: String?,
    specIdentifier: String,
    statusId: String?,
    stateId: String,
    title: String,
    responseId: String?,
    respondedBy: String?,
    respondedAt: AbsoluteDateTime?,
    responseComment: String?,
    uid: GGSubmittalItemUid,
    description: String?,
    ballInCourtType: String?,
    ballInCourtUsers: List<String>?,
    ballInCourtCompanies: List<String>?,
    ballInCourtRoles: List<String>?,
    dueDate: RelativeDate?,
    specUid: GGSubmittalSpecUid?,
    revision: Int,
    priority: String?,
    typeUid: GGSubmittalTypeUid,
    manager: String?,
    managerType: String?,
    subcontractor: String?,
    subcontractorType: String?,
    watchers: List<GGSubmittalWatcher>,
    packageIdentifier: Int?,
    packageSpecIdentifier: String?,
    packageTitle: String?,
    submitterDueDate: RelativeDate?,
    managerDueDate: RelativeDate?,
    receivedFromSubmitter: AbsoluteDateTime?,
    sentToReview: AbsoluteDateTime?,
    sentToSubmitter: AbsoluteDateTime?,
    submittedBy: String?,
    sentToReviewBy: String?,
    specTitle: String?,
  ) -> T): Query<T> = ItemDetailsForUidQuery(uid) { cursor ->
    mapper(
      GGSubmittalV2ItemAdapter.identifierAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8)?.let { GGSubmittalV2ItemAdapter.respondedAtAdapter.decode(it) },
      cursor.getString(9),
      GGSubmittalV2ItemAdapter.uidAdapter.decode(cursor.getString(10)!!),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getString(13)?.let { GGSubmittalV2ItemAdapter.ballInCourtUsersAdapter.decode(it) },
      cursor.getString(14)?.let { GGSubmittalV2ItemAdapter.ballInCourtCompaniesAdapter.decode(it) },
      cursor.getString(15)?.let { GGSubmittalV2ItemAdapter.ballInCourtRolesAdapter.decode(it) },
      cursor.getString(16)?.let { GGSubmittalV2ItemAdapter.dueDateAdapter.decode(it) },
      cursor.getString(17)?.let { GGSubmittalV2ItemAdapter.specUidAdapter.decode(it) },
      GGSubmittalV2ItemAdapter.revisionAdapter.decode(cursor.getLong(18)!!),
      cursor.getString(19),
      GGSubmittalV2ItemAdapter.typeUidAdapter.decode(cursor.getString(20)!!),
      cursor.getString(21),
      cursor.getString(22),
      cursor.getString(23),
      cursor.getString(24),
      GGSubmittalV2ItemAdapter.watchersAdapter.decode(cursor.getString(25)!!),
      cursor.getLong(26)?.let { GGSubmittalV2ItemAdapter.packageIdentifierAdapter.decode(it) },
      cursor.getString(27),
      cursor.getString(28),
      cursor.getString(29)?.let { GGSubmittalV2ItemAdapter.submitterDueDateAdapter.decode(it) },
      cursor.getString(30)?.let { GGSubmittalV2ItemAdapter.managerDueDateAdapter.decode(it) },
      cursor.getString(31)?.let { GGSubmittalV2ItemAdapter.receivedFromSubmitterAdapter.decode(it) },
      cursor.getString(32)?.let { GGSubmittalV2ItemAdapter.sentToReviewAdapter.decode(it) },
      cursor.getString(33)?.let { GGSubmittalV2ItemAdapter.sentToSubmitterAdapter.decode(it) },
      cursor.getString(34),
      cursor.getString(35),
      cursor.getString(36)
    )
  }

  /**
   * Copies the 37 decoded values into an ItemDetailsForUid row. The lambda uses uid_ so that the
   * method's uid argument stays unshadowed.
   */
  public fun itemDetailsForUid(uid: GGSubmittalItemUid): Query<ItemDetailsForUid> =
      itemDetailsForUid(uid) { identifier, customIdentifier, specIdentifier, statusId, stateId,
          title, responseId, respondedBy, respondedAt, responseComment, uid_, description,
          ballInCourtType, ballInCourtUsers, ballInCourtCompanies, ballInCourtRoles, dueDate,
          specUid, revision, priority, typeUid, manager, managerType, subcontractor,
          subcontractorType, watchers, packageIdentifier, packageSpecIdentifier, packageTitle,
          submitterDueDate, managerDueDate, receivedFromSubmitter, sentToReview, sentToSubmitter,
          submittedBy, sentToReviewBy, specTitle ->
    ItemDetailsForUid(
      identifier,
      customIdentifier,
      specIdentifier,
      statusId,
      stateId,
      title,
      responseId,
      respondedBy,
      respondedAt,
      responseComment,
      uid_,
      description,
      ballInCourtType,
      ballInCourtUsers,
      ballInCourtCompanies,
      ballInCourtRoles,
      dueDate,
      specUid,
      revision,
      priority,
      typeUid,
      manager,
      managerType,
      subcontractor,
      subcontractorType,
      watchers,
      packageIdentifier,
      packageSpecIdentifier,
      packageTitle,
      submitterDueDate,
      managerDueDate,
      receivedFromSubmitter,
      sentToReview,
      sentToSubmitter,
      submittedBy,
      sentToReviewBy,
      specTitle
    )
  }

  /**
   * Query object behind attachmentForUid. It keeps the uid to bind, and execute runs the SQL with
   * that uid each time it is called.
   */
  internal inner class AttachmentForUidQuery<out T : Any>(
    public val uid: GGSubmittalAttachmentUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers the listener on all three tables the SQL reads, so a change to the attachment, its
     * BinaryData row or its download state notifies observers.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("GGSubmittalAttachment", "BinaryData", "BinaryDataState",
          listener = listener)
    }

    /**
     * Must list the same tables as addListener; otherwise the listener stays registered on any
     * table left out.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("GGSubmittalAttachment", "BinaryData", "BinaryDataState",
          listener = listener)
    }

    /**
     * The first LEFT JOIN keeps attachments that have no BinaryData row, giving NULL
     * relativeFilePath and status. The type test sits in the ON clause of the BinaryDataState
     * join, so a BinaryData row of another type still supplies relativeFilePath but no status.
     * Each BinaryData row owned by the uid produces its own result row. Only rows with
     * isFileUploaded=1 are returned, so a matching uid whose flag is 0 gives no rows.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = 387799502,
      sql = """
      |SELECT
      |    sa.uid,
      |    itemId,
      |    sa.name,
      |    isFileUploaded,
      |    url,
      |    asyncState,
      |    uploadUrn,
      |    urn,
      |    urnVersion,
      |    revisionFolderUrn,
      |    isResponse,
      |    sa.revision,
      |    urnTypeId,
      |    categoryId,
      |    attachmentTypeId,
      |    urnPage,
      |    resourceUrns,
      |    createdBy,
      |    createdAt,
      |    updatedAt,
      |    updatedBy,
      |    isReview,
      |    bd.relativeFilePath,
      |    bds.status
      |FROM GGSubmittalAttachment  sa
      |LEFT JOIN BinaryData bd ON sa.uid = bd.ownerUid
      |LEFT JOIN BinaryDataState bds ON bd.uid = bds.uid
      |AND bd.type = 'SUBMITTALS_ATTACHMENT'
      |WHERE sa.uid=? AND sa.isFileUploaded=1
      """.trimMargin(),
      mapper = mapper,
      parameters = 1
    ) {
      // The single placeholder is index 0. The uid is encoded with the same adapter that decodes
      // column 0.
      bindString(0, GGSubmittalAttachmentAdapter.uidAdapter.encode(uid))
    }

    /**
     * Label used when the query is printed; it names the source .sq file and the query.
     */
    override fun toString(): String = "GGSubmittalComposite.sq:attachmentForUid"
  }

  /**
   * Query object behind attachmentsForItemId. Its three public fields are the bound values, and
   * they also decide whether the SQL text uses = or IS. Because the text can change, the
   * identifier is null, so the driver does not cache one prepared statement for it. Results are
   * ordered with the newest createdAt first.
   */
  internal inner class AttachmentsForItemIdQuery<out T : Any>(
    public val itemId: GGSubmittalItemUid?,
    public val revisionEnabled: Long,
    public val revision: Int?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Observes the same three tables as the uid lookup, since the SELECT joins the same tables.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("GGSubmittalAttachment", "BinaryData", "BinaryDataState",
          listener = listener)
    }

    /**
     * Removes the listener from exactly the tables addListener registered.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("GGSubmittalAttachment", "BinaryData", "BinaryDataState",
          listener = listener)
    }

    // Null arguments are compared with IS so that they match NULL columns.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = null,
      sql = """
      |SELECT
      |    sa.uid,
      |    sa.itemId,
      |    sa.name,
      |    sa.isFileUploaded,
      |    sa.url,
      |    sa.asyncState,
      |    sa.uploadUrn,
      |    sa.urn,
      |    sa.urnVersion,
      |    sa.revisionFolderUrn,
      |    sa.isResponse,
      |    sa.revision,
      |    sa.urnTypeId,
      |    sa.categoryId,
      |    sa.attachmentTypeId,
      |    sa.urnPage,
      |    sa.resourceUrns,
      |    sa.createdBy,
      |    sa.createdAt,
      |    sa.updatedAt,
      |    sa.updatedBy,
      |    sa.isReview,
      |    bd.relativeFilePath,
      |    bds.status
      |FROM GGSubmittalAttachment sa
      |LEFT JOIN BinaryData bd ON sa.uid = bd.ownerUid
      |LEFT JOIN BinaryDataState bds ON bds.uid = bd.uid
      |AND bd.type = 'SUBMITTALS_ATTACHMENT'
      |WHERE sa.itemId${if (itemId == null) " IS " else "="}? AND (1 != ? OR sa.revision${if (revision == null) " IS " else "="}?) AND sa.isFileUploaded=1
      |ORDER BY sa.createdAt DESC
      """.trimMargin(),
      mapper = mapper,
      parameters = 3
    ) {
      // A null itemId binds NULL. It matches rows only because the SQL then reads "sa.itemId IS
      // ?"; with = a NULL would match no row.
      bindString(0, itemId?.let {
          GGSubmittalAttachmentAdapter.itemIdAdapter.encode(it) })
      // Placeholder 1 feeds "1 != ?". For example, revisionEnabled 0 makes that test true for
      // every row, so the revision check is skipped; 1 makes it false, so the row's revision must
      // match.
      bindLong(1, revisionEnabled)
      // Placeholder 2 is compared with sa.revision. With revisionEnabled 1 and revision 3, only
      // revision-3 attachments remain; with revision null, only rows whose revision is NULL
      // remain, through the IS form.
      bindLong(2, revision?.let { GGSubmittalAttachmentAdapter.revisionAdapter.encode(it) })
    }

    /**
     * Label naming the source .sq file and the query for printing.
     */
    override fun toString(): String = "GGSubmittalComposite.sq:attachmentsForItemId"
  }

  /**
   * V2 counterpart of AttachmentForUidQuery; it reads GGSubmittalV2Attachment instead of
   * GGSubmittalAttachment.
   */
  internal inner class V2attachmentForUidQuery<out T : Any>(
    public val uid: GGSubmittalAttachmentUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Observes the v2 attachment table and both download tables joined by the SQL.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("GGSubmittalV2Attachment", "BinaryData", "BinaryDataState",
          listener = listener)
    }

    /**
     * Uses the same three tables as addListener, so removal fully undoes registration.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("GGSubmittalV2Attachment", "BinaryData", "BinaryDataState",
          listener = listener)
    }

    /**
     * Has the same join shape and isFileUploaded filter as the v1 uid lookup, so the same NULL and
     * row-count behaviour applies. The SELECT drops the three v1-only columns and adds taskId,
     * which gives the 22-column layout the mapper reads.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = 1215430474,
      sql = """
      |SELECT
      |    sa.uid,
      |    itemId,
      |    taskId,
      |    sa.name,
      |    isFileUploaded,
      |    url,
      |    asyncState,
      |    uploadUrn,
      |    urn,
      |    urnVersion,
      |    revisionFolderUrn,
      |    sa.revision,
      |    urnTypeId,
      |    categoryId,
      |    urnPage,
      |    resourceUrns,
      |    createdBy,
      |    createdAt,
      |    updatedAt,
      |    updatedBy,
      |    bd.relativeFilePath,
      |    bds.status
      |FROM GGSubmittalV2Attachment  sa
      |LEFT JOIN BinaryData bd ON sa.uid = bd.ownerUid
      |LEFT JOIN BinaryDataState bds ON bd.uid = bds.uid
      |AND bd.type = 'SUBMITTALS_ATTACHMENT'
      |WHERE sa.uid=? AND sa.isFileUploaded=1
      """.trimMargin(),
      mapper = mapper,
      parameters = 1
    ) {
      // Binds the only placeholder, encoded by the same uid adapter that decodes column 0.
      bindString(0, GGSubmittalV2AttachmentAdapter.uidAdapter.encode(uid))
    }

    /**
     * Label naming the source .sq file and the query for printing.
     */
    override fun toString(): String = "GGSubmittalComposite.sq:v2attachmentForUid"
  }

  /**
   * Query object behind v2attachmentsForItemId. itemId cannot be null, so only the revision
   * comparison switches between = and IS.
   */
  internal inner class V2attachmentsForItemIdQuery<out T : Any>(
    public val itemId: GGSubmittalItemUid,
    public val revisionEnabled: Long,
    public val revision: Int?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Observes the v2 attachment table plus both download tables.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("GGSubmittalV2Attachment", "BinaryData", "BinaryDataState",
          listener = listener)
    }

    /**
     * Mirrors addListener's table list so the listener is removed everywhere it was added.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("GGSubmittalV2Attachment", "BinaryData", "BinaryDataState",
          listener = listener)
    }

    /**
     * The identifier is null because the SQL text depends on whether revision is null, so the
     * driver does not cache one statement for it. Rows are sorted by categoryId ascending, then
     * newest createdAt first within each category.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = null,
      sql = """
      |SELECT
      |    sa.uid,
      |    sa.itemId,
      |    sa.taskId,
      |    sa.name,
      |    sa.isFileUploaded,
      |    sa.url,
      |    sa.asyncState,
      |    sa.uploadUrn,
      |    sa.urn,
      |    sa.urnVersion,
      |    sa.revisionFolderUrn,
      |    sa.revision,
      |    sa.urnTypeId,
      |    sa.categoryId,
      |    sa.urnPage,
      |    sa.resourceUrns,
      |    sa.createdBy,
      |    sa.createdAt,
      |    sa.updatedAt,
      |    sa.updatedBy,
      |    bd.relativeFilePath,
      |    bds.status
      |FROM GGSubmittalV2Attachment sa
      |LEFT JOIN BinaryData bd ON sa.uid = bd.ownerUid
      |LEFT JOIN BinaryDataState bds ON bds.uid = bd.uid
      |AND bd.type = 'SUBMITTALS_ATTACHMENT'
      |WHERE sa.itemId=? AND (1 != ? OR sa.revision${if (revision == null) " IS " else "="}?) AND sa.isFileUploaded=1
      |ORDER BY sa.categoryId ASC, sa.createdAt DESC
      """.trimMargin(),
      mapper = mapper,
      parameters = 3
    ) {
      // itemId is always present here, so it is encoded and bound with a plain = comparison.
      bindString(0, GGSubmittalV2AttachmentAdapter.itemIdAdapter.encode(itemId))
      // Bound into "1 != ?": only the value 1 makes the revision comparison apply.
      bindLong(1, revisionEnabled)
      // A null revision binds NULL and pairs with the IS form, so rows with a NULL revision are
      // the ones kept when the filter is on.
      bindLong(2, revision?.let { GGSubmittalV2AttachmentAdapter.revisionAdapter.encode(it) })
    }

    /**
     * Label naming the source .sq file and the query for printing.
     */
    override fun toString(): String = "GGSubmittalComposite.sq:v2attachmentsForItemId"
  }

  /**
   * Query object behind itemDetailsForUid: a single-table lookup with one bound uid.
   */
  internal inner class ItemDetailsForUidQuery<out T : Any>(
    public val uid: GGSubmittalItemUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Only GGSubmittalV2Item is observed, matching the one table the SELECT reads.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("GGSubmittalV2Item", listener = listener)
    }

    /**
     * Removes the listener from the same single table.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("GGSubmittalV2Item", listener = listener)
    }

    /**
     * Selects the 37 columns in exactly the order the mapper reads them by index, for rows whose
     * uid equals the bound value.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = -829148206,
      sql = """
      |SELECT
      |    identifier,
      |    customIdentifier,
      |    specIdentifier,
      |    statusId,
      |    stateId,
      |    title,
      |    responseId,
      |    respondedBy,
      |    respondedAt,
      |    responseComment,
      |    uid,
      |    description,
      |    ballInCourtType,
      |    ballInCourtUsers,
      |    ballInCourtCompanies,
      |    ballInCourtRoles,
      |    dueDate,
      |    specUid,
      |    revision,
      |    priority,
      |    typeUid,
      |    manager,
      |    managerType,
      |    subcontractor,
      |    subcontractorType,
      |    watchers,
      |    packageIdentifier,
      |    packageSpecIdentifier,
      |    packageTitle,
      |    submitterDueDate,
      |    managerDueDate,
      |    receivedFromSubmitter,
      |    sentToReview,
      |    sentToSubmitter,
      |    submittedBy,
      |    sentToReviewBy,
      |    specTitle
      |FROM GGSubmittalV2Item WHERE uid=?
      """.trimMargin(),
      mapper = mapper,
      parameters = 1
    ) {
      // Encodes the uid with the same adapter that decodes column 10.
      bindString(0, GGSubmittalV2ItemAdapter.uidAdapter.encode(uid))
    }

    /**
     * Label naming the source .sq file and the query for printing.
     */
    override fun toString(): String = "GGSubmittalComposite.sq:itemDetailsForUid"
  }
}
