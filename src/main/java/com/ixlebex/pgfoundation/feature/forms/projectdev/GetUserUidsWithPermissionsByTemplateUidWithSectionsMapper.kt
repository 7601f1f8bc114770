/*
 * Reads one cursor row for the WithSections query and passes the decoded user uid and grant time
 * to the supplied mapper.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.UserUid

internal class GetUserUidsWithPermissionsByTemplateUidWithSectionsMapper(
    private val mapper: (UserUid, Long) -> Any,
    private val queries: FormTemplatePermissionQueries
) : (SqlCursor) -> Any {
  /**
   * The columns come in the same order as in the plain mapper, and a null in either one throws
   * NullPointerException.
   */
  override fun invoke(cursor: SqlCursor): Any = mapper(queries.UserAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getLong(1)!!)
}
