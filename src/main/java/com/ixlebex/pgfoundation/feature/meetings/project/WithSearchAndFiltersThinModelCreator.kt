/*
 * Builds a WithSearchAndFiltersThinModel from eight decoded row values, passing each one straight
 * to its constructor.
 */
package com.ixlebex.pgfoundation.feature.meetings.project

import com.ixlebex.pgfoundation.MeetingSeriesUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Its function type matches the mapper parameter of WithSearchAndFiltersThinModelCursorMapper.
 */
private object WithSearchAndFiltersThinModelCreator : (MeetingUid, String, String, MeetingSeriesUid?, Long?, AbsoluteDateTime?, AbsoluteDateTime, String) -> WithSearchAndFiltersThinModel {
  /**
   * title and status are both non-null String, so their order must match the constructor's.
   */
  override fun invoke(uid: MeetingUid, title: String, status: String, seriesId: MeetingSeriesUid?, position: Long?, startsAt: AbsoluteDateTime?, createdAt: AbsoluteDateTime, createdBy: String): WithSearchAndFiltersThinModel {
    return WithSearchAndFiltersThinModel(uid, title, status, seriesId, position, startsAt, createdAt, createdBy)
  }
}
