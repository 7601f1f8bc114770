/*
 * Reads and writes the User table through a SQLDelight driver, converting typed ids, the status
 * and the optional company and ixleBex ids to and from strings with the adapters in User.Adapter.
 * Each row-returning read has two forms: a generic one that decodes 26 cursor columns by position
 * and passes them to a caller's mapper, and a convenience one whose mapper builds a User. Reads
 * return Query objects whose listeners are keyed on the "User" table. Every write runs its SQL and
 * then calls notifyQueries with "User", which makes those listening queries re-execute.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.IxleBexUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * UserAdapter supplies the column adapters that every read and write here relies on.
 * TransacterImpl provides the driver, notifyQueries, createArguments and transaction support used
 * throughout.
 */
public class UserQueries(
  driver: SqlDriver,
  private val UserAdapter: User.Adapter,
) : TransacterImpl(driver) {
  /**
   * Cursor positions 0 to 25 assume that SELECT * yields columns in the order upsert lists them.
   * Columns read with !! (uid, email, autodeskId, status and the three flags) throw
   * NullPointerException if the row holds NULL there. companyId and ixleBexUid are decoded only
   * when non-null, so a NULL reaches the mapper as null. The SQL skips rows whose status is
   * 'deleted'.
   */
  public fun <T : Any> getListUserUids(entityUid: UserUid, mapper: (
    uid: UserUid,
    email: String,
    name: String?,
    firstName: String?,
    lastName: String?,
    autodeskId: OxygenUid,
    analyticsId: String?,
    addressLine1: String?,
    addressLine2: String?,
    city: String?,
    stateOrProvince: String?,
    postalCode: String?,
    country: String?,
    jobTitle: String?,
    industry: String?,
    aboutMe: String?,
    imageUrl: String?,
    phoneNumber: String?,
    phoneType: String?,
    phoneExtension: String?,
    companyId: CompanyUid?,
    status: DbEnum<UserStatus>,
    accountAdmin: Boolean,
    projectAdmin: Boolean,
    executive: Boolean,
    ixleBexUid: IxleBexUid?,
  ) -> T): Query<T> = GetListUserUidsQuery(entityUid) { cursor ->
    mapper(
      UserAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      UserAdapter.autodeskIdAdapter.decode(cursor.getString(5)!!),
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
      cursor.getString(20)?.let { UserAdapter.companyIdAdapter.decode(it) },
      UserAdapter.statusAdapter.decode(cursor.getString(21)!!),
      cursor.getBoolean(22)!!,
      cursor.getBoolean(23)!!,
      cursor.getBoolean(24)!!,
      cursor.getString(25)?.let { UserAdapter.ixleBexUidAdapter.decode(it) }
    )
  }

  /**
   * Builds a User from each row, passing the 26 values in declaration order. The arguments are
   * positional, so reordering User's constructor parameters would silently move values between the
   * many String? fields.
   */
  public fun getListUserUids(entityUid: UserUid): Query<User> = getListUserUids(entityUid) { uid,
      email, name, firstName, lastName, autodeskId, analyticsId, addressLine1, addressLine2, city,
      stateOrProvince, postalCode, country, jobTitle, industry, aboutMe, imageUrl, phoneNumber,
      phoneType, phoneExtension, companyId, status, accountAdmin, projectAdmin, executive,
      ixleBexUid ->
    User(
      uid,
      email,
      name,
      firstName,
      lastName,
      autodeskId,
      analyticsId,
      addressLine1,
      addressLine2,
      city,
      stateOrProvince,
      postalCode,
      country,
      jobTitle,
      industry,
      aboutMe,
      imageUrl,
      phoneNumber,
      phoneType,
      phoneExtension,
      companyId,
      status,
      accountAdmin,
      projectAdmin,
      executive,
      ixleBexUid
    )
  }

  /**
   * Returns every uid except the given one. Unlike getListUserUids, this query has no status
   * filter, so users with status 'deleted' are included.
   */
  public fun getListUserUidsNotMatchingUid(uid: UserUid): Query<UserUid> =
      GetListUserUidsNotMatchingUidQuery(uid) { cursor ->
    UserAdapter.uidAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * Decodes rows the same way as getListUserUids, but selects them by autodeskId, which
   * autodeskIdAdapter encodes before binding. Each matching row whose status is not 'deleted' goes
   * through the mapper.
   */
  public fun <T : Any> getListUserByOxygenUid(oxygenUid: OxygenUid, mapper: (
    uid: UserUid,
    email: String,
    name: String?,
    firstName: String?,
    lastName: String?,
    autodeskId: OxygenUid,
    analyticsId: String?,
    addressLine1: String?,
    addressLine2: String?,
    city: String?,
    stateOrProvince: String?,
    postalCode: String?,
    country: String?,
    jobTitle: String?,
    industry: String?,
    aboutMe: String?,
    imageUrl: String?,
    phoneNumber: String?,
    phoneType: String?,
    phoneExtension: String?,
    companyId: CompanyUid?,
    status: DbEnum<UserStatus>,
    accountAdmin: Boolean,
    projectAdmin: Boolean,
    executive: Boolean,
    ixleBexUid: IxleBexUid?,
  ) -> T): Query<T> = GetListUserByOxygenUidQuery(oxygenUid) { cursor ->
    mapper(
      UserAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      UserAdapter.autodeskIdAdapter.decode(cursor.getString(5)!!),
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
      cursor.getString(20)?.let { UserAdapter.companyIdAdapter.decode(it) },
      UserAdapter.statusAdapter.decode(cursor.getString(21)!!),
      cursor.getBoolean(22)!!,
      cursor.getBoolean(23)!!,
      cursor.getBoolean(24)!!,
      cursor.getString(25)?.let { UserAdapter.ixleBexUidAdapter.decode(it) }
    )
  }

  /**
   * Convenience form that builds a User for each row found by autodeskId.
   */
  public fun getListUserByOxygenUid(oxygenUid: OxygenUid): Query<User> =
      getListUserByOxygenUid(oxygenUid) { uid, email, name, firstName, lastName, autodeskId,
      analyticsId, addressLine1, addressLine2, city, stateOrProvince, postalCode, country, jobTitle,
      industry, aboutMe, imageUrl, phoneNumber, phoneType, phoneExtension, companyId, status,
      accountAdmin, projectAdmin, executive, ixleBexUid ->
    User(
      uid,
      email,
      name,
      firstName,
      lastName,
      autodeskId,
      analyticsId,
      addressLine1,
      addressLine2,
      city,
      stateOrProvince,
      postalCode,
      country,
      jobTitle,
      industry,
      aboutMe,
      imageUrl,
      phoneNumber,
      phoneType,
      phoneExtension,
      companyId,
      status,
      accountAdmin,
      projectAdmin,
      executive,
      ixleBexUid
    )
  }

  /**
   * Returns users whose status is in statuses, sorted by name when it is non-empty and by email
   * otherwise, compared case-insensitively. For example, a row with name 'bob', a row with name ''
   * and email 'Alice@x', and a row with name NULL and email 'carol@x' come out as Alice@x, bob,
   * carol@x.
   */
  public fun <T : Any> selectAllListUsers(statuses: Collection<DbEnum<UserStatus>>, mapper: (
    uid: UserUid,
    email: String,
    name: String?,
    firstName: String?,
    lastName: String?,
    autodeskId: OxygenUid,
    analyticsId: String?,
    addressLine1: String?,
    addressLine2: String?,
    city: String?,
    stateOrProvince: String?,
    postalCode: String?,
    country: String?,
    jobTitle: String?,
    industry: String?,
    aboutMe: String?,
    imageUrl: String?,
    phoneNumber: String?,
    phoneType: String?,
    phoneExtension: String?,
    companyId: CompanyUid?,
    status: DbEnum<UserStatus>,
    accountAdmin: Boolean,
    projectAdmin: Boolean,
    executive: Boolean,
    ixleBexUid: IxleBexUid?,
  ) -> T): Query<T> = SelectAllListUsersQuery(statuses) { cursor ->
    mapper(
      UserAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      UserAdapter.autodeskIdAdapter.decode(cursor.getString(5)!!),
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
      cursor.getString(20)?.let { UserAdapter.companyIdAdapter.decode(it) },
      UserAdapter.statusAdapter.decode(cursor.getString(21)!!),
      cursor.getBoolean(22)!!,
      cursor.getBoolean(23)!!,
      cursor.getBoolean(24)!!,
      cursor.getString(25)?.let { UserAdapter.ixleBexUidAdapter.decode(it) }
    )
  }

  /**
   * Convenience form that builds a User for each row returned by the status-filtered listing.
   */
  public fun selectAllListUsers(statuses: Collection<DbEnum<UserStatus>>): Query<User> =
      selectAllListUsers(statuses) { uid, email, name, firstName, lastName, autodeskId, analyticsId,
      addressLine1, addressLine2, city, stateOrProvince, postalCode, country, jobTitle, industry,
      aboutMe, imageUrl, phoneNumber, phoneType, phoneExtension, companyId, status, accountAdmin,
      projectAdmin, executive, ixleBexUid ->
    User(
      uid,
      email,
      name,
      firstName,
      lastName,
      autodeskId,
      analyticsId,
      addressLine1,
      addressLine2,
      city,
      stateOrProvince,
      postalCode,
      country,
      jobTitle,
      industry,
      aboutMe,
      imageUrl,
      phoneNumber,
      phoneType,
      phoneExtension,
      companyId,
      status,
      accountAdmin,
      projectAdmin,
      executive,
      ixleBexUid
    )
  }

  /**
   * Adds a substring match on email, firstName or lastName to the status filter, and orders rows
   * the same way as selectAllListUsers. The search text is placed between % wildcards as given, so
   * a % or _ inside it acts as a wildcard unless the caller escapes it with a backslash. A NULL
   * firstName or lastName simply fails that branch, and the other branches can still match.
   */
  public fun <T : Any> selectAllQueriedListUsers(
    searchQuery: String,
    statuses: Collection<DbEnum<UserStatus>>,
    mapper: (
      uid: UserUid,
      email: String,
      name: String?,
      firstName: String?,
      lastName: String?,
      autodeskId: OxygenUid,
      analyticsId: String?,
      addressLine1: String?,
      addressLine2: String?,
      city: String?,
      stateOrProvince: String?,
      postalCode: String?,
      country: String?,
      jobTitle: String?,
      industry: String?,
      aboutMe: String?,
      imageUrl: String?,
      phoneNumber: String?,
      phoneType: String?,
      phoneExtension: String?,
      companyId: CompanyUid?,
      status: DbEnum<UserStatus>,
      accountAdmin: Boolean,
      projectAdmin: Boolean,
      executive: Boolean,
      ixleBexUid: IxleBexUid?,
    ) -> T
  ): Query<T> = SelectAllQueriedListUsersQuery(searchQuery, statuses) { cursor ->
    mapper(
      UserAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      UserAdapter.autodeskIdAdapter.decode(cursor.getString(5)!!),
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
      cursor.getString(20)?.let { UserAdapter.companyIdAdapter.decode(it) },
      UserAdapter.statusAdapter.decode(cursor.getString(21)!!),
      cursor.getBoolean(22)!!,
      cursor.getBoolean(23)!!,
      cursor.getBoolean(24)!!,
      cursor.getString(25)?.let { UserAdapter.ixleBexUidAdapter.decode(it) }
    )
  }

  /**
   * Convenience form that builds a User for each row that matches the search.
   */
  public fun selectAllQueriedListUsers(
    searchQuery: String,
    statuses: Collection<DbEnum<UserStatus>>,
  ): Query<User> = selectAllQueriedListUsers(searchQuery, statuses) { uid, email, name, firstName,
      lastName, autodeskId, analyticsId, addressLine1, addressLine2, city, stateOrProvince,
      postalCode, country, jobTitle, industry, aboutMe, imageUrl, phoneNumber, phoneType,
      phoneExtension, companyId, status, accountAdmin, projectAdmin, executive, ixleBexUid ->
    User(
      uid,
      email,
      name,
      firstName,
      lastName,
      autodeskId,
      analyticsId,
      addressLine1,
      addressLine2,
      city,
      stateOrProvince,
      postalCode,
      country,
      jobTitle,
      industry,
      aboutMe,
      imageUrl,
      phoneNumber,
      phoneType,
      phoneExtension,
      companyId,
      status,
      accountAdmin,
      projectAdmin,
      executive,
      ixleBexUid
    )
  }

  /**
   * Built with the Query factory rather than an inner class. Listing "User" as the watched table
   * makes it re-run on the same notifications as the other reads. It has no WHERE clause, so rows
   * of every status are returned.
   */
  public fun allUids(): Query<UserUid> = Query(-1_201_058_158, arrayOf("User"), driver, "User.sq",
      "allUids", "SELECT uid FROM User") { cursor ->
    UserAdapter.uidAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * Writes all 26 columns of the given User. If the row conflicts with an existing row on a unique
   * key, INSERT OR REPLACE replaces that whole row, so any field that is null in User overwrites
   * the stored value.
   */
  public fun upsert(User: User) {
    // Bind positions 0 to 25 follow this statement's column list, not the User constructor. The
    // trailing 26 is the parameter count and must equal the number of placeholders.
    driver.execute(814_852_161, """INSERT OR REPLACE INTO User (uid, email, name, firstName, lastName, autodeskId, analyticsId, addressLine1, addressLine2, city, stateOrProvince, postalCode, country, jobTitle, industry, aboutMe, imageUrl, phoneNumber, phoneType, phoneExtension, companyId, status, accountAdmin, projectAdmin, executive, ixleBexUid) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
        26) {
          // The typed uid goes through its adapter to become a string. Plain String? fields are
          // bound directly, and a null among them becomes SQL NULL.
          bindString(0, UserAdapter.uidAdapter.encode(User.uid))
          bindString(1, User.email)
          bindString(2, User.name)
          bindString(3, User.firstName)
          bindString(4, User.lastName)
          bindString(5, UserAdapter.autodeskIdAdapter.encode(User.autodeskId))
          bindString(6, User.analyticsId)
          bindString(7, User.addressLine1)
          bindString(8, User.addressLine2)
          bindString(9, User.city)
          bindString(10, User.stateOrProvince)
          bindString(11, User.postalCode)
          bindString(12, User.country)
          bindString(13, User.jobTitle)
          bindString(14, User.industry)
          bindString(15, User.aboutMe)
          bindString(16, User.imageUrl)
          bindString(17, User.phoneNumber)
          bindString(18, User.phoneType)
          bindString(19, User.phoneExtension)
          // companyId is encoded only when present, so an absent value is stored as NULL instead
          // of being passed to the adapter.
          bindString(20, User.companyId?.let { UserAdapter.companyIdAdapter.encode(it) })
          bindString(21, UserAdapter.statusAdapter.encode(User.status))
          // The three flags are written with bindBoolean, matching the getBoolean reads at cursor
          // positions 22 to 24.
          bindBoolean(22, User.accountAdmin)
          bindBoolean(23, User.projectAdmin)
          bindBoolean(24, User.executive)
          bindString(25, User.ixleBexUid?.let { UserAdapter.ixleBexUidAdapter.encode(it) })
        }
    // Emitting "User" after the statement is what refreshes live queries from this class. Without
    // it, observers would keep showing the rows from before the write.
    notifyQueries(814_852_161) { emit ->
      emit("User")
    }
  }

  public fun deleteAll() {
    // Removes every row, whatever its status, and binds no parameters.
    driver.execute(1_155_356_580, """DELETE FROM User""", 0)
    notifyQueries(1_155_356_580) { emit ->
      emit("User")
    }
  }

  public fun delete(uids: Collection<UserUid>) {
    // createArguments builds a parenthesised placeholder list with one ? per uid, so three uids
    // give three placeholders.
    val uidsIndexes = createArguments(count = uids.size)
    // The SQL text changes with the collection size, so the statement identifier passed is null
    // rather than a fixed id.
    driver.execute(null, "DELETE FROM User WHERE uid IN $uidsIndexes", uids.size) {
          // The uid at position i in iteration order is bound to placeholder i. Order affects only
          // the binding, not which rows are deleted.
          uids.forEachIndexed { index, uid ->
        bindString(index, UserAdapter.uidAdapter.encode(uid))
      }
        }
    notifyQueries(317_789_373) { emit ->
      emit("User")
    }
  }

  /**
   * Updates every row sharing this autodeskId, whatever its status. Passing null clears
   * ixleBexUid.
   */
  public fun updateUserWithIxleBexUid(ixleBexUid: IxleBexUid?, autodeskId: OxygenUid) {
    // The new value is bound first and the autodeskId key second, matching the order of the
    // placeholders in the SQL.
    driver.execute(1_844_432_885, """
        |UPDATE User
        |SET ixleBexUid = ?
        |WHERE autodeskId = ?
        """.trimMargin(), 2) {
          // A null ixleBexUid is bound as SQL NULL, not encoded.
          bindString(0, ixleBexUid?.let { UserAdapter.ixleBexUidAdapter.encode(it) })
          // The key is encoded with the same adapter upsert uses, so the comparison is made
          // against the stored string form.
          bindString(1, UserAdapter.autodeskIdAdapter.encode(autodeskId))
        }
    // Listeners are notified even when no row had this autodeskId and nothing changed.
    notifyQueries(1_844_432_885) { emit ->
      emit("User")
    }
  }

  /**
   * Each query class registers its listener on the "User" table, so upsert, delete, deleteAll and
   * updateUserWithIxleBexUid all cause it to re-execute.
   */
  private inner class GetListUserUidsQuery<out T : Any>(
    public val entityUid: UserUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * The listener is registered on the table name, so any notifyQueries call that emits "User"
     * causes this query to re-execute.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("User", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("User", listener = listener)
    }

    /**
     * Each execution encodes the entityUid captured at construction, so every re-run after a
     * notification looks up the same user.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_648_707_856, """
    |SELECT *
    | FROM User
    | WHERE User.uid = ? AND User.status != 'deleted'
    """.trimMargin(), mapper, 1) {
      bindString(0, UserAdapter.uidAdapter.encode(entityUid))
    }

    override fun toString(): String = "User.sq:getListUserUids"
  }

  /**
   * Selects only the uid column, which is why its mapper reads nothing but position 0.
   */
  private inner class GetListUserUidsNotMatchingUidQuery<out T : Any>(
    public val uid: UserUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("User", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("User", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-285_119_152, """
    |SELECT uid
    | FROM User
    | WHERE User.uid != ?
    """.trimMargin(), mapper, 1) {
      // The excluded uid is encoded the same way upsert stores it, so the inequality compares like
      // with like.
      bindString(0, UserAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "User.sq:getListUserUidsNotMatchingUid"
  }

  private inner class GetListUserByOxygenUidQuery<out T : Any>(
    public val oxygenUid: OxygenUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("User", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("User", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_580_930_420, """
    |SELECT *
    |  FROM User
    |  WHERE autodeskId = ? AND status != 'deleted'
    """.trimMargin(), mapper, 1) {
      // Matching uses the encoded string, so autodeskIdAdapter must encode a given OxygenUid
      // exactly as it did when the row was written.
      bindString(0, UserAdapter.autodeskIdAdapter.encode(oxygenUid))
    }

    override fun toString(): String = "User.sq:getListUserByOxygenUid"
  }

  /**
   * Keeps the status collection from construction. The placeholder list is rebuilt from its size
   * at every execution.
   */
  private inner class SelectAllListUsersQuery<out T : Any>(
    public val statuses: Collection<DbEnum<UserStatus>>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("User", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("User", listener = listener)
    }

    /**
     * The length of the IN list depends on statuses, so the SQL is assembled on each execution and
     * sent with a null identifier.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val statusesIndexes = createArguments(count = statuses.size)
      return driver.executeQuery(null, """
      |SELECT *
      | FROM User
      | WHERE User.status IN $statusesIndexes
      | ORDER BY COALESCE(NULLIF(User.name, ''), User.email) COLLATE NOCASE ASC
      """.trimMargin(), mapper, statuses.size) {
            // Status i is bound to placeholder i after statusAdapter encodes it, matching how
            // upsert stores status.
            statuses.forEachIndexed { index, status ->
          bindString(index, UserAdapter.statusAdapter.encode(status))
        }
            }
    }

    override fun toString(): String = "User.sq:selectAllListUsers"
  }

  /**
   * Keeps both the search text and the statuses, and binds them anew on every execution.
   */
  private inner class SelectAllQueriedListUsersQuery<out T : Any>(
    public val searchQuery: String,
    public val statuses: Collection<DbEnum<UserStatus>>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("User", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("User", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val statusesIndexes = createArguments(count = statuses.size)
      // The parameter count 3 + statuses.size must match the placeholders. For two statuses,
      // positions 0 to 2 receive searchQuery and positions 3 and 4 receive the statuses.
      return driver.executeQuery(null, """
      |SELECT *
      | FROM User
      | WHERE ((email LIKE '%' || ? || '%' ESCAPE '\') OR
      |       (firstName LIKE '%' || ? || '%' ESCAPE '\') OR
      |       (lastName LIKE '%' || ? || '%' ESCAPE '\')) AND
      |       User.status IN $statusesIndexes
      | ORDER BY COALESCE(NULLIF(User.name, ''), User.email) COLLATE NOCASE ASC
      """.trimMargin(), mapper, 3 + statuses.size) {
            // The same searchQuery fills all three LIKE patterns, so a term matches when it
            // appears in any of email, firstName or lastName.
            bindString(0, searchQuery)
            bindString(1, searchQuery)
            bindString(2, searchQuery)
        // Status placeholders come after the three search parameters.
        statuses.forEachIndexed { index, status ->
          bindString(index + 3, UserAdapter.statusAdapter.encode(status))
        }
            }
    }

    override fun toString(): String = "User.sq:selectAllQueriedListUsers"
  }
}
