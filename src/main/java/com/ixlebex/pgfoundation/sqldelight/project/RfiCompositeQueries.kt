/*
 * Runs read-only SQL over RFI hidden files and RFI external users and exposes each result as a
 * reactive Query whose rows arrive as typed values. Each public query has two forms: a generic one
 * that takes a mapper lambda receiving every column already decoded through the injected column
 * adapters, and a shortcut that passes a row class constructor to it. Each query is an inner class
 * that runs its SQL through the driver inherited from TransacterImpl and binds its arguments. It
 * also registers listeners on every table it reads, so observers are notified when those tables
 * change. The five user queries share one joined select of user, company, profile photo and
 * aggregated roles, and differ only in their filters.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.IxleBexUid
import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RfiHiddenFileUid
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryData
import com.ixlebex.pgfoundation.feature.misc.project.Company
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntity
import com.ixlebex.pgfoundation.feature.rfis.project.RfiExternalUser
import com.ixlebex.pgfoundation.feature.rfis.project.RfiHiddenFiles
import com.ixlebex.pgfoundation.sqldelight.project.rfiComposite.GetUserByOxygenUid
import com.ixlebex.pgfoundation.sqldelight.project.rfiComposite.SelectAllQueriedUsers
import com.ixlebex.pgfoundation.sqldelight.project.rfiComposite.SelectAllUsers
import com.ixlebex.pgfoundation.sqldelight.project.rfiComposite.UsersByOxygenUids

/**
 * Holds the column adapters that turn stored strings into typed ids, enums and dates and back
 * again. Every query below decodes with them when reading a row and encodes with them when binding
 * an argument, so these adapters must match the format already written in the tables. Extending
 * TransacterImpl supplies the driver used by the inner query classes and lets callers wrap these
 * reads in a transaction.
 */
public class RfiCompositeQueries(
  driver: SqlDriver,
  internal val RfiHiddenFilesAdapter: RfiHiddenFiles.Adapter,
  internal val RfiExternalUserAdapter: RfiExternalUser.Adapter,
  internal val BinaryDataAdapter: BinaryData.Adapter,
  internal val RelationshipEntityAdapter: RelationshipEntity.Adapter,
  internal val CompanyAdapter: Company.Adapter,
) : TransacterImpl(driver) {
  /**
   * Returns every hidden file whose lineageUrn equals the argument, each joined to its BinaryData
   * row of type RFI_HIDDEN_FILES when one exists. Columns 0–8 come from RfiHiddenFiles, and only
   * id and lineageUrn are read with !!, so a NULL in either throws. Columns 9 and 10 come from the
   * LEFT JOIN and are NULL for a file without such a row, which is why type is decoded only when
   * present. A file with two matching BinaryData rows is returned twice.
   */
  public fun <T : Any> getItemsByLineageUrn(lineageUrn: String, mapper: (
    id: RfiHiddenFileUid,
    lineageUrn: String,
    name: String?,
    createUserId: String?,
    createUserName: String?,
    tipVersionUrn: String?,
    fileName: String?,
    storageUrn: String?,
    createTime: String?,
    relativeFilePath: String?,
    type: BinaryType?,
  ) -> T): Query<T> = GetItemsByLineageUrnQuery(lineageUrn) { cursor ->
    mapper(
      RfiHiddenFilesAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10)?.let { BinaryDataAdapter.typeAdapter.decode(it) }
    )
  }

  /**
   * Shortcut that builds a GetItemsByLineageUrn for each row by passing its constructor as the
   * mapper.
   */
  public fun getItemsByLineageUrn(lineageUrn: String): Query<GetItemsByLineageUrn> = getItemsByLineageUrn(lineageUrn, ::GetItemsByLineageUrn)

  /**
   * For one hidden file id, pairs the path of each BinaryData row the file owns with the uid of
   * each RelationshipEntity of type 'rfi' that shares a relationshipUid with the entity whose uid
   * equals the file's lineageUrn. One row comes out per combination of matching binary, relation
   * and rfi rows, so a file with two binary rows and one rfi link yields two rows.
   */
  public fun <T : Any> getUrnAndRfiIdOwnerId(ownerId: RfiHiddenFileUid, mapper:
      (
    rfiUid: RelationshipEntityUid,
    urn: String,
    path: String,
  ) -> T): Query<T> = GetUrnAndRfiIdOwnerIdQuery(ownerId) { cursor ->
    mapper(
      RelationshipEntityAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  /**
   * Wraps each row in GetUrnAndRfiIdOwnerId. The inner joins leave no column NULL.
   */
  public fun getUrnAndRfiIdOwnerId(ownerId: RfiHiddenFileUid):
      Query<GetUrnAndRfiIdOwnerId> = getUrnAndRfiIdOwnerId(ownerId, ::GetUrnAndRfiIdOwnerId)

  /**
   * Column layout shared by all user queries: 0–25 are RfiExternalUser, 26–31 are Company, 32 is
   * the profile photo path, and 33–35 are the aggregates. Company fields are all nullable because
   * a user with no company still appears, with NULLs from the LEFT JOIN.
   */
  public fun <T : Any> rfiUsersByUserIds(userIds: Collection<OxygenUid>, mapper: (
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
    uid_: CompanyUid?,
    name_: String?,
    createdAt: AbsoluteDateTime?,
    updatedAt: AbsoluteDateTime?,
    memberGroupId: OxygenUid?,
    imageUrl_: String?,
    relativeFilePath: String?,
    userRolesJson: String,
    userRolesCount: Long,
    rolesCount: Long,
  ) -> T): Query<T> = RfiUsersByUserIdsQuery(userIds) { cursor ->
    mapper(
      RfiExternalUserAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      RfiExternalUserAdapter.autodeskIdAdapter.decode(cursor.getString(5)!!),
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
      cursor.getString(20)?.let { RfiExternalUserAdapter.companyIdAdapter.decode(it) },
      RfiExternalUserAdapter.statusAdapter.decode(cursor.getString(21)!!),
      cursor.getBoolean(22)!!,
      cursor.getBoolean(23)!!,
      cursor.getBoolean(24)!!,
      cursor.getString(25)?.let { RfiExternalUserAdapter.ixleBexUidAdapter.decode(it) },
      cursor.getString(26)?.let { CompanyAdapter.uidAdapter.decode(it) },
      cursor.getString(27),
      cursor.getString(28)?.let { CompanyAdapter.createdAtAdapter.decode(it) },
      cursor.getString(29)?.let { CompanyAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(30)?.let { CompanyAdapter.memberGroupIdAdapter.decode(it) },
      cursor.getString(31),
      cursor.getString(32),
      cursor.getString(33)!!,
      cursor.getLong(34)!!,
      cursor.getLong(35)!!
    )
  }

  /**
   * Shortcut that builds RfiUsersByUserIds for each row; this query has no status argument because
   * it always leaves out users whose status is 'deleted'.
   */
  public fun rfiUsersByUserIds(userIds: Collection<OxygenUid>): Query<RfiUsersByUserIds> =
      rfiUsersByUserIds(userIds, ::RfiUsersByUserIds)

  /**
   * Uses the same columns and decoding as rfiUsersByUserIds, but the caller supplies the status
   * filter instead of it being fixed: a user is returned only if its autodeskId is in values and
   * its status is in statuses. The non-null columns (uid, email, autodeskId, status, the three
   * flags, userRolesJson and both counts) are read with !!, so a NULL in any of them throws before
   * the mapper runs.
   */
  public fun <T : Any> usersByOxygenUids(
    values: Collection<OxygenUid>,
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
      uid_: CompanyUid?,
      name_: String?,
      createdAt: AbsoluteDateTime?,
      updatedAt: AbsoluteDateTime?,
      memberGroupId: OxygenUid?,
      imageUrl_: String?,
      relativeFilePath: String?,
      userRolesJson: String,
      userRolesCount: Long,
      rolesCount: Long,
    ) -> T,
  ): Query<T> = UsersByOxygenUidsQuery(values, statuses) { cursor ->
    mapper(
      RfiExternalUserAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      RfiExternalUserAdapter.autodeskIdAdapter.decode(cursor.getString(5)!!),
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
      cursor.getString(20)?.let { RfiExternalUserAdapter.companyIdAdapter.decode(it) },
      RfiExternalUserAdapter.statusAdapter.decode(cursor.getString(21)!!),
      cursor.getBoolean(22)!!,
      cursor.getBoolean(23)!!,
      cursor.getBoolean(24)!!,
      cursor.getString(25)?.let { RfiExternalUserAdapter.ixleBexUidAdapter.decode(it) },
      cursor.getString(26)?.let { CompanyAdapter.uidAdapter.decode(it) },
      cursor.getString(27),
      cursor.getString(28)?.let { CompanyAdapter.createdAtAdapter.decode(it) },
      cursor.getString(29)?.let { CompanyAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(30)?.let { CompanyAdapter.memberGroupIdAdapter.decode(it) },
      cursor.getString(31),
      cursor.getString(32),
      cursor.getString(33)!!,
      cursor.getLong(34)!!,
      cursor.getLong(35)!!
    )
  }

  /**
   * Shortcut that maps each row into UsersByOxygenUids; an empty values or statuses collection
   * produces an empty IN list, so no user passes the filter.
   */
  public fun usersByOxygenUids(values: Collection<OxygenUid>, statuses: Collection<DbEnum<UserStatus>>): Query<UsersByOxygenUids> = usersByOxygenUids(values, statuses, ::UsersByOxygenUids)

  /**
   * Reads at most one user by autodeskId with the same 36-column layout. Unlike the other user
   * queries, it applies no status filter, so a matching row is returned whatever its status.
   */
  public fun <T : Any> getUserByOxygenUid(oxygenUid: OxygenUid, mapper: (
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
    uid_: CompanyUid?,
    name_: String?,
    createdAt: AbsoluteDateTime?,
    updatedAt: AbsoluteDateTime?,
    memberGroupId: OxygenUid?,
    imageUrl_: String?,
    relativeFilePath: String?,
    userRolesJson: String,
    userRolesCount: Long,
    rolesCount: Long,
  ) -> T): Query<T> = GetUserByOxygenUidQuery(oxygenUid) { cursor ->
    mapper(
      RfiExternalUserAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      RfiExternalUserAdapter.autodeskIdAdapter.decode(cursor.getString(5)!!),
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
      cursor.getString(20)?.let { RfiExternalUserAdapter.companyIdAdapter.decode(it) },
      RfiExternalUserAdapter.statusAdapter.decode(cursor.getString(21)!!),
      cursor.getBoolean(22)!!,
      cursor.getBoolean(23)!!,
      cursor.getBoolean(24)!!,
      cursor.getString(25)?.let { RfiExternalUserAdapter.ixleBexUidAdapter.decode(it) },
      cursor.getString(26)?.let { CompanyAdapter.uidAdapter.decode(it) },
      cursor.getString(27),
      cursor.getString(28)?.let { CompanyAdapter.createdAtAdapter.decode(it) },
      cursor.getString(29)?.let { CompanyAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(30)?.let { CompanyAdapter.memberGroupIdAdapter.decode(it) },
      cursor.getString(31),
      cursor.getString(32),
      cursor.getString(33)!!,
      cursor.getLong(34)!!,
      cursor.getLong(35)!!
    )
  }

  /**
   * Shortcut that maps the row into GetUserByOxygenUid; the Query holds no row when no user has
   * that autodeskId.
   */
  public fun getUserByOxygenUid(oxygenUid: OxygenUid):
      Query<GetUserByOxygenUid> = getUserByOxygenUid(oxygenUid, ::GetUserByOxygenUid)

  /**
   * Lists every user whose status is in statuses, with no uid or text filter, joined with company,
   * profile photo and roles and sorted by display name.
   */
  public fun <T : Any> selectAllUsers(statuses: Collection<DbEnum<UserStatus>>, mapper: (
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
    uid_: CompanyUid?,
    name_: String?,
    createdAt: AbsoluteDateTime?,
    updatedAt: AbsoluteDateTime?,
    memberGroupId: OxygenUid?,
    imageUrl_: String?,
    relativeFilePath: String?,
    userRolesJson: String,
    userRolesCount: Long,
    rolesCount: Long,
  ) -> T): Query<T> = SelectAllUsersQuery(statuses) { cursor ->
    mapper(
      RfiExternalUserAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      RfiExternalUserAdapter.autodeskIdAdapter.decode(cursor.getString(5)!!),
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
      cursor.getString(20)?.let { RfiExternalUserAdapter.companyIdAdapter.decode(it) },
      RfiExternalUserAdapter.statusAdapter.decode(cursor.getString(21)!!),
      cursor.getBoolean(22)!!,
      cursor.getBoolean(23)!!,
      cursor.getBoolean(24)!!,
      cursor.getString(25)?.let { RfiExternalUserAdapter.ixleBexUidAdapter.decode(it) },
      cursor.getString(26)?.let { CompanyAdapter.uidAdapter.decode(it) },
      cursor.getString(27),
      cursor.getString(28)?.let { CompanyAdapter.createdAtAdapter.decode(it) },
      cursor.getString(29)?.let { CompanyAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(30)?.let { CompanyAdapter.memberGroupIdAdapter.decode(it) },
      cursor.getString(31),
      cursor.getString(32),
      cursor.getString(33)!!,
      cursor.getLong(34)!!,
      cursor.getLong(35)!!
    )
  }

  /**
   * Shortcut that builds SelectAllUsers for each row.
   */
  public fun selectAllUsers(statuses: Collection<DbEnum<UserStatus>>): Query<SelectAllUsers> =
      selectAllUsers(statuses, ::SelectAllUsers)

  /**
   * Works like selectAllUsers, but keeps only users whose email or name contains searchQuery. The
   * text is placed inside a LIKE pattern with backslash as the escape character, so a caller that
   * wants % or _ matched literally must put a backslash before it; otherwise the search 'a_n' also
   * matches 'ann'.
   */
  public fun <T : Any> selectAllQueriedUsers(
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
      uid_: CompanyUid?,
      name_: String?,
      createdAt: AbsoluteDateTime?,
      updatedAt: AbsoluteDateTime?,
      memberGroupId: OxygenUid?,
      imageUrl_: String?,
      relativeFilePath: String?,
      userRolesJson: String,
      userRolesCount: Long,
      rolesCount: Long,
    ) -> T,
  ): Query<T> = SelectAllQueriedUsersQuery(searchQuery, statuses) { cursor ->
    mapper(
      RfiExternalUserAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      RfiExternalUserAdapter.autodeskIdAdapter.decode(cursor.getString(5)!!),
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
      cursor.getString(20)?.let { RfiExternalUserAdapter.companyIdAdapter.decode(it) },
      RfiExternalUserAdapter.statusAdapter.decode(cursor.getString(21)!!),
      cursor.getBoolean(22)!!,
      cursor.getBoolean(23)!!,
      cursor.getBoolean(24)!!,
      cursor.getString(25)?.let { RfiExternalUserAdapter.ixleBexUidAdapter.decode(it) },
      cursor.getString(26)?.let { CompanyAdapter.uidAdapter.decode(it) },
      cursor.getString(27),
      cursor.getString(28)?.let { CompanyAdapter.createdAtAdapter.decode(it) },
      cursor.getString(29)?.let { CompanyAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(30)?.let { CompanyAdapter.memberGroupIdAdapter.decode(it) },
      cursor.getString(31),
      cursor.getString(32),
      cursor.getString(33)!!,
      cursor.getLong(34)!!,
      cursor.getLong(35)!!
    )
  }

  /**
   * Shortcut that builds SelectAllQueriedUsers for each row.
   */
  public fun selectAllQueriedUsers(searchQuery: String, statuses: Collection<DbEnum<UserStatus>>):
      Query<SelectAllQueriedUsers> = selectAllQueriedUsers(searchQuery, statuses, ::SelectAllQueriedUsers)

  /**
   * Query for hidden files by lineage URN; it keeps the argument so that every execution,
   * including reruns after a table change, binds the same value.
   */
  internal inner class GetItemsByLineageUrnQuery<out T : Any>(
    public val lineageUrn: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Registers on both tables the SQL reads, so a write to either one notifies the listener; a
    // table left out here would let results change without any notification.
    override fun addListener(listener: Query.Listener) {
      driver.addListener("RfiHiddenFiles", "BinaryData", listener = listener)
    }

    // Names the same tables as addListener so that the listener is fully detached.
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("RfiHiddenFiles", "BinaryData", listener = listener)
    }

    // The fixed identifier lets the driver cache and reuse the prepared statement, which works
    // because this SQL text never changes. The type condition sits in the ON clause rather than in
    // WHERE, so files without a matching BinaryData row are still returned with a NULL path and
    // type; in WHERE it would drop those files.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-300189571, """
    |SELECT d.*, bd.relativeFilePath, bd.type
    |    FROM RfiHiddenFiles AS d
    |    LEFT JOIN BinaryData AS bd
    |        ON d.id = bd.ownerUid  AND bd.type = 'RFI_HIDDEN_FILES'
    |    WHERE lineageUrn = ?
    """.trimMargin(), mapper, 1) {
      // Binds the only placeholder; binder indexes start at 0, and the parameter count passed
      // above is 1.
      bindString(0, lineageUrn)
    }

    // Text naming the .sq file and query label, shown when the Query is printed.
    override fun toString(): String = "RfiComposite.sq:getItemsByLineageUrn"
  }

  /**
   * Holds the hidden file id to look up; the mapper reads the three aliased columns rfiUid, urn
   * and path.
   */
  internal inner class GetUrnAndRfiIdOwnerIdQuery<out T : Any>(
    public val ownerId: RfiHiddenFileUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Covers all three tables in the joins; RelationshipEntity appears twice in the SQL but needs
     * only one entry.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("RelationshipEntity", "RfiHiddenFiles", "BinaryData", listener = listener)
    }

    /**
     * Mirrors addListener table for table.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("RelationshipEntity", "RfiHiddenFiles", "BinaryData", listener =
          listener)
    }

    /**
     * Inner joins mean that a file with no BinaryData row or no matching relationship yields no
     * row at all. BinaryData is joined on ownerUid alone, with no type condition, so binary rows
     * of any type that the file owns contribute paths. relation is matched by the file's
     * lineageUrn. relation2 is limited only by sharing relation's relationshipUid and having type
     * 'rfi', so it can be relation itself when that row has type 'rfi'.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1403314652, """
    |SELECT relation2.uid AS rfiUid, h.lineageUrn AS urn, b.relativeFilePath AS path
    |FROM RfiHiddenFiles AS h
    |JOIN BinaryData AS b ON h.id = b.ownerUid
    |JOIN RelationshipEntity AS relation ON h.lineageUrn = relation.uid
    |JOIN RelationshipEntity AS relation2 ON h.lineageUrn = relation.uid
    |WHERE h.id = ? AND relation.relationshipUid = relation2.relationshipUid AND relation2.type = 'rfi'
    """.trimMargin(), mapper, 1) {
      // Encodes the id with the same adapter that decodes RfiHiddenFiles ids, so the bound text
      // matches the stored form.
      bindString(0, RfiHiddenFilesAdapter.idAdapter.encode(ownerId))
    }

    override fun toString(): String = "RfiComposite.sq:getUrnAndRfiIdOwnerId"
  }

  /**
   * Keeps the uid collection so that the placeholder list and bindings are rebuilt from it on
   * every execution.
   */
  internal inner class RfiUsersByUserIdsQuery<out T : Any>(
    public val userIds: Collection<OxygenUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Lists all five joined tables, so a change to a role or to a user's role link also re-runs
     * the query.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("RfiExternalUser", "Company", "BinaryData", "Role", "UserRole", listener =
          listener)
    }

    /**
     * Mirrors addListener.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("RfiExternalUser", "Company", "BinaryData", "Role", "UserRole", listener
          = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Builds one placeholder per uid; three ids give (?,?,?), so the SQL text depends on the
      // collection size.
      val userIdsIndexes = createArguments(count = userIds.size)
      // Passes null as the identifier so the driver does not cache a statement whose text changes
      // with userIds.size. Grouping by user collapses the rows that the role joins multiply back
      // into one. json_group_array(DISTINCT ...) keeps each role object only once even when the
      // photo join repeats a row, while the two Count columns count joined rows without DISTINCT.
      // A user with no roles still gets a row, with both counts at 0 and an array holding one
      // object whose fields are all null.
      return driver.executeQuery(null,
        """
          |SELECT RfiExternalUser.*, Company.*, BinaryData.relativeFilePath,
          |      json_group_array(DISTINCT
          |          json_object(
          |              'id', Role.uid,
          |              'name', Role.name,
          |              'createdAt', Role.createdAt,
          |              'updatedAt', Role.updatedAt,
          |              'status', Role.status,
          |              'memberGroupId', Role.memberGroupId
          |
          |          )
          |      ) AS userRolesJson,
          |      Count(UserRole.userUid) AS userRolesCount,
          |      Count(Role.uid) AS rolesCount
          |   FROM RfiExternalUser
          |  --  FROM users_union_rfi_users AS User
          |   LEFT JOIN Company ON RfiExternalUser.companyId=Company.uid
          |   LEFT JOIN UserRole ON RfiExternalUser.uid=UserRole.userUid
          |   LEFT JOIN Role ON UserRole.roleUid=Role.uid
          |   LEFT JOIN BinaryData ON RfiExternalUser.uid=BinaryData.ownerUid AND BinaryData.type = 'USER_PROFILE_PHOTO'
          |   WHERE autodeskId IN $userIdsIndexes AND RfiExternalUser.status != 'deleted'
          |   GROUP BY RfiExternalUser.uid
          |   ORDER BY COALESCE(NULLIF(RfiExternalUser.name, ''), RfiExternalUser.email) COLLATE NOCASE ASC
          """.trimMargin(),
          mapper, userIds.size, {
        // Binds each encoded uid at its position in the IN list, from index 0, in the collection's
        // iteration order.
        userIds.forEachIndexed { index, userIds ->
          bindString(0 + index, RfiExternalUserAdapter.autodeskIdAdapter.encode(userIds))
        }
      })
    }

    /**
     * Label printed for this query.
     */
    override fun toString(): String = "RfiComposite.sq:rfiUsersByUserIds"
  }

  /**
   * Keeps both collections; their sizes decide how many placeholders each IN list gets and where
   * the status placeholders begin.
   */
  internal inner class UsersByOxygenUidsQuery<out T : Any>(
    public val values: Collection<OxygenUid>,
    public val statuses: Collection<DbEnum<UserStatus>>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Same five tables as the other user queries, matching the joins.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("RfiExternalUser", "Company", "BinaryData", "Role", "UserRole", listener =
          listener)
    }

    /**
     * Mirrors addListener.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("RfiExternalUser", "Company", "BinaryData", "Role", "UserRole", listener =
          listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // One placeholder per uid value.
      val valuesIndexes = createArguments(count = values.size)
      // One placeholder per status; with 2 uids and 3 statuses the lists are (?,?) and (?,?,?),
      // and 5 arguments are bound in total.
      val statussIndexes = createArguments(count = statuses.size)
      // Not cached, because the text varies with both collection sizes. The uid list comes before
      // the status list in the SQL, and that order fixes the binding indexes below. Ordering by
      // COALESCE(NULLIF(name, ''), email) places a user with a NULL or empty name by their email
      // instead, ignoring case.
      return driver.executeQuery(null,
          """
          |SELECT RfiExternalUser.*, Company.*, BinaryData.relativeFilePath,
          |       json_group_array(DISTINCT
          |           json_object(
          |               'id', Role.uid,
          |               'name', Role.name,
          |               'createdAt', Role.createdAt,
          |               'updatedAt', Role.updatedAt,
          |               'status', Role.status,
          |               'memberGroupId', Role.memberGroupId
          |
          |           )
          |       ) AS userRolesJson,
          |       Count(UserRole.userUid) AS userRolesCount,
          |       Count(Role.uid) AS rolesCount
          |
          |    FROM RfiExternalUser
          |    LEFT JOIN Company ON RfiExternalUser.companyId=Company.uid
          |    LEFT JOIN UserRole ON RfiExternalUser.uid=UserRole.userUid
          |    LEFT JOIN Role ON UserRole.roleUid=Role.uid
          |    LEFT JOIN BinaryData ON RfiExternalUser.uid=BinaryData.ownerUid AND BinaryData.type = 'USER_PROFILE_PHOTO'
          |    WHERE autodeskId IN $valuesIndexes AND RfiExternalUser.status IN $statussIndexes
          |    GROUP BY RfiExternalUser.uid
          |    ORDER BY COALESCE(NULLIF(RfiExternalUser.name, ''), RfiExternalUser.email) COLLATE NOCASE ASC
          """.trimMargin(), mapper, values.size + statuses.size, {
        // Uid values take indexes 0 through values.size - 1.
        values.forEachIndexed { index, values ->
          bindString(0 + index, RfiExternalUserAdapter.autodeskIdAdapter.encode(values))
        }
        // Status placeholders follow the uid placeholders.
        statuses.forEachIndexed { index, status ->
          bindString(0 + values.size + index, RfiExternalUserAdapter.statusAdapter.encode(status))
        }
      })
    }

    /**
     * Label printed for this query.
     */
    override fun toString(): String = "RfiComposite.sq:usersByOxygenUids"
  }

  /**
   * Holds the single autodeskId that fills both placeholders.
   */
  internal inner class GetUserByOxygenUidQuery<out T : Any>(
    public val oxygenUid: OxygenUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Same five tables as the other user queries.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("RfiExternalUser", "Company", "BinaryData", "Role", "UserRole", listener =
          listener)
    }

    /**
     * Mirrors addListener.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("RfiExternalUser", "Company", "BinaryData", "Role", "UserRole", listener =
          listener)
    }

    /**
     * With no GROUP BY, the aggregates make the inner select return exactly one row even when no
     * user matches, and in that case the user columns are NULL. The outer WHERE drops that row,
     * since NULL never equals the argument. Without it, an unknown uid would produce a row whose
     * NULL uid and email hit the !! reads in the mapper and throw. Several users sharing one
     * autodeskId would be folded into a single row, because nothing groups them.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-744982738, """
    |SELECT * FROM (
    | SELECT RfiExternalUser.*, Company.*, BinaryData.relativeFilePath,
    |     json_group_array(DISTINCT
    |         json_object(
    |             'id', Role.uid,
    |             'name', Role.name,
    |             'createdAt', Role.createdAt,
    |             'updatedAt', Role.updatedAt,
    |             'status', Role.status,
    |             'memberGroupId', Role.memberGroupId
    |
    |         )
    |     ) AS userRolesJson,
    |     Count(UserRole.userUid) AS userRolesCount,
    |     Count(Role.uid) AS rolesCount
    |
    |   FROM RfiExternalUser
    |   LEFT JOIN Company ON RfiExternalUser.companyId=Company.uid
    |   LEFT JOIN UserRole ON RfiExternalUser.uid=UserRole.userUid
    |   LEFT JOIN Role ON UserRole.roleUid=Role.uid
    |   LEFT JOIN BinaryData ON RfiExternalUser.uid=BinaryData.ownerUid AND BinaryData.type = 'USER_PROFILE_PHOTO'
    |   WHERE autodeskId = ?
    | ) WHERE autodeskId = ?
    """.trimMargin(), mapper, 2) {
      // Fills the inner filter.
      bindString(0, RfiExternalUserAdapter.autodeskIdAdapter.encode(oxygenUid))
      // Fills the outer filter with the same encoded value; an unbound placeholder would be NULL,
      // and the outer filter would then drop every row.
      bindString(1, RfiExternalUserAdapter.autodeskIdAdapter.encode(oxygenUid))
    }

    /**
     * Label printed for this query.
     */
    override fun toString(): String = "RfiComposite.sq:getUserByOxygenUid"
  }

  /**
   * Holds the statuses; the length of this collection sets the placeholder count.
   */
  internal inner class SelectAllUsersQuery<out T : Any>(
    public val statuses: Collection<DbEnum<UserStatus>>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Same five tables as the other user queries.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("RfiExternalUser", "Company", "BinaryData", "Role", "UserRole", listener =
          listener)
    }

    /**
     * Mirrors addListener.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("RfiExternalUser", "Company", "BinaryData", "Role", "UserRole", listener =
          listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // One placeholder per status; two statuses give (?,?).
      val statussIndexes = createArguments(count = statuses.size)
      // Not cached, because the IN list length varies. Each status is encoded through
      // statusAdapter so that it compares equal to the stored text, and binding starts at index 0
      // because the SQL has no other placeholder.
      return driver.executeQuery(null, """
          |SELECT RfiExternalUser.*, Company.*, BinaryData.relativeFilePath,
          |     json_group_array(DISTINCT
          |         json_object(
          |             'id', Role.uid,
          |             'name', Role.name,
          |             'createdAt', Role.createdAt,
          |             'updatedAt', Role.updatedAt,
          |             'status', Role.status,
          |             'memberGroupId', Role.memberGroupId
          |
          |         )
          |     ) AS userRolesJson,
          |     Count(UserRole.userUid) AS userRolesCount,
          |     Count(Role.uid) AS rolesCount
          |
          |  FROM RfiExternalUser
          |  LEFT JOIN Company ON RfiExternalUser.companyId=Company.uid
          |  LEFT JOIN UserRole ON RfiExternalUser.uid=UserRole.userUid
          |  LEFT JOIN Role ON UserRole.roleUid=Role.uid
          |  LEFT JOIN BinaryData ON RfiExternalUser.uid=BinaryData.ownerUid AND BinaryData.type = 'USER_PROFILE_PHOTO'
          |  WHERE RfiExternalUser.status IN $statussIndexes
          |  GROUP BY RfiExternalUser.uid
          |  ORDER BY COALESCE(NULLIF(RfiExternalUser.name, ''), RfiExternalUser.email) COLLATE NOCASE ASC
          """.trimMargin(), mapper, statuses.size, { statuses.forEachIndexed { index, statuses ->
        bindString(0 + index, RfiExternalUserAdapter.statusAdapter.encode(statuses))
      } })
    }

    /**
     * Label printed for this query.
     */
    override fun toString(): String = "RfiComposite.sq:selectAllUsers"
  }

  /**
   * Holds the search text, which is bound twice, and the statuses, which are bound after it.
   */
  internal inner class SelectAllQueriedUsersQuery<out T : Any>(
    public val searchQuery: String,
    public val statuses: Collection<DbEnum<UserStatus>>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Same five tables as the other user queries.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("RfiExternalUser", "Company", "BinaryData", "Role", "UserRole", listener =
          listener)
    }

    /**
     * Mirrors addListener.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("RfiExternalUser", "Company", "BinaryData", "Role", "UserRole", listener =
          listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Placeholders for the status list only; the two search placeholders are written directly
      // into the SQL.
      val statussIndexes = createArguments(count = statuses.size)
      // Not cached, because the status list length varies. searchQuery is concatenated between two
      // '%' wildcards, so it matches anywhere in email or name, and SQLite's LIKE ignores case for
      // ASCII letters. For example, 'ann' matches the names 'Joanne' and 'ANN'. The email and name
      // tests are alternatives, but the status test applies to both.
      return driver.executeQuery(null,
          """
          |SELECT RfiExternalUser.*, Company.*, BinaryData.relativeFilePath,
          |    json_group_array(DISTINCT
          |        json_object(
          |            'id', Role.uid,
          |            'name', Role.name,
          |            'createdAt', Role.createdAt,
          |            'updatedAt', Role.updatedAt,
          |            'status', Role.status,
          |            'memberGroupId', Role.memberGroupId
          |
          |        )
          |    ) AS userRolesJson,
          |    Count(UserRole.userUid) AS userRolesCount,
          |    Count(Role.uid) AS rolesCount
          |
          | FROM RfiExternalUser
          | LEFT JOIN Company ON RfiExternalUser.companyId=Company.uid
          | LEFT JOIN UserRole ON RfiExternalUser.uid=UserRole.userUid
          | LEFT JOIN Role ON UserRole.roleUid=Role.uid
          | LEFT JOIN BinaryData ON RfiExternalUser.uid=BinaryData.ownerUid AND BinaryData.type = 'USER_PROFILE_PHOTO'
          | WHERE ((email LIKE '%' || ? || '%' ESCAPE '\') OR
          |       (RfiExternalUser.name LIKE '%' || ? || '%' ESCAPE '\')) AND
          |       RfiExternalUser.status IN $statussIndexes
          | GROUP BY RfiExternalUser.uid
          | ORDER BY COALESCE(NULLIF(RfiExternalUser.name, ''), RfiExternalUser.email) COLLATE NOCASE ASC
          """.trimMargin(), mapper, statuses.size + 2, {
        // Fills the email pattern; both search placeholders come before the status list in the
        // SQL.
        bindString(0, searchQuery)
        // Fills the name pattern with the same text.
        bindString(1, searchQuery)
        // Statuses start at index 2, after the two search placeholders, which matches the
        // statuses.size + 2 total passed above.
        statuses.forEachIndexed { index, statuses ->
          bindString(2 + index, RfiExternalUserAdapter.statusAdapter.encode(statuses))
        }
      })
    }

    /**
     * Label printed for this query.
     */
    override fun toString(): String = "RfiComposite.sq:selectAllQueriedUsers"
  }
}
