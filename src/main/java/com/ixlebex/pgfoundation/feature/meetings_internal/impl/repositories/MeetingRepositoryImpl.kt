/*
 * Reads and writes the meetings of one project through the generated meeting queries, and wraps
 * each read in a ListQuery or OneQuery for callers. Rows become MeetingModel through one of two
 * mappers: a thin one for list rows, which leaves most fields empty, and a full one for every
 * other read. Creating, deleting and updating a meeting on the caller's behalf writes nothing to
 * the table here; each builds a push operation, hands it this repository and adds it to the
 * consumer that the provider returns. The public write methods below (upsertMeeting,
 * setNonModifiableFields, the updateX methods and delete) change local rows directly.
 */
package com.ixlebex.pgfoundation.feature.meetings_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.MeetingItemUid
import com.ixlebex.pgfoundation.MeetingParticipantUid
import com.ixlebex.pgfoundation.MeetingSeriesUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.meeting.MeetingPermittedActions
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.meetings.models.models.CreateMeetingModel
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingFilterModel
import com.ixlebex.pgfoundation.feature.meetings.models.models.queryEnabled
import com.ixlebex.pgfoundation.feature.meetings.models.models.query
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingModel
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingParticipantType
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingSortModel
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingStatus
import com.ixlebex.pgfoundation.feature.meetings.models.models.toMeetingStatus
import com.ixlebex.pgfoundation.feature.meetings.models.models.updates.MeetingUpdateModel
import com.ixlebex.pgfoundation.feature.meetings.project.Meeting
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingParticipant
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingQueries
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingRepository
import com.ixlebex.pgfoundation.feature.meetings_internal.push.CreateMeetingOperation
import com.ixlebex.pgfoundation.feature.meetings_internal.push.toCreatableModel
import com.ixlebex.pgfoundation.feature.meetings_internal.push.DeleteMeetingOperation
import com.ixlebex.pgfoundation.feature.meetings_internal.push.ModifyMeetingOperation
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer

public class MeetingRepositoryImpl(
    projectUid: ProjectUid,
    private val meetingQueries: MeetingQueries,
    private val pushOperationConsumerProvider: () -> PushOperationConsumer
) :
    ProjectScopedRepository<Meeting>(projectUid),
    Upsertable<Meeting>,
    Deletable<MeetingUid>,
    MeetingRepository {
    /**
     * Transactions use the same queries object that runs the statements, so batched work from the
     * base class shares the meeting database.
     */
    override val transacter: Transacter = meetingQueries
    /**
     * Writes only the meeting row; unlike upsertMeeting, it adds no organizer participant.
     */
    override fun upsert(item: Meeting) {
        meetingQueries.upsert(item)
    }

    override fun selectAll(): ListQuery<MeetingModel> {
        return ListQuery(meetingQueries.selectAll(::meetingModelMapper))
    }

    /**
     * Returns thin list models through mapper, so only uid, title, status, series fields, start
     * time and creator are filled. The query flags are built exactly as in selectMeetings.
     */
    override fun selectMeetingsSmallModelForList(
        searchQuery: String?,
        filters: MeetingFilterModel,
        sort: MeetingSortModel
    ): ListQuery<MeetingModel> {
        // Each filter is sent as a 1/0 enabled flag plus its value. A null start bound sends 0 for
        // its flag. The status filter is on only when at least one status but not every status is
        // chosen, so choosing none or all means no status filter. For example, with N statuses,
        // choosing 2 sends 1, while choosing 0 or N sends 0.
        return ListQuery(
            meetingQueries.withSearchAndFiltersThinModel(
                statusFilterEnabled = (filters.status.size in 1..<MeetingStatus.entries.size).toSqlLong(),
                statusIds = filters.status.map { it.value },
                startTimeFromFilterEnabled = (filters.startsAt?.from != null).toSqlLong(),
                startTimeFrom = filters.startsAt?.from,
                startTimeToFilterEnabled = (filters.startsAt?.to != null).toSqlLong(),
                startTimeTo = filters.startsAt?.to,

                searchQueryEnabled = searchQuery.queryEnabled().toSqlLong(),
                searchQuery = searchQuery.query(),

                lastInSeriesEnabled = filters.lastMeetingInSeries.toSqlLong(),

                sortOrder = sort.sortOrder.name,
                sortType = sort.sortType.name,

                mapper = ::mapper,
            )
        )
    }

    /**
     * Same filters, search and sort as the list variant, but each row is mapped to a complete
     * model by meetingModelMapper.
     */
    override fun selectMeetings(
        searchQuery: String?,
        filters: MeetingFilterModel,
        sort: MeetingSortModel
    ): ListQuery<MeetingModel> {
        return ListQuery(
            meetingQueries.withSearchAndFilters(
                statusFilterEnabled = (filters.status.size in 1..<MeetingStatus.entries.size).toSqlLong(),
                statusIds = filters.status.map { it.value },
                startTimeFromFilterEnabled = (filters.startsAt?.from != null).toSqlLong(),
                startTimeFrom = filters.startsAt?.from,
                startTimeToFilterEnabled = (filters.startsAt?.to != null).toSqlLong(),
                startTimeTo = filters.startsAt?.to,

                searchQueryEnabled = searchQuery.queryEnabled().toSqlLong(),
                searchQuery = searchQuery.query(),

                lastInSeriesEnabled = filters.lastMeetingInSeries.toSqlLong(),

                sortOrder = sort.sortOrder.name,
                sortType = sort.sortType.name,

                mapper = ::meetingModelMapper,
            )
        )
    }

    override fun countMeetings(): OneQuery<Long> {
        return OneQuery(meetingQueries.count())
    }

    /**
     * The raw series string is wrapped in MeetingSeriesUid before it is passed to the query.
     */
    override fun countMeetingSeries(seriesId: String): OneQuery<Long> {
        return OneQuery(meetingQueries.countSeriesId(MeetingSeriesUid(seriesId)))
    }

    override fun meetingWithUid(uid: MeetingUid): OneQuery<MeetingModel> {
        return OneQuery(meetingQueries.withUid(uid, ::meetingModelMapper))
    }

    override fun meetingsWithSeriesId(seriesId: MeetingSeriesUid): ListQuery<MeetingModel> {
        return ListQuery(meetingQueries.withSeriesId(seriesId, ::meetingModelMapper))
    }

    /**
     * Finds the meeting that owns the given meeting item.
     */
    override fun meetingForItemUid(uid: MeetingItemUid): OneQuery<MeetingModel> {
        return OneQuery(meetingQueries.withItemUid(uid, ::meetingModelMapper))
    }

    /**
     * The creatable model is built once, and both the operation and the return value use it. The
     * caller gets the new meeting's identifier straight away, as soon as the operation is queued.
     */
    override fun createMeeting(
        operationDescription: String,
        createModel: CreateMeetingModel
    ): MeetingUid {
        val createable = createModel.toCreatableModel()
        val operation = CreateMeetingOperation(
            localizedDescription = operationDescription,
            creatable = createable,
            repository = this
        )
        // The provider is called on every call, so the consumer in use at that moment receives the
        // operation; it is never cached in this class.
        pushOperationConsumerProvider().add(operation)
        return createable.modelIdentifier
    }

    /**
     * Only queues a delete operation; the local row is left unchanged here.
     */
    override fun deleteMeeting(operationDescription: String, meetingUid: MeetingUid) {
        val operation = DeleteMeetingOperation(
            localizedDescription = operationDescription,
            uid = meetingUid,
            repository = this,
        )
        pushOperationConsumerProvider().add(operation)
    }

    /**
     * Deletes in chunked batches inside transactions. Unlike delete(key), it does not remove the
     * matching organizer participant rows.
     */
    override fun delete(meetingUids: List<MeetingUid>) {
        chunkedTransaction(meetingUids, meetingQueries::delete)
    }

    /**
     * Overwrites the listed columns of the row with this uid. Location and status are not part of
     * this update, so they keep their stored values. The model's createdAt is passed to the
     * query's createAt parameter.
     */
    fun setNonModifiableFields(meeting: Meeting) {
        meetingQueries.setNonModifiableFields(
            projectId = meeting.projectId,
            seriesId = meeting.seriesId,
            numInSeries = meeting.numInSeries,
            title = meeting.title,
            description = meeting.description,
            summary = meeting.summary,
            startsAt = meeting.startsAt,
            duration = meeting.duration,
            archived = meeting.archived,
            createAt = meeting.createdAt,
            createdBy = meeting.createdBy,
            meetingUid = meeting.uid,
            updatedAt = meeting.updatedAt,
            updatedBy = meeting.updatedBy,
            videoConferenceLink = meeting.videoConferenceLink,
            permittedActions = meeting.permittedActions,
        )
    }

    /**
     * The organizer participant and the meeting are written in one transaction, so both rows are
     * stored or neither is. The participant's uid is the meeting's uid string and its autodeskId
     * is the meeting's creator. delete(key) depends on that uid to remove this row. Its personal
     * fields stay null.
     */
    fun upsertMeeting(meeting: Meeting) {
        meetingQueries.transaction {
            meetingQueries.upsertParticipant(
                MeetingParticipant(
                    uid = MeetingParticipantUid(meeting.uid.uidString),
                    meetingUid = meeting.uid,
                    status = null,
                    firstName = null,
                    lastName = null,
                    company = null,
                    email = null,
                    autodeskId = meeting.createdBy,
                    type = MeetingParticipantType.ORGANIZER.value,
                    createdAt = meeting.createdAt,
                    createdBy = meeting.createdBy,
                    updatedAt = meeting.updatedAt,
                    updatedBy = meeting.updatedBy,
                )
            )
            // Written after the participant, still inside the same transaction.
            meetingQueries.upsert(meeting)
        }
    }

    /**
     * Clears the table through the deleteAll query.
     */
    override fun deleteAll() {
        meetingQueries.deleteAll()
    }

    /**
     * The operation carries the meeting uid and the field value derived from the update model. Its
     * own uid is returned so the caller can refer to this pending change.
     */
    override fun updateMeeting(operationDescription: String, updatedModel: MeetingUpdateModel): OperationUid {
        val operation = ModifyMeetingOperation(
            localizedDescription = operationDescription,
            meetingUid = updatedModel.uid,
            value = updatedModel.toMeetingFieldValue(),
            meetingRepository = this,
        )
        pushOperationConsumerProvider().add(operation)
        return operation.uid
    }

    fun updateTitle(meetingUid: MeetingUid, title: String) {
        meetingQueries.updateTitle(title, meetingUid)
    }

    /**
     * Updates by series id, which may be null, and passes it to the query as given.
     */
    fun updateSeriesTitle(seriesId: MeetingSeriesUid?, title: String) {
        meetingQueries.updateSeriesTitle(title, seriesId)
    }

    fun updateLocation(meetingUid: MeetingUid, location: String?) {
        meetingQueries.updateLocation(location, meetingUid)
    }

    /**
     * The status is stored as its value string, which toMeetingStatus turns back into a status
     * when rows are read.
     */
    fun updateStatus(meetingUid: MeetingUid, status: MeetingStatus) {
        meetingQueries.updateStatus(status.value, meetingUid)
    }

    /**
     * Start time and duration are written together, and a null duration is stored as null.
     */
    fun updateDate(meetingUid: MeetingUid, startDate: AbsoluteDateTime, duration: Long?) {
        meetingQueries.updateDate(startDate, duration, meetingUid)
    }

    fun updateDescription(meetingUid: MeetingUid, description: String?) {
        meetingQueries.updateDescription(description, meetingUid)
    }

    fun updateSummary(meetingUid: MeetingUid, summary: String?) {
        meetingQueries.updateSummary(summary, meetingUid)
    }

    /**
     * Mapper for the thin list query, whose rows contain only these columns. Every other field is
     * null or an empty permitted-actions list, and projectId is not read from the row. Callers of
     * selectMeetingsSmallModelForList should therefore not rely on those fields.
     */
    private fun mapper(
        uid: MeetingUid,
        title: String,
        status: String,
        seriesId: MeetingSeriesUid?,
        numInSeries: Long?,
        startsAt: AbsoluteDateTime?,
        createdAt: AbsoluteDateTime,
        createdBy: String,
    ): MeetingModel = MeetingModel(
        uid = uid,
        projectId = ProjectUid(""),
        seriesId = seriesId,
        numInSeries = numInSeries,
        title = title,
        description = null,
        meetingLocation = null,
        summary = null,
        status = status.toMeetingStatus(),
        startsAt = startsAt,
        duration = null,
        archived = null,
        createdAt = createdAt,
        createdBy = createdBy,
        updatedAt = null,
        updatedBy = null,
        videoConferenceLink = null,
        permittedActions = listOf(),
    )

    /**
     * Full mapper whose parameters follow the column order of the full queries. Each column is
     * copied across, the status string is turned into a MeetingStatus, and the query's location
     * column becomes meetingLocation.
     */
    private fun meetingModelMapper(
        uid: MeetingUid,
        projectId: ProjectUid,
        seriesId: MeetingSeriesUid?,
        numInSeries: Long?,
        title: String,
        description: String?,
        summary: String?,
        location: String?,
        status: String,
        startsAt: AbsoluteDateTime?,
        duration: Long?,
        archived: Boolean?,
        createdAt: AbsoluteDateTime,
        createdBy: String,
        updatedAt: AbsoluteDateTime?,
        updatedBy: String?,
        videoConferenceLink: String?,
        permittedAction: List<DbEnum<MeetingPermittedActions>>,
    ): MeetingModel = MeetingModel(
        uid = uid,
        projectId = projectId,
        seriesId = seriesId,
        numInSeries = numInSeries,
        title = title,
        description = description,
        summary = summary,
        meetingLocation = location,
        status = status.toMeetingStatus(),
        startsAt = startsAt,
        duration = duration,
        archived = archived,
        createdAt = createdAt,
        createdBy = createdBy,
        updatedAt = updatedAt,
        updatedBy = updatedBy,
        videoConferenceLink = videoConferenceLink,
        permittedActions = permittedAction.mapNotNull {
            // Stored permitted actions that enumValue cannot resolve are dropped by mapNotNull, so
            // the list may be shorter than the stored one.
            it.enumValue()
        },
    )

    /**
     * Removes the meeting and the participant whose uid equals the meeting's uid string, which is
     * the organizer row that upsertMeeting writes. Both deletes share one transaction.
     */
    override fun delete(key: MeetingUid) {
        meetingQueries.transaction {
            // Runs the list delete query with a single key.
            meetingQueries.delete(listOf(key))
            // A meeting with no such participant row still has its meeting row deleted.
            meetingQueries.deleteParticipant(listOf(MeetingParticipantUid(key.uidString)))
        }
    }

    // SQL flags are passed as 1 / 0.
    private fun Boolean.toSqlLong(): Long = if (this) 1L else 0L
}
