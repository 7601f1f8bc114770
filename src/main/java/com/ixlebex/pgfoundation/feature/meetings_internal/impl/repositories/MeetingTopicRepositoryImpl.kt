/*
 * Stores the meeting topics of one project in a SQLDelight table and turns user edits into push
 * operations. Reads wrap the generated queries in ListQuery or OneQuery, and a private mapper
 * builds each row directly into a MeetingTopicModel. Update, create and delete edits do not touch
 * the table here. Each builds an operation that holds a reference to this repository and passes it
 * to the consumer returned by the provider. Upsert, commitTopic, setNonModifiableFields,
 * updateName and the delete overloads write rows immediately through the same queries object.
 */
package com.ixlebex.pgfoundation.feature.meetings_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.MeetingTopicUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.meetings.models.extensions.toMeetingTopic
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingTopicModel
import com.ixlebex.pgfoundation.feature.meetings.models.models.updates.MeetingTopicUpdateModel
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingTopic
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingTopicQueries
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingTopicRepository
import com.ixlebex.pgfoundation.feature.meetings_internal.push.CreateMeetingTopicOperation
import com.ixlebex.pgfoundation.feature.meetings_internal.push.DeleteMeetingTopicOperation
import com.ixlebex.pgfoundation.feature.meetings_internal.push.MeetingTopicCreatable
import com.ixlebex.pgfoundation.feature.meetings_internal.push.MeetingTopicOperation
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer

class MeetingTopicRepositoryImpl(
    projectUid: ProjectUid,
    private val meetingTopicQueries: MeetingTopicQueries,
    private val pushOperationConsumerProvider: () -> PushOperationConsumer
) :
    ProjectScopedRepository<MeetingTopic>(projectUid),
    Upsertable<MeetingTopic>,
    Deletable<MeetingTopicUid>,
    MeetingTopicRepository {

    /**
     * The generated queries object also serves as the Transacter, so transactions run against the
     * same database that these queries use.
     */
    override val transacter: Transacter
        get() = meetingTopicQueries

    override fun upsert(item: MeetingTopic) {
        meetingTopicQueries.upsert(item)
    }

    override fun selectAll(): ListQuery<MeetingTopicModel> {
        // Passing the mapper reference makes SQLDelight produce MeetingTopicModel instances
        // instead of MeetingTopic rows. topicWithUid and getTopicsForMeetingID use the same
        // mapper.
        return ListQuery(meetingTopicQueries.selectAll(::meetingTopicModelMapper))
    }

    override fun topicWithUid(uid: MeetingTopicUid): OneQuery<MeetingTopicModel> {
        return OneQuery(meetingTopicQueries.withUid(uid, ::meetingTopicModelMapper))
    }

    override fun getTopicsForMeetingID(meetingId: MeetingUid): ListQuery<MeetingTopicModel> {
        return ListQuery(meetingTopicQueries.byMeetingId(meetingId, ::meetingTopicModelMapper))
    }

    override fun updateMeetingTopic(
        operationDescription: String,
        updateModel: MeetingTopicUpdateModel
    ): OperationUid {
        // The change is only queued here. The method returns the operation's uid rather than the
        // topic uid, so callers can track that pending operation.
        MeetingTopicOperation(
            localizedDescription = operationDescription,
            meetingTopicUid = updateModel.uid,
            value = updateModel.toMeetingTopicFieldValue(),
            meetingRepository = this
        ).let {
            // The provider is called again on every edit, so each operation goes to whichever
            // consumer the provider returns at that moment.
            pushOperationConsumerProvider().add(it)
            return it.uid
        }
    }

    override fun createTopic(
        operationDescription: String,
        topicId: MeetingTopicUid,
        meetingId: MeetingUid,
        name: String
    ): MeetingTopicUid {
        MeetingTopicCreatable(
            uid = topicId,
            meetingId = meetingId,
            name = name
        ).let { creatable ->
            CreateMeetingTopicOperation(
                localizedDescription = operationDescription,
                creatable = creatable,
                repository = this
            ).also {
                pushOperationConsumerProvider().add(it)
            }
            // Unlike update and delete, this returns the topic identifier from the creatable, not
            // the uid of the operation.
            return creatable.modelIdentifier
        }
    }

    override fun deleteTopic(
        operationDescription: String,
        topicId: MeetingTopicUid
    ): OperationUid {
        DeleteMeetingTopicOperation(
            localizedDescription = operationDescription,
            uid = topicId,
            repository = this
        ).let {
            pushOperationConsumerProvider().add(it)
            return it.uid
        }
    }

    /**
     * Unlike the queued edits, this writes at once by converting the model back into a
     * MeetingTopic row and upserting it.
     */
    override fun commitTopic(topicModel: MeetingTopicModel) {
        upsert(topicModel.toMeetingTopic())
    }

    fun setNonModifiableFields(
        name: String,
        meetingTopicUid: MeetingTopicUid,
        meetingId: MeetingUid,
        orderIndex: Long,
        createdAt: AbsoluteDateTime,
        createdBy: String,
        updatedAt: AbsoluteDateTime?,
        updatedBy: String?
    ) {
        // Named arguments keep each value in its right column, even though this call lists
        // meetingTopicUid last and the method's signature lists it second.
        meetingTopicQueries.setNonModifiableFields(
            name = name,
            meetingId = meetingId,
            orderIndex = orderIndex,
            createdAt = createdAt,
            createdBy = createdBy,
            updatedAt = updatedAt,
            updatedBy = updatedBy,
            meetingTopicUid = meetingTopicUid
        )
    }

    fun deleteItemForTopic(topicId: MeetingTopicUid) {
        // Delegates to the deleteItemsForTopic query with the given topic id.
        meetingTopicQueries.deleteItemsForTopic(topicId)
    }

    fun updateName(
        meetingTopicUid: MeetingTopicUid,
        name: String
    ) {
        // The query takes its arguments positionally, with the new name first and the topic uid
        // second, so their order here matters.
        meetingTopicQueries.updateName(name, meetingTopicUid)
    }

    override fun delete(topicUids: List<MeetingTopicUid>) {
        // The whole list and the bulk delete query go to the base class's chunkedTransaction,
        // which decides how the uids are grouped.
        chunkedTransaction(topicUids, meetingTopicQueries::delete)
    }

    override fun deleteAll() {
        meetingTopicQueries.deleteAll()
    }

    /**
     * The parameters must match the column order of the select queries, since this function is
     * passed as their row mapper. A mismatch between two parameters of the same type would compile
     * but swap their values.
     */
    private fun meetingTopicModelMapper(
        uid: MeetingTopicUid,
        meetingId: MeetingUid,
        orderIndex: Long,
        name: String,
        createdAt: AbsoluteDateTime,
        createdBy: String,
        updatedAt: AbsoluteDateTime?,
        updatedBy: String?
    ) =
        MeetingTopicModel(
            uid = uid,
            meetingId = meetingId,
            orderIndex = orderIndex,
            name = name,
            createdAt = createdAt,
            createdBy = createdBy,
            updatedAt = updatedAt,
            updatedBy = updatedBy
        )

    override fun delete(key: MeetingTopicUid) {
        // Wraps the single key in a one-element list and calls the bulk delete query directly,
        // without chunkedTransaction.
        meetingTopicQueries.delete(listOf(key))
    }
}
