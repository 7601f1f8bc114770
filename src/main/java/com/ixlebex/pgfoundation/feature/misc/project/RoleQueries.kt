/*
 * Gives typed read and write access to the Role table and to role_list_models rows with member
 * counts, over a SqlDriver. Each read exists twice: a generic overload decodes every column and
 * passes the values to a caller's mapper, and a plain overload supplies a constructor of Role,
 * Role_list_models or RoleMembersCount as that mapper. Ids, timestamps and member group ids are
 * stored as text and converted through RoleAdapter in both directions. Fixed-SQL reads use Query
 * directly, while reads with arguments use the inner Query subclasses below, which bind their
 * arguments on every execution. Writes run through the driver and then notify Role listeners so
 * that observed queries run again.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RoleUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * RoleAdapter supplies the encode and decode pair for each non-plain column, and the same adapters
 * serve both writing and reading, so stored text only decodes back correctly if it was written
 * through them. TransacterImpl provides the driver, notifyQueries and createArguments used below.
 */
public class RoleQueries(
  driver: SqlDriver,
  private val RoleAdapter: Role.Adapter,
) : TransacterImpl(driver) {
  /**
   * Relies on SELECT * returning the columns in the order uid, name, createdAt, updatedAt, status,
   * memberGroupId, the same order that upsert writes. The !! on the first five columns means a
   * NULL there throws instead of reaching the mapper; only memberGroupId may be NULL, and then it
   * reaches the mapper as null without calling its adapter. Naming "Role" as the table ties this
   * query's listeners to the notifications that the writes below send for Role.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: RoleUid,
    name: String,
    createdAt: AbsoluteDateTime,
    updatedAt: AbsoluteDateTime,
    status: String,
    memberGroupId: OxygenUid?,
  ) -> T): Query<T> = Query(2_020_520_936, arrayOf("Role"), driver, "Role.sq", "selectAll",
      "SELECT * FROM Role") { cursor ->
    mapper(
      RoleAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      RoleAdapter.createdAtAdapter.decode(cursor.getString(2)!!),
      RoleAdapter.updatedAtAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4)!!,
      cursor.getString(5)?.let { RoleAdapter.memberGroupIdAdapter.decode(it) }
    )
  }

  /**
   * Builds a Role from each decoded row; every plain overload below follows this pattern with its
   * own row type.
   */
  public fun selectAll(): Query<Role> = selectAll { uid, name, createdAt, updatedAt, status,
      memberGroupId ->
    Role(
      uid,
      name,
      createdAt,
      updatedAt,
      status,
      memberGroupId
    )
  }

  /**
   * Decodes rows exactly like selectAll, but keeps only rows whose status text equals the literal
   * 'active'; every other status value is left out.
   */
  public fun <T : Any> selectAllActive(mapper: (
    uid: RoleUid,
    name: String,
    createdAt: AbsoluteDateTime,
    updatedAt: AbsoluteDateTime,
    status: String,
    memberGroupId: OxygenUid?,
  ) -> T): Query<T> = Query(1_318_490_382, arrayOf("Role"), driver, "Role.sq", "selectAllActive",
      "SELECT * FROM Role WHERE status = 'active'") { cursor ->
    mapper(
      RoleAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      RoleAdapter.createdAtAdapter.decode(cursor.getString(2)!!),
      RoleAdapter.updatedAtAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4)!!,
      cursor.getString(5)?.let { RoleAdapter.memberGroupIdAdapter.decode(it) }
    )
  }

  public fun selectAllActive(): Query<Role> = selectAllActive { uid, name, createdAt, updatedAt,
      status, memberGroupId ->
    Role(
      uid,
      name,
      createdAt,
      updatedAt,
      status,
      memberGroupId
    )
  }

  /**
   * Reads only the uid column, so the decode index is 0 and none of the other adapters run.
   */
  public fun selectAllUids(): Query<RoleUid> = Query(2_026_551_851, arrayOf("Role"), driver,
      "Role.sq", "selectAllUids", "SELECT Role.uid FROM  Role") { cursor ->
    RoleAdapter.uidAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * Row decoding is identical to selectAll; the filtering happens in SelectQueriedRolesQuery,
   * which keeps searchQuery and binds it on each execution.
   */
  public fun <T : Any> selectQueriedRoles(searchQuery: String, mapper: (
    uid: RoleUid,
    name: String,
    createdAt: AbsoluteDateTime,
    updatedAt: AbsoluteDateTime,
    status: String,
    memberGroupId: OxygenUid?,
  ) -> T): Query<T> = SelectQueriedRolesQuery(searchQuery) { cursor ->
    mapper(
      RoleAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      RoleAdapter.createdAtAdapter.decode(cursor.getString(2)!!),
      RoleAdapter.updatedAtAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4)!!,
      cursor.getString(5)?.let { RoleAdapter.memberGroupIdAdapter.decode(it) }
    )
  }

  public fun selectQueriedRoles(searchQuery: String): Query<Role> = selectQueriedRoles(searchQuery)
      { uid, name, createdAt, updatedAt, status, memberGroupId ->
    Role(
      uid,
      name,
      createdAt,
      updatedAt,
      status,
      memberGroupId
    )
  }

  /**
   * Matches rows whose stored uid equals roleUid after encoding, so the lookup only finds rows
   * written with the same uidAdapter encoding.
   */
  public fun <T : Any> byRoleUid(roleUid: RoleUid, mapper: (
    uid: RoleUid,
    name: String,
    createdAt: AbsoluteDateTime,
    updatedAt: AbsoluteDateTime,
    status: String,
    memberGroupId: OxygenUid?,
  ) -> T): Query<T> = ByRoleUidQuery(roleUid) { cursor ->
    mapper(
      RoleAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      RoleAdapter.createdAtAdapter.decode(cursor.getString(2)!!),
      RoleAdapter.updatedAtAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4)!!,
      cursor.getString(5)?.let { RoleAdapter.memberGroupIdAdapter.decode(it) }
    )
  }

  public fun byRoleUid(roleUid: RoleUid): Query<Role> = byRoleUid(roleUid) { uid, name, createdAt,
      updatedAt, status, memberGroupId ->
    Role(
      uid,
      name,
      createdAt,
      updatedAt,
      status,
      memberGroupId
    )
  }

  /**
   * A null groupId selects roles that have no member group, and a non-null one selects the roles
   * in that group; ByMemberGroupIdQuery chooses the comparison.
   */
  public fun <T : Any> byMemberGroupId(groupId: OxygenUid?, mapper: (
    uid: RoleUid,
    name: String,
    createdAt: AbsoluteDateTime,
    updatedAt: AbsoluteDateTime,
    status: String,
    memberGroupId: OxygenUid?,
  ) -> T): Query<T> = ByMemberGroupIdQuery(groupId) { cursor ->
    mapper(
      RoleAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      RoleAdapter.createdAtAdapter.decode(cursor.getString(2)!!),
      RoleAdapter.updatedAtAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4)!!,
      cursor.getString(5)?.let { RoleAdapter.memberGroupIdAdapter.decode(it) }
    )
  }

  public fun byMemberGroupId(groupId: OxygenUid?): Query<Role> = byMemberGroupId(groupId) { uid,
      name, createdAt, updatedAt, status, memberGroupId ->
    Role(
      uid,
      name,
      createdAt,
      updatedAt,
      status,
      memberGroupId
    )
  }

  /**
   * The correlated subquery counts the UserRole rows whose roleUid equals each role's uid, so a
   * role with no members still appears with memberCount 0, and a role with three UserRole rows
   * yields 3. Listing both UserRole and Role means listeners are told when either table is
   * notified.
   */
  public fun <T : Any> roleMembersCount(mapper: (uid: RoleUid, memberCount: Long) -> T): Query<T> =
      Query(1_443_570_889, arrayOf("UserRole", "Role"), driver, "Role.sq", "roleMembersCount",
      "SELECT uid,(SELECT COUNT(UserRole.userUid) FROM UserRole WHERE UserRole.roleUid=Role.uid) AS memberCount FROM Role") { cursor ->
    mapper(
      RoleAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getLong(1)!!
    )
  }

  public fun roleMembersCount(): Query<RoleMembersCount> = roleMembersCount { uid, memberCount ->
    RoleMembersCount(
      uid,
      memberCount
    )
  }

  /**
   * Reads role_list_models in the order uid, name, status, memberGroupId, members, so createdAt
   * and updatedAt are absent and the column indexes differ from the Role-based queries. Each
   * element of groupUid becomes one bound placeholder.
   */
  public fun <T : Any> byMemberGroupIds(groupUid: Collection<OxygenUid?>, mapper: (
    uid: RoleUid,
    name: String,
    status: String,
    memberGroupId: OxygenUid?,
    members: Long,
  ) -> T): Query<T> = ByMemberGroupIdsQuery(groupUid) { cursor ->
    mapper(
      RoleAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)?.let { RoleAdapter.memberGroupIdAdapter.decode(it) },
      cursor.getLong(4)!!
    )
  }

  public fun byMemberGroupIds(groupUid: Collection<OxygenUid?>): Query<Role_list_models> =
      byMemberGroupIds(groupUid) { uid, name, status, memberGroupId, members ->
    Role_list_models(
      uid,
      name,
      status,
      memberGroupId,
      members
    )
  }

  /**
   * Uses SELECT * on role_list_models, so it depends on that relation keeping the order uid, name,
   * status, memberGroupId, members, whereas selectAllWithMemberCount names its columns. The
   * members > 0 filter drops roles whose members value is 0.
   */
  public fun <T : Any> selectAllWithMembers(mapper: (
    uid: RoleUid,
    name: String,
    status: String,
    memberGroupId: OxygenUid?,
    members: Long,
  ) -> T): Query<T> = Query(-1_869_784_981, arrayOf("Role", "UserRole"), driver, "Role.sq",
      "selectAllWithMembers", """
  |SELECT *
  |FROM role_list_models
  |WHERE members > 0
  """.trimMargin()) { cursor ->
    mapper(
      RoleAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)?.let { RoleAdapter.memberGroupIdAdapter.decode(it) },
      cursor.getLong(4)!!
    )
  }

  public fun selectAllWithMembers(): Query<Role_list_models> = selectAllWithMembers { uid, name,
      status, memberGroupId, members ->
    Role_list_models(
      uid,
      name,
      status,
      memberGroupId,
      members
    )
  }

  /**
   * Returns the same columns as selectAllWithMembers without the members filter, so roles whose
   * members value is 0 are included.
   */
  public fun <T : Any> selectAllWithMemberCount(mapper: (
    uid: RoleUid,
    name: String,
    status: String,
    memberGroupId: OxygenUid?,
    members: Long,
  ) -> T): Query<T> = Query(1_570_045_159, arrayOf("Role", "UserRole"), driver, "Role.sq",
      "selectAllWithMemberCount",
      "SELECT uid, name, status, memberGroupId, members FROM role_list_models") { cursor ->
    mapper(
      RoleAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)?.let { RoleAdapter.memberGroupIdAdapter.decode(it) },
      cursor.getLong(4)!!
    )
  }

  public fun selectAllWithMemberCount(): Query<Role_list_models> = selectAllWithMemberCount { uid,
      name, status, memberGroupId, members ->
    Role_list_models(
      uid,
      name,
      status,
      memberGroupId,
      members
    )
  }

  /**
   * Returns full Role rows for the given uids; uids with no matching row are simply absent, and a
   * uid listed twice still yields its row once, since IN only tests membership.
   */
  public fun <T : Any> byRoleUids(roleUid: Collection<RoleUid>, mapper: (
    uid: RoleUid,
    name: String,
    createdAt: AbsoluteDateTime,
    updatedAt: AbsoluteDateTime,
    status: String,
    memberGroupId: OxygenUid?,
  ) -> T): Query<T> = ByRoleUidsQuery(roleUid) { cursor ->
    mapper(
      RoleAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      RoleAdapter.createdAtAdapter.decode(cursor.getString(2)!!),
      RoleAdapter.updatedAtAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4)!!,
      cursor.getString(5)?.let { RoleAdapter.memberGroupIdAdapter.decode(it) }
    )
  }

  public fun byRoleUids(roleUid: Collection<RoleUid>): Query<Role> = byRoleUids(roleUid) { uid,
      name, createdAt, updatedAt, status, memberGroupId ->
    Role(
      uid,
      name,
      createdAt,
      updatedAt,
      status,
      memberGroupId
    )
  }

  /**
   * Works like byRoleUids but reads role_list_models, so each row carries a member count instead
   * of the two timestamps.
   */
  public fun <T : Any> byRoleUidsWithList(roleUid: Collection<RoleUid>, mapper: (
    uid: RoleUid,
    name: String,
    status: String,
    memberGroupId: OxygenUid?,
    members: Long,
  ) -> T): Query<T> = ByRoleUidsWithListQuery(roleUid) { cursor ->
    mapper(
      RoleAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)?.let { RoleAdapter.memberGroupIdAdapter.decode(it) },
      cursor.getLong(4)!!
    )
  }

  public fun byRoleUidsWithList(roleUid: Collection<RoleUid>): Query<Role_list_models> =
      byRoleUidsWithList(roleUid) { uid, name, status, memberGroupId, members ->
    Role_list_models(
      uid,
      name,
      status,
      memberGroupId,
      members
    )
  }

  /**
   * Binds all six columns in the order the reads decode them. INSERT OR REPLACE means a row that
   * breaks a uniqueness constraint is removed and replaced by the new one instead of raising an
   * error.
   */
  public fun upsert(role: Role) {
    driver.execute(1_999_282_988,
        """INSERT OR REPLACE INTO Role (uid, name, createdAt, updatedAt, status, memberGroupId) VALUES (?, ?, ?, ?, ?, ?)""",
        6) {
          bindString(0, RoleAdapter.uidAdapter.encode(role.uid))
          bindString(1, role.name)
          bindString(2, RoleAdapter.createdAtAdapter.encode(role.createdAt))
          bindString(3, RoleAdapter.updatedAtAdapter.encode(role.updatedAt))
          bindString(4, role.status)
          // A null memberGroupId is bound as SQL NULL, which byMemberGroupId(null) then finds
          // through its IS comparison.
          bindString(5, role.memberGroupId?.let({ RoleAdapter.memberGroupIdAdapter.encode(it) }))
        }
    // Notifying "Role" after the write tells every listener registered on Role, including queries
    // that also list UserRole, that its results may have changed.
    notifyQueries(1_999_282_988) { emit ->
      emit("Role")
    }
  }

  public fun deleteAll() {
    // Removes every Role row in one statement with no bound arguments; no UserRole rows are
    // deleted by this statement.
    driver.execute(-917_180_199, """DELETE FROM Role""", 0)
    notifyQueries(-917_180_199) { emit ->
      emit("Role")
    }
  }

  public fun delete(uid: Collection<RoleUid>) {
    // createArguments builds one placeholder per element; three uids, for example, give a
    // parenthesised list of three ? marks, bound at indexes 0, 1 and 2 below.
    val uidIndexes = createArguments(count = uid.size)
    // The statement identifier is null because the SQL text changes with the number of uids, so no
    // single cached statement could serve every size.
    driver.execute(null, """DELETE FROM Role WHERE uid IN $uidIndexes""", uid.size) {
      uid.forEachIndexed { index, uid_ ->
        bindString(index, RoleAdapter.uidAdapter.encode(uid_))
      }
    }
    notifyQueries(1_502_220_200) { emit ->
      emit("Role")
    }
  }

  /**
   * Holds searchQuery so that every execution, including one triggered by a Role notification,
   * binds the same text.
   */
  private inner class SelectQueriedRolesQuery<out T : Any>(
    public val searchQuery: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers only on Role, the one table the SQL reads.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Role", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Role", listener = listener)
    }

    /**
     * The searchQuery is placed between two '%' wildcards, so it matches a name containing it
     * anywhere; "adm", for example, matches "Sysadmin". Because backslash is declared as the
     * escape character, a literal % or _ in the search has to be prefixed with a backslash,
     * otherwise it acts as a wildcard.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(421_669_695,
        """SELECT * FROM Role
WHERE name LIKE '%' || ? || '%' ESCAPE '\'""", mapper, 1) {
      bindString(0, searchQuery)
    }

    override fun toString(): String = "Role.sq:selectQueriedRoles"
  }

  private inner class ByRoleUidQuery<out T : Any>(
    public val roleUid: RoleUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Role", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Role", listener = listener)
    }

    /**
     * roleUid is encoded with the same uidAdapter that upsert uses, so the comparison is between
     * stored texts.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1_872_860_294, """SELECT * FROM Role WHERE uid = ?""", mapper, 1) {
      bindString(0, RoleAdapter.uidAdapter.encode(roleUid))
    }

    override fun toString(): String = "Role.sq:byRoleUid"
  }

  /**
   * The SQL text takes one of two forms depending on groupId, which is why its statement
   * identifier is null rather than fixed.
   */
  private inner class ByMemberGroupIdQuery<out T : Any>(
    public val groupId: OxygenUid?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Role", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Role", listener = listener)
    }

    // A null group has to be matched with IS, since "= NULL" never matches.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null,
        """SELECT * FROM Role WHERE memberGroupId ${if (groupId == null) "IS" else "="} ?""", mapper,
        1) {
      // When groupId is null, binding NULL into "IS ?" turns the test into IS NULL, which matches
      // rows without a member group.
      bindString(0, groupId?.let { RoleAdapter.memberGroupIdAdapter.encode(it) })
    }

    override fun toString(): String = "Role.sq:byMemberGroupId"
  }

  private inner class ByRoleUidsQuery<out T : Any>(
    public val roleUid: Collection<RoleUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Role", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Role", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Builds the placeholder list the same way delete does, and passes a null identifier for the
      // same reason, since the text varies with roleUid.size.
      val roleUidIndexes = createArguments(count = roleUid.size)
      return driver.executeQuery(null,
          """SELECT * FROM Role WHERE uid IN $roleUidIndexes""", mapper, roleUid.size) {
        roleUid.forEachIndexed { index, roleUid_ ->
          bindString(index, RoleAdapter.uidAdapter.encode(roleUid_))
        }
      }
    }

    override fun toString(): String = "Role.sq:byRoleUids"
  }

  private inner class ByRoleUidsWithListQuery<out T : Any>(
    public val roleUid: Collection<RoleUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on both Role and UserRole, the tables this query's results are tracked by, so a
     * notification on either one runs it again.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Role", "UserRole", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Role", "UserRole", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val roleUidIndexes = createArguments(count = roleUid.size)
      return driver.executeQuery(null,
          """SELECT * FROM role_list_models WHERE uid IN $roleUidIndexes""", mapper, roleUid.size) {
        roleUid.forEachIndexed { index, roleUid_ ->
          bindString(index, RoleAdapter.uidAdapter.encode(roleUid_))
        }
      }
    }

    override fun toString(): String = "Role.sq:byRoleUidsWithList"
  }

  private inner class ByMemberGroupIdsQuery<out T : Any>(
    public val groupUid: Collection<OxygenUid?>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Role", "UserRole", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Role", "UserRole", listener = listener)
    }

    /**
     * The placeholder count equals groupUid.size, so the number of bound arguments always matches
     * the number of ? marks in the IN list.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val groupUidIndexes = createArguments(count = groupUid.size)
      return driver.executeQuery(null,
          """SELECT * FROM role_list_models WHERE memberGroupId IN $groupUidIndexes""", mapper,
          groupUid.size) {
        // Elements are bound in iteration order, and a null element is bound as SQL NULL inside
        // the IN list.
        groupUid.forEachIndexed { index, uid ->
          bindString(index, uid?.let { RoleAdapter.memberGroupIdAdapter.encode(it) })
        }
      }
    }

    override fun toString(): String = "Role.sq:byMemberGroupIds"
  }
}
