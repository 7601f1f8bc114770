/*
 * Serves progress-tracking activities for one project from generated SQLDelight queries, and fills
 * gaps in progress reads with placeholder rows that are not stored. Each progress read loads the
 * stored rows, keeps only those whose activity type belongs to the object's type as reported by
 * PTActivityTypeRepository, and adds a placeholder for each expected type that has no row.
 * createPTActivitysIfNeeded compares drafts against stored rows and queues a create operation on
 * the push consumer for each missing one, passing this repository along. upsert and the delete
 * methods write straight to the queries.
 */
package com.ixlebex.pgfoundation.repositories.progressTracking

import app.cash.sqldelight.Transacter
import com.benasher44.uuid.uuidFrom
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.PTActivityTypeUid
import com.ixlebex.pgfoundation.PTActivityUid
import com.ixlebex.pgfoundation.PTObjectTypeUid
import com.ixlebex.pgfoundation.PTObjectUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTActivity
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTActivityQueries
import com.ixlebex.pgfoundation.filter_shared.models.ProgressTrackingFilter
import com.ixlebex.pgfoundation.models.extensions.toPTActivityCreateable
import com.ixlebex.pgfoundation.models.progressTracking.PTActivityDraftModel
import com.ixlebex.pgfoundation.models.progressTracking.PTActivityModel
import com.ixlebex.pgfoundation.models.progressTracking.PTActivityProgressModel
import com.ixlebex.pgfoundation.models.progressTracking.PTActivityTypeModel
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.sync.push.operations.progressTracking.CreatePTActivityOperation
import com.ixlebex.pgfoundation.util_internal.uuid5Of

/**
 * projectUid is handed to ProjectScopedRepository, and the push consumer provider is called again
 * each time an operation is queued rather than being captured once.
 */
internal class PTActivityRepositoryImpl(
    projectUid: ProjectUid,
    private val ptActivityQueries: PTActivityQueries,
    private val ptActivityTypeRepository: PTActivityTypeRepository,
    private val pushOperationConsumerProvider: () -> PushOperationConsumer
) : ProjectScopedRepository<PTActivity>(projectUid),
    PTActivityRepository,
    Upsertable<PTActivity>,
    Deletable<PTActivityUid> {

    /**
     * The queries object doubles as the Transacter, so a transaction opened through it spans these
     * same activity queries.
     */
    override val transacter: Transacter = ptActivityQueries

    /**
     * Each row is mapped through ptActivityModelMapper, and the ListQuery wrapper is read later by
     * the caller.
     */
    override fun fetchAll(): ListQuery<PTActivityModel> = ListQuery(ptActivityQueries.fetchAll(::ptActivityModelMapper))

    override fun activityByObjectUid(objectUid: PTObjectUid): ListQuery<PTActivityModel> =
        ListQuery(ptActivityQueries.activityByObjectUid(objectUid, ::ptActivityModelMapper))

    /**
     * If the object type has types A, B and C, and the stored rows are A, C and an unrelated X,
     * then X is dropped and the count of 2 differs from 3. B therefore gets a placeholder and the
     * result is sorted by sort. When the counts already match, the rows come back in query order,
     * unsorted.
     */
    override fun activityProgressByObjectUid(objectUid: PTObjectUid, objectTypeUid: PTObjectTypeUid): List<PTActivityProgressModel> {
        val models = ListQuery(
            ptActivityQueries.activityProgressByObjectUids(
                listOf(objectUid),
                ::ptActivityProgressModelMapper
            )
        )
            .list()
        val ptActivityTypeModels = ptActivityTypeRepository.byObjectTypeUid(objectTypeUid).list()

        val progressModels = models.filter { model -> model.activityTypeUid in ptActivityTypeModels.map { it.uid } }
        return if (progressModels.count() != ptActivityTypeModels.count()) {
            createTemporaryActivityProgressModels(progressModels, ptActivityTypeModels, objectUid)
        } else {
            progressModels
        }
    }

    /**
     * An empty filter behaves like activityProgressByObjectUid. The filter size goes to the query
     * as a Long alongside the list itself.
     */
    override fun activityProgressByObjectUidWithFilter(
        objectUid: PTObjectUid,
        objectTypeUid: PTObjectTypeUid,
        filter: ProgressTrackingFilter
    ): List<PTActivityProgressModel> {
        val filterTypeUids: List<PTActivityTypeUid> = filter.activityTypeFilters(objectTypeUid)
        val models = ListQuery(
            ptActivityQueries.activityProgressByObjectUidsWithFilter(
                listOf(objectUid),
                filterTypeUids.size.toLong(),
                filterTypeUids,
                ::ptActivityProgressModelMapper
            )
        )
            .list()
        val ptActivityTypeModels = ptActivityTypeRepository.byObjectTypeUid(objectTypeUid).list()

        var progressModels = models.filter { model -> model.activityTypeUid in ptActivityTypeModels.map { it.uid } }
        if (filterTypeUids.isEmpty()) {
            if (ptActivityTypeModels.count() != progressModels.count()) {
                progressModels = createTemporaryActivityProgressModels(progressModels, ptActivityTypeModels, objectUid)
            }
        } else if (filterTypeUids.count() != progressModels.count()) {
            // filtered activities not tracked for this object should still be shown for this object
            val filteredActivityTypes = ptActivityTypeModels.filter { activityType ->
                activityType.uid in filterTypeUids
            }
            progressModels = createTemporaryActivityProgressModels(progressModels, filteredActivityTypes, objectUid)
        }

        return progressModels
    }

    /**
     * Wraps the single request so it takes the same gap-filling path as the list version.
     */
    override fun activityProgressByActivityUid(activityUids: ActivityUids): List<PTActivityProgressModel> {
        return activityProgressByActivityUids(listOf(activityUids))
    }

    /**
     * Placeholders are appended after the stored rows and not sorted. For requests [a1, a2] where
     * only a1 is stored, the result is the stored a1 followed by a placeholder built from a2's
     * type and object.
     */
    override fun activityProgressByActivityUids(activityUids: List<ActivityUids>): List<PTActivityProgressModel> {
        var models = ListQuery(
            ptActivityQueries
                .activityProgressByActivityUids(
                    activityUids.map { it.activityUid },
                    ::ptActivityProgressModelMapper
                )
        )
            .list()

        val modelUids = models.map { it.uid }
        // Gaps are found by activity uid. Each placeholder takes the
        // object uid from its request entry.
        val missingUids = activityUids.filter { it.activityUid !in modelUids }
        if (missingUids.isNotEmpty()) {
            val missingModels = missingUids.map { missingUid ->
                val activityType = ptActivityTypeRepository.byActivityTypeUid(missingUid.activityTypeUid).single()
                // The placeholder uid is derived from the type and the object, not copied from the
                // requested activityUid.
                createTemporaryActivityProgressModel(missingUid.objectUid, activityType)
            }
            models = models.toMutableList().apply { addAll(missingModels) }
        }
        return models
    }

    /**
     * Drafts whose uid already has a stored row are skipped. If the same missing uid appears twice
     * in the drafts, two create operations are queued.
     */
    override fun createPTActivitysIfNeeded(
        draftModels: List<PTActivityDraftModel>,
        operationDescription: String
    ) {
        val ids = draftModels.map { it.ptActivityUid }
        val existingPTActivitys = ListQuery(ptActivityQueries.activitysByUid(ids, ::ptActivityModelMapper)).list()
        val missingUids = draftModels.filter { draft -> draft.ptActivityUid !in existingPTActivitys.map { it.uid } }
        // Each queued operation receives this repository, so the operation can write back through
        // it.
        missingUids.forEach { draft ->
            val operation = CreatePTActivityOperation(
                operationDescription,
                draft.toPTActivityCreateable(),
                this
            )
            pushOperationConsumerProvider().add(operation)
        }
    }

    /**
     * Writes the row locally only; no push operation is queued here.
     */
    override fun upsert(item: PTActivity) = ptActivityQueries.upsert(item)

    /**
     * Routes through the list overload, so single and batch deletes share one query.
     */
    override fun delete(key: PTActivityUid) {
        delete(listOf(key))
    }

    /**
     * Removes every activity row attached to the object, whatever its type.
     */
    fun deleteActivitiesWithObjectUid(objectUid: PTObjectUid) = ptActivityQueries.deleteActivitiesWithObjectUid(objectUid)

    fun delete(uids: List<PTActivityUid>) = ptActivityQueries.delete(uids)

    /**
     * SQLDelight passes columns positionally, so these parameters must stay in the query's column
     * order.
     */
    private fun ptActivityModelMapper(
        uid: PTActivityUid,
        activityTypeUid: PTActivityTypeUid,
        objectUid: PTObjectUid,
        maxValue: Float
    ) = PTActivityModel(
        uid = uid,
        activityTypeUid = activityTypeUid,
        objectUid = objectUid,
        maxValue = maxValue
    )

    /**
     * The stored value arrives as a Double and is narrowed to Float, and the constructor arguments
     * are positional, so their order must match PTActivityProgressModel.
     */
    private fun ptActivityProgressModelMapper(
        uid: PTActivityUid,
        objectUid: PTObjectUid,
        activityTypeUid: PTActivityTypeUid,
        name: String,
        sort: Int,
        color: String,
        maxValue: Float,
        value: Double,
        updatedByUid: UserUid?,
        updatedAt: AbsoluteDateTime?,
        userModifiedDate: AbsoluteDateTime?,
        updatedByOxygenUid: OxygenUid?
    ) = PTActivityProgressModel(
        uid,
        objectUid,
        activityTypeUid,
        name,
        sort,
        color,
        maxValue,
        value.toFloat(),
        updatedByUid,
        updatedAt,
        userModifiedDate,
        updatedByOxygenUid
    )

    /**
     * Returns a new list, so the caller's list is left unchanged. Missing types are added in
     * activityTypes order, and then everything is sorted by sort. Because sortBy is stable,
     * entries with equal sort keep that order. Lists of zero or one entry skip the sort.
     */
    private fun createTemporaryActivityProgressModels(
        progressModels: List<PTActivityProgressModel>,
        activityTypes: List<PTActivityTypeModel>,
        objectUid: PTObjectUid
    ): List<PTActivityProgressModel> {
        val modelTypeUids = progressModels.map { it.activityTypeUid }
        val missingTypes = activityTypes.filter { it.uid !in modelTypeUids }
        return progressModels.toMutableList().apply {
            addAll(missingTypes.map { createTemporaryActivityProgressModel(objectUid, it) })
            if (size > 1) {
                sortBy { it.sort }
            }
        }
    }

    /**
     * Name, sort and color are copied from the type. Two reads for the same type and object
     * produce equal uids, so the same placeholder is recognisable across calls.
     */
    private fun createTemporaryActivityProgressModel(
        objectUid: PTObjectUid,
        ptActivityTypeModel: PTActivityTypeModel
    ): PTActivityProgressModel {
        // deterministic uid derived from the activity type and the object
        val activityUid = uuid5Of(
            uuidFrom(ptActivityTypeModel.uid.uidString),
            objectUid.uidString
        ).toString()
        // Placeholders start at value 0 of max 1, with no updater and no timestamps.
        return PTActivityProgressModel(
            PTActivityUid(activityUid),
            objectUid,
            ptActivityTypeModel.uid,
            ptActivityTypeModel.name,
            ptActivityTypeModel.sort,
            ptActivityTypeModel.color,
            1f,
            0f,
            null,
            null,
            null,
            null
        )
    }
}
