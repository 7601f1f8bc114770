/*
 * Serializable wire model of a correspondence type record, which also takes part in correspondence
 * sync through CorrSyncable.
 */
package com.ixlebex.pgfoundation.wire_internal.models.correspondence

import com.ixlebex.pgfoundation.CorrTypeUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.correspondence.CorrespondencePermittedActions
import kotlinx.serialization.Serializable

/**
 * Only permittedActions has a default, so input that omits it decodes to an empty list, while any
 * other missing field fails decoding; both timestamps go through ISO8601DateTimeSerializer instead
 * of AbsoluteDateTime's own form.
 */
@Serializable
data class CorrTypesJson(
  val id: CorrTypeUid,
  val projectId: String,
  val title: String,
  val initials: String,
  val isActive: Boolean,
  val permittedActions: List<WireEnum<CorrespondencePermittedActions>> = emptyList(),
  val createdBy: OxygenUid,
  val updatedBy: OxygenUid,
  @Serializable(ISO8601DateTimeSerializer::class) val createdAt: AbsoluteDateTime,
  @Serializable(ISO8601DateTimeSerializer::class) val updatedAt: AbsoluteDateTime,
) : CorrSyncable
