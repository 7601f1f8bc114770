/*
 * Maps each assignee row to the three-String mapper, passing columns 0, 1 and 2 in order; any null
 * column throws.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.db.SqlCursor

import kotlin.jvm.internal.Lambda

private class SelectAssigneesCursorMapper(private val mapper: Function3<String, String, String, Any?>) : Lambda<Any?>(1),
    Function1<SqlCursor, Any?> {
  override operator fun invoke(cursor: SqlCursor): Any? = mapper(cursor.getString(0)!!, cursor.getString(1)!!,
      cursor.getString(2)!!)
}
