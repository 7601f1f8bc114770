/*
 * Adapts one queried activity row of 16 columns into a ScheduleActivityLogModel by passing each
 * column, unchanged and in the same order, to the receiver's scheduleActivityLogModelMapper. The
 * row carries timing, tags, code and type, with no description, notes, scores, owner or codes.
 */
package com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories

import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleActivityModelType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityLogModel

/**
 *  Function to transform queried data into a ScheduleActivityLogModel
 */
private class ActivitiesWithUniqueIdMapper(private val receiver: ScheduleActivityRepositoryImpl) : (
  ScheduleActivityUid,
  String?,
  AbsoluteDateTime?,
  AbsoluteDateTime?,
  Boolean,
  Float,
  Long?,
  AbsoluteDateTime?,
  AbsoluteDateTime?,
  AbsoluteDateTime?,
  AbsoluteDateTime?,
  List<String>?,
  String,
  AbsoluteDateTime?,
  AbsoluteDateTime?,
  DbEnum<ScheduleActivityModelType>
) -> ScheduleActivityLogModel {
  /**
   * Unlike the 27-column mappers, name is nullable here and type comes last. Start and finish (3,
   * 4), created through actualFinish (8 to 11) and the two baseline dates (14, 15) all share the
   * AbsoluteDateTime? type, so a misordered pair among them still compiles.
   */
  override operator fun invoke(
    uid: ScheduleActivityUid,
    name: String?,
    start: AbsoluteDateTime?,
    finish: AbsoluteDateTime?,
    isDeleted: Boolean,
    sortOrder: Float,
    id: Long?,
    created: AbsoluteDateTime?,
    modified: AbsoluteDateTime?,
    actualStart: AbsoluteDateTime?,
    actualFinish: AbsoluteDateTime?,
    tags: List<String>?,
    code: String,
    baselineStart: AbsoluteDateTime?,
    baselineFinish: AbsoluteDateTime?,
    type: DbEnum<ScheduleActivityModelType>
  ): ScheduleActivityLogModel {
    return receiver.scheduleActivityLogModelMapper(
      uid,
      name,
      start,
      finish,
      isDeleted,
      sortOrder,
      id,
      created,
      modified,
      actualStart,
      actualFinish,
      tags,
      code,
      baselineStart,
      baselineFinish,
      type
    )
  }
}
