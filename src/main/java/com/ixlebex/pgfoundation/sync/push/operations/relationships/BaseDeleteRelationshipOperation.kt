/*
 * Deletes the local relationship between a source entity and a linked entity as a queued push
 * operation, and recreates it on rollback. An operation is either rebuilt from stored state, by
 * decoding its JSON data into the model, or built new from the two uids, an API path and a host.
 * commit reloads the current relationship from the repository and stores the result as the model.
 * If the relationship uid changed, it rewrites the API path, saves the model back to data as JSON,
 * and only then deletes the local rows. rollback and deletedRelationshipIn read the model, so the
 * stored-state constructor or commit must have set it first.
 */
package com.ixlebex.pgfoundation.sync.push.operations.relationships

import co.touchlab.stately.concurrency.value
import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.RelationshipUid
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.repositories.RelationshipRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationCategory
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.sync.operations.base.RollbackReason
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer
import java.util.concurrent.atomic.AtomicReference

/**
 * Push operation that deletes the relationship between a source entity and a linked entity.
 */
abstract class BaseDeleteRelationshipOperation : PushOperation {
  constructor(
    operationState: PushOperationState,
    repository: RelationshipRepositoryImpl
  ) : super(
          operationState
      ) {
    this.repository = repository
    model = PG_JSON.decodeFromString(
            serializer<RelationshipOperationData>(),
            operationState.data_
        )
    apiPath = model.apiPath
    apiHost = model.apiHost
    sourceUid = model.fromUid
    // The linked entity comes from the first stored entity, so an empty entities list throws here.
    linkedUid = model.entities.first().uid
  }

  constructor(
    localizedDescription: String,
    sourceUid: RelationshipEntityUid,
    linkedUid: RelationshipEntityUid,
    apiPath: String,
    apiHost: APIHost,
    repository: RelationshipRepositoryImpl
  ) : super(
          localizedDescription = localizedDescription,
          targetIdentifier = sourceUid.uidString
      ) {
    this.sourceUid = sourceUid
    this.linkedUid = linkedUid
    this.apiPath = apiPath
    this.apiHost = apiHost
    this.repository = repository
  }

  /**
   * Holds null until the stored-state constructor or commit assigns a model, so the getter's !!
   * throws if the model is read before then.
   */
  private val modelBacking = AtomicReference<RelationshipOperationData?>(null)

  internal var model: RelationshipOperationData
    get(): RelationshipOperationData = modelBacking.value!!
    set(value) {
      modelBacking.value = value
    }

  protected val repository: RelationshipRepositoryImpl
  private val apiPath: String
  private val apiHost: APIHost?
  private val sourceUid: RelationshipEntityUid
  private val linkedUid: RelationshipEntityUid

  override fun category(): OperationCategory = OperationCategory.DELETE

  override fun commit() {
    // The old uid is captured before the refresh so the path can be compared with it. It is null
    // for an operation built by the second constructor that has never committed, and then no
    // rewrite happens.
    val oldRelationshipUid: RelationshipUid? = modelBacking.value?.relationshipUid
    model = fetchCurrentModel()
    // For example, if the stored uid is A and the reloaded uid is B, every occurrence of A's uid
    // string in the path becomes B's.
    if (oldRelationshipUid != null && model.relationshipUid != null && model.relationshipUid != oldRelationshipUid) {
      Logging.log(
          LogLevel.INFO,
          "BaseDeleteRelationshipOperation",
          "Base delete is effecting a new relationship uid: ${model.relationshipUid}, old uid: $oldRelationshipUid"
      )
      model = model.copy(
              apiPath =
              model.apiPath.replace(oldRelationshipUid.uidString, model.relationshipUid!!.uidString)
          )
    }
    // The refreshed model is written back to data, so a reloaded operation and a later rollback
    // use the current relationship.
    data = PG_JSON.encodeToString(RelationshipOperationData.serializer(), model)
    // The local delete comes after the refresh, because fetchCurrentModel ignores rows marked
    // deleted and would otherwise find nothing.
    repository.deleteRelationshipBetween(sourceUid, linkedUid)
  }

  override fun rollback(reason: RollbackReason) {
    // This rebuilds the relationship from the model's snapshot of the source and its single target
    // entity.
    repository.createLocalRelationships(
        model.fromUid,
        model.fromType,
        model.fromDomain,
        model.createdOn,
        model.entities.toEntities()
    )
  }

  /**
   * Returns true when the uid of the model's only entity is in the set, and throws if the model
   * does not hold exactly one entity.
   */
  internal fun deletedRelationshipIn(relationshipUidSet: Set<RelationshipUid>): Boolean =
      relationshipUidSet.contains(ensureOneRelationship(model).entities[0].relationshipUid)

  private fun ensureOneRelationship(relationshipOperation: RelationshipOperationData) =
      if (relationshipOperation.entities.size == 1) {
        relationshipOperation
      } else {
        error("Expected 1 relationship per delete operation, but found ${model.entities.size}")
      }

  /**
   * Get what the current model would be, because the one stored in the operation data may be stale.
   */
  private fun fetchCurrentModel(): RelationshipOperationData {
    // Rows flagged isDeleted are dropped, so a relationship that is already deleted locally makes
    // one of the lookups below fail.
    val relationshipEntityModels =
      repository.getRelationshipEntitiesPair(sourceUid, linkedUid).list().filterNot { it.isDeleted }

    val sourceEntity = relationshipEntityModels.firstOrNull { relationshipEntityModel ->
      relationshipEntityModel.uid == sourceUid
    } ?: throw InvalidPushOperationException("Failed to fetch current relationship prior to a delete")

    val targetEntity = relationshipEntityModels.firstOrNull { relationshipEntityModel ->
      relationshipEntityModel.uid == linkedUid
    } ?: throw InvalidPushOperationException("Failed to fetch current relationship prior to a delete")

    // Both ends of one relationship must carry the same relationship uid; otherwise the operation
    // is rejected as invalid.
    if (sourceEntity.relationshipUid != targetEntity.relationshipUid) {
      throw InvalidPushOperationException(
        "These items somehow have different relationship uids: ${sourceEntity.relationshipUid}, ${targetEntity.relationshipUid}"
      )
    }

    val targetEntityData = listOf(
      RelationshipEntityData(
        targetEntity.uid,
        targetEntity.createdAt,
        targetEntity.type,
        targetEntity.domain,
        targetEntity.relationshipUid,
        targetEntity.isCreatedLocal
      )
    )
    // The model always holds exactly one target entity and keeps the constructor's apiPath and
    // apiHost, not the values in the stored data.
    return ensureOneRelationship(
      RelationshipOperationData(
        fromUid = sourceEntity.uid,
        fromType = sourceEntity.type,
        fromDomain = sourceEntity.domain,
        createdOn = sourceEntity.createdAt,
        entities = targetEntityData,
        apiPath = apiPath,
        apiHost = apiHost,
        relationshipUid = targetEntity.relationshipUid
      ))
  }
}
