/*
 * Stores meeting participants in a local SQLDelight table and turns participant changes into push
 * operations for sync. Reads go through the generated queries and come back as ListQuery or
 * OneQuery wrappers. Each row is converted to a MeetingParticipantModel by one shared private
 * mapper. Creates write a local row first and then queue a create operation. Updates and deletes
 * only queue operations, each of which is handed this repository. The status, type and server-only
 * field setters write straight to the table.
 */
package com.ixlebex.pgfoundation.feature.meetings_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.MeetingParticipantUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.meetings.models.models.CreateParticipant
import com.ixlebex.pgfoundation.feature.meetings.models.models.DeleteParticipantModel
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingParticipantModel
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingParticipantStatus
import com.ixlebex.pgfoundation.feature.meetings.models.models.toMeetingParticipantStatus
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingParticipantType
import com.ixlebex.pgfoundation.feature.meetings.models.models.toMeetingParticipantType
import com.ixlebex.pgfoundation.feature.meetings.models.models.updates.MeetingParticipantUpdateModel
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingParticipant
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingParticipantQueries
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingParticipantRepository
import com.ixlebex.pgfoundation.feature.meetings_internal.push.CreateMeetingParticipantOperation
import com.ixlebex.pgfoundation.feature.meetings_internal.push.toCreateable
import com.ixlebex.pgfoundation.feature.meetings_internal.push.toUpdateModel
import com.ixlebex.pgfoundation.feature.meetings_internal.push.DeleteMeetingParticipantOperation
import com.ixlebex.pgfoundation.feature.meetings_internal.push.ModifyMeetingParticipantOperation
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.wire_internal.models.meeting.MeetingParticipantJson

class MeetingParticipantRepositoryImpl(
  projectUid: ProjectUid,
  private val meetingParticipantQueries: MeetingParticipantQueries,
  private val pushOperationConsumerProvider: () -> PushOperationConsumer
) : ProjectScopedRepository<MeetingParticipant>(
    projectUid = projectUid
), Upsertable<MeetingParticipant>, Deletable<MeetingParticipantUid>, MeetingParticipantRepository {

  /**
   * The generated queries object serves as the Transacter, so transactions run on the same
   * database connection as the participant queries.
   */
  override val transacter: Transacter = meetingParticipantQueries

  /**
   * Writes through the queries' upsert, so a row whose uid already exists is replaced rather than
   * duplicated.
   */
  override fun upsert(item: MeetingParticipant) {
    meetingParticipantQueries.upsert(participant = item)
  }

  /**
   * The mapper is passed by reference, so every row the query emits becomes a
   * MeetingParticipantModel before it reaches the ListQuery.
   */
  override fun selectAll(): ListQuery<MeetingParticipantModel> {
    return ListQuery(
        query = meetingParticipantQueries.selectAll(
            mapper = ::meetingParticipantModelMapper
        )
    )
  }

  /**
   * Uses the same mapper as selectAll, so a single participant and a listed participant come out
   * shaped the same way.
   */
  override fun participantWithUid(uid: MeetingParticipantUid): OneQuery<MeetingParticipantModel> {
    return OneQuery(
        query = meetingParticipantQueries.withUid(uid, mapper = ::meetingParticipantModelMapper)
    )
  }

  /**
   * Filters by the meeting's uid. The result is empty, not an error, when that meeting has no
   * participants.
   */
  override fun getParticipantsForMeetingID(meetingId: MeetingUid): ListQuery<MeetingParticipantModel> {
    return ListQuery(
        query = meetingParticipantQueries.byMeetingUid(meetingId, mapper = ::meetingParticipantModelMapper)
    )
  }

  /**
   * Each entry is handled on its own and in list order. An empty list writes nothing and queues
   * nothing. The expression returns Unit, so the function has no result.
   */
  override fun createParticipantsForMeeting(operationDescription: String, participants: List<CreateParticipant>) {
    return participants.forEach { participant ->
      if (participant.isParticipant) {
        // existing participants are pushed as an update instead of a create
        updateParticipant(
          operationDescription = operationDescription,
          updatedModel = participant.toUpdateModel()
        )
      } else {
        // A fresh uid is made here and used for both the local row and the create operation, which
        // ties the queued push to the row just written. Name, company and email start as null and
        // are left for setNonModifiableFields to fill in.
        val newParticipantUid = MeetingParticipantUid()
        // add participant to local db
        MeetingParticipant(
            uid = newParticipantUid,
            meetingUid = participant.meetingId,
            status = participant.status.value,
            firstName = null,
            lastName = null,
            company = null,
            email = null,
            autodeskId = participant.autodeskId,
            type = participant.type.value,
            createdAt = AbsoluteDateTime.now(),
            createdBy = "",
            updatedAt = null,
            updatedBy = null
        ).also { newParticipant ->
          upsert(item = newParticipant)
        }

        // start push
        CreateMeetingParticipantOperation(
            localizedDescription = operationDescription,
            creatable = participant.toCreateable(
                uid = newParticipantUid
            ),
            repository = this
        ).also { newOperation ->
          pushOperationConsumerProvider.invoke().add(operation = newOperation)
        }
      }
    }
  }

  /**
   * Both delete overloads go through the inherited chunkedTransaction, with the queries' delete as
   * the per-batch action.
   */
  override fun delete(participantUids: List<MeetingParticipantUid>) {
    chunkedTransaction(participantUids, meetingParticipantQueries::delete)
  }

  /**
   * The single key is wrapped in a one-element list, so it takes the same batched path as the list
   * overload.
   */
  override fun delete(key: MeetingParticipantUid) {
    chunkedTransaction(listOf(key), meetingParticipantQueries::delete)
  }

  /**
   * Clears the table without chunking, and it queues no push operation.
   */
  override fun deleteAll() {
    meetingParticipantQueries.deleteAll()
  }

  /**
   * Nothing is written locally here; only the modify operation is queued. The returned operation
   * uid lets callers follow that operation.
   */
  override fun updateParticipant(operationDescription: String, updatedModel: MeetingParticipantUpdateModel): OperationUid {
    val updateOperation = ModifyMeetingParticipantOperation(
        localizedDescription = operationDescription,
        participantUid = updatedModel.uid,
        value = updatedModel.toMeetingParticipantFieldValue(),
        meetingParticipantRepository = this
    )
    // The provider is invoked at each call, so the consumer is looked up when the operation is
    // queued, not when the repository is built.
    pushOperationConsumerProvider.invoke().add(operation = updateOperation)
    return updateOperation.uid
  }

  /**
   * The local row is not removed here. Deletion is left to the queued operation, which is given
   * this repository.
   */
  override fun deleteParticipant(operationDescription: String, model: DeleteParticipantModel) {
    val deleteOperation = DeleteMeetingParticipantOperation(
        localizedDescription = operationDescription,
        model = model,
        repository = this
    )
    pushOperationConsumerProvider.invoke().add(deleteOperation)
  }

  /**
   * A null status clears the column, because status?.value passes null through.
   */
  fun updateStatus(
    participantUid: MeetingParticipantUid,
    status: MeetingParticipantStatus?
  ) {
    meetingParticipantQueries.updateStatus(
        status = status?.value,
        participantUid = participantUid
    )
  }

  /**
   * A null type clears the column, in the same way as the status update.
   */
  fun updateType(
    participantUid: MeetingParticipantUid,
    type: MeetingParticipantType?
  ) {
    meetingParticipantQueries.updateType(
        type = type?.value,
        participantUid = participantUid
    )
  }

  /**
   * Copies from the JSON the fields that createParticipantsForMeeting leaves empty or unset. The
   * row is matched by model.uid.
   */
  fun setNonModifiableFields(
    model: MeetingParticipantJson
  ) {
    meetingParticipantQueries.setNonModifiableFields(
      meetingUid = model.meetingUid,
      firstName = model.firstName,
      lastName = model.lastName,
      company = model.company,
      email = model.email,
      createdBy = model.createdBy,
      updatedAt = model.updatedAt,
      updatedBy = model.updatedBy,
      participantUid = model.uid
    )
  }

  /**
   * The parameter order must follow the column order of the generated select queries, because
   * SQLDelight passes row values to the mapper by position.
   */
  private fun meetingParticipantModelMapper(
    uid: MeetingParticipantUid,
    meetingUid: MeetingUid,
    status: String?,
    firstName: String?,
    lastName: String?,
    company: String?,
    email: String?,
    autodeskId: String?,
    type: String?,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?
  ): MeetingParticipantModel {
    // Status and type are stored as nullable strings and parsed back here by their extension
    // converters. The email column is exposed as emailAddress.
    return MeetingParticipantModel(
        uid = uid,
        meetingUid = meetingUid,
        status = status.toMeetingParticipantStatus(),
        firstName = firstName,
        lastName = lastName,
        company = company,
        emailAddress = email,
        autodeskId = autodeskId,
        type = type.toMeetingParticipantType(),
        createdAt = createdAt,
        createdBy = createdBy,
        updatedAt = updatedAt,
        updatedBy = updatedBy
    )
  }
}
