package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.IxleBexUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import com.ixlebex.pgfoundation.domain.utility.DbEnum

// Reads the joined user and company columns in select order and hands them to the mapper.
internal class SelectAllUsersCursorMapper<T : Any>(
  private val mapper: (UserUid, String, String?, String?, String?, OxygenUid, String?,
      String?, String?, String?, String?, String?, String?, String?, String?, String?, String?,
      String?, String?, String?, CompanyUid?, DbEnum<UserStatus>, Boolean, Boolean,
      Boolean, IxleBexUid?, CompanyUid?, String?, AbsoluteDateTime?, AbsoluteDateTime?, OxygenUid?,
      String?, String?, String, Long, Long) -> T,
  private val queries: UserCompositeQueries,
) : (SqlCursor) -> T {
  /**
   * Uses the same layout as SelectAllQueriedUsersCursorMapper: cursor index N feeds parameter N of
   * the mapper, so a column added or moved in the query must be mirrored here and in the factory.
   * Required columns are forced with !! and fail with NullPointerException on NULL. Optional ones
   * are decoded only when present, via ?.let. User columns decode with UserAdapter and company
   * columns with CompanyAdapter, so each uses its own table's adapter.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
      queries.UserAdapter.uidAdapter.decode(cursor.getString(0)!!),
          cursor.getString(1)!!,
          cursor.getString(2),
          cursor.getString(3),
          cursor.getString(4),
      queries.UserAdapter.autodeskIdAdapter.decode(cursor.getString(5)!!),
          cursor.getString(6),
          cursor.getString(7),
          cursor.getString(8),
          cursor.getString(9),
          cursor.getString(10),
          cursor.getString(11),
          cursor.getString(12),
          cursor.getString(13),
          cursor.getString(14),
          cursor.getString(15),
          cursor.getString(16),
          cursor.getString(17),
          cursor.getString(18),
          cursor.getString(19),
          cursor.getString(20)?.let { queries.UserAdapter.companyIdAdapter.decode(it) },
      queries.UserAdapter.statusAdapter.decode(cursor.getString(21)!!),
          cursor.getBoolean(22)!!,
          cursor.getBoolean(23)!!,
          cursor.getBoolean(24)!!,
          cursor.getString(25)?.let { queries.UserAdapter.ixleBexUidAdapter.decode(it) },
          cursor.getString(26)?.let { queries.CompanyAdapter.uidAdapter.decode(it) },
          cursor.getString(27),
          cursor.getString(28)?.let { queries.CompanyAdapter.createdAtAdapter.decode(it) },
          cursor.getString(29)?.let { queries.CompanyAdapter.updatedAtAdapter.decode(it) },
          cursor.getString(30)?.let { queries.CompanyAdapter.memberGroupIdAdapter.decode(it) },
          cursor.getString(31),
          cursor.getString(32),
          cursor.getString(33)!!,
          cursor.getLong(34)!!,
          cursor.getLong(35)!!
  )
}
