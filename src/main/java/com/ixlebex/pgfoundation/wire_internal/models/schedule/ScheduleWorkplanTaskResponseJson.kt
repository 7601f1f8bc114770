/*
 * Same response shape as the settings response, but carrying workplan task records and the UIDs of
 * deleted tasks.
 */
package com.ixlebex.pgfoundation.wire_internal.models.schedule

import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import kotlinx.serialization.Serializable

/**
 * All five properties are required when decoding, and each maps to a JSON key of the same name.
 */
@Serializable
data class ScheduleWorkplanTaskResponseJson(
  val current: List<ScheduleWorkplanTaskJson>,
  val deleted: List<ScheduleWorkplanTaskUid>,
  val nextSyncToken: String,
  val moreData: Boolean,
  val overwrite: Boolean
)
