/*
 * Stores and reads one project's correspondence threads through SQLDelight-generated queries, and
 * also makes a few writes to individual messages. Reads pass a model mapper into a generated query
 * and wrap the result in OneQuery or ListQuery, so callers get mapped models rather than raw rows.
 * Writes go straight to threadQueries or messageQueries. Each FromResponse method overwrites a
 * single thread column, matched by uid. Bulk thread deletes go through chunkedTransaction, using
 * threadQueries as the transacter.
 */
package com.ixlebex.pgfoundation.feature.correspondence_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.CorrMessageUid
import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.correspondence.models.models.CorrThreadListModel
import com.ixlebex.pgfoundation.feature.correspondence.models.models.CorrThreadModel
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrMessage
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrMessageQueries
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrThread
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrThreadQueries
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.SyncableRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.wire_internal.models.correspondence.Recipient
import com.ixlebex.pgfoundation.wire_internal.models.correspondence.Recipients

class CorrespondenceThreadRepositoryImpl(
  projectUid: ProjectUid,
  private val threadQueries: CorrThreadQueries,
  private val messageQueries: CorrMessageQueries,
) :
  ProjectScopedRepository<CorrThread>(projectUid),
  SyncableRepository<CorrThread, CorrThreadUid>,
  Upsertable<CorrThread>,
  Deletable<CorrThreadUid>
{
  /**
   * The thread queries object also serves as the transacter, so transactions started through this
   * repository run on its database.
   */
  override val transacter: Transacter = threadQueries
  override fun upsert(item: CorrThread) = threadQueries.upsert(item)

  /**
   * The mapper turns each selected row into a CorrThreadModel, and OneQuery wraps that single-row
   * query.
   */
  fun withUid(uid: CorrThreadUid): OneQuery<CorrThreadModel> =
    OneQuery(threadQueries.withUid(uid, CorrThreadModel::mapper))

  fun list(): ListQuery<CorrThreadModel> =
    ListQuery(threadQueries.selectAll(CorrThreadModel::mapper))

  /**
   * Both threadList and views map rows to CorrThreadListModel but read from different generated
   * queries, threadList and viewThreadList.
   */
  fun threadList(): ListQuery<CorrThreadListModel> =
    ListQuery(threadQueries.threadList(CorrThreadListModel::mapper))

  fun views(): ListQuery<CorrThreadListModel> =
    ListQuery(threadQueries.viewThreadList(CorrThreadListModel::mapper))

  /**
   * Only the message row is targeted here; the single uid is wrapped in a list because the message
   * delete query takes a collection.
   */
  fun deleteMessage(messageUid: CorrMessageUid){
    messageQueries.delete(listOf(messageUid))
  }
  fun upsertMessageIdentifier(identifier: String, messageUid: CorrMessageUid) {
   // The stored value is always the given identifier with "-1" appended, so "ABC" is written as
   // "ABC-1".
   return messageQueries.updateIdentifier("${identifier}-1", messageUid)
 }

  /**
   * The to and cc arguments are stored only inside recipients, while the _to and cc columns are
   * written as empty lists.
   */
  fun upsertNewMessageFromCreate(
    messageUid: CorrMessageUid,
    threadUid: CorrThreadUid,
    subject: String,
    from: String,
    content: String,
    to: List<Recipient>,
    cc: List<Recipient>,
    preview: String?,
    createdBy: OxygenUid,
    updatedBy: OxygenUid
  ) {
        // A locally created message starts with no permitted actions, origin, identifier or serial
        // identifier. sentAt, createdAt and updatedAt each call now() separately, so they can
        // differ slightly.
        messageQueries.upsert(
            CorrMessage(
                uid = messageUid,
                threadId = threadUid,
                subject = subject,
                _from = from,
                _to = listOf(),
                cc = listOf(),
                content = content,
                preview = preview,
                sentAt = AbsoluteDateTime.now(),
                origin = null,
                permittedActions = listOf(),
                identifier = null,
                createdBy = createdBy,
                updatedBy = updatedBy,
                createdAt = AbsoluteDateTime.now(),
                updatedAt = AbsoluteDateTime.now(),
                hasAdditionalContent = false,
                recipients = Recipients(to, cc),
                serialIdentifier = null,
            )
        )
  }

  /**
   * Each of the FromResponse setters below writes exactly one thread field for the given uid and
   * leaves the others untouched.
   */
  fun updateOriginFieldFromResponse(
    origin: String?,
    uid:CorrThreadUid
  ) {
    // A null origin is passed to the query unchanged, as are the nullable identifier and
    // attachmentsFolder below.
    threadQueries.updateOrigin(origin, uid)
  }

  fun updateIdentifierFieldFromResponse(
    identifier: String?,
    uid:CorrThreadUid
   ) {
    threadQueries.updateIdentifier(identifier, uid)
  }

  fun updateSubjectFieldFromResponse(
    subject: String,
    uid:CorrThreadUid
  ) {
    threadQueries.updateSubject(subject, uid)
  }

  fun updateStatusFieldFromResponse(
    status: String,
    uid:CorrThreadUid
  ) {
    threadQueries.updateStatus(status, uid)
  }

  fun updateAttachmentsFolderFieldFromResponse(
    attachmentsFolder: String?,
    uid:CorrThreadUid
  ) {
    threadQueries.updateAttachmentsFolder(attachmentsFolder, uid)
  }

  fun updateIsArchivedFieldFromResponse(
    isArchived: Boolean,
    uid:CorrThreadUid
  ) {
    threadQueries.updateIsArchived(isArchived, uid)
  }

  fun updateCreatedAtFromResponse(
    createdAt: AbsoluteDateTime,
    uid:CorrThreadUid
  ) {
    threadQueries.updateCreatedAt(createdAt, uid)
  }

  fun updateCreatedByFromResponse(
    createdBy: OxygenUid,
    uid:CorrThreadUid
  ) {
    threadQueries.updateCreatedBy(createdBy, uid)
  }

  fun updateUpdatedByFromResponse(
    updatedBy: OxygenUid,
    uid:CorrThreadUid
  ) {
    threadQueries.updateUpdatedBy(updatedBy, uid)
  }

  fun updateUpdatedAtFromResponse(
    updatedAt: AbsoluteDateTime,
    uid:CorrThreadUid
  ) {
    threadQueries.updateUpdatedAt(updatedAt, uid)
  }

  /**
   * All uids are handed to chunkedTransaction together with the thread delete query; an empty
   * collection still goes through that call.
   */
  override fun delete(uids: Collection<CorrThreadUid>) =
    chunkedTransaction(uids, threadQueries::delete)

  /**
   * Only the thread query's deleteAll is called here, with no call on messageQueries.
   */
  override fun deleteAll() = threadQueries.deleteAll()

  /**
   * A single key is wrapped in a one-element list, so it takes the same chunkedTransaction path as
   * a bulk delete.
   */
  override fun delete(key: CorrThreadUid) = delete(listOf(key))
}
