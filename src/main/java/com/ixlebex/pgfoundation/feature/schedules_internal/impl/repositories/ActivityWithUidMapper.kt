/*
 * Adapts one queried activity row of 27 columns into a ScheduleActivityModel by delegating every
 * column, unchanged and in order, to the receiver's scheduleActivityModelMapper. It implements a
 * 27-argument function type, so an instance can be handed to anything that expects such a row
 * mapper. The receiver here is a plain val rather than private, so code in this file can read it
 * from an instance.
 */
package com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories

import com.ixlebex.pgfoundation.ScheduleActivityCodeUid
import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleActivityModelType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityModel

/**
 *  Function to transform queried data into a ScheduleActivityModel
 */
private class ActivityWithUidMapper(val receiver: ScheduleActivityRepositoryImpl) : (
  ScheduleActivityUid,
  String,
  Long?,
  String,
  String?,
  Boolean,
  String?,
  DbEnum<ScheduleActivityModelType>,
  String?,
  Boolean,
  Float,
  AbsoluteDateTime?,
  AbsoluteDateTime?,
  AbsoluteDateTime?,
  AbsoluteDateTime?,
  Float?,
  Float?,
  Float?,
  Float?,
  Float?,
  AbsoluteDateTime?,
  AbsoluteDateTime?,
  List<String>?,
  String?,
  AbsoluteDateTime?,
  AbsoluteDateTime?,
  List<ScheduleActivityCodeUid>?
) -> ScheduleActivityModel {
  /**
   * The expression body forwards arguments by position, so the parameter list, the function type
   * above and the receiver's mapper must agree on order. Runs of same-typed columns, such as the
   * four Float? scores at 17 to 20, let a swap compile while silently mixing values; nullable
   * columns pass through as null.
   */
  override operator fun invoke(
    uid: ScheduleActivityUid,
    name: String,
    id: Long?,
    code: String,
    description: String?,
    isDeleted: Boolean,
    notes: String?,
    type: DbEnum<ScheduleActivityModelType>,
    parentUid: String?,
    isLocked: Boolean,
    sortOrder: Float,
    start: AbsoluteDateTime?,
    finish: AbsoluteDateTime?,
    created: AbsoluteDateTime?,
    modified: AbsoluteDateTime?,
    percent: Float?,
    score1: Float?,
    score2: Float?,
    score3: Float?,
    score4: Float?,
    actualStart: AbsoluteDateTime?,
    actualFinish: AbsoluteDateTime?,
    tags: List<String>?,
    owner: String?,
    baselineStart: AbsoluteDateTime?,
    baselineFinish: AbsoluteDateTime?,
    codes: List<ScheduleActivityCodeUid>?
  ): ScheduleActivityModel = receiver.scheduleActivityModelMapper(
    uid,
    name,
    id,
    code,
    description,
    isDeleted,
    notes,
    type,
    parentUid,
    isLocked,
    sortOrder,
    start,
    finish,
    created,
    modified,
    percent,
    score1,
    score2,
    score3,
    score4,
    actualStart,
    actualFinish,
    tags,
    owner,
    baselineStart,
    baselineFinish,
    codes
  )
}
