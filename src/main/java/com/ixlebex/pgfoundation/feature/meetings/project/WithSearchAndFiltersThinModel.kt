/*
 * Slim meeting row from a search-and-filter query: identity, title, status, creation audit fields
 * and optional series position and start time.
 */
package com.ixlebex.pgfoundation.feature.meetings.project

import com.ixlebex.pgfoundation.MeetingSeriesUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class WithSearchAndFiltersThinModel (
  val uid: MeetingUid,
  val title: String,
  val status: String,
  val seriesId: MeetingSeriesUid?,
  val numInSeries: Long?,
  val startsAt: AbsoluteDateTime?,
  val createdAt: AbsoluteDateTime,
  val createdBy: String
)
