/*
 * Holds one user's profile row; the nested Adapter supplies the column adapters that turn the two
 * typed ids to and from their stored strings.
 */
package com.ixlebex.pgfoundation.sqldelight.global

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.UserUid

public data class CurrentUser(
  public val uid: UserUid,
  public val email: String,
  public val name: String,
  public val firstName: String,
  public val lastName: String,
  public val autodeskId: OxygenUid,
  public val analyticsId: String,
  public val imageUrl: String?
) {
  /**
   * CurrentUserQueries uses these to decode ids when reading and encode them when writing.
   */
  public class Adapter(
    public val uidAdapter: ColumnAdapter<UserUid, String>,
    public val autodeskIdAdapter: ColumnAdapter<OxygenUid, String>
  )
}
