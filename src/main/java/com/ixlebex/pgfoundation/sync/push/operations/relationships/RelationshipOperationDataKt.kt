/*
 * Maps stored relationship entity data back into RelationshipEntity objects, keeping list order.
 */
@file:JvmName("RelationshipOperationDataKt")

package com.ixlebex.pgfoundation.sync.push.operations.relationships

import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntity

internal fun List<RelationshipEntityData>.toEntities(): List<RelationshipEntity> {
  // Each domain is wrapped as DbEnum.Unknown of its serverDomain, and the last constructor
  // argument is always false.
  return this.map { data ->
    RelationshipEntity(
      data.uid,
      data.createdOn,
      data.entityType.type,
      DbEnum.Unknown(data.relationshipDomain.serverDomain),
      data.relationshipUid,
      data.isCreatedLocal,
      false
    )
  }
}
