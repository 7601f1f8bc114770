/*
 * Reads users from a SQLite database through SQLDelight, together with their company, profile
 * photo path and roles, and writes one user field back. Each public read method builds an inner
 * Query object that holds its arguments. When that query runs, execute expands any collection
 * argument into a placeholder list, binds the values in placeholder order and passes each cursor
 * row to a mapper. The mapper decodes 36 positional columns through the User and Company adapters
 * and passes them to the caller's lambda. The Query objects register listeners on the tables they
 * read, and updateIxleBexUids notifies the User table after writing, so observed queries over User
 * are told to rerun.
 */
package com.ixlebex.pgfoundation.sqldelight.project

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
import com.ixlebex.pgfoundation.feature.misc.project.Company
import com.ixlebex.pgfoundation.feature.misc.project.Role
import com.ixlebex.pgfoundation.feature.misc.project.User
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * TransacterImpl supplies the driver and the createArguments and notifyQueries helpers used below.
 * The adapters convert between the typed ids, status and dates and the strings stored in the
 * database. Reads decode with UserAdapter and CompanyAdapter. Every typed bind encodes with
 * UserAdapter, including company and role member-group ids, which go through autodeskIdAdapter.
 */
public class UserCompositeQueries(
  driver: SqlDriver,
  internal val UserAdapter: User.Adapter,
  internal val CompanyAdapter: Company.Adapter,
  internal val RoleAdapter: Role.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position: 0–25 are the User columns, 26–31 the Company columns, 32 the
   * photo path, 33 the roles JSON and 34–35 the two counts, so the SELECT must return them in
   * exactly that order. Non-null columns use !! and throw if the database returns NULL. Nullable
   * ones use ?.let, so NULL stays null and never reaches an adapter. All Company columns are
   * nullable because a user with no matching company still yields a row from the LEFT JOIN.
   */
  public fun <T : Any> getUserByUid(entityUid: UserUid, mapper: (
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
  ) -> T): Query<T> = GetUserByUidQuery(entityUid) { cursor ->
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
      cursor.getString(25)?.let { UserAdapter.ixleBexUidAdapter.decode(it) },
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
   * Maps each row to Unit and drops the decoded values, so the caller learns only whether a row
   * came back. The full mapper still decodes every column first, so a NULL in a required column
   * throws here too.
   */
  public fun getUserByUid(entityUid: UserUid): Query<Any> = getUserByUid(entityUid) {
      // There is one underscore per mapper parameter, 36 in three rows of 12. A column added to
      // the mapper type needs another underscore in every overload of this shape.
      _, _, _, _, _, _, _, _, _, _, _, _,
      _, _, _, _, _, _, _, _, _, _, _, _,
      _, _, _, _, _, _, _, _, _, _, _, _ -> }

  /**
   * Returns one row per matched user, sorted by display name. An empty statuses or values
   * collection gives an empty IN list and therefore no rows. A uid repeated in values only adds a
   * repeated placeholder; GROUP BY still gives that user one row.
   */
  public fun <T : Any> usersByUids(
    statuses: Collection<DbEnum<UserStatus>>,
    values: Collection<UserUid>,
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
  ): Query<T> = UsersByUidsQuery(statuses, values) { cursor ->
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
      cursor.getString(25)?.let { UserAdapter.ixleBexUidAdapter.decode(it) },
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
   * Takes statuses before values, the same order the mapper overload and the bind loops use.
   */
  public fun usersByUids(statuses: Collection<DbEnum<UserStatus>>, values: Collection<UserUid>):
      Query<Any> = usersByUids(statuses, values) {
      _, _, _, _, _, _, _, _, _, _, _, _,
      _, _, _, _, _, _, _, _, _, _, _, _,
      _, _, _, _, _, _, _, _, _, _, _, _ -> }

  /**
   * Matches on the OxygenUid stored in User.autodeskId, not on User.uid. An unknown OxygenUid
   * yields zero rows because of the outer filter in GetUserByOxygenUidQuery.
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
      cursor.getString(25)?.let { UserAdapter.ixleBexUidAdapter.decode(it) },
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
   * Existence check by autodeskId, built the same way as the Unit overload of getUserByUid.
   */
  public fun getUserByOxygenUid(oxygenUid: OxygenUid): Query<Any> =
      getUserByOxygenUid(oxygenUid) {
      _, _, _, _, _, _, _, _, _, _, _, _,
      _, _, _, _, _, _, _, _, _, _, _, _,
      _, _, _, _, _, _, _, _, _, _, _, _ -> }

  /**
   * Takes values before statuses, the reverse of usersByUids, and binds them in that order as
   * well.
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
      cursor.getString(25)?.let { UserAdapter.ixleBexUidAdapter.decode(it) },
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

  public fun usersByOxygenUids(values: Collection<OxygenUid>,
      statuses: Collection<DbEnum<UserStatus>>): Query<Any> = usersByOxygenUids(values, statuses) {
      _, _, _, _, _, _, _, _, _, _, _, _,
      _, _, _, _, _, _, _, _, _, _, _, _,
      _, _, _, _, _, _, _, _, _, _, _, _ -> }

  /**
   * A user matches when any one of three sets hits: its own autodeskId, its company's
   * memberGroupId, or the memberGroupId of one of its roles. Its status must also be in statuses.
   * An empty id set only turns its branch of the OR false. For example, empty userIds and roleIds
   * with companyIds = {g} lists the users of companies whose memberGroupId is g. An empty statuses
   * collection returns nothing.
   */
  public fun <T : Any> usersByUserIdsCompanyIdsRoleIds(
    userIds: Collection<OxygenUid>,
    companyIds: Collection<OxygenUid>,
    roleIds: Collection<OxygenUid>,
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
  ): Query<T> = UsersByUserIdsCompanyIdsRoleIdsQuery(userIds, companyIds, roleIds, statuses) { cursor ->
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
      cursor.getString(25)?.let { UserAdapter.ixleBexUidAdapter.decode(it) },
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
   * Unit overload; it keeps the argument order userIds, companyIds, roleIds, statuses.
   */
  public fun usersByUserIdsCompanyIdsRoleIds(
    userIds: Collection<OxygenUid>,
    companyIds: Collection<OxygenUid>,
    roleIds: Collection<OxygenUid>,
    statuses: Collection<DbEnum<UserStatus>>,
  ): Query<Any> = usersByUserIdsCompanyIdsRoleIds(userIds, companyIds, roleIds, statuses) {
      _, _, _, _, _, _, _, _, _, _, _, _,
      _, _, _, _, _, _, _, _, _, _, _, _,
      _, _, _, _, _, _, _, _, _, _, _, _ -> }

  /**
   * Returns a single number read from column 0. COUNT always yields exactly one row, so with no
   * match the result is 0 rather than an empty query. This query takes no statuses, so users of
   * every status are counted, and the total can differ from the size of
   * usersByUserIdsCompanyIdsRoleIds for the same ids.
   */
  public fun countByUserIdsCompanyIdsRoleIds(
    userIds: Collection<OxygenUid>,
    companyIds: Collection<OxygenUid>,
    roleIds: Collection<OxygenUid>,
  ): Query<Long> = CountByUserIdsCompanyIdsRoleIdsQuery(userIds, companyIds, roleIds) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Lists users whose autodeskId appears as createdBy in RfiV3, filtered by status, one row per
   * user and sorted by display name.
   */
  public fun <T : Any> getUsersThatCreatedRfiV3(statuses: Collection<DbEnum<UserStatus>>,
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
  ) -> T): Query<T> = GetUsersThatCreatedRfiV3Query(statuses) { cursor ->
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
      cursor.getString(25)?.let { UserAdapter.ixleBexUidAdapter.decode(it) },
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
   * Unit overload; the RfiV3 join still applies, so only users who created at least one RfiV3 row
   * produce rows.
   */
  public fun getUsersThatCreatedRfiV3(statuses: Collection<DbEnum<UserStatus>>): Query<Any> =
      getUsersThatCreatedRfiV3(statuses) {
      _, _, _, _, _, _, _, _, _, _, _, _,
      _, _, _, _, _, _, _, _, _, _, _, _,
      _, _, _, _, _, _, _, _, _, _, _, _ -> }

  /**
   * Lists every user whose status is in statuses, one row each. Status is the only filter, so the
   * result grows with the User table.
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
      cursor.getString(25)?.let { UserAdapter.ixleBexUidAdapter.decode(it) },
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
   * Unit overload, useful only for counting rows or observing changes.
   */
  public fun selectAllUsers(statuses: Collection<DbEnum<UserStatus>>): Query<Any> =
      selectAllUsers(statuses) {
      _, _, _, _, _, _, _, _, _, _, _, _,
      _, _, _, _, _, _, _, _, _, _, _, _,
      _, _, _, _, _, _, _, _, _, _, _, _ -> }

  /**
   * searchQuery is matched as a substring of email or name. It is bound as given, so a % or _ in
   * it acts as a wildcard unless preceded by a backslash. An empty searchQuery turns the pattern
   * into %%, which matches every user with a non-null email.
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
      cursor.getString(25)?.let { UserAdapter.ixleBexUidAdapter.decode(it) },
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
   * Unit overload with the same argument order, searchQuery before statuses.
   */
  public fun selectAllQueriedUsers(searchQuery: String, statuses: Collection<DbEnum<UserStatus>>):
      Query<Any> = selectAllQueriedUsers(searchQuery, statuses) {
      _, _, _, _, _, _, _, _, _, _, _, _,
      _, _, _, _, _, _, _, _, _, _, _, _,
      _, _, _, _, _, _, _, _, _, _, _, _ -> }

  /**
   * The values collection fills the ixleBexUid IN list and statuses fills the status list. An
   * empty collection for either returns no rows.
   */
  public fun <T : Any> usersByIxleBexUid(
    values: Collection<IxleBexUid>,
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
  ): Query<T> = UsersByIxleBexUidQuery(values, statuses) { cursor ->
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
      cursor.getString(25)?.let { UserAdapter.ixleBexUidAdapter.decode(it) },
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
   * Unit overload; ixleBexUid values come before statuses, as in the mapper overload.
   */
  public fun usersByIxleBexUid(values: Collection<IxleBexUid>, statuses:
      Collection<DbEnum<UserStatus>>): Query<Any> = usersByIxleBexUid(values, statuses) {
      _, _, _, _, _, _, _, _, _, _, _, _,
      _, _, _, _, _, _, _, _, _, _, _, _,
      _, _, _, _, _, _, _, _, _, _, _, _ -> }


  /**
   * Sets the ixleBexUid of each user whose autodeskId is a key of map; a null value clears it.
   * The caller wraps the call in a transaction, so the map is written whole or not at all.
   */
  public fun updateIxleBexUids(map: Map<OxygenUid, IxleBexUid?>) {
    // Runs one UPDATE per map entry. A key that matches no user changes zero rows and raises no
    // error, and an empty map runs no statement at all.
    map.forEach { (oxygenUid, ixleBexUid) ->
      driver.execute(null, "UPDATE User SET ixleBexUid = ? WHERE autodeskId = ?", 2) {
        // bindString with a null value binds SQL NULL, so the adapter is called only for non-null
        // ids.
        bindString(0, ixleBexUid?.let { UserAdapter.ixleBexUidAdapter.encode(it) })
        // The WHERE key is compared as the encoded string, so the OxygenUid must encode to exactly
        // the text stored in User.autodeskId to match.
        bindString(1, UserAdapter.autodeskIdAdapter.encode(oxygenUid))
      }
    }
    // Runs once after the loop, even for an empty map, so User listeners fire once per call rather
    // than once per row. Every query in this class listens on User, so all of them are told to
    // refresh.
    notifyQueries(-1370524337) { emit ->
      emit("User")
    }
  }
  /**
   * Holds the uid for a single lookup. Every time results are requested, the base Query calls
   * execute with the mapper passed here.
   */
  internal inner class GetUserByUidQuery<out T : Any>(
    public val entityUid: UserUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on all five tables the SQL reads. A write that notifies any of them, such as a
     * role rename in Role, reaches observers of this query.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("User", "Company", "BinaryData", "Role", "UserRole", listener = listener)
    }

    /**
     * Must name the same tables as addListener, or the listener would stay registered on the
     * tables left out.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("User", "Company", "BinaryData", "Role", "UserRole", listener =
          listener)
    }

    /**
     * The inner SELECT uses aggregates without GROUP BY, so SQLite always returns exactly one row,
     * even when no user has this uid. That row has NULL in every User column and would fail the !!
     * on uid in the mapper. The outer WHERE autodeskId IS NOT NULL drops it, so an unknown uid
     * gives zero rows. Without GROUP BY, json_group_array and the counts span every joined row of
     * the one user.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = 2071051372,
      sql = """
          |SELECT * FROM (SELECT User.*, Company.*, BinaryData.relativeFilePath,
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
          | FROM User
          | LEFT JOIN Company ON User.companyId=Company.uid
          | LEFT JOIN UserRole ON User.uid=UserRole.userUid
          | LEFT JOIN Role ON UserRole.roleUid=Role.uid
          | LEFT JOIN BinaryData ON User.uid=BinaryData.ownerUid AND BinaryData.type = 'USER_PROFILE_PHOTO'
          | WHERE User.uid = ?)
          | WHERE autodeskId IS NOT NULL
          """.trimMargin(),
      mapper = mapper,
      parameters = 1
    ) {
      // The single placeholder is User.uid, bound as the adapter's encoded string.
      bindString(0, UserAdapter.uidAdapter.encode(entityUid))
    }

    /**
     * Identifies the query by its .sq source and label when the object is printed.
     */
    override fun toString(): String = "UserComposite.sq:getUserByUid"
  }

  /**
   * Keeps both collections as given. Their sizes are read again on every execute, so the SQL text
   * is rebuilt on each run.
   */
  internal inner class UsersByUidsQuery<out T : Any>(
    public val statuses: Collection<DbEnum<UserStatus>>,
    public val values: Collection<UserUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("User", "Company", "BinaryData", "Role", "UserRole", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("User", "Company", "BinaryData", "Role", "UserRole", listener =
          listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // createArguments builds a parenthesised list with one placeholder per element; two statuses
      // give a list of two ? marks. The list is spliced into the SQL text, so the text changes
      // with the collection sizes.
      val statusesIndexes = createArguments(count = statuses.size)
      val valuesIndexes = createArguments(count = values.size)
      // identifier is null because the SQL text varies with the collection sizes, so no single
      // cached statement fits every call. The parameter count is the sum of both sizes and must
      // equal the number of ? marks in the text. Without GROUP BY, each role of a user would
      // produce its own row; with it, the role rows fold into userRolesJson and the counts.
      return driver.executeQuery(identifier = null, sql = """
          |SELECT User.*, Company.*, BinaryData.relativeFilePath,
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
          | FROM User
          | LEFT JOIN Company ON User.companyId=Company.uid
          | LEFT JOIN UserRole ON User.uid=UserRole.userUid
          | LEFT JOIN Role ON UserRole.roleUid=Role.uid
          | LEFT JOIN BinaryData ON User.uid=BinaryData.ownerUid AND BinaryData.type = 'USER_PROFILE_PHOTO'
          | WHERE User.status IN $statusesIndexes AND User.uid IN $valuesIndexes
          | GROUP BY User.uid
          | ORDER BY COALESCE(NULLIF(User.name, ''), User.email) COLLATE NOCASE ASC
          """.trimMargin(), mapper, statuses.size + values.size) {
        // index is shared by both loops, so the uid placeholders follow directly after the status
        // ones. For example, 2 statuses and 3 uids bind indexes 0–1 and then 2–4, five values in
        // all.
        var index = 0
        // Statuses are bound first because User.status IN comes before User.uid IN in this WHERE.
        // Swapping the loops would put uids into the status list.
        statuses.forEach { statuse ->
          bindString(index++, UserAdapter.statusAdapter.encode(statuse))
        }
        values.forEach { value_ ->
          bindString(index++, UserAdapter.uidAdapter.encode(value_))
        }
      }
    }

    override fun toString(): String = "UserComposite.sq:usersByUids"
  }

  internal inner class GetUserByOxygenUidQuery<out T : Any>(
    public val oxygenUid: OxygenUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("User", "Company", "BinaryData", "Role", "UserRole", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("User", "Company", "BinaryData", "Role", "UserRole", listener =
          listener)
    }

    /**
     * The SQL text never changes, so a constant identifier lets the driver cache and reuse the
     * prepared statement. As in getUserByUid, the inner aggregate SELECT always yields one row.
     * The outer autodeskId = ? keeps that row only when it belongs to the requested user, so an
     * unknown OxygenUid gives zero rows.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = 1884641708,
      sql = """
          |SELECT * FROM (
          | SELECT User.*, Company.*, BinaryData.relativeFilePath,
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
          |   FROM User
          |   LEFT JOIN Company ON User.companyId=Company.uid
          |   LEFT JOIN UserRole ON User.uid=UserRole.userUid
          |   LEFT JOIN Role ON UserRole.roleUid=Role.uid
          |   LEFT JOIN BinaryData ON User.uid=BinaryData.ownerUid AND BinaryData.type = 'USER_PROFILE_PHOTO'
          |   WHERE autodeskId = ?
          | ) WHERE autodeskId = ?
          """.trimMargin(),
      mapper = mapper,
      parameters = 2
    ) {
      // Both placeholders take the same encoded OxygenUid: index 0 feeds the inner WHERE and index
      // 1 the outer one. parameters = 2 must stay in step with them.
      bindString(0, UserAdapter.autodeskIdAdapter.encode(oxygenUid))
      bindString(1, UserAdapter.autodeskIdAdapter.encode(oxygenUid))
    }

    override fun toString(): String = "UserComposite.sq:getUserByOxygenUid"
  }

  internal inner class UsersByOxygenUidsQuery<out T : Any>(
    public val values: Collection<OxygenUid>,
    public val statuses: Collection<DbEnum<UserStatus>>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("User", "Company", "BinaryData", "Role", "UserRole", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("User", "Company", "BinaryData", "Role", "UserRole", listener =
          listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val valuesIndexes = createArguments(count = values.size)
      val statusesIndexes = createArguments(count = statuses.size)
      // ORDER BY uses the name unless it is NULL or empty, and falls back to email otherwise,
      // comparing case-insensitively. A user with an empty name and an email starting with 'a'
      // sorts before a user named 'Bob', and 'bob' and 'Bob' compare equal. Users with equal sort
      // keys have no fixed relative order.
      return driver.executeQuery(identifier = null, sql = """
          |SELECT User.*, Company.*, BinaryData.relativeFilePath,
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
          |  FROM User
          |  LEFT JOIN Company ON User.companyId=Company.uid
          |  LEFT JOIN UserRole ON User.uid=UserRole.userUid
          |  LEFT JOIN Role ON UserRole.roleUid=Role.uid
          |  LEFT JOIN BinaryData ON User.uid=BinaryData.ownerUid AND BinaryData.type = 'USER_PROFILE_PHOTO'
          |  WHERE autodeskId IN $valuesIndexes AND User.status IN $statusesIndexes
          |  GROUP BY User.uid
          |  ORDER BY COALESCE(NULLIF(User.name, ''), User.email) COLLATE NOCASE ASC
          """.trimMargin(), mapper, values.size + statuses.size) {
        // Values are bound first and statuses second, matching autodeskId IN before User.status IN
        // in this WHERE, the reverse of usersByUids.
        var index = 0
        values.forEach { value_ ->
          bindString(index++, UserAdapter.autodeskIdAdapter.encode(value_))
        }
        statuses.forEach { statuse ->
          bindString(index++, UserAdapter.statusAdapter.encode(statuse))
        }
      }
    }

    override fun toString(): String = "UserComposite.sq:usersByOxygenUids"
  }

  /**
   * Holds four independent collections. Each one becomes its own IN list, and any of them may be
   * empty.
   */
  internal inner class UsersByUserIdsCompanyIdsRoleIdsQuery<out T : Any>(
    public val userIds: Collection<OxygenUid>,
    public val companyIds: Collection<OxygenUid>,
    public val roleIds: Collection<OxygenUid>,
    public val statuses: Collection<DbEnum<UserStatus>>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("User", "Company", "BinaryData", "Role", "UserRole", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("User", "Company", "BinaryData", "Role", "UserRole", listener =
          listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val userIdsIndexes = createArguments(count = userIds.size)
      val companyIdsIndexes = createArguments(count = companyIds.size)
      val roleIdsIndexes = createArguments(count = roleIds.size)
      val statusesIndexes = createArguments(count = statuses.size)
      // The WHERE is applied to joined rows before GROUP BY. A user matched by autodeskId or by
      // company keeps all of its role rows. A user matched only through a role keeps only the rows
      // whose Role.memberGroupId is in roleIds. For example, with roles in groups g1 and g2 and
      // roleIds = {g1}, userRolesJson holds only the g1 role and rolesCount is 1.
      return driver.executeQuery(identifier = null, sql = """
          |SELECT User.*, Company.*, BinaryData.relativeFilePath,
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
          |  FROM User
          |  LEFT JOIN Company ON User.companyId=Company.uid
          |  LEFT JOIN UserRole ON User.uid=UserRole.userUid
          |  LEFT JOIN Role ON UserRole.roleUid=Role.uid
          |  LEFT JOIN BinaryData ON User.uid=BinaryData.ownerUid AND BinaryData.type = 'USER_PROFILE_PHOTO'
          |  WHERE (autodeskId IN $userIdsIndexes OR Company.memberGroupId IN $companyIdsIndexes OR Role.memberGroupId IN $roleIdsIndexes) AND (User.status IN $statusesIndexes)
          |  GROUP BY User.uid
          |  ORDER BY COALESCE(NULLIF(User.name, ''), User.email) COLLATE NOCASE ASC
          """.trimMargin(), mapper, userIds.size + companyIds.size + roleIds.size + statuses.size) {
        // Four lists share one running index in WHERE order: userIds, companyIds, roleIds,
        // statuses. For example, sizes 1, 2, 0 and 1 bind index 0, indexes 1–2, nothing, and index
        // 3.
        var index = 0
        userIds.forEach { userId ->
          bindString(index++, UserAdapter.autodeskIdAdapter.encode(userId))
        }
        // Company and role member-group ids are OxygenUid values too, so they are encoded with the
        // same autodeskIdAdapter as user ids.
        companyIds.forEach { companyId ->
          bindString(index++, UserAdapter.autodeskIdAdapter.encode(companyId))
        }
        roleIds.forEach { roleId ->
          bindString(index++, UserAdapter.autodeskIdAdapter.encode(roleId))
        }
        statuses.forEach { statuse ->
          bindString(index++, UserAdapter.statusAdapter.encode(statuse))
        }
      }
    }

    override fun toString(): String = "UserComposite.sq:usersByUserIdsCompanyIdsRoleIds"
  }

  /**
   * countByUserIdsCompanyIdsRoleIds fixes T to Long through a mapper that reads column 0.
   */
  internal inner class CountByUserIdsCompanyIdsRoleIdsQuery<out T : Any>(
    public val userIds: Collection<OxygenUid>,
    public val companyIds: Collection<OxygenUid>,
    public val roleIds: Collection<OxygenUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on the four tables the count reads. BinaryData is not joined here, so photo writes
     * do not notify this query.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("User", "UserRole", "Company", "Role", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("User", "UserRole", "Company", "Role", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val userIdsIndexes = createArguments(count = userIds.size)
      val companyIdsIndexes = createArguments(count = companyIds.size)
      val roleIdsIndexes = createArguments(count = roleIds.size)
      // The Company and Role subqueries rename memberGroupId to companyMemberGroupId and
      // roleMemberGroupId, so the WHERE can name them without a table prefix. COUNT(DISTINCT
      // User.uid) counts a user once even when several joined rows match. A user hit both through
      // two roles and by autodeskId still counts as 1.
      return driver.executeQuery(identifier = null, sql = """
          |SELECT COUNT(DISTINCT User.uid)
          |FROM User
          |LEFT JOIN UserRole ON User.uid = UserRole.userUid
          |LEFT JOIN (
          |	SELECT uid, memberGroupId AS companyMemberGroupId
          |	FROM Company
          |)  AS c ON User.companyId = c.uid
          |LEFT JOIN (
          |	SELECT uid, memberGroupId AS roleMemberGroupId
          |	FROM Role
          |)  AS r ON UserRole.roleUid = r.uid
          |WHERE (autodeskId IN $userIdsIndexes
          |   OR companyMemberGroupId IN $companyIdsIndexes
          |   OR roleMemberGroupId IN $roleIdsIndexes)
          """.trimMargin(), mapper, userIds.size + companyIds.size + roleIds.size) {
        // Binds userIds, companyIds and roleIds in the order of the three IN lists. This query has
        // no status list, so the total is the sum of the three sizes.
        var index = 0
        userIds.forEach { userId ->
          bindString(index++, UserAdapter.autodeskIdAdapter.encode(userId))
        }
        companyIds.forEach { companyId ->
          bindString(index++, UserAdapter.autodeskIdAdapter.encode(companyId))
        }
        roleIds.forEach { roleId ->
          bindString(index++, UserAdapter.autodeskIdAdapter.encode(roleId))
        }
      }
    }

    override fun toString(): String = "UserComposite.sq:countByUserIdsCompanyIdsRoleIds"
  }

  internal inner class GetUsersThatCreatedRfiV3Query<out T : Any>(
    public val statuses: Collection<DbEnum<UserStatus>>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * RfiV3 is added to the usual five tables, so a write that notifies RfiV3 also reaches
     * observers of this query.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("User", "Company", "BinaryData", "Role", "UserRole", "RfiV3", listener =
          listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("User", "Company", "BinaryData", "Role", "UserRole", "RfiV3",
          listener = listener)
    }

    /**
     * The INNER JOIN on RfiV3.createdBy = User.autodeskId keeps only users who created at least
     * one RfiV3 row, and users with a NULL autodeskId never match. The creators are taken once
     * each, so a user joins a single RfiV3 row however many RFIs they created, and GROUP BY
     * User.uid yields one row per user.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val statusesIndexes = createArguments(count = statuses.size)
      // The derived table is aliased RfiV3, so RfiV3.createdBy in the ON clause refers to the
      // distinct creator list, not to the base table.
      return driver.executeQuery(identifier = null, sql = """
          |SELECT DISTINCT User.*, Company.*, BinaryData.relativeFilePath,
          |         json_group_array(DISTINCT
          |             json_object(
          |                 'id', Role.uid,
          |                 'name', Role.name,
          |                 'createdAt', Role.createdAt,
          |                 'updatedAt', Role.updatedAt,
          |                 'status', Role.status,
          |                 'memberGroupId', Role.memberGroupId
          |
          |             )
          |         ) AS userRolesJson,
          |         Count(UserRole.userUid) AS userRolesCount,
          |         Count(Role.uid) AS rolesCount
          |  FROM User
          |  INNER JOIN (SELECT DISTINCT createdBy FROM RfiV3) AS RfiV3 ON RfiV3.createdBy=User.autodeskId
          |  LEFT JOIN Company ON User.companyId=Company.uid
          |  LEFT JOIN UserRole ON User.uid=UserRole.userUid
          |  LEFT JOIN Role ON UserRole.roleUid=Role.uid
          |  LEFT JOIN BinaryData ON User.uid=BinaryData.ownerUid AND BinaryData.type = 'USER_PROFILE_PHOTO'
          |  WHERE User.status IN $statusesIndexes
          |  GROUP BY User.uid
          |  ORDER BY COALESCE(NULLIF(User.name, ''), User.email) COLLATE NOCASE ASC
          """.trimMargin(), mapper, statuses.size) {
        var index = 0
        statuses.forEach { statuse ->
          bindString(index++, UserAdapter.statusAdapter.encode(statuse))
        }
      }
    }

    override fun toString(): String = "UserComposite.sq:getUsersThatCreatedRfiV3"
  }

  internal inner class SelectAllUsersQuery<out T : Any>(
    public val statuses: Collection<DbEnum<UserStatus>>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("User", "Company", "BinaryData", "Role", "UserRole", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("User", "Company", "BinaryData", "Role", "UserRole", listener =
          listener)
    }

    /**
     * As in the other user queries, the BinaryData join keeps only type = 'USER_PROFILE_PHOTO'
     * rows, so relativeFilePath is the user's profile photo path.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // An empty statuses collection leaves User.status IN with no values and returns no rows.
      // Listing every user requires passing every status.
      val statusesIndexes = createArguments(count = statuses.size)
      // For a user with no roles, the LEFT JOIN yields one row whose Role columns are NULL.
      // userRolesJson is then a one-element array whose fields are all null, while both counts are
      // 0. The counts count joined rows, not distinct roles, whereas the DISTINCT in
      // json_group_array lists identical role objects only once.
      return driver.executeQuery(identifier = null, sql = """
          |SELECT User.*, Company.*, BinaryData.relativeFilePath,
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
          |  FROM User
          |  LEFT JOIN Company ON User.companyId=Company.uid
          |  LEFT JOIN UserRole ON User.uid=UserRole.userUid
          |  LEFT JOIN Role ON UserRole.roleUid=Role.uid
          |  LEFT JOIN BinaryData ON User.uid=BinaryData.ownerUid AND BinaryData.type = 'USER_PROFILE_PHOTO'
          |  WHERE User.status IN $statusesIndexes
          |  GROUP BY User.uid
          |  ORDER BY COALESCE(NULLIF(User.name, ''), User.email) COLLATE NOCASE ASC
          """.trimMargin(), mapper, statuses.size) {
        var index = 0
        statuses.forEach { statuse ->
          bindString(index++, UserAdapter.statusAdapter.encode(statuse))
        }
      }
    }

    override fun toString(): String = "UserComposite.sq:selectAllUsers"
  }

  /**
   * searchQuery is kept exactly as passed; nothing is escaped or trimmed before binding.
   */
  internal inner class SelectAllQueriedUsersQuery<out T : Any>(
    public val searchQuery: String,
    public val statuses: Collection<DbEnum<UserStatus>>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("User", "Company", "BinaryData", "Role", "UserRole", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("User", "Company", "BinaryData", "Role", "UserRole", listener =
          listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val statusesIndexes = createArguments(count = statuses.size)
      // The % wildcards are concatenated around the bound value in SQL, so the caller passes only
      // the search text. ESCAPE '\' makes a backslash mark the next % or _ as literal, so the text
      // 50\% matches 50% but not 500. SQLite LIKE ignores ASCII case by default.
      return driver.executeQuery(identifier = null, sql = """
          |SELECT User.*, Company.*, BinaryData.relativeFilePath,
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
          |   FROM User
          |   LEFT JOIN Company ON User.companyId=Company.uid
          |   LEFT JOIN UserRole ON User.uid=UserRole.userUid
          |   LEFT JOIN Role ON UserRole.roleUid=Role.uid
          |   LEFT JOIN BinaryData ON User.uid=BinaryData.ownerUid AND BinaryData.type = 'USER_PROFILE_PHOTO'
          |   WHERE ((email LIKE '%' || ? || '%' ESCAPE '\') OR
          |         (User.name LIKE '%' || ? || '%' ESCAPE '\')) AND
          |         User.status IN $statusesIndexes
          |   GROUP BY User.uid
          |   ORDER BY COALESCE(NULLIF(User.name, ''), User.email) COLLATE NOCASE ASC
          """.trimMargin(), mapper, statuses.size + 2) {
        // The two search placeholders come first because both LIKE clauses precede the status
        // list. The count passed to the driver is statuses.size + 2.
        var index = 0
        // The same text is bound again for the name LIKE. A NULL name makes that clause NULL, so
        // such a user can match only through email.
        bindString(index++, searchQuery)
        bindString(index++, searchQuery)
        // Status indexes start at 2, after the two search values.
        statuses.forEach { statuse ->
          bindString(index++, UserAdapter.statusAdapter.encode(statuse))
        }
      }
    }

    override fun toString(): String = "UserComposite.sq:selectAllQueriedUsers"
  }

  internal inner class UsersByIxleBexUidQuery<out T : Any>(
    public val values: Collection<IxleBexUid>,
    public val statuses: Collection<DbEnum<UserStatus>>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("User", "Company", "BinaryData", "Role", "UserRole", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("User", "Company", "BinaryData", "Role", "UserRole", listener =
          listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val valuesIndexes = createArguments(count = values.size)
      val statusesIndexes = createArguments(count = statuses.size)
      // Names the 33 table columns explicitly instead of using User.* and Company.*, in the order
      // the mapper reads them: 26 User columns, 6 Company columns, then the photo path. Because
      // the columns are named, a column added to either table does not shift positions in this
      // result. The queries that use User.* follow the tables' own column order.
      return driver.executeQuery(identifier = null, sql = """
          |SELECT
          |    User.uid,
          |    User.email,
          |    User.name,
          |    User.firstName,
          |    User.lastName,
          |    User.autodeskId,
          |    User.analyticsId,
          |    User.addressLine1,
          |    User.addressLine2,
          |    User.city,
          |    User.stateOrProvince,
          |    User.postalCode,
          |    User.country,
          |    User.jobTitle,
          |    User.industry,
          |    User.aboutMe,
          |    User.imageUrl,
          |    User.phoneNumber,
          |    User.phoneType,
          |    User.phoneExtension,
          |    User.companyId,
          |    User.status,
          |    User.accountAdmin,
          |    User.projectAdmin,
          |    User.executive,
          |    User.ixleBexUid,
          |    Company.uid,
          |    Company.name,
          |    Company.createdAt,
          |    Company.updatedAt,
          |    Company.memberGroupId,
          |    Company.imageUrl,
          |    BinaryData.relativeFilePath,
          |    json_group_array(DISTINCT
          |        json_object(
          |            'id', Role.uid,
          |            'name', Role.name,
          |            'createdAt', Role.createdAt,
          |            'updatedAt', Role.updatedAt,
          |            'status', Role.status,
          |            'memberGroupId', Role.memberGroupId
          |        )
          |    ) AS userRolesJson,
          |    Count(UserRole.userUid) AS userRolesCount,
          |    Count(Role.uid) AS rolesCount
          |  FROM User
          |  LEFT JOIN Company ON User.companyId=Company.uid
          |  LEFT JOIN UserRole ON User.uid=UserRole.userUid
          |  LEFT JOIN Role ON UserRole.roleUid=Role.uid
          |  LEFT JOIN BinaryData ON User.uid=BinaryData.ownerUid AND BinaryData.type = 'USER_PROFILE_PHOTO'
          |  WHERE ixleBexUid IN $valuesIndexes AND User.status IN $statusesIndexes
          |  GROUP BY User.uid
          |  ORDER BY COALESCE(NULLIF(User.name, ''), User.email) COLLATE NOCASE ASC
          """.trimMargin(), mapper, values.size + statuses.size) {
        // The index runs across both loops, so with 2 ids and 1 status the status binds at index
        // 2.
        var index = 0
        // ixleBexUid values come first, matching the order of the IN clauses in the WHERE.
        values.forEach { value_ ->
          bindString(index++, UserAdapter.ixleBexUidAdapter.encode(value_))
        }
        statuses.forEach { statuse ->
          bindString(index++, UserAdapter.statusAdapter.encode(statuse))
        }
      }
    }

    override fun toString(): String = "UserComposite.sq:usersByIxleBexUid"
  }
}
