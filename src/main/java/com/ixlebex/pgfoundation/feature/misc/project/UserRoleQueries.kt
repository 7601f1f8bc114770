/*
 * Reads and writes rows of the UserRole table through a SqlDriver, turning user and role ids into
 * strings and back with the adapters given at construction. Each read method returns a lazy Query.
 * Its inner query class binds the user id, runs the SQL and maps each cursor row, and listeners on
 * it are registered by table name. Each write method runs its statement and then calls
 * notifyQueries for UserRole, so live queries listening on that table run again. The typed read
 * overloads pass a constructor as the mapper to the generic ones.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RoleUid
import com.ixlebex.pgfoundation.UserUid

public class UserRoleQueries(
  driver: SqlDriver,
  private val UserRoleAdapter: UserRole.Adapter,
  private val RoleAdapter: Role.Adapter
) : TransacterImpl(driver) {
  /**
   * Columns are read by position, with 0 as userUid and 1 as roleUid, to match the column order of
   * SELECT * on UserRole. Both are asserted non-null, so a null column throws.
   */
  public fun <T : Any> selectAllByUserUid(userUid: UserUid, mapper: (UserUid, RoleUid) -> T):
      Query<T> =
      SelectAllByUserUidQuery(userUid) { cursor ->
    mapper(
      UserRoleAdapter.userUidAdapter.decode(cursor.getString(0)!!),
      UserRoleAdapter.roleUidAdapter.decode(cursor.getString(1)!!)
    )
  }

  public fun selectAllByUserUid(userUid: UserUid): Query<UserRole> = selectAllByUserUid(userUid) {
      userUid_, roleUid ->
    UserRole(
      userUid = userUid_,
      roleUid = roleUid
    )
  }

  /**
   * The SQL already drops rows with a null memberGroupId, yet the column is decoded behind a null
   * check, so the mapper still gets a nullable value. A user with several roles that have groups
   * yields one row per such role.
   */
  public fun <T : Any> getRoleMemberGroupIdByUserUid(userUid: UserUid, mapper:
      (OxygenUid?) -> T): Query<T> = GetRoleMemberGroupIdByUserUidQuery(userUid) { cursor ->
    mapper(
      cursor.getString(0)?.let { RoleAdapter.memberGroupIdAdapter.decode(it) }
    )
  }

  public fun getRoleMemberGroupIdByUserUid(userUid: UserUid): Query<GetRoleMemberGroupIdByUserUid> =
      getRoleMemberGroupIdByUserUid(userUid) { memberGroupId ->
    GetRoleMemberGroupIdByUserUid(memberGroupId)
  }

  /**
   * INSERT OR REPLACE means a row that clashes with a uniqueness constraint replaces the existing
   * row instead of failing.
   */
  public fun upsert(UserRole: UserRole): Unit {
    driver.execute(-146520233, """INSERT OR REPLACE INTO UserRole (userUid, roleUid) VALUES (?, ?)"""
        , 2) {
      bindString(0, UserRoleAdapter.userUidAdapter.encode(UserRole.userUid))
      bindString(1, UserRoleAdapter.roleUidAdapter.encode(UserRole.roleUid))
    }
    notifyQueries(-146520233) { emit ->
      emit("UserRole")
    }
  }

  public fun deleteByUserUid(userUid: UserUid): Unit {
    driver.execute(-1377559141, """DELETE FROM UserRole WHERE userUid = ?""", 1) {
      bindString(0, UserRoleAdapter.userUidAdapter.encode(userUid))
    }
    notifyQueries(-1377559141) { emit ->
      emit("UserRole")
    }
  }

  public fun deleteAll(): Unit {
    driver.execute(-247703346, """DELETE FROM UserRole""", 0)
    notifyQueries(-247703346) { emit ->
      emit("UserRole")
    }
  }

  public fun delete(userUids: Collection<UserUid>): Unit {
    // createArguments builds one placeholder per element, and binding indexes 0 through size minus
    // 1 fills them in order. For example, three ids give an IN clause with three placeholders.
    val userUidIndexes = createArguments(count = userUids.size)
    driver.execute(null, """DELETE FROM UserRole WHERE userUid IN $userUidIndexes""",
        userUids.size) {
      userUids.forEachIndexed { index, userUid ->
          bindString(index, UserRoleAdapter.userUidAdapter.encode(userUid))
        }
    }
    notifyQueries(-643583021) { emit ->
      emit("UserRole")
    }
  }

  private inner class SelectAllByUserUidQuery<out T : Any>(
    public val userUid: UserUid,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("UserRole", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("UserRole", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1337646895, """SELECT * FROM UserRole WHERE userUid = ?""", mapper,
        1) {
      bindString(0, UserRoleAdapter.userUidAdapter.encode(userUid))
    }

    override fun toString(): String = "UserRole.sq:selectAllByUserUid"
  }

  private inner class GetRoleMemberGroupIdByUserUidQuery<out T : Any>(
    public val userUid: UserUid,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    /**
     * Listens on both Role and UserRole because the joined result changes when either table
     * changes.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Role", "UserRole", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Role", "UserRole", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(930106610,
        """
        |SELECT Role.memberGroupId
        |FROM UserRole
        |INNER JOIN Role ON UserRole.roleUid = Role.uid
        |WHERE UserRole.userUid = ? AND Role.memberGroupId NOT NULL
        """.trimMargin(), mapper, 1) {
      bindString(0, UserRoleAdapter.userUidAdapter.encode(userUid))
    }

    override fun toString(): String = "UserRole.sq:getRoleMemberGroupIdByUserUid"
  }
}
