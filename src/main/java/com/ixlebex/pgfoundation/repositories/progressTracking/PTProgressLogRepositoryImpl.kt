/*
 * Keeps one project's progress logs in a local table through the generated queries and turns new
 * log drafts into queued push operations. Reads wrap query results in ListQuery or OneQuery and
 * map each row to a PTProgressLogModel with the private mapper. Creating logs first passes one
 * activity draft per log draft to the activity repository. It then builds a single batch
 * operation, whose class depends on a project feature flag, and hands that operation to the push
 * consumer. Rows from the server enter through saveFromServer and upsert and leave through delete;
 * each batch operation receives this repository and the download sync state repository.
 */
package com.ixlebex.pgfoundation.repositories.progressTracking

import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.PTActivityTypeUid
import com.ixlebex.pgfoundation.PTActivityUid
import com.ixlebex.pgfoundation.PTObjectUid
import com.ixlebex.pgfoundation.PTProgressLogUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTProgressLog
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTProgressLogQueries
import com.ixlebex.pgfoundation.models.progressTracking.PTActivityDraftModel
import com.ixlebex.pgfoundation.models.progressTracking.PTProgressLogDraftModel
import com.ixlebex.pgfoundation.models.progressTracking.PTProgressLogModel
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectDownloadSyncStateRepositoryImpl
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.sync.push.operations.progressTracking.BatchCreatePTProgressLogsOperation
import com.ixlebex.pgfoundation.sync.push.operations.progressTracking.BatchCreatePTProgressLogsV1Operation
import com.ixlebex.pgfoundation.sync.push.operations.progressTracking.BatchPTProgressLogCreatable
import com.ixlebex.pgfoundation.sync.push.operations.progressTracking.BatchPTProgressLogV1Creatable
import com.ixlebex.pgfoundation.sync.push.operations.progressTracking.PTProgressLogCreatable
import com.ixlebex.pgfoundation.sync.push.operations.progressTracking.PTProgressLogV1Creatable

/**
 * The push consumer and the feature flag store are supplied as functions and are invoked on each
 * use, so every call resolves them at that moment rather than at construction.
 */
class PTProgressLogRepositoryImpl(
    val projectUid: ProjectUid,
    private val pushOperationConsumerProvider: () -> PushOperationConsumer,
    private val downloadSyncStateRepository: ProjectDownloadSyncStateRepositoryImpl,
    private val ptProgressLogQueries: PTProgressLogQueries,
    private val ptActivityRepository: PTActivityRepository,
    private val projectFeatureFlagsStore: () -> ProjectFeatureFlagsStore,
) : Upsertable<List<PTProgressLog>>, Deletable<PTProgressLogUidSet>, PTProgressLogRepository {

    /**
     * All rows are written inside one transaction, so a list is applied together; an empty list
     * opens the transaction and writes nothing.
     */
    override fun upsert(item: List<PTProgressLog>) {
        ptProgressLogQueries.transaction {
            item.forEach { log ->
                ptProgressLogQueries.upsert(log)
            }
        }
    }

    /**
     * Unwraps the set's uids and uses the same delete path as the internal collection overload.
     */
    override fun delete(key: PTProgressLogUidSet) {
        delete(key.uids)
    }

    override fun deleteAll() {
        ptProgressLogQueries.deleteAll()
    }

    /**
     * The mapper reference turns each selected row into a model, so callers never see raw
     * PTProgressLog rows from this method.
     */
    override fun fetchAll(): ListQuery<PTProgressLogModel> {
        return ListQuery(ptProgressLogQueries.fetchAll(::ptProgressLogModelMapper))
    }

    override fun byActivityUid(activityUid: PTActivityUid): ListQuery<PTProgressLogModel> {
        return ListQuery(
            ptProgressLogQueries.byActivityUid(
                activityUid = activityUid,
                mapper = ::ptProgressLogModelMapper
            )
        )
    }

    /**
     * Which row counts as latest is decided by the latestByActivityUid query; this method only
     * wraps and maps the result.
     */
    override fun latestByActivityUid(activityUid: PTActivityUid): OneQuery<PTProgressLogModel> {
        return OneQuery(
            ptProgressLogQueries.latestByActivityUid(
                activityUid = activityUid,
                mapper = ::ptProgressLogModelMapper
            )
        )
    }

    /**
     * A single draft goes through the batch path as a one-element list, so it still produces
     * exactly one batch operation and returns that operation's uid.
     */
    override fun createProgressLog(
        operationDescription: String,
        draft: PTProgressLogDraftModel
    ): OperationUid {
        return createProgressLogs(operationDescription, listOf(draft))
    }

    /**
     * Drafts must not be empty, because first() throws NoSuchElementException on an empty list.
     * The activity operation description is taken from the first draft only, even when later
     * drafts carry different strings.
     */
    override fun createProgressLogs(
        operationDescription: String,
        drafts: List<PTProgressLogDraftModel>
    ): OperationUid {
        ptActivityRepository.createPTActivitysIfNeeded(
            draftModels = drafts.map { progressLog ->
                PTActivityDraftModel(
                    ptActivityUid = progressLog.activityUid,
                    objectUid = progressLog.objectUid,
                    activityTypeUid = progressLog.activityTypeUid
                )
            },
            operationDescription = drafts.first().createActivityOperationString
        )
        // The flag is read once per call. Both branches copy the same draft fields and differ only
        // in the operation and creatable classes. Each log gets a fresh PTProgressLogUid and a
        // null createdAt. For example, three drafts yield one operation holding three creatables
        // with three new uids.
        val operation: PushOperation =
            if (projectFeatureFlagsStore().booleanValueForProjectFlag(IxleBexProjectFeatureFlag.PROGRESS_TRACKING_V1_ENDPOINTS)) {
                BatchCreatePTProgressLogsV1Operation(
                    description = operationDescription,
                    creatable = BatchPTProgressLogV1Creatable(
                        drafts.map { progressLog ->
                            PTProgressLogV1Creatable(
                                uid = PTProgressLogUid(),
                                activityUid = progressLog.activityUid,
                                objectUid = progressLog.objectUid,
                                activityTypeUid = progressLog.activityTypeUid,
                                value = progressLog.value,
                                createdBy = progressLog.userUid,
                                userCreatedAt = progressLog.userCreatedAt,
                                createdAt = null,
                                userModifiedDate = progressLog.userModifiedDate,
                                createdByOxygenUid = progressLog.oxygenUid
                            )
                        }
                    ),
                    repository = this,
                    downloadSyncStateRepository = downloadSyncStateRepository,
                )
            } else {
                BatchCreatePTProgressLogsOperation(
                    description = operationDescription,
                    creatable = BatchPTProgressLogCreatable(
                        drafts.map { progressLog ->
                            PTProgressLogCreatable(
                                uid = PTProgressLogUid(),
                                activityUid = progressLog.activityUid,
                                objectUid = progressLog.objectUid,
                                activityTypeUid = progressLog.activityTypeUid,
                                value = progressLog.value,
                                createdBy = progressLog.userUid,
                                userCreatedAt = progressLog.userCreatedAt,
                                createdAt = null,
                                userModifiedDate = progressLog.userModifiedDate,
                                createdByOxygenUid = progressLog.oxygenUid
                            )
                        }
                    ),
                    repository = this,
                    downloadSyncStateRepository = downloadSyncStateRepository,
                )
            }
        // The activity call runs before this add, so any activity work it enqueues sits ahead of
        // the log batch. The returned value is the operation's uid, not the uids of the logs it
        // creates.
        pushOperationConsumerProvider().add(operation)
        return operation.uid
    }

    /**
     * Unlike the public reads, this returns raw table rows without the model mapper.
     */
    internal fun byProgressLogUids(uids: Collection<PTProgressLogUid>): ListQuery<PTProgressLog> {
        return ListQuery(ptProgressLogQueries.byProgressLogUids(uids))
    }

    /**
     * Copies the iterable into a list and reuses upsert, so a server batch is written in one
     * transaction.
     */
    internal fun saveFromServer(items: Iterable<PTProgressLog>) {
        upsert(items.toList())
    }

    internal fun delete(uids: Collection<PTProgressLogUid>) {
        ptProgressLogQueries.delete(uids)
    }

    /**
     * The parameter list must match the row shape the generated queries pass to a mapper.
     * objectUid and activityTypeUid arrive last but are passed by name, so the model's field order
     * does not depend on the order of the row's columns.
     */
    private fun ptProgressLogModelMapper(
        uid: PTProgressLogUid,
        activityUid: PTActivityUid,
        value: Float,
        createdBy: UserUid,
        userCreatedAt: AbsoluteDateTime,
        createdAt: AbsoluteDateTime?,
        userModifiedDate: AbsoluteDateTime?,
        createdByOxygenUid: OxygenUid,
        objectUid: PTObjectUid,
        activityTypeUid: PTActivityTypeUid,
    ): PTProgressLogModel {
        return PTProgressLogModel(
            uid = uid,
            activityUid = activityUid,
            objectUid = objectUid,
            activityTypeUid = activityTypeUid,
            value = value,
            createdBy = createdBy,
            userCreatedAt = userCreatedAt,
            createdAt = createdAt,
            userModifiedDate = userModifiedDate,
            createdByOxygenUid = createdByOxygenUid
        )
    }
}
