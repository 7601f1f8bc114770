/*
 * Reads one FormInstance row of 28 columns from a SqlCursor and passes the values, in column
 * order, to a FunctionN mapper such as FormInstanceRowFactory. Before passing them, it decodes
 * each adapted column through the FormInstanceAdapter. Columns 2, 5, 14, 16, 17, 25 and 26 pass
 * through as plain strings. Columns 8 and 22 are read with getLong and are not decoded.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor

import kotlin.jvm.functions.FunctionN

internal class VisibleFormsByTemplateUidCursorMapper(
  private val mapper: FunctionN<Any>,
  private val queries: FormInstanceQueries,
) : Function1<SqlCursor, Any> {
  /**
   * Columns 0, 3, 4, 9, 10, 18, 19 and 20 use !!, so a NULL in any of them throws before the
   * mapper runs.
   */
  public override fun invoke(cursor: SqlCursor): Any = mapper(
    queries.FormInstanceAdapter.uidAdapter.decode(cursor.getString(0)!!),
    cursor.getString(1)?.let {
      // For a NULL column, ?.let skips the adapter and passes null, which the factory's nullable
      // cast accepts.
      queries.FormInstanceAdapter.assigneeTypeAdapter.decode(it)
    },
    cursor.getString(2),
    queries.FormInstanceAdapter.createdAtAdapter.decode(cursor.getString(3)!!),
    queries.FormInstanceAdapter.createdByAdapter.decode(cursor.getString(4)!!),
    cursor.getString(5),
    cursor.getString(6)?.let {
      queries.FormInstanceAdapter.dueDateAdapter.decode(it)
    },
    cursor.getString(7)?.let {
      queries.FormInstanceAdapter.formDateAdapter.decode(it)
    },
    cursor.getLong(8),
    queries.FormInstanceAdapter.formTemplateUidAdapter.decode(cursor.getString(9)!!),
    queries.FormInstanceAdapter.lastFetchedAtAdapter.decode(cursor.getString(10)!!),
    cursor.getString(11)?.let {
      queries.FormInstanceAdapter.lastReopenedByAdapter.decode(it)
    },
    cursor.getString(12)?.let {
      queries.FormInstanceAdapter.lastSubmittedByAdapter.decode(it)
    },
    cursor.getString(13)?.let {
      queries.FormInstanceAdapter.lastSubmittedAtAdapter.decode(it)
    },
    cursor.getString(14),
    cursor.getString(15)?.let {
      queries.FormInstanceAdapter.locationUidAdapter.decode(it)
    },
    cursor.getString(16),
    cursor.getString(17),
    queries.FormInstanceAdapter.statusAdapter.decode(cursor.getString(18)!!),
    queries.FormInstanceAdapter.updatedAtAdapter.decode(cursor.getString(19)!!),
    queries.FormInstanceAdapter.updatedByAdapter.decode(cursor.getString(20)!!),
    cursor.getString(21)?.let {
      queries.FormInstanceAdapter.userCreatedAtAdapter.decode(it)
    },
    cursor.getLong(22),
    cursor.getString(23)?.let {
      queries.FormInstanceAdapter.nativeFormUidAdapter.decode(it)
    },
    cursor.getString(24)?.let {
      queries.FormInstanceAdapter.layoutUidAdapter.decode(it)
    },
    cursor.getString(25),
    cursor.getString(26),
    cursor.getString(27)?.let {
      // Column 27 is the last of the 28 values. Adding a column means changing this call, the
      // factory's arity and its size check together.
      queries.FormInstanceAdapter.pdfFileUidAdapter.decode(it)
    }
  )
}
