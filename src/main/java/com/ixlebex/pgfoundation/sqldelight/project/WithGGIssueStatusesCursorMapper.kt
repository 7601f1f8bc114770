/*
 * Turns one 32-column result row into an object. It reads each column by index and decodes the
 * typed ones through the adapters on the GGIssueCompositeQueries instance. It then passes all 32
 * values in order to a FunctionN mapper. Each read index must match both the query's column order
 * and the argument order the mapper expects; WithGGIssueStatusesRowFactory, with arity 32, casts
 * each slot back in exactly this order.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN

/**
 * Keeps no per-row state, and both constructor values are only read, so one instance can map every
 * row of a cursor.
 */
internal class WithGGIssueStatusesCursorMapper(
  private val mapper: FunctionN<Any?>,
  private val queries: GGIssueCompositeQueries,
) : (SqlCursor) -> Any? {
  override fun invoke(cursor: SqlCursor): Any? {
    // Columns 0, 1, 5, 17, 18, 19 and 23 are treated as non-null: a NULL there makes the !! throw
    // NullPointerException before any adapter runs, and no object is built for the row.
    val arg0: Any? =
      queries.GGIssueAdapter.uidAdapter.decode(cursor.getString(0)!!)
    val arg1: Any? = cursor.getString(1)!!
    // getLong yields null for a NULL column, which the nullable number slot accepts.
    val arg2: Any? = cursor.getLong(2)
    // Nullable adapted columns go through let, so a NULL skips decode and yields null; for
    // example, an empty root cause column gives arg3 = null without calling the adapter.
    val arg3: Any? = cursor.getString(3)?.let { queries.GGIssueAdapter.rootCauseUidAdapter.decode(it) }
    val arg4: Any? = cursor.getString(4)
    val arg5: Any? = cursor.getString(5)!!
    val arg6: Any? =
      cursor.getString(6)?.let { queries.GGIssueAdapter.dueDateAdapter.decode(it) }
    val arg7: Any? =
      cursor.getString(7)?.let { queries.GGIssueAdapter.startDateAdapter.decode(it) }
    val arg8: Any? = cursor.getString(8)
    val arg9: Any? =
      cursor.getString(9)?.let { queries.GGIssueAdapter.openedAtAdapter.decode(it) }
    val arg10: Any? = cursor.getString(10)
    val arg11: Any? =
      cursor.getString(11)?.let { queries.GGIssueAdapter.closedAtAdapter.decode(it) }
    val arg12: Any? = cursor.getString(12)
    val arg13: Any? =
      cursor.getString(13)?.let { queries.GGIssueAdapter.createdAtAdapter.decode(it) }
    val arg14: Any? = cursor.getString(14)
    val arg15: Any? =
      cursor.getString(15)?.let { queries.GGIssueAdapter.updatedAtAdapter.decode(it) }
    val arg16: Any? = cursor.getString(16)
    val arg17: Any? =
      queries.GGIssueAdapter.permittedAttributesAdapter.decode(cursor.getString(17)!!)
    val arg18: Any? =
      queries.GGIssueAdapter.permittedActionsAdapter.decode(cursor.getString(18)!!)
    val arg19: Any? =
      queries.GGIssueAdapter.permittedStatusesAdapter.decode(cursor.getString(19)!!)
    val arg20: Any? =
      cursor.getString(20)?.let { queries.GGIssueAdapter.typeUidAdapter.decode(it) }
    // Columns 21, 25 and 26 are passed as the cursor returns them, with no adapter.
    val arg21: Any? = cursor.getBoolean(21)
    val arg22: Any? =
      cursor.getString(22)?.let { queries.GGIssueAdapter.locationUidAdapter.decode(it) }
    val arg23: Any? =
      queries.GGIssueAdapter.watcherIdsAdapter.decode(cursor.getString(23)!!)
    val arg24: Any? = cursor.getString(24)
    val arg25: Any? = cursor.getDouble(25)
    val arg26: Any? = cursor.getDouble(26)
    val arg27: Any? = cursor.getString(27)
    val arg28: Any? = cursor.getString(28)
    // Columns 29 and 31 are decoded with SheetAdapter and PlacementAdapter rather than
    // GGIssueAdapter.
    val arg29: Any? =
      cursor.getString(29)?.let { queries.SheetAdapter.uidAdapter.decode(it) }
    val arg30: Any? = cursor.getString(30)
    val arg31: Any? =
      cursor.getString(31)?.let { queries.PlacementAdapter.uidAdapter.decode(it) }
    // All 32 values go out in column order. Adding or removing a column means changing this call
    // and the mapper's arity together, or the factory's size check throws.
    return mapper(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12,
        arg13, arg14, arg15, arg16, arg17, arg18, arg19, arg20, arg21, arg22, arg23, arg24, arg25,
        arg26, arg27, arg28, arg29, arg30, arg31)
  }
}
