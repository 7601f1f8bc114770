package com.ixlebex.pgfoundation.wire_internal.models.annotation

import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.annotation.MetaJson
import kotlinx.serialization.Serializable

/**
 * Wire representation of an annotation root.
 */
@Serializable
data class AnnotationRootJson(
  @Serializable(with = ISO8601DateTimeSerializer::class) val createdAt: AbsoluteDateTime,
  val createdBy: String,
  val deleted: Boolean?,
  val deletedBy: String?,
  val featureBoundType: String?,
  val featureBoundUid: String?,
  val meta: MetaJson,
  val type: String,
  val uid: AnnotationUid
)
