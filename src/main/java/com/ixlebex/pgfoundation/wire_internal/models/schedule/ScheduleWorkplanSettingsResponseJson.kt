/*
 * Models a response holding current workplan settings, the UIDs of deleted settings, a next sync
 * token and two boolean flags.
 */
package com.ixlebex.pgfoundation.wire_internal.models.schedule

import com.ixlebex.pgfoundation.ScheduleWorkplanSettingsUid
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any of these five JSON keys is absent.
 */
@Serializable
data class ScheduleWorkplanSettingsResponseJson(
  val current: List<ScheduleWorkplanSettingsJson>,
  val deleted: List<ScheduleWorkplanSettingsUid>,
  val nextSyncToken: String,
  val moreData: Boolean,
  val overwrite: Boolean
)
