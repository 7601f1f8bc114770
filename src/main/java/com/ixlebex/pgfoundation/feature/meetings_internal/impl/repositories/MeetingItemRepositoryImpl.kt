/*
 * Reads and writes the meeting items of one project through SQLDelight queries, and turns create,
 * delete and update requests into push operations. Reads wrap the generated queries in ListQuery
 * or OneQuery, with a private mapper that builds MeetingItemModel from each row and parses the
 * stored status string. The direct write methods (upsert, setNonModifiableFields, rollbackDelete,
 * deleteItem and the update methods) change the table at once. The create, delete and update
 * requests only build an operation, hand it this repository and add it to the consumer that the
 * provider returns at that moment.
 */
package com.ixlebex.pgfoundation.feature.meetings_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.MeetingItemUid
import com.ixlebex.pgfoundation.MeetingTopicUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.meetings.models.extensions.toCreatableModel
import com.ixlebex.pgfoundation.feature.meetings.models.models.CreateMeetingItemModel
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingItemModel
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingItemStatus
import com.ixlebex.pgfoundation.feature.meetings.models.models.toMeetingItemStatus
import com.ixlebex.pgfoundation.feature.meetings.models.models.updates.MeetingItemUpdateModel
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingItem
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingItemQueries
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingItemRepository
import com.ixlebex.pgfoundation.feature.meetings_internal.push.CreateMeetingItemOperation
import com.ixlebex.pgfoundation.feature.meetings_internal.push.DeleteMeetingItemOperation
import com.ixlebex.pgfoundation.feature.meetings_internal.push.MeetingItemOperation
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer

/**
 * The consumer is fetched from the provider on every request rather than once, so each operation
 * goes to whatever consumer the provider gives at call time.
 */
class MeetingItemRepositoryImpl(
    projectUid: ProjectUid,
    private val meetingItemQueries: MeetingItemQueries,
    private val pushOperationConsumerProvider: () -> PushOperationConsumer)
    : ProjectScopedRepository<MeetingItem>(projectUid),
        Upsertable<MeetingItem>,
        Deletable<MeetingItemUid>,
        MeetingItemRepository {
    /**
     * The queries object serves as the transaction runner, so transactions opened through this
     * property cover the same queries used below.
     */
    override val transacter: Transacter = meetingItemQueries

    override fun upsert(item: MeetingItem) {
        meetingItemQueries.upsert(item)
    }

    /**
     * Writes only the topic, message, status, due date and flag of the row matching item.uid.
     * Other columns, such as orderIndex and notes, are left as they are.
     */
    fun setNonModifiableFields(item: MeetingItem) {
        meetingItemQueries.setNonModifiableFields(
            topicId = item.topicId,
            message = item.message,
            status = item.status,
            dueDate = item.dueDate,
            flagged = item.flagged,
            meetingItemUid = item.uid
        )
    }

    fun rollbackDelete(item: MeetingItem) {
        // Renumbering and re-inserting share one transaction, so the shifted order and the
        // restored row are committed together or not at all.
        meetingItemQueries.transaction {
            // Passes deleted = 0 and the index one below the item's own; an item at orderIndex 3
            // passes 2. deleteItem passes deleted = 1 and the item's own index.
            meetingItemQueries.renumberItems(deleted = 0, orderIndex = item.orderIndex - 1)
            // The item is written back with its original orderIndex after the renumbering.
            meetingItemQueries.upsert(item)
        }
    }

    fun deleteItem(item: MeetingItem) {
        // Only calls the renumbering query with the deleted flag set; delete(key) is the method
        // that issues the delete query.
        meetingItemQueries.renumberItems(deleted = 1, orderIndex = item.orderIndex)
    }

    override fun selectAll(): ListQuery<MeetingItemModel> =
        ListQuery(meetingItemQueries.selectAll(::meetingItemModelMapper))

    override fun itemWithUid(uid: MeetingItemUid): OneQuery<MeetingItemModel> =
        OneQuery(meetingItemQueries.withUid(uid, ::meetingItemModelMapper))

    fun updateMessage(meetingItemUid: MeetingItemUid, message: String?) =
        meetingItemQueries.updateMessage(message, meetingItemUid)

    /**
     * The status is stored as its string value, which meetingItemModelMapper turns back into the
     * enum with toMeetingItemStatus.
     */
    fun updateStatus(meetingItemUid: MeetingItemUid, status: MeetingItemStatus) =
        meetingItemQueries.updateStatus(status.value, meetingItemUid)

    fun updateDueDate(meetingItemUid: MeetingItemUid, dueDate: AbsoluteDateTime?) =
        meetingItemQueries.updateDueDate(dueDate, meetingItemUid)

    fun updateFlagged(meetingItemUid: MeetingItemUid, flagged: Boolean) =
        meetingItemQueries.updateFlagged(flagged, meetingItemUid)

    override fun getItemsForMeetingID(meetingId: MeetingUid): ListQuery<MeetingItemModel> =
        ListQuery(meetingItemQueries.byMeetingId(meetingId, ::meetingItemModelMapper))

    override fun getItemsForTopicId(topicId: MeetingTopicUid): ListQuery<MeetingItemModel> =
        ListQuery(meetingItemQueries.byTopicId(topicId, ::meetingItemModelMapper))

    override fun deleteAll() {
        meetingItemQueries.deleteAll()
    }

    override fun delete(key: MeetingItemUid) {
        // A single key is wrapped in a one-element list so that it uses the same query as the bulk
        // delete.
        meetingItemQueries.delete(listOf(key))
    }

    override fun delete(itemUids: List<MeetingItemUid>) {
        // Gives the whole list and the bulk delete query to the inherited chunkedTransaction
        // helper instead of running one query per uid.
        chunkedTransaction(itemUids, meetingItemQueries::delete)
    }

    override fun createMeetingItem(
        operationDescription: String,
        createModel: CreateMeetingItemModel
    ): MeetingItemUid {
        val createMeeting = createModel.toCreatableModel()

        val operation = CreateMeetingItemOperation(
            operationDescription,
            createMeeting,
            this
        )
        pushOperationConsumerProvider().add(operation)
        // The new item's uid comes from the creatable model, so the caller gets it as soon as the
        // operation is queued.
        return createMeeting.modelIdentifier
    }

    override fun deleteMeetingItem(operationDescription: String, meetingItemUid: MeetingItemUid) {
        val operation = DeleteMeetingItemOperation(operationDescription, meetingItemUid, this)
        pushOperationConsumerProvider().add(operation)
    }

    override fun updateMeetingsItem(
        operationDescription: String,
        updateModel: MeetingItemUpdateModel
    ): OperationUid {
        val operation = MeetingItemOperation(
            operationDescription,
            updateModel.uid,
            updateModel.toMeetingItemFieldValue(),
            this)
        pushOperationConsumerProvider().add(operation)
        // Returns the operation's uid, not the item's uid, so the caller can refer to this
        // particular update.
        return operation.uid
    }

    /**
     * Builds one MeetingItemModel from one row. The crossSeriesUid column becomes crossSeriesId,
     * and the status string is parsed into MeetingItemStatus.
     */
    private fun meetingItemModelMapper(
        uid: MeetingItemUid,
        topicId: MeetingTopicUid,
        orderIndex: Long,
        message: String?,
        status: String,
        notes: String?,
        noteTaker: String?,
        crossSeriesUid: String?,
        dueDate: AbsoluteDateTime?,
        createdAt: AbsoluteDateTime,
        createdBy: String,
        updatedAt: AbsoluteDateTime?,
        updatedBy: String?,
        flagged: Boolean
    ) = MeetingItemModel(
        uid = uid,
        topicId = topicId,
        message = message,
        orderIndex = orderIndex,
        crossSeriesId = crossSeriesUid,
        noteTaker = noteTaker,
        notes = notes,
        status = status.toMeetingItemStatus(),
        dueDate = dueDate,
        createdAt = createdAt,
        createdBy = createdBy,
        updatedAt = updatedAt,
        updatedBy = updatedBy,
        flagged = flagged
    )

}
