/*
 * Turns a two-argument row mapper into a SqlCursor reader for rows of a user uid and a grant time.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.UserUid

internal class GetUserUidsWithPermissionsByTemplateUidMapper(
    private val mapper: (UserUid, Long) -> Any,
    private val queries: FormTemplatePermissionQueries
) : (SqlCursor) -> Any {
  /**
   * Column 0 is decoded to a UserUid through the user uid adapter and column 1 is read as a Long;
   * a null in either throws NullPointerException.
   */
  override fun invoke(cursor: SqlCursor): Any = mapper(queries.UserAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getLong(1)!!)
}
