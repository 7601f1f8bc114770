/*
 * Keeps a project's asset stages in the local database and hands new stages to the sync push
 * pipeline. Reads go through the generated stage queries, whose rows are turned into
 * AssetStageModel by modelMapper and wrapped as OneQuery or ListQuery. Creating a stage does not
 * write a row here; it queues a CreateAssetStageOperation that holds this repository. Upsert and
 * delete write straight to the table, and delete of many keys runs through chunkedTransaction on
 * the queries object.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.AssetStageUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.Localizer
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.assets.models.assetProgressTracking.AssetStageModel
import com.ixlebex.pgfoundation.feature.assets.project.AssetStage
import com.ixlebex.pgfoundation.feature.assets.project.AssetStageQueries
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStageRepository
import com.ixlebex.pgfoundation.feature.assets_internal.models.extensions.toAssetStageCreatable
import com.ixlebex.pgfoundation.feature.assets_internal.push.CreateAssetStageOperation
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer

class AssetStageRepositoryImpl(
    projectUid: ProjectUid,
    private val assetStageQueries: AssetStageQueries,
    private val pushOperationConsumerProvider: () -> PushOperationConsumer,
    private val localizer: Localizer
) : ProjectScopedRepository<AssetStage>(projectUid), Upsertable<AssetStage>, Deletable<AssetStageUid>,
    AssetStageRepository {

    /**
     * The queries object is also the Transacter given to the project-scoped base, so transactions
     * opened here, such as chunkedTransaction in delete(keys), run on the same database.
     */
    override val transacter: Transacter = assetStageQueries

    override fun createAssetStage(
        assetStage: AssetStageModel,
        description: String
    ): OperationUid {
        // The model is turned into its creatable form before the operation is built, so the
        // operation carries that form and not the model.
        val assetStageCreatable = assetStage.toAssetStageCreatable()

        // The operation gets this repository along with the description, and the provider is
        // called again on each create to fetch the consumer it is queued on. Returning
        // operation.uid lets the caller track the pending push, since no row is written by this
        // method.
        val operation = CreateAssetStageOperation(description, assetStageCreatable, this)
        pushOperationConsumerProvider().add(operation)
        return operation.uid
    }

    override fun stageByUid(uid: AssetStageUid): OneQuery<AssetStageModel> {
        // modelMapper is passed as a function reference, so the query maps each row's columns
        // straight into AssetStageModel rather than returning generated row objects.
        return OneQuery(assetStageQueries.stageByUid(uid, ::modelMapper))
    }

    override fun getAllStagesByAsset(assetUid: AssetUid): ListQuery<AssetStageModel> {
        return ListQuery(assetStageQueries.stagesByAssetUid(assetUid, ::modelMapper))
    }

    override fun deleteAll() {
        assetStageQueries.deleteAll()
    }

    /**
     * The parameters must follow the column order of stageByUid and stagesByAssetUid. deletedAt,
     * deletedBy and isActive are accepted but left out of the model, and the rest are passed by
     * position, so AssetStageModel's constructor order must match this list.
     */
    private fun modelMapper(
        stageUid: AssetStageUid,
        assetUid: AssetUid,
        boundAssetObjectType: String,
        boundAssetObjectId: String,
        createdAt: AbsoluteDateTime,
        createdBy: String,
        updatedAt: AbsoluteDateTime?,
        updatedBy: String?,
        deletedAt: AbsoluteDateTime?,
        deletedBy: String?,
        isActive: Boolean?,
        version: Int?,
        completedWork: Int?,
        unitOfWork: String?,
        startedAt: AbsoluteDateTime?,
        startedBy: String?,
        completedAt: AbsoluteDateTime?,
        completedBy: String?,
        completionStatus: String?,
        maxWork: Int?,
    ): AssetStageModel {

        return AssetStageModel(
            stageUid,
            assetUid,
            boundAssetObjectType,
            boundAssetObjectId,
            createdAt,
            createdBy,
            updatedAt,
            updatedBy,
            version,
            completedWork,
            unitOfWork,
            startedAt,
            startedBy,
            completedAt,
            completedBy,
            completionStatus,
            maxWork
        )

    }

    override fun upsert(item: AssetStage) {
        assetStageQueries.upsert(item)
    }

    override fun delete(key: AssetStageUid) {
        // A single key is wrapped in a one-item list so the same list-based delete query serves
        // both overloads.
        assetStageQueries.delete(listOf(key))
    }

    fun delete(keys: List<AssetStageUid>) {
        // Each group of keys that chunkedTransaction hands to the lambda is deleted with the
        // list-based query.
        chunkedTransaction(keys) { assetStageQueries.delete(it) }
    }

}
