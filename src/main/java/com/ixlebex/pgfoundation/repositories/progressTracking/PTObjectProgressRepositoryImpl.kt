/*
 * Turns create and update requests for progress-tracking objects into push operations and queues
 * them on a PushOperationConsumer. When the project's PROGRESS_TRACKING_V1_ENDPOINTS flag is on,
 * it uses the V1 operation types. When the flag is off, it builds the object's full activity list
 * locally. The operations receive this repository back, and the repository is also their
 * Upsertable and Deletable target: upsert, delete and updateObjectTypeAndActivityOnObject each
 * write the object row and its activity rows inside one transaction. Reads join an object row with
 * its activity progress into one PTObjectProgressModel.
 */
package com.ixlebex.pgfoundation.repositories.progressTracking

import app.cash.sqldelight.Transacter
import com.benasher44.uuid.uuidFrom
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.PTActivityUid
import com.ixlebex.pgfoundation.PTObjectTypeUid
import com.ixlebex.pgfoundation.PTObjectUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTActivity
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTObject
import com.ixlebex.pgfoundation.filter_shared.models.ProgressTrackingFilter
import com.ixlebex.pgfoundation.models.progressTracking.PTActivityModel
import com.ixlebex.pgfoundation.models.progressTracking.PTObjectProgressModel
import com.ixlebex.pgfoundation.models.progressTracking.PTObjectUpsertModel
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.sync.push.operations.progressTracking.CreatePTObjectOperation
import com.ixlebex.pgfoundation.sync.push.operations.progressTracking.CreatePTObjectV1Operation
import com.ixlebex.pgfoundation.sync.push.operations.progressTracking.PTActivityWithTypeModel
import com.ixlebex.pgfoundation.sync.push.operations.progressTracking.PTObjectUpsertFieldValue
import com.ixlebex.pgfoundation.sync.push.operations.progressTracking.PTObjectUpsertFieldValueV1
import com.ixlebex.pgfoundation.sync.push.operations.progressTracking.PTObjectWithActivityCreatable
import com.ixlebex.pgfoundation.sync.push.operations.progressTracking.UpdatePTObjectOperation
import com.ixlebex.pgfoundation.sync.push.operations.progressTracking.UpdatePTObjectV1Operation
import com.ixlebex.pgfoundation.util_internal.uuid5Of

/**
 * The consumer and the flag store are passed as lambdas that are called on every operation, so
 * each request uses whatever instance the provider returns at that moment instead of one captured
 * at construction.
 */
class PTObjectProgressRepositoryImpl internal constructor(
    override val projectUid: ProjectUid,
    private val transacter: Transacter,
    private val pushOperationConsumerProvider: () -> PushOperationConsumer,
    private val ptObjectRepository: PTObjectRepositoryImpl,
    private val ptActivityRepository: PTActivityRepositoryImpl,
    private val ptActivityTypeRepository: PTActivityTypeRepository,
    private val projectFeatureFlagsStore: () -> ProjectFeatureFlagsStore,
) : Upsertable<PTObjectWithActivityCreatable>,
    Deletable<PTObjectUid>,
    PTObjectProgressRepository {

    override fun createPTObject(
        operationDescription: String,
        createModel: PTObjectUpsertModel
    ): OperationUid {
        // The flag is read on each call, so toggling it changes the next operation built. The V1
        // operation carries activities = null, so a later upsert of this creatable writes only the
        // object row.
        val operation: PushOperation = if (projectFeatureFlagsStore().booleanValueForProjectFlag(IxleBexProjectFeatureFlag.PROGRESS_TRACKING_V1_ENDPOINTS)) {
            CreatePTObjectV1Operation(
                localizedDescription = operationDescription,
                creatable = PTObjectWithActivityCreatable(
                    uid = createModel.uid,
                    objectTypeUid = createModel.objectTypeUid,
                    activities = null,
                    locationUid = createModel.locationUid
                ),
                repository = this,
            )
        } else {
            // One activity is made per activity type of the object type, each starting at value 0
            // of maxValue 1. Each activity uid comes from uuid5Of, applied to the activity type
            // uid with the object uid as input. An object type with no activity types gives an
            // empty list.
            val activities = ptActivityTypeRepository.byObjectTypeUid(objectTypeUid = createModel.objectTypeUid).list()
                .map { ptActivityType ->
                    val activityUid = PTActivityUid(uuidFrom(ptActivityType.uid.uidString).uuid5Of(createModel.uid.uidString).toString())
                    PTActivityWithTypeModel(
                        uid = activityUid,
                        activityTypeUid = ptActivityType.uid,
                        maxValue = 1f,
                        value = 0f
                    )
                }
            CreatePTObjectOperation(
                localizedDescription = operationDescription,
                creatable = PTObjectWithActivityCreatable(
                    uid = createModel.uid,
                    objectTypeUid = createModel.objectTypeUid,
                    activities = activities,
                    locationUid = createModel.locationUid
                ),
                repository = this,
            )
        }
        // The operation is queued only after it is fully built. Its uid is returned so the caller
        // can track that queued operation.
        pushOperationConsumerProvider().add(operation)
        return operation.uid
    }

    /**
     * [shouldCreateNewActivities] Based on this param, a new set of activity is generated with the new object type.
     */
    override fun updatePTObject(
        operationDescription: String,
        updateModel: PTObjectUpsertModel,
        shouldCreateNewActivities: Boolean
    ): OperationUid {
        // On the V1 path only the object type and the location are sent, and
        // shouldCreateNewActivities plays no part.
        val operation: PushOperation = if (projectFeatureFlagsStore().booleanValueForProjectFlag(IxleBexProjectFeatureFlag.PROGRESS_TRACKING_V1_ENDPOINTS)) {
            UpdatePTObjectV1Operation(
                localizedDescription = operationDescription,
                ptObjectUid = updateModel.uid,
                value = PTObjectUpsertFieldValueV1(
                    objectTypeUid = updateModel.objectTypeUid,
                    locationUid = updateModel.locationUid
                ),
                ptObjectProgressRepo = this
            )
        } else {
            // On this path the activity list is sent as well, either regenerated or copied from
            // the current rows, depending on shouldCreateNewActivities.
            UpdatePTObjectOperation(
                localizedDescription = operationDescription,
                ptObjectUid = updateModel.uid,
                value = createFieldValueForUpdate(
                    updateModel = updateModel,
                    shouldCreateNewActivities = shouldCreateNewActivities
                ),
                ptObjectProgressRepo = this
            )
        }
        pushOperationConsumerProvider().add(operation)
        return operation.uid
    }

    /**
     * Same lookup as the filtered variant, using ProgressTrackingFilter.defaultFilter().
     */
    override fun objectProgressByObjectUid(uid: PTObjectUid): PTObjectProgressModel? =
        objectProgressByObjectUidWithFilter(uid = uid, filter = ProgressTrackingFilter.defaultFilter())

    override fun objectProgressByObjectUidWithFilter(
        uid: PTObjectUid,
        filter: ProgressTrackingFilter
    ): PTObjectProgressModel? {
        // Returns null as soon as no object row matches uid and filter, without querying
        // activities.
        val ptObjectModel = ptObjectRepository.byObjectUidWithFilter(uid = uid, filter = filter).maybe() ?: return null
        // Activities are looked up by the object uid and the object's current type, under the same
        // filter as the object row.
        val ptActivities = ptActivityRepository.activityProgressByObjectUidWithFilter(
            objectUid = ptObjectModel.uid, objectTypeUid = ptObjectModel.objectTypeUid, filter = filter
        )
        return PTObjectProgressModel(
            uid = ptObjectModel.uid,
            objectTypeUid = ptObjectModel.objectTypeUid,
            objectTypeName = ptObjectModel.objectTypeName,
            activities = ptActivities,
            locationUid = ptObjectModel.locationUid,
            number = ptObjectModel.number
        )
    }

    /**
     * The object row is always written with number 0. Every activity is stored with maxValue 1,
     * whatever value the incoming model holds, and its progress value is not written here. Null
     * activities write the object row alone. The transaction keeps the object and its activities
     * together.
     */
    override fun upsert(item: PTObjectWithActivityCreatable) {
        transacter.transaction {
            ptObjectRepository.upsert(PTObject(item.uid, item.objectTypeUid, item.locationUid, 0))
            item.activities?.map {
                PTActivity(
                    uid = it.uid,
                    activityTypeUid = it.activityTypeUid,
                    objectUid = item.uid,
                    maxValue = 1f
                )
            }?.forEach { ptActivityRepository.upsert(it) }
        }
    }

    /**
     * The object and all of its activities are removed in one transaction, so a failure part way
     * does not leave activities without their object.
     */
    override fun delete(key: PTObjectUid) {
        transacter.transaction {
            ptObjectRepository.delete(key)
            ptActivityRepository.deleteActivitiesWithObjectUid(key)
        }
    }

    /**
     * This runs outside any transaction and only forwards the call to the object repository.
     */
    fun updatePTObjectNumber(number: Int, objectUid: PTObjectUid) {
        ptObjectRepository.updatePTObjectNumber(number, objectUid)
    }

    fun updateObjectTypeAndActivityOnObject(
        objectUid: PTObjectUid,
        objectTypeUid: PTObjectTypeUid,
        activities: List<PTActivityModel>?,
        locationUid: GGLocationUid?,
    ) {
        // The read and all writes share one transaction, so the existence check and the updates
        // see the same state.
        transacter.transaction {
            val ptObjectModel = ptObjectRepository.byObjectUid(uid = objectUid).maybe()
            // An unknown objectUid changes nothing, and the call returns quietly.
            if (ptObjectModel != null) {
                ptObjectRepository.updateObjectTypeUid(objectUid, objectTypeUid)
                // locationUid is passed through even when it is null.
                ptObjectRepository.updateLocationUid(objectUid, locationUid)
                // Null activities keep the current activity rows. A non-null list replaces them
                // all: for example, an empty list deletes every activity and adds none.
                if (activities != null) {
                    ptActivityRepository.deleteActivitiesWithObjectUid(objectUid)
                }
                activities?.forEach {
                    val ptActivity = PTActivity(
                        uid = it.uid,
                        activityTypeUid = it.activityTypeUid,
                        objectUid = objectUid,
                        maxValue = it.maxValue
                    )
                    // Unlike upsert, this keeps each activity's own maxValue.
                    ptActivityRepository.upsert(ptActivity)
                }
            }
        }
    }

    /**
     * Builds the legacy update payload. With shouldCreateNewActivities, it generates a fresh
     * activity set for the new object type, using the same uid derivation as createPTObject, with
     * value 0 of maxValue 1. Otherwise, it copies the stored activities together with their uid,
     * maxValue and progress value.
     */
    private fun createFieldValueForUpdate(updateModel: PTObjectUpsertModel, shouldCreateNewActivities: Boolean): PTObjectUpsertFieldValue {
        val objectTypeUid = updateModel.objectTypeUid
        val activities = if (shouldCreateNewActivities) {
            ptActivityTypeRepository.byObjectTypeUid(objectTypeUid = objectTypeUid).list()
                .map { ptActivityType ->
                    val activityUid = PTActivityUid(uuidFrom(ptActivityType.uid.uidString).uuid5Of(updateModel.uid.uidString).toString())
                    PTActivityWithTypeModel(
                        uid = activityUid,
                        activityTypeUid = ptActivityType.uid,
                        maxValue = 1f,
                        value = 0f
                    )
                }
        } else {
            // The stored activities are read with updateModel.objectTypeUid, which may be a type
            // the object has just been changed to.
            ptActivityRepository.activityProgressByObjectUid(
                objectUid = updateModel.uid,
                objectTypeUid = updateModel.objectTypeUid
            ).map { ptActivity ->
                PTActivityWithTypeModel(
                    uid = ptActivity.uid,
                    activityTypeUid = ptActivity.activityTypeUid,
                    maxValue = ptActivity.maxValue,
                    value = ptActivity.value
                )
            }
        }
        return PTObjectUpsertFieldValue(
            objectTypeUid = objectTypeUid,
            activities = activities,
            locationUid = updateModel.locationUid
        )
    }
}
