/*
 * Stores schedule suggestion logs, each paired with a status row, using two SQLDelight query
 * objects, and exposes reads as ListQuery and OneQuery wrappers whose rows are built by
 * scheduleSuggestionLogModelMapper. Writes go the other way: toLog and toStatus split a
 * ScheduleSuggestionModel into its log and status records. Upserts and deletes run inside
 * transactions opened from the log queries, so both tables change together. A new suggestion is
 * not inserted here; createScheduleSuggestion queues a push operation that receives this
 * repository and the download sync state repository. The sections read sorts one activity's
 * suggestions into open and resolved groups by status type.
 */
package com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.ScheduleSuggestionLogUid
import com.ixlebex.pgfoundation.ScheduleSuggestionStatusUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.ScheduleSuggestionAttributes
import com.ixlebex.pgfoundation.domain.models.schedule.ScheduleSuggestionStatus
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleSuggestionStatusType
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.QuerySource
import com.ixlebex.pgfoundation.domain.sqldelight.asQuerySource
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.schedules.models.CreateScheduleSuggestionModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleSuggestionModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleSuggestionStatusSectionModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleSuggestionStatusSectionType
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleSuggestionLog
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleSuggestionLogQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleSuggestionLogStatus
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleSuggestionStatusQueries
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleSuggestionLogRepository
import com.ixlebex.pgfoundation.feature.schedules_internal.push.CreateScheduleSuggestionOperation
import com.ixlebex.pgfoundation.feature.schedules_internal.push.toCreatableModel
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository

/**
 * Scoped to the projectUid handed to ProjectScopedRepository. The push consumer is supplied as a
 * lambda and is only called inside createScheduleSuggestion, so each create fetches the consumer
 * at that moment.
 */
class ScheduleSuggestionLogRepositoryImpl(
    projectUid: ProjectUid,
    private val pushOperationConsumerProvider: () -> PushOperationConsumer,
    private val scheduleSuggestionLogQueries: ScheduleSuggestionLogQueries,
    private val scheduleSuggestionLogStatusQueries: ScheduleSuggestionStatusQueries,
    private val downloadSyncStateRepository: ProjectDownloadSyncStateRepository,
) : ProjectScopedRepository<ScheduleSuggestionModel>(projectUid),
    Upsertable<ScheduleSuggestionModel>,
    Deletable<ScheduleSuggestionLogUid>,
    ScheduleSuggestionLogRepository {

    /**
     * The log queries act as the transacter, and every multi-step write below wraps both query
     * objects in a transaction opened from it.
     */
    override val transacter: Transacter = scheduleSuggestionLogQueries

    /**
     * Inserts / updates an item in the database.
     */
    override fun upsert(item: ScheduleSuggestionModel) {

        // Upserts both the suggestion log and its status in one transaction.
        transacter.transaction {
            // The log record is built by toLog, which copies the model's own fields and flattens
            // its attributes into before/after columns.
            scheduleSuggestionLogQueries.upsert(item.toLog())

            // The status record is built from item.status by toStatus and keyed by the status uid,
            // not the suggestion uid.
            scheduleSuggestionLogStatusQueries.upsert(item.toStatus())
        }
    }

    /**
     * Delete a single item from the database with the given [key].
     */
    override fun delete(key: ScheduleSuggestionLogUid) {
        // A single-key delete reuses the list overload, so it runs through the same transaction
        // and the same status-then-log order.
        delete(listOf(key))
    }

    /**
     * Delete multiple item from the database with the given [suggestionUids].
     */
    override fun delete(suggestionUids: List<ScheduleSuggestionLogUid>) {
        // SQLDelight rolls the transaction back if either delete throws, so a failure leaves
        // neither table partly cleared for these uids.
        transacter.transaction {
            // Status rows are looked up by the suggestion uids they belong to and are removed
            // before the log rows.
            scheduleSuggestionLogStatusQueries.deleteBySuggestionUids(suggestionUids)
            // An empty list is passed straight to the query; no check for it is made here.
            scheduleSuggestionLogQueries.deleteBySuggestionUids(suggestionUids)
        }
    }

    /**
     * Delete all items from the database.
     */
    override fun deleteAll() {
        // Clears both tables inside one transaction; unlike the keyed delete, logs are cleared
        // first and statuses second.
        transacter.transaction {
            // Removes every log row in the table; nothing here filters by the repository's
            // projectUid.
            scheduleSuggestionLogQueries.deleteAll()
            scheduleSuggestionLogStatusQueries.deleteAll()
        }
    }

    /**
     * Return a [ListQuery] that will return a list of items from the
     * database.
     */
    override fun selectAll(): ListQuery<ScheduleSuggestionModel> {
        // The mapper takes status columns as well as log columns, so each row this select returns
        // carries both the suggestion and its status.
        return ListQuery(
            scheduleSuggestionLogQueries.selectAll(
                mapper = ::scheduleSuggestionLogModelMapper
            )
        )
    }

    /**
     * Counts suggestions for one activity, identified by both the schedule id and the activity
     * unique id.
     */
    override fun getSuggestionsCount(
        scheduleId: String,
        activityUniqueId: String,
    ): OneQuery<Long> =
        OneQuery(scheduleSuggestionLogQueries.suggestionsCount(scheduleId, activityUniqueId))

    /**
     * Same key pair as getSuggestionsCount, but the count comes from a separate open-suggestions
     * query whose filter is defined in SQL.
     */
    override fun getOpenSuggestionsCount(
        scheduleId: String,
        activityUniqueId: String,
    ): OneQuery<Long> =
        OneQuery(scheduleSuggestionLogQueries.openSuggestionsCount(scheduleId, activityUniqueId))

    /**
     * Looks up one suggestion by its log uid and maps it into a full model with status and
     * attributes.
     */
    override fun getScheduleSuggestionLog(
        suggestionLogUid: ScheduleSuggestionLogUid
    ): OneQuery<ScheduleSuggestionModel> {
        // OneQuery wraps a query that returns a single row.
        return OneQuery(
            scheduleSuggestionLogQueries.withUid(
                suggestionLogUid,
                mapper = ::scheduleSuggestionLogModelMapper
            )
        )
    }

    /**
     * Returns every suggestion for one activity of one schedule, mapped the same way as selectAll.
     */
    override fun getScheduleSuggestionLog(
        scheduleId: String,
        activityUniqueId: String
    ): ListQuery<ScheduleSuggestionModel> {
        // Uses the same withActivityUid query that getScheduleSuggestionsSections groups into
        // sections.
        return ListQuery(
            scheduleSuggestionLogQueries.withActivityUid(
                scheduleId,
                activityUniqueId,
                mapper = ::scheduleSuggestionLogModelMapper
            )
        )
    }

    /**
     * Builds two fixed sections from the activity's suggestion list instead of a plain list.
     */
    override fun getScheduleSuggestionsSections(
        scheduleId: String,
        activityUniqueId: String
    ): ListQuery<ScheduleSuggestionStatusSectionModel> {
        // Converting to a QuerySource lets the grouping lambda below run on the already-mapped
        // model list rather than on raw rows.
        val source = scheduleSuggestionLogQueries.withActivityUid(
            scheduleId,
            activityUniqueId,
            mapper = ::scheduleSuggestionLogModelMapper
        ).asQuerySource()
        // The transform receives the full mapped list and returns the section list as the query's
        // result.
        return ListQuery(
            QuerySource.ListTransformQuerySource(source) { itemList: List<ScheduleSuggestionModel> ->
                val openSuggestions = mutableListOf<ScheduleSuggestionModel>()
                // Both lists are created fresh on every run of the transform, so no results carry
                // over between runs.
                val resolvedSuggestions = mutableListOf<ScheduleSuggestionModel>()

                // Input order is kept inside each section because suggestions are appended as they
                // are met.
                itemList.forEach { suggestion: ScheduleSuggestionModel ->
                    when (suggestion.status.status) {
                        // UNKNOWN counts as open; the mapper passes UNKNOWN to enumValue when
                        // reading the stored status, so rows mapped that way land here too.
                        ScheduleSuggestionStatusType.UNKNOWN,
                        ScheduleSuggestionStatusType.IN_REVIEW ->
                            openSuggestions.add(
                                suggestion
                            )
                        // Any type other than these four falls to the else branch and appears in
                        // neither section.
                        ScheduleSuggestionStatusType.MITIGATED,
                        ScheduleSuggestionStatusType.APPROVED ->
                            resolvedSuggestions.add(
                                suggestion
                            )
                        else -> {
                            // Do nothing
                        }
                    }
                }
                // Always two sections, OPEN first and RESOLVED second, even when one is empty.
                // Example: statuses [IN_REVIEW, APPROVED, UNKNOWN] give OPEN with 2 suggestions
                // and RESOLVED with 1.
                listOf(
                    ScheduleSuggestionStatusSectionModel(
                        type = ScheduleSuggestionStatusSectionType.OPEN,
                        suggestions = openSuggestions
                    ),
                    ScheduleSuggestionStatusSectionModel(
                        type = ScheduleSuggestionStatusSectionType.RESOLVED,
                        suggestions = resolvedSuggestions
                    )
                )
            }
        )
    }

    /**
     * Maps the nested ScheduleSuggestionStatus into the status table's record; it is the reverse
     * of the status part of scheduleSuggestionLogModelMapper.
     */
    private fun ScheduleSuggestionModel.toStatus(): ScheduleSuggestionLogStatus {
        // The string status uid is wrapped in ScheduleSuggestionStatusUid and the enum in
        // DbEnum.Value, matching the types the mapper reads back.
        return ScheduleSuggestionLogStatus(
            ScheduleSuggestionStatusUid(status.uid),
            DbEnum.Value(status.status),
            status.notes,
            status.createdAt,
            status.createdBy,
            status.updatedAt,
            status.updatedBy
        )
    }

    /**
     * Nothing is written to the database in this method: the model becomes a creatable, is wrapped
     * in a CreateScheduleSuggestionOperation together with this repository and the download sync
     * state repository, and is added to the consumer fetched from the provider. The returned uid
     * is the creatable's modelIdentifier, so callers get an identifier without any database write
     * happening here.
     */
    override fun createScheduleSuggestion(
        operationDescription: String,
        createScheduleSuggestionModel: CreateScheduleSuggestionModel
    ): ScheduleSuggestionLogUid {
        /**
         * Convert from the domain model into a push-friendly object.
         */
        val creatable = createScheduleSuggestionModel.toCreatableModel()

        /**
         * Create the push operation that contains the creatable object.
         */
        val operation = CreateScheduleSuggestionOperation(
            operationDescription,
            creatable,
            this,
            downloadSyncStateRepository
        )

        /**
         * Add the operation to the [PushOperationConsumer].
         */
        pushOperationConsumerProvider().add(operation)

        /**
         * Return the [ScheduleSuggestionLogUid] of the created [CreateScheduleSuggestionModel].
         */
        return creatable.modelIdentifier
    }

    /**
     * Status fields are left out because upsert writes them separately through toStatus;
     * attributes are spread into paired before/after columns.
     */
    private fun ScheduleSuggestionModel.toLog() =
        ScheduleSuggestionLog(
            uid = uid,
            activityId = activityId,
            activityUniqueId = activityUniqueId,
            revisionId = revisionId,
            statusId = statusId,
            notes = notes,
            scheduleId = scheduleId,
            costImpact = costImpact,
            isDelay = isDelay,
            isActivityUpdated = isActivityUpdated,
            rootCauseId = rootCauseId,
            scheduleDataDate = scheduleDataDate,
            createdAt = createdAt,
            createdBy = createdBy,
            updatedAt = updatedAt,
            updatedBy = updatedBy,
            activityWbsPath = activityWbsPath,
            syncVersion = syncVersion,
            // Attributes
            startDateBefore = attributes.startDateBefore,
            startDateAfter = attributes.startDateAfter,
            endDateBefore = attributes.endDateBefore,
            endDateAfter = attributes.endDateAfter,
            actualStartDateBefore = attributes.actualStartDateBefore,
            actualStartDateAfter = attributes.actualStartDateAfter,
            actualEndDateBefore = attributes.actualEndDateBefore,
            actualEndDateAfter = attributes.actualEndDateAfter,
            completionPercentageBefore = attributes.completionPercentageBefore,
            completionPercentageAfter = attributes.completionPercentageAfter,
            durationBefore = attributes.durationBefore,
            durationAfter = attributes.durationAfter,
            remainingDurationBefore = attributes.remainingDurationBefore,
            remainingDurationAfter = attributes.remainingDurationAfter,
        )

    /**
     * SQLDelight calls this with columns in query order, so the parameter list must keep the same
     * order and types as every select it is passed to. Log columns come first, then attributes,
     * then the status columns, which are regrouped into a nested ScheduleSuggestionStatus. For the
     * status type, enumValue is given UNKNOWN, and statusUid is turned back into a string via
     * uidString.
     */
    @Suppress("LongParameterList")
    internal fun scheduleSuggestionLogModelMapper(
        uid: ScheduleSuggestionLogUid,
        activityId: String,
        activityUniqueId: String,
        revisionId: String,
        statusId: String,
        notes: String?,
        scheduleId: String,
        costImpact: Boolean?,
        isDelay: Boolean?,
        isActivityUpdated: Boolean?,
        rootCauseId: String?,
        scheduleDataDate: AbsoluteDateTime?,
        createdAt: AbsoluteDateTime?,
        createdBy: String?,
        updatedAt: AbsoluteDateTime?,
        updatedBy: String?,
        activityWbsPath: List<String>?,
        syncVersion: Long?,
        startDateBefore: AbsoluteDateTime?,
        startDateAfter: AbsoluteDateTime?,
        endDateBefore: AbsoluteDateTime?,
        endDateAfter: AbsoluteDateTime?,
        actualStartDateBefore: AbsoluteDateTime?,
        actualStartDateAfter: AbsoluteDateTime?,
        actualEndDateBefore: AbsoluteDateTime?,
        actualEndDateAfter: AbsoluteDateTime?,
        completionPercentageBefore: Float?,
        completionPercentageAfter: Float?,
        durationBefore: Float?,
        durationAfter: Float?,
        remainingDurationBefore: Float?,
        remainingDurationAfter: Float?,
        statusUid: ScheduleSuggestionStatusUid,
        statusType: DbEnum<ScheduleSuggestionStatusType>,
        statusNotes: String?,
        statusCreatedAt: AbsoluteDateTime?,
        statusCreatedBy: String?,
        statusUpdatedAt: AbsoluteDateTime?,
        statusUpdatedBy: String?
    ) = ScheduleSuggestionModel(
        uid = uid,
        activityId = activityId,
        activityUniqueId = activityUniqueId,
        revisionId = revisionId,
        statusId = statusId,
        status = ScheduleSuggestionStatus(
            uid = statusUid.uidString,
            status = statusType.enumValue(ScheduleSuggestionStatusType.UNKNOWN),
            notes = statusNotes,
            createdAt = statusCreatedAt,
            createdBy = statusCreatedBy,
            updatedAt = statusUpdatedAt,
            updatedBy = statusUpdatedBy
        ),
        notes = notes,
        scheduleId = scheduleId,
        costImpact = costImpact,
        isDelay = isDelay,
        isActivityUpdated = isActivityUpdated,
        rootCauseId = rootCauseId,
        attributes = ScheduleSuggestionAttributes(
            startDateBefore = startDateBefore,
            startDateAfter = startDateAfter,
            endDateBefore = endDateBefore,
            endDateAfter = endDateAfter,
            actualStartDateBefore = actualStartDateBefore,
            actualStartDateAfter = actualStartDateAfter,
            actualEndDateBefore = actualEndDateBefore,
            actualEndDateAfter = actualEndDateAfter,
            completionPercentageBefore = completionPercentageBefore,
            completionPercentageAfter = completionPercentageAfter,
            durationBefore = durationBefore,
            durationAfter = durationAfter,
            remainingDurationBefore = remainingDurationBefore,
            remainingDurationAfter = remainingDurationAfter,
        ),
        scheduleDataDate = scheduleDataDate,
        createdAt = createdAt,
        createdBy = createdBy,
        updatedAt = updatedAt,
        updatedBy = updatedBy,
        activityWbsPath = activityWbsPath,
        syncVersion = syncVersion
    )

    // This method should only be used for testing purposes.
    fun deleteStatusByIdForTestingPurposes(statusId: ScheduleSuggestionStatusUid) {
        // Removes only the status row with this status uid; the suggestion log row stays in its
        // table.
        scheduleSuggestionLogStatusQueries.delete(listOf(statusId))
    }
}
