package com.ixlebex.pgfoundation.feature.meetings.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.MeetingSeriesUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.meeting.MeetingPermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Meeting – Captures a single meeting instance with a title, description, summary, location, scheduled start time, expected duration, and lifecycle status.
 */
public data class Meeting(
  /**
   * Uid of the [Meeting].
   */
  public val uid: MeetingUid,
  /**
   * Uid of the [Project] associated with this [Meeting].
   */
  public val projectId: ProjectUid,
  /**
   * Uid of the [MeetingSeries] associated with this [Meeting].
   */
  public val seriesId: MeetingSeriesUid?,
  /**
   * Number of the meeting in the series.
   */
  public val numInSeries: Long?,
  /**
   * Title of the [Meeting].
   */
  public val title: String,
  /**
   * Description of the [Meeting].
   */
  public val description: String?,
  /**
   * Summary of the [Meeting].
   */
  public val summary: String?,
  /**
   * Venue location of the [Meeting].
   */
  public val meetingLocation: String?,
  /**
   * Current lifecycle status of the [Meeting].
   */
  public val status: String,
  /**
   * Anticipated start time of the [Meeting].
   */
  public val startsAt: AbsoluteDateTime?,
  /**
   * Anticipated expected duration of the [Meeting].
   */
  public val duration: Long?,
  /**
   * Archive status of the [Meeting].
   */
  public val archived: Boolean?,
  /**
   * Timestamp of when the [Meeting] was created.
   */
  public val createdAt: AbsoluteDateTime,
  /**
   * User account associated with the creation of the [Meeting].
   */
  public val createdBy: String,
  /**
   * Timestamp of when the [Meeting] was last updated.
   */
  public val updatedAt: AbsoluteDateTime?,
  /**
   * User account associated with the most recent update of the [Meeting].
   */
  public val updatedBy: String?,
  /**
   * Video conference link of the [Meeting]
   */
  public val videoConferenceLink: String?,
  /**
   * Permitted actions for the [Meeting].
   */
  public val permittedActions: List<DbEnum<MeetingPermittedActions>>,
) {
  /**
   * Column adapters for the SQLDelight mapping: each converts a typed field to the String stored
   * in its column and back. Title, status, duration, archived and the other plain fields have no
   * adapter and keep their own column types. The seriesId, startsAt and updatedAt adapters only
   * see present values, so a missing value stays null in storage. The whole permittedActions
   * list is kept in one non-null String column, so even an empty list must encode to some string.
   */
  public class Adapter(
    public val uidAdapter: ColumnAdapter<MeetingUid, String>,
    public val projectIdAdapter: ColumnAdapter<ProjectUid, String>,
    public val seriesIdAdapter: ColumnAdapter<MeetingSeriesUid, String>,
    public val startsAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    public val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    public val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    public val permittedActionsAdapter: ColumnAdapter<List<DbEnum<MeetingPermittedActions>>, String>,
  )
}
