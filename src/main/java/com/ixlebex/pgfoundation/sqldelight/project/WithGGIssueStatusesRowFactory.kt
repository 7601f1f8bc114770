/*
 * Builds a WithGGIssueStatuses from 32 loosely typed values, in the order
 * WithGGIssueStatusesCursorMapper produces them. The vararg invoke checks the count and casts each
 * slot to the type of the matching typed parameter. It then delegates to the typed invoke, which
 * forwards every argument in the same order to the WithGGIssueStatuses constructor. Slot positions
 * are therefore a contract shared by the cursor mapper, both invoke overloads and the constructor.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import kotlin.jvm.functions.FunctionN

internal object WithGGIssueStatusesRowFactory : FunctionN<Any?> {
  /**
   * Tells FunctionN callers how many values to pass; it must equal the size checked in the vararg
   * invoke.
   */
  override val arity: Int = 32

  /**
   * Typed entry point whose nullability mirrors the cursor mapper: the slots read there with !!
   * are the non-null parameters here.
   */
  fun invoke(
    uid: GGIssueUid,
    title: String,
    number: Long?,
    root_cause_uid: GGRootCauseUid?,
    description: String?,
    status_: String,
    due_date: RelativeDate?,
    start_date: RelativeDate?,
    start_date_note: String?,
    opened_at: AbsoluteDateTime?,
    opened_at_note: String?,
    closed_at: AbsoluteDateTime?,
    closed_at_note: String?,
    created_at: AbsoluteDateTime?,
    created_at_note: String?,
    updated_at: AbsoluteDateTime?,
    updated_at_note: String?,
    permittedAttributes: List<String>,
    permittedActions: List<String>,
    permittedStatuses: List<String>,
    type_uid: GGIssueTypeUid?,
    flag: Boolean?,
    location_uid: GGLocationUid?,
    watcherIds: List<OxygenUid>,
    note: String?,
    issue_position_x: Double?,
    issue_position_y: Double?,
    sheet_note: String?,
    sheet_note_absolute_time: String?,
    sheet_uid: SheetUid?,
    current_revision_number: String?,
    placement_uid: PlacementUid?,
  ): WithGGIssueStatuses {
    // Arguments are positional, so neighbouring String? slots such as opened_at_note and
    // closed_at_note would swap silently if reordered, with no compile error.
    return WithGGIssueStatuses(uid, title, number, root_cause_uid, description, status_, due_date,
        start_date, start_date_note, opened_at, opened_at_note, closed_at, closed_at_note,
        created_at, created_at_note, updated_at, updated_at_note, permittedAttributes,
        permittedActions, permittedStatuses, type_uid, flag, location_uid, watcherIds, note,
        issue_position_x, issue_position_y, sheet_note, sheet_note_absolute_time, sheet_uid,
        current_revision_number, placement_uid)
  }

  /**
   * A wrong count throws IllegalArgumentException with the message below; a value of the wrong
   * type throws ClassCastException at the first cast that fails.
   */
  override fun invoke(vararg rest: Any?): Any? {
    require(rest.size == 32) { "Expected 32 arguments" }
    // The casts to List<String> and List<OxygenUid> check only that the value is a List, because
    // generic element types are erased at run time. Nullable casts accept null, while the non-null
    // ones, such as rest[0], rest[1], rest[5] and the lists, throw on null.
    return invoke(rest[0] as GGIssueUid, rest[1] as String, rest[2] as Long?, rest[3] as
        GGRootCauseUid?, rest[4] as String?, rest[5] as String, rest[6] as RelativeDate?, rest[7] as
        RelativeDate?, rest[8] as String?, rest[9] as AbsoluteDateTime?, rest[10] as String?, rest[11]
        as AbsoluteDateTime?, rest[12] as String?, rest[13] as AbsoluteDateTime?, rest[14] as
        String?, rest[15] as AbsoluteDateTime?, rest[16] as String?, rest[17] as List<String>, rest[18]
        as List<String>, rest[19] as List<String>, rest[20] as GGIssueTypeUid?, rest[21] as Boolean?,
        rest[22] as GGLocationUid?, rest[23] as List<OxygenUid>, rest[24] as String?, rest[25] as
        Double?, rest[26] as Double?, rest[27] as String?, rest[28] as String?, rest[29] as SheetUid?,
        rest[30] as String?, rest[31] as PlacementUid?)
  }
}
