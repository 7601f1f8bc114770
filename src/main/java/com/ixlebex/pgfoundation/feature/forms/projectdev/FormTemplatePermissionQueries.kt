/*
 * Reads and writes the FormTemplatePermission table and turns its grants into the users, companies
 * and roles they reach. Each row grants a permissions bitmask on one template, by a type such as
 * USER, COMPANY, ROLE or GROUP. Each read comes in two forms. A generic form decodes cursor
 * columns through the injected adapters and hands them to a caller-supplied mapper, and a
 * convenience overload maps each row into a row class. Parameterised reads are inner Query classes
 * that bind their arguments in placeholder order and listen to every table their SQL touches.
 * Writes run through the driver and then notify listeners of FormTemplatePermission, which every
 * query here listens to.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissionGrantedByType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.FormUid
import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RoleUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.feature.misc.projectdev.Company
import com.ixlebex.pgfoundation.feature.misc.projectdev.Role
import com.ixlebex.pgfoundation.feature.misc.projectdev.User

/**
 * The driver goes to TransacterImpl, which supplies notifyQueries and createArguments. The
 * adapters convert typed ids and enums to and from the text stored in the columns. Each value uses
 * the adapter of the table its column comes from, for example UserAdapter for User.uid and
 * FormSectionAdapter for FormSection.form_uid.
 */
public class FormTemplatePermissionQueries(
  driver: SqlDriver,
  internal val FormTemplatePermissionAdapter: FormTemplatePermission.Adapter,
  internal val UserAdapter: User.Adapter,
  internal val FormSectionAdapter: FormSection.Adapter,
  internal val CompanyAdapter: Company.Adapter,
  internal val RoleAdapter: Role.Adapter,
) : TransacterImpl(driver) {
  /**
   * Unfiltered read of every permission row, listening only to FormTemplatePermission. The number
   * is the statement identifier the driver uses to reuse the prepared statement; the file name and
   * label identify the query. The mapper runs once for each cursor row.
   */
  public fun <T : Any> getAll(mapper: (
    templateUid: FormTemplateUid,
    grantedByUid: String,
    grantedByType: DbEnum<FormTemplatePermissionGrantedByType>,
    permissionsMask: Long,
  ) -> T): Query<T> = Query(1_017_875_675, arrayOf("FormTemplatePermission"), driver,
      "FormTemplatePermission.sq", "getAll",
      "SELECT templateUid,\n       grantedByUid,\n       grantedByType,\n       permissionsMask\nFROM FormTemplatePermission") {
      // Cursor indexes follow the SELECT column order. templateUid, grantedByUid and grantedByType
      // are read with !!, so a NULL in those columns throws, as is permissionsMask (NOT NULL).
      cursor ->
    mapper(
      FormTemplatePermissionAdapter.templateUidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      FormTemplatePermissionAdapter.grantedByTypeAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)!!
    )
  }

  /**
   * Builds one FormTemplatePermission per row from the mapper arguments by position, so the
   * constructor order and the SELECT column order have to stay aligned.
   */
  public fun getAll(): Query<FormTemplatePermission> = getAll({ templateUid, grantedByUid,
      grantedByType, permissionsMask ->
    FormTemplatePermission(
      templateUid,
      grantedByUid,
      grantedByType,
      permissionsMask
    )
  })

  /**
   * Decodes rows the same way as getAll, but GetByTemplateUidQuery limits them to one template. It
   * binds templateUid through the same adapter used to decode it, so the bound text and the stored
   * text are compared in the same encoding.
   */
  public fun <T : Any> getByTemplateUid(templateUid: FormTemplateUid, mapper: (
    templateUid: FormTemplateUid,
    grantedByUid: String,
    grantedByType: DbEnum<FormTemplatePermissionGrantedByType>,
    permissionsMask: Long,
  ) -> T): Query<T> = GetByTemplateUidQuery(templateUid) { cursor ->
    mapper(
      FormTemplatePermissionAdapter.templateUidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      FormTemplatePermissionAdapter.grantedByTypeAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)!!
    )
  }

  /**
   * The trailing underscore on templateUid_ keeps it apart from the function parameter. The value
   * passed on is the one decoded from the row, which equals the argument because the query filters
   * on it.
   */
  public fun getByTemplateUid(templateUid: FormTemplateUid): Query<FormTemplatePermission> =
      getByTemplateUid(templateUid) { templateUid_, grantedByUid, grantedByType, permissionsMask ->
    FormTemplatePermission(
      templateUid_,
      grantedByUid,
      grantedByType,
      permissionsMask
    )
  }

  /**
   * Resolves every template the given user reaches by a direct, company, role or group grant. The
   * cursor has only three columns, so the indexes run 0 to 2. Because the SQL groups by template,
   * the caller gets at most one row per template.
   */
  public fun <T : Any> getPermissionsByUserGrantedByAll(userOxygenId: OxygenUid, mapper: (
    templateUid: FormTemplateUid,
    grantedByType: DbEnum<FormTemplatePermissionGrantedByType>,
    permissionsMask: Long,
  ) -> T): Query<T> = GetPermissionsByUserGrantedByAllQuery(userOxygenId) { cursor ->
    mapper(
      FormTemplatePermissionAdapter.templateUidAdapter.decode(cursor.getString(0)!!),
      FormTemplatePermissionAdapter.grantedByTypeAdapter.decode(cursor.getString(1)!!),
      cursor.getLong(2)!!
    )
  }

  /**
   * Wraps each grouped row into GetPermissionsByUserGrantedByAll, keeping the cursor's column
   * order.
   */
  public fun getPermissionsByUserGrantedByAll(userOxygenId: OxygenUid): Query<GetPermissionsByUserGrantedByAll>
      = getPermissionsByUserGrantedByAll(userOxygenId) { templateUid, grantedByType,
      permissionsMask ->
    GetPermissionsByUserGrantedByAll(
      templateUid,
      grantedByType,
      permissionsMask
    )
  }

  /**
   * The matching grants of one user on one template. There may be several rows, including repeats.
   */
  public fun <T : Any> getPermissionsByTemplateUidGrantedByAll(
    userOxygenId: OxygenUid,
    templateUid: FormTemplateUid,
    mapper: (grantedByType: DbEnum<FormTemplatePermissionGrantedByType>, permissionsMask: Long) -> T
  ): Query<T> = GetPermissionsByTemplateUidGrantedByAllQuery(userOxygenId, templateUid) { cursor ->
    mapper(
      FormTemplatePermissionAdapter.grantedByTypeAdapter.decode(cursor.getString(0)!!),
      cursor.getLong(1)!!
    )
  }

  /**
   * Wraps each matching grant into GetPermissionsByTemplateUidGrantedByAll. grantedByType tells
   * the caller which path matched, and the caller combines the masks of several rows if it needs
   * to.
   */
  public fun getPermissionsByTemplateUidGrantedByAll(userOxygenId: OxygenUid,
      templateUid: FormTemplateUid): Query<GetPermissionsByTemplateUidGrantedByAll> =
      getPermissionsByTemplateUidGrantedByAll(userOxygenId, templateUid) { grantedByType,
      permissionsMask ->
    GetPermissionsByTemplateUidGrantedByAll(
      grantedByType,
      permissionsMask
    )
  }

  /**
   * Lists every user that a grant on the template reaches, paired with that grant's mask. The uid
   * is decoded with UserAdapter because the column is User.uid, not a permission column. A user
   * reached by grants with different masks appears once per distinct mask.
   */
  public fun <T : Any> getUserUidsWithPermissionsByTemplateUid(templateUid: FormTemplateUid, mapper: (uid: UserUid, permissionsMask: Long) -> T): Query<T> = GetUserUidsWithPermissionsByTemplateUidQuery(templateUid) { cursor ->
    mapper(
      UserAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getLong(1)!!
    )
  }

  /**
   * Wraps each (uid, mask) pair into GetUserUidsWithPermissionsByTemplateUid.
   */
  public fun getUserUidsWithPermissionsByTemplateUid(templateUid: FormTemplateUid): Query<GetUserUidsWithPermissionsByTemplateUid> = getUserUidsWithPermissionsByTemplateUid(templateUid) { uid, permissionsMask ->
    GetUserUidsWithPermissionsByTemplateUid(
      uid,
      permissionsMask
    )
  }

  /**
   * Works like getUserUidsWithPermissionsByTemplateUid but also adds the users assigned to
   * sections of the given form, each with a mask of 1. templateUid filters the grant branches and
   * formNativeFormUid filters the section branches.
   */
  public fun <T : Any> getUserUidsWithPermissionsByTemplateUidWithSections(
    templateUid: FormTemplateUid,
    formNativeFormUid: FormUid,
    mapper: (uid: UserUid, permissionMask: Long) -> T
  ): Query<T> = GetUserUidsWithPermissionsByTemplateUidWithSectionsQuery(templateUid, formNativeFormUid) { cursor ->
    mapper(
      UserAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getLong(1)!!
    )
  }

  /**
   * Wraps each (uid, mask) pair; the mask name follows the permissionMask alias used in this
   * query's SQL.
   */
  public fun getUserUidsWithPermissionsByTemplateUidWithSections(templateUid: FormTemplateUid,
      formNativeFormUid: FormUid): Query<GetUserUidsWithPermissionsByTemplateUidWithSections> =
      getUserUidsWithPermissionsByTemplateUidWithSections(templateUid, formNativeFormUid) { uid,
      permissionMask ->
    GetUserUidsWithPermissionsByTemplateUidWithSections(
      uid,
      permissionMask
    )
  }

  /**
   * Returns user details for everyone the template's grants reach. uid_ and name_ are the user's
   * company uid and name. They come from a LEFT JOIN, so both are null for a user with no matching
   * Company row, and the company uid is decoded only when present. User.imageUrl is delivered as
   * cachedImageUrl.
   */
  public fun <T : Any> getFormUsersByTemplateUid(templateUid: FormTemplateUid, mapper: (
    uid: UserUid,
    name: String?,
    autodeskId: OxygenUid,
    cachedImageUrl: String?,
    uid_: CompanyUid?,
    name_: String?,
    permissionsMask: Long,
  ) -> T): Query<T> = GetFormUsersByTemplateUidQuery(templateUid) { cursor ->
    mapper(
      UserAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      UserAdapter.autodeskIdAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3),
      cursor.getString(4)?.let { CompanyAdapter.uidAdapter.decode(it) },
      cursor.getString(5),
      cursor.getLong(6)!!
    )
  }

  /**
   * Maps into GetFormUsersByTemplateUid, keeping the order of the seven SELECT columns.
   */
  public fun getFormUsersByTemplateUid(templateUid: FormTemplateUid):
      Query<GetFormUsersByTemplateUid> = getFormUsersByTemplateUid(templateUid) {
      // uid_ and name_ belong to the company; the underscore keeps them apart from the user's own
      // uid and name.
      uid, name, autodeskId, cachedImageUrl, uid_, name_, permissionsMask ->
    GetFormUsersByTemplateUid(
      uid,
      name,
      autodeskId,
      cachedImageUrl,
      uid_,
      name_,
      permissionsMask
    )
  }

  /**
   * Same columns and decoding as getFormUsersByTemplateUid, with the section assignees of
   * formNativeFormUid added. The mask column is aliased permissionMask in this query, hence the
   * parameter name.
   */
  public fun <T : Any> getFormUsersByTemplateUidWithSections(
    templateUid: FormTemplateUid,
    formNativeFormUid: FormUid,
    mapper: (
      uid: UserUid,
      name: String?,
      autodeskId: OxygenUid,
      cachedImageUrl: String?,
      uid_: CompanyUid?,
      name_: String?,
      permissionMask: Long,
    ) -> T
  ): Query<T> = GetFormUsersByTemplateUidWithSectionsQuery(templateUid, formNativeFormUid) { cursor ->
    mapper(
      UserAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      UserAdapter.autodeskIdAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3),
      cursor.getString(4)?.let { CompanyAdapter.uidAdapter.decode(it) },
      cursor.getString(5),
      cursor.getLong(6)!!
    )
  }

  /**
   * Maps each row into GetFormUsersByTemplateUidWithSections with the same column order.
   */
  public fun getFormUsersByTemplateUidWithSections(templateUid: FormTemplateUid,
      formNativeFormUid: FormUid): Query<GetFormUsersByTemplateUidWithSections>
      = getFormUsersByTemplateUidWithSections(templateUid, formNativeFormUid) { uid, name,
      autodeskId, cachedImageUrl, uid_, name_, permissionMask ->
    GetFormUsersByTemplateUidWithSections(
      uid,
      name,
      autodeskId,
      cachedImageUrl,
      uid_,
      name_,
      permissionMask
    )
  }

  /**
   * Lists the companies that hold a COMPANY grant on the template, matched by memberGroupId. name
   * is read with !!, while memberGroupId and imageUrl are read as nullable. The join compares
   * memberGroupId for equality, so it is never NULL in the rows returned, although the mapper
   * still takes it as nullable.
   */
  public fun <T : Any> getFormCompaniesByTemplateUid(templateUid: FormTemplateUid, mapper: (
    uid: CompanyUid,
    name: String,
    memberGroupId: OxygenUid?,
    imageUrl: String?,
    permissionsMask: Long,
  ) -> T): Query<T> = GetFormCompaniesByTemplateUidQuery(templateUid) { cursor ->
    mapper(
      CompanyAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)?.let { CompanyAdapter.memberGroupIdAdapter.decode(it) },
      cursor.getString(3),
      cursor.getLong(4)!!
    )
  }

  /**
   * Maps each company row into GetFormCompaniesByTemplateUid.
   */
  public fun getFormCompaniesByTemplateUid(templateUid: FormTemplateUid):
      Query<GetFormCompaniesByTemplateUid> =
      getFormCompaniesByTemplateUid(templateUid) { uid, name, memberGroupId, imageUrl,
      permissionsMask ->
    GetFormCompaniesByTemplateUid(
      uid,
      name,
      memberGroupId,
      imageUrl,
      permissionsMask
    )
  }

  /**
   * Lists the roles that hold a ROLE grant on the template, matched by memberGroupId. Role ids and
   * member group ids are decoded through RoleAdapter.
   */
  public fun <T : Any> getFormRolesByTemplateUid(templateUid: FormTemplateUid, mapper: (
    uid: RoleUid,
    name: String,
    memberGroupId: OxygenUid?,
    permissionsMask: Long,
  ) -> T): Query<T> = GetFormRolesByTemplateUidQuery(templateUid) { cursor ->
    mapper(
      RoleAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)?.let { RoleAdapter.memberGroupIdAdapter.decode(it) },
      cursor.getLong(3)!!
    )
  }

  /**
   * Maps each role row into GetFormRolesByTemplateUid.
   */
  public fun getFormRolesByTemplateUid(templateUid: FormTemplateUid):
      Query<GetFormRolesByTemplateUid> =
      getFormRolesByTemplateUid(templateUid) { uid, name, memberGroupId, permissionsMask ->
    GetFormRolesByTemplateUid(
      uid,
      name,
      memberGroupId,
      permissionsMask
    )
  }

  /**
   * Inserts one grant. If the new row collides with a unique key of the table, SQLite replaces the
   * existing row; which columns form that key is set by the table definition.
   */
  public fun upsert(FormTemplatePermission: FormTemplatePermission) {
    // The fixed identifier lets the driver reuse the prepared statement, and the same number is
    // passed to notifyQueries below. The 4 is the parameter count and must match the placeholders.
    driver.execute(1_428_847_519, """
        |INSERT OR REPLACE INTO FormTemplatePermission (templateUid, grantedByUid, grantedByType, permissionsMask) VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
      // Bind indexes are zero-based and follow the column list: templateUid, grantedByUid,
      // grantedByType, permissionsMask.
      bindString(0, FormTemplatePermissionAdapter.templateUidAdapter.encode(FormTemplatePermission.templateUid))
      // grantedByUid is stored as plain text. The read queries compare it with User.autodeskId for
      // USER grants, with memberGroupId for COMPANY and ROLE grants, and with fixed access-level
      // strings for GROUP grants.
      bindString(1, FormTemplatePermission.grantedByUid)
      // The read queries compare the stored type with literals such as 'USER' and 'GROUP', so a
      // grant is matched only if the adapter encodes its type to exactly that text.
      bindString(2,
          FormTemplatePermissionAdapter.grantedByTypeAdapter.encode(FormTemplatePermission.grantedByType))
      bindLong(3, FormTemplatePermission.permissionsMask)
    }
    // After the write, every listener on FormTemplatePermission is told the table changed, and
    // that covers every query in this class. Inside a transaction, TransacterImpl holds the
    // notification until the transaction finishes.
    notifyQueries(1_428_847_519) { emit ->
      emit("FormTemplatePermission")
    }
  }

  /**
   * Deletes every grant on any of the given templates in one statement.
   */
  public fun deleteByTemplateUid(templateUid: Collection<FormTemplateUid>) {
    // createArguments builds one placeholder per element, so three templates give "(?, ?, ?)" and
    // the statement ends in IN (?, ?, ?).
    val __formTemplatePermissionTemplateUidIndexes = createArguments(count = templateUid.size)
    // The SQL text changes with the collection size, so the identifier is null and the driver does
    // not reuse a cached statement. The parameter count equals the size.
    driver.execute(null, """DELETE FROM FormTemplatePermission WHERE templateUid IN $__formTemplatePermissionTemplateUidIndexes""".trimMargin(), templateUid.size) {
            // Each template is bound at its position in iteration order, which matches the
            // placeholder order.
            templateUid.forEachIndexed { index, templateUid_ ->
                bindString(index, FormTemplatePermissionAdapter.templateUidAdapter.encode(templateUid_))
            } }
    // Listeners on FormTemplatePermission are notified, as in upsert, so the open queries re-run.
    notifyQueries(-841_592_764) { emit ->
      emit("FormTemplatePermission")
    }
  }

  /**
   * Removes the grants on one template whose grantedByUid is in the given collection.
   */
  public fun delete(grantedByUid: Collection<String>, templateUid: FormTemplateUid) {
    // The placeholders are built for the uid list only; the template gets its own trailing
    // placeholder in the SQL.
    val __formTemplatePermissionGrantedByUidIndexes = createArguments(count =
        grantedByUid.size)
    // The IN list comes first and the template placeholder last, so the count is the list size
    // plus one. Two uids give "IN (?, ?) AND templateUid = ?" with three parameters.
    driver.execute(null, """DELETE FROM FormTemplatePermission WHERE grantedByUid IN $__formTemplatePermissionGrantedByUidIndexes AND templateUid = ?""".trimMargin(), grantedByUid.size + 1) {
            // grantedByUid values are bound as raw strings at indexes 0 to size - 1.
            grantedByUid.forEachIndexed { index, grantedByUid_ ->
                bindString(index, grantedByUid_)
            } 
            // The template goes at index size, the last placeholder; with two uids that is index
            // 2.
            bindString(grantedByUid.size + 0, FormTemplatePermissionAdapter.templateUidAdapter.encode(templateUid))}
    // Listeners on FormTemplatePermission are notified after the delete.
    notifyQueries(931_784_731) { emit ->
      emit("FormTemplatePermission")
    }
  }

  /**
   * Clears the whole table. The statement text is fixed, so it takes a reusable identifier and
   * zero parameters.
   */
  public fun deleteAll() {
    driver.execute(425_353_094, """DELETE FROM FormTemplatePermission""", 0)
    // Every query in this class listens to FormTemplatePermission, so all of them re-run after the
    // table is cleared.
    notifyQueries(425_353_094) { emit ->
      emit("FormTemplatePermission")
    }
  }

  /**
   * Backs getByTemplateUid. templateUid is kept as a property so the SQL can bind it again each
   * time the query runs, which happens again whenever listeners fire.
   */
  inner class GetByTemplateUidQuery<out T : Any>(
    public val templateUid: FormTemplateUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens only to FormTemplatePermission because the SQL reads no other table.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormTemplatePermission", listener = listener)
    }

    /**
     * Must name the same table as addListener so that the listener is fully detached.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormTemplatePermission", listener = listener)
    }

    /**
     * Each execution runs the statement afresh with the stored templateUid bound. trimMargin
     * strips the leading bars, and the 1 is the parameter count.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(1_665_308_505, """
    |SELECT templateUid,
    |      grantedByUid,
    |      grantedByType,
    |      permissionsMask
    |FROM FormTemplatePermission
    |WHERE templateUid = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, FormTemplatePermissionAdapter.templateUidAdapter.encode(templateUid))
    }

    /**
     * Names the source file and label, which gives this query a readable identity in logs.
     */
    override fun toString(): String = "FormTemplatePermission.sq:getByTemplateUid"
  }

  /**
   * Backs getPermissionsByUserGrantedByAll. The user is identified by the oxygen id, which is
   * compared with User.autodeskId.
   */
  inner class GetPermissionsByUserGrantedByAllQuery<out T : Any>(
    public val userOxygenId: OxygenUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens to all five tables the SQL joins. A change to the user's company, roles or admin
     * flag therefore re-runs the query, as does any change to the grants.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormTemplatePermission", "User", "Company", "UserRole", "Role", listener = listener)
    }

    /**
     * Must list the same five tables as addListener, or the listener stays attached to any table
     * left out.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormTemplatePermission", "User", "Company", "UserRole",
          "Role", listener = listener)
    }

    /**
     * Every permission row is joined to the one user whose autodeskId matches, then to that user's
     * company and to each of their roles, so a user with two roles yields two rows per grant. A
     * grant matches if its type and grantedByUid fit one of four paths. Without a local User row,
     * the joined columns are NULL. USER grants and project-user GROUP grants still match, while
     * COMPANY, ROLE and admin grants cannot. GROUP BY then leaves one row per template, and SQLite
     * takes grantedByType and permissionsMask from one of that template's matching rows.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-917_374_961, """
    |SELECT
    |FormTemplatePermission.templateUid,
    |FormTemplatePermission.grantedByType,
    |FormTemplatePermission.permissionsMask
    |FROM
    |  FormTemplatePermission
    |-- Left join User to get company and uid
    |LEFT JOIN User ON User.autodeskId = ?
    |-- Left join Company to get company memberGroupId
    |LEFT JOIN  Company ON Company.uid = User.companyId
    |-- Left join UserRole to get use roles by uid
    |LEFT JOIN UserRole ON UserRole.userUid = User.uid
    |-- Left join Role to get role memberGroupId
    |LEFT JOIN Role ON Role.uid = UserRole.roleUid
    |WHERE
    |(
    |    -- Permission granted by user
    |    (FormTemplatePermission.grantedByType = 'USER' AND FormTemplatePermission.grantedByUid = ?)
    |    OR
    |     -- Permission granted by company
    |    (FormTemplatePermission.grantedByType = 'COMPANY' AND FormTemplatePermission.grantedByUid = Company.memberGroupId)
    |    OR
    |    -- Granted by role
    |    (FormTemplatePermission.grantedByType = 'ROLE' AND FormTemplatePermission.grantedByUid = Role.memberGroupId)
    |    OR
    |    -- Granted by group
    |    (
    |        FormTemplatePermission.grantedByType = 'GROUP' AND
    |        (
    |            -- Granted by being a project user
    |            FormTemplatePermission.grantedByUid = 'hq_access_level:project-user'
    |            OR
    |            -- Granted by being a project admin
    |           (FormTemplatePermission.grantedByUid = 'hq_access_level:admin' AND User.projectAdmin = 1)
    |        )
    |    )
    |)
    |GROUP BY FormTemplatePermission.templateUid
    """.trimMargin(), mapper, 2) {
      // Index 0 fills the User join and index 1 the USER-grant comparison. Both get the same
      // encoded oxygen id, so a USER grant matches when its grantedByUid equals the user's
      // autodeskId.
      bindString(0, UserAdapter.autodeskIdAdapter.encode(userOxygenId))
      bindString(1, UserAdapter.autodeskIdAdapter.encode(userOxygenId))
    }

    override fun toString(): String = "FormTemplatePermission.sq:getPermissionsByUserGrantedByAll"
  }

  /**
   * Backs getPermissionsByTemplateUidGrantedByAll, holding the user and the template it binds on
   * each run.
   */
  inner class GetPermissionsByTemplateUidGrantedByAllQuery<out T : Any>(
    public val userOxygenId: OxygenUid,
    public val templateUid: FormTemplateUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens to the same five tables as the all-templates query, because the joins are the same.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormTemplatePermission", "User", "Company", "UserRole", "Role", listener = listener)
    }

    /**
     * Must mirror addListener so that the listener leaves every table it joined.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormTemplatePermission", "User", "Company", "UserRole",
          "Role", listener = listener)
    }

    /**
     * Uses the same joins and match paths as GetPermissionsByUserGrantedByAllQuery, limited to one
     * template and without grouping. Each matching grant is therefore returned once per joined
     * role row. For a user with two roles, a USER grant on the template appears twice, while a
     * ROLE grant appears only for the role rows whose memberGroupId it names.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1_708_572_144, """
    |SELECT
    |FormTemplatePermission.grantedByType,
    |FormTemplatePermission.permissionsMask
    |FROM
    |  FormTemplatePermission
    |-- Left join User to get company and uid
    |LEFT JOIN User ON User.autodeskId = ?
    |-- Left join Company to get company memberGroupId
    |LEFT JOIN  Company ON Company.uid = User.companyId
    |-- Left join UserRole to get use roles by uid
    |LEFT JOIN UserRole ON UserRole.userUid = User.uid
    |-- Left join Role to get role memberGroupId
    |LEFT JOIN Role ON Role.uid = UserRole.roleUid
    |WHERE
    |  FormTemplatePermission.templateUid = ?
    |AND
    |(
    |    -- Permission granted by user
    |    (FormTemplatePermission.grantedByType = 'USER' AND FormTemplatePermission.grantedByUid = ?)
    |    OR
    |     -- Permission granted by company
    |    (FormTemplatePermission.grantedByType = 'COMPANY' AND FormTemplatePermission.grantedByUid = Company.memberGroupId)
    |    OR
    |    -- Granted by role
    |    (FormTemplatePermission.grantedByType = 'ROLE' AND FormTemplatePermission.grantedByUid = Role.memberGroupId)
    |    OR
    |    -- Granted by group
    |    (
    |        FormTemplatePermission.grantedByType = 'GROUP' AND
    |        (
    |            -- Granted by being a project user
    |            FormTemplatePermission.grantedByUid = 'hq_access_level:project-user'
    |            OR
    |            -- Granted by being a project admin
    |           (FormTemplatePermission.grantedByUid = 'hq_access_level:admin' AND User.projectAdmin = 1)
    |        )
    |    )
    |)
    """.trimMargin(), mapper, 3) {
      // Placeholders run in SQL order: the user join, then the template filter, then the
      // USER-grant comparison. That is why the oxygen id is bound at both 0 and 2 and the template
      // at 1.
      bindString(0, UserAdapter.autodeskIdAdapter.encode(userOxygenId))
      bindString(1, FormTemplatePermissionAdapter.templateUidAdapter.encode(templateUid))
      bindString(2, UserAdapter.autodeskIdAdapter.encode(userOxygenId))
    }

    override fun toString(): String
        = "FormTemplatePermission.sq:getPermissionsByTemplateUidGrantedByAll"
  }

  /**
   * Backs getUserUidsWithPermissionsByTemplateUid.
   */
  inner class GetUserUidsWithPermissionsByTemplateUidQuery<out T : Any>(
    public val templateUid: FormTemplateUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens to every table a branch of the UNION reads, so adding a user, a company link or a
     * role assignment changes the result without any grant being written.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("User", "FormTemplatePermission", "Company", "Role", "UserRole", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("User", "FormTemplatePermission", "Company", "Role",
          "UserRole", listener = listener)
    }

    /**
     * Five UNION branches turn each kind of grant into the users it reaches. Admin GROUP grants
     * reach every user with projectAdmin = 1. Project-user GROUP grants join User with no
     * condition, so they reach every user. USER grants reach the user whose autodeskId equals
     * grantedByUid. COMPANY grants reach that company's users, and ROLE grants reach users holding
     * that role. UNION drops repeated (uid, mask) pairs: a user given mask 3 by both USER and
     * COMPANY appears once, but masks 3 and 1 give two rows.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_810_714_347, """
    |SELECT DISTINCT User.uid, FormTemplatePermission.permissionsMask
    |FROM FormTemplatePermission
    |INNER JOIN User ON User.projectAdmin = 1
    |WHERE FormTemplatePermission.templateUid = ? AND
    |      FormTemplatePermission.grantedByType = 'GROUP' AND
    |      FormTemplatePermission.grantedByUid = 'hq_access_level:admin' AND
    |      FormTemplatePermission.permissionsMask IS NOT NULL
    |UNION
    |SELECT DISTINCT User.uid, FormTemplatePermission.permissionsMask
    |FROM FormTemplatePermission
    |INNER JOIN User
    |WHERE FormTemplatePermission.templateUid = ? AND
    |     FormTemplatePermission.grantedByType = 'GROUP' AND
    |     FormTemplatePermission.grantedByUid = 'hq_access_level:project-user' AND
    |     FormTemplatePermission.permissionsMask IS NOT NULL
    |UNION
    |SELECT DISTINCT User.uid, FormTemplatePermission.permissionsMask
    |FROM FormTemplatePermission
    |INNER JOIN User ON User.autodeskId = FormTemplatePermission.grantedByUid
    |WHERE FormTemplatePermission.templateUid = ? AND
    |      FormTemplatePermission.grantedByType = 'USER' AND
    |      FormTemplatePermission.permissionsMask IS NOT NULL
    |UNION
    |SELECT DISTINCT User.uid, FormTemplatePermission.permissionsMask
    |FROM FormTemplatePermission
    |INNER JOIN Company ON FormTemplatePermission.grantedByUid = Company.memberGroupId
    |INNER JOIN User ON User.companyId = Company.uid
    |WHERE FormTemplatePermission.templateUid = ? AND
    |      FormTemplatePermission.grantedByType = 'COMPANY' AND
    |      FormTemplatePermission.permissionsMask IS NOT NULL
    |UNION
    |SELECT DISTINCT User.uid, FormTemplatePermission.permissionsMask
    |FROM FormTemplatePermission
    |INNER JOIN Role ON FormTemplatePermission.grantedByUid = Role.memberGroupId
    |INNER JOIN UserRole ON Role.uid = UserRole.roleUid
    |INNER JOIN User ON User.uid = UserRole.userUid
    |WHERE FormTemplatePermission.templateUid = ? AND
    |      FormTemplatePermission.grantedByType = 'ROLE' AND
    |      FormTemplatePermission.permissionsMask IS NOT NULL
    """.trimMargin(), mapper, 5) {
      // The template is bound once per branch, at indexes 0 to 4 in branch order. Adding or
      // removing a branch means changing these binds and the parameter count of 5 together.
      bindString(0, FormTemplatePermissionAdapter.templateUidAdapter.encode(templateUid))
      bindString(1, FormTemplatePermissionAdapter.templateUidAdapter.encode(templateUid))
      bindString(2, FormTemplatePermissionAdapter.templateUidAdapter.encode(templateUid))
      bindString(3, FormTemplatePermissionAdapter.templateUidAdapter.encode(templateUid))
      bindString(4, FormTemplatePermissionAdapter.templateUidAdapter.encode(templateUid))
    }

    override fun toString(): String
        = "FormTemplatePermission.sq:getUserUidsWithPermissionsByTemplateUid"
  }

  /**
   * Backs getUserUidsWithPermissionsByTemplateUidWithSections, holding both the template and the
   * form whose sections it reads.
   */
  inner class GetUserUidsWithPermissionsByTemplateUidWithSectionsQuery<out T : Any>(
    public val templateUid: FormTemplateUid,
    public val formNativeFormUid: FormUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Adds FormSection to the tables watched, so a change to a section assignee re-runs the query.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("User", "FormTemplatePermission", "Company", "Role", "UserRole",
          "FormSection", listener = listener)
    }

    /**
     * Must list the same six tables as addListener.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("User", "FormTemplatePermission", "Company", "Role", "UserRole",
          "FormSection", listener = listener)
    }

    /**
     * The first five branches match the plain user query, with the mask aliased permissionMask.
     * Three more branches add the assignees of the form's sections with a constant mask of 1. A
     * USER assignee is matched by autodeskId, and a COMPANY or ROLE assignee by memberGroupId,
     * then expanded to its users. An assignee who also holds a grant therefore appears twice, once
     * with the grant's mask and once with 1, unless that mask is also 1.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(166_484_681, """
    |SELECT DISTINCT User.uid, FormTemplatePermission.permissionsMask AS permissionMask
    |FROM FormTemplatePermission
    |INNER JOIN User ON User.projectAdmin = 1
    |WHERE FormTemplatePermission.templateUid = ? AND
    |      FormTemplatePermission.grantedByType = 'GROUP' AND
    |      FormTemplatePermission.grantedByUid = 'hq_access_level:admin' AND
    |      FormTemplatePermission.permissionsMask IS NOT NULL
    |UNION
    |SELECT DISTINCT User.uid, FormTemplatePermission.permissionsMask AS permissionMask
    |FROM FormTemplatePermission
    |INNER JOIN User
    |WHERE FormTemplatePermission.templateUid = ? AND
    |     FormTemplatePermission.grantedByType = 'GROUP' AND
    |     FormTemplatePermission.grantedByUid = 'hq_access_level:project-user' AND
    |     FormTemplatePermission.permissionsMask IS NOT NULL
    |UNION
    |SELECT DISTINCT User.uid, FormTemplatePermission.permissionsMask AS permissionMask
    |FROM FormTemplatePermission
    |INNER JOIN User ON User.autodeskId = FormTemplatePermission.grantedByUid
    |WHERE FormTemplatePermission.templateUid = ? AND
    |      FormTemplatePermission.grantedByType = 'USER' AND
    |      FormTemplatePermission.permissionsMask IS NOT NULL
    |UNION
    |SELECT DISTINCT User.uid, FormTemplatePermission.permissionsMask AS permissionMask
    |FROM FormTemplatePermission
    |INNER JOIN Company ON FormTemplatePermission.grantedByUid = Company.memberGroupId
    |INNER JOIN User ON User.companyId = Company.uid
    |WHERE FormTemplatePermission.templateUid = ? AND
    |      FormTemplatePermission.grantedByType = 'COMPANY' AND
    |      FormTemplatePermission.permissionsMask IS NOT NULL
    |UNION
    |SELECT DISTINCT User.uid, FormTemplatePermission.permissionsMask AS permissionMask
    |FROM FormTemplatePermission
    |INNER JOIN Role ON FormTemplatePermission.grantedByUid = Role.memberGroupId
    |INNER JOIN UserRole ON Role.uid = UserRole.roleUid
    |INNER JOIN User ON User.uid = UserRole.userUid
    |WHERE FormTemplatePermission.templateUid = ? AND
    |      FormTemplatePermission.grantedByType = 'ROLE' AND
    |      FormTemplatePermission.permissionsMask IS NOT NULL
    |UNION
    |SELECT DISTINCT User.uid, 1 AS permissionMask
    |FROM FormSection
    |LEFT JOIN FormTemplatePermission ON FormTemplatePermission.grantedByType = 'USER' AND FormTemplatePermission.grantedByUid = FormSection.assignee_id
    |INNER JOIN User ON User.autodeskId = FormSection.assignee_id
    |WHERE FormSection.form_uid = ? AND FormSection.assignee_type = 'USER'
    |UNION
    |SELECT DISTINCT User.uid, 1 AS permissionMask
    |FROM FormSection
    |LEFT JOIN FormTemplatePermission ON FormTemplatePermission.grantedByType = 'COMPANY' AND FormTemplatePermission.grantedByUid = FormSection.assignee_id
    |INNER JOIN Company ON Company.memberGroupId = FormSection.assignee_id
    |INNER JOIN User ON User.companyId = Company.uid
    |WHERE FormSection.form_uid = ? AND FormSection.assignee_type = 'COMPANY'
    |UNION
    |SELECT DISTINCT User.uid, 1 AS permissionMask
    |FROM FormSection
    |LEFT JOIN FormTemplatePermission ON FormTemplatePermission.grantedByType = 'ROLE' AND FormTemplatePermission.grantedByUid = FormSection.assignee_id
    |INNER JOIN Role ON Role.memberGroupId = FormSection.assignee_id
    |INNER JOIN UserRole ON Role.uid = UserRole.roleUid
    |INNER JOIN User ON User.uid = UserRole.userUid
    |WHERE FormSection.form_uid = ? AND FormSection.assignee_type = 'ROLE'
    """.trimMargin(), mapper, 8) {
      // Indexes 0 to 4 carry the template for the grant branches and 5 to 7 carry the form uid for
      // the section branches, in placeholder order. The form uid is encoded with the FormSection
      // adapter because it is compared with FormSection.form_uid.
      bindString(0, FormTemplatePermissionAdapter.templateUidAdapter.encode(templateUid))
      bindString(1, FormTemplatePermissionAdapter.templateUidAdapter.encode(templateUid))
      bindString(2, FormTemplatePermissionAdapter.templateUidAdapter.encode(templateUid))
      bindString(3, FormTemplatePermissionAdapter.templateUidAdapter.encode(templateUid))
      bindString(4, FormTemplatePermissionAdapter.templateUidAdapter.encode(templateUid))
      bindString(5, FormSectionAdapter.form_uidAdapter.encode(formNativeFormUid))
      bindString(6, FormSectionAdapter.form_uidAdapter.encode(formNativeFormUid))
      bindString(7, FormSectionAdapter.form_uidAdapter.encode(formNativeFormUid))
    }

    override fun toString(): String
        = "FormTemplatePermission.sq:getUserUidsWithPermissionsByTemplateUidWithSections"
  }

  /**
   * Backs getFormUsersByTemplateUid.
   */
  inner class GetFormUsersByTemplateUidQuery<out T : Any>(
    public val templateUid: FormTemplateUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens to the five tables the grant branches read.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("User", "Company", "FormTemplatePermission", "Role", "UserRole", listener = listener)
    }

    /**
     * Must mirror addListener's table list.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("User", "Company", "FormTemplatePermission", "Role",
          "UserRole", listener = listener)
    }

    /**
     * Uses the same five grant branches as GetUserUidsWithPermissionsByTemplateUidQuery, each
     * adding user details and a LEFT JOIN to the user's company. Users without a company therefore
     * still appear, with null company fields. In the COMPANY branch the company comes from an
     * inner join on the granting company, so its fields are always filled there. UNION compares
     * all seven columns, so a user reached with two different masks still gives two rows.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-886_656_543, """
    |SELECT DISTINCT User.uid, User.name, User.autodeskId, User.imageUrl, Company.uid, Company.name, FormTemplatePermission.permissionsMask
    |FROM FormTemplatePermission
    |INNER JOIN User ON User.projectAdmin = 1
    |LEFT JOIN Company ON Company.uid = User.companyId
    |WHERE FormTemplatePermission.templateUid = ? AND
    |      FormTemplatePermission.grantedByType = 'GROUP' AND
    |      FormTemplatePermission.grantedByUid = 'hq_access_level:admin' AND
    |      FormTemplatePermission.permissionsMask IS NOT NULL
    |UNION
    |SELECT DISTINCT User.uid, User.name, User.autodeskId, User.imageUrl, Company.uid, Company.name, FormTemplatePermission.permissionsMask
    |FROM FormTemplatePermission
    |INNER JOIN User
    |LEFT JOIN Company ON Company.uid = User.companyId
    |WHERE FormTemplatePermission.templateUid = ? AND
    |     FormTemplatePermission.grantedByType = 'GROUP' AND
    |     FormTemplatePermission.grantedByUid = 'hq_access_level:project-user' AND
    |     FormTemplatePermission.permissionsMask IS NOT NULL
    |UNION
    |SELECT DISTINCT User.uid, User.name, User.autodeskId, User.imageUrl, Company.uid, Company.name, FormTemplatePermission.permissionsMask
    |FROM FormTemplatePermission
    |INNER JOIN User ON User.autodeskId = FormTemplatePermission.grantedByUid
    |LEFT JOIN Company ON Company.uid = User.companyId
    |WHERE FormTemplatePermission.templateUid = ? AND
    |      FormTemplatePermission.grantedByType = 'USER' AND
    |      FormTemplatePermission.permissionsMask IS NOT NULL
    |UNION
    |SELECT DISTINCT User.uid, User.name, User.autodeskId, User.imageUrl, Company.uid, Company.name, FormTemplatePermission.permissionsMask
    |FROM FormTemplatePermission
    |INNER JOIN Company ON FormTemplatePermission.grantedByUid = Company.memberGroupId
    |INNER JOIN User ON User.companyId = Company.uid
    |WHERE FormTemplatePermission.templateUid = ? AND
    |      FormTemplatePermission.grantedByType = 'COMPANY' AND
    |      FormTemplatePermission.permissionsMask IS NOT NULL
    |UNION
    |SELECT DISTINCT User.uid, User.name, User.autodeskId, User.imageUrl, Company.uid, Company.name, FormTemplatePermission.permissionsMask
    |FROM FormTemplatePermission
    |INNER JOIN Role ON FormTemplatePermission.grantedByUid = Role.memberGroupId
    |INNER JOIN UserRole ON Role.uid = UserRole.roleUid
    |INNER JOIN User ON User.uid = UserRole.userUid
    |LEFT JOIN Company ON Company.uid = User.companyId
    |WHERE FormTemplatePermission.templateUid = ? AND
    |      FormTemplatePermission.grantedByType = 'ROLE' AND
    |      FormTemplatePermission.permissionsMask IS NOT NULL
    """.trimMargin(), mapper, 5) {
      // The template is bound once per branch, at indexes 0 to 4, matching the parameter count of
      // 5.
      bindString(0, FormTemplatePermissionAdapter.templateUidAdapter.encode(templateUid))
      bindString(1, FormTemplatePermissionAdapter.templateUidAdapter.encode(templateUid))
      bindString(2, FormTemplatePermissionAdapter.templateUidAdapter.encode(templateUid))
      bindString(3, FormTemplatePermissionAdapter.templateUidAdapter.encode(templateUid))
      bindString(4, FormTemplatePermissionAdapter.templateUidAdapter.encode(templateUid))
    }

    override fun toString(): String = "FormTemplatePermission.sq:getFormUsersByTemplateUid"
  }

  /**
   * Backs getFormUsersByTemplateUidWithSections.
   */
  inner class GetFormUsersByTemplateUidWithSectionsQuery<out T : Any>(
    public val templateUid: FormTemplateUid,
    public val formNativeFormUid: FormUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Watches FormSection as well as the grant tables, because the section branches read assignees
     * from it.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("User", "Company", "FormTemplatePermission", "Role", "UserRole",
          "FormSection", listener = listener)
    }

    /**
     * Must list the same six tables as addListener.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("User", "Company", "FormTemplatePermission", "Role", "UserRole",
          "FormSection", listener = listener)
    }

    /**
     * Combines the user-detail grant branches of GetFormUsersByTemplateUidQuery with three
     * section-assignee branches that give each assignee a fixed mask of 1. The USER and ROLE
     * assignee branches keep a LEFT JOIN to Company, so their company fields may be null. The
     * COMPANY assignee branch joins the assigned company itself and always fills them.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1_399_425_429, """
    |SELECT DISTINCT User.uid, User.name, User.autodeskId, User.imageUrl, Company.uid, Company.name, FormTemplatePermission.permissionsMask AS permissionMask
    |FROM FormTemplatePermission
    |INNER JOIN User ON User.projectAdmin = 1
    |LEFT JOIN Company ON Company.uid = User.companyId
    |WHERE FormTemplatePermission.templateUid = ? AND
    |      FormTemplatePermission.grantedByType = 'GROUP' AND
    |      FormTemplatePermission.grantedByUid = 'hq_access_level:admin' AND
    |      FormTemplatePermission.permissionsMask IS NOT NULL
    |UNION
    |SELECT DISTINCT User.uid, User.name, User.autodeskId, User.imageUrl, Company.uid, Company.name, FormTemplatePermission.permissionsMask AS permissionMask
    |FROM FormTemplatePermission
    |INNER JOIN User
    |LEFT JOIN Company ON Company.uid = User.companyId
    |WHERE FormTemplatePermission.templateUid = ? AND
    |     FormTemplatePermission.grantedByType = 'GROUP' AND
    |     FormTemplatePermission.grantedByUid = 'hq_access_level:project-user' AND
    |     FormTemplatePermission.permissionsMask IS NOT NULL
    |UNION
    |SELECT DISTINCT User.uid, User.name, User.autodeskId, User.imageUrl, Company.uid, Company.name, FormTemplatePermission.permissionsMask AS permissionMask
    |FROM FormTemplatePermission
    |INNER JOIN User ON User.autodeskId = FormTemplatePermission.grantedByUid
    |LEFT JOIN Company ON Company.uid = User.companyId
    |WHERE FormTemplatePermission.templateUid = ? AND
    |      FormTemplatePermission.grantedByType = 'USER' AND
    |      FormTemplatePermission.permissionsMask IS NOT NULL
    |UNION
    |SELECT DISTINCT User.uid, User.name, User.autodeskId, User.imageUrl, Company.uid, Company.name, FormTemplatePermission.permissionsMask AS permissionMask
    |FROM FormTemplatePermission
    |INNER JOIN Company ON FormTemplatePermission.grantedByUid = Company.memberGroupId
    |INNER JOIN User ON User.companyId = Company.uid
    |WHERE FormTemplatePermission.templateUid = ? AND
    |      FormTemplatePermission.grantedByType = 'COMPANY' AND
    |      FormTemplatePermission.permissionsMask IS NOT NULL
    |UNION
    |SELECT DISTINCT User.uid, User.name, User.autodeskId, User.imageUrl, Company.uid, Company.name, FormTemplatePermission.permissionsMask AS permissionMask
    |FROM FormTemplatePermission
    |INNER JOIN Role ON FormTemplatePermission.grantedByUid = Role.memberGroupId
    |INNER JOIN UserRole ON Role.uid = UserRole.roleUid
    |INNER JOIN User ON User.uid = UserRole.userUid
    |LEFT JOIN Company ON Company.uid = User.companyId
    |WHERE FormTemplatePermission.templateUid = ? AND
    |      FormTemplatePermission.grantedByType = 'ROLE' AND
    |      FormTemplatePermission.permissionsMask IS NOT NULL
    |UNION
    |SELECT DISTINCT User.uid, User.name, User.autodeskId, User.imageUrl, Company.uid, Company.name, 1 AS permissionMask
    |FROM FormSection
    |LEFT JOIN FormTemplatePermission ON FormTemplatePermission.grantedByType = 'USER' AND FormTemplatePermission.grantedByUid = FormSection.assignee_id
    |INNER JOIN User ON User.autodeskId = FormSection.assignee_id
    |LEFT JOIN Company ON Company.uid = User.companyId
    |WHERE FormSection.form_uid = ? AND FormSection.assignee_type = 'USER'
    |UNION
    |SELECT DISTINCT User.uid, User.name, User.autodeskId, User.imageUrl, Company.uid, Company.name, 1 AS permissionMask
    |FROM FormSection
    |LEFT JOIN FormTemplatePermission ON FormTemplatePermission.grantedByType = 'COMPANY' AND FormTemplatePermission.grantedByUid = FormSection.assignee_id
    |INNER JOIN Company ON Company.memberGroupId = FormSection.assignee_id
    |INNER JOIN User ON User.companyId = Company.uid
    |WHERE FormSection.form_uid = ? AND FormSection.assignee_type = 'COMPANY'
    |UNION
    |SELECT DISTINCT User.uid, User.name, User.autodeskId, User.imageUrl, Company.uid, Company.name, 1 AS permissionMask
    |FROM FormSection
    |LEFT JOIN FormTemplatePermission ON FormTemplatePermission.grantedByType = 'ROLE' AND FormTemplatePermission.grantedByUid = FormSection.assignee_id
    |INNER JOIN Role ON Role.memberGroupId = FormSection.assignee_id
    |INNER JOIN UserRole ON Role.uid = UserRole.roleUid
    |INNER JOIN User ON User.uid = UserRole.userUid
    |LEFT JOIN Company ON Company.uid = User.companyId
    |WHERE FormSection.form_uid = ? AND FormSection.assignee_type = 'ROLE'
    """.trimMargin(), mapper, 8) {
      // Uses the same binding layout as the plain with-sections query: the template at 0 to 4 and
      // the form uid at 5 to 7, eight parameters in all.
      bindString(0, FormTemplatePermissionAdapter.templateUidAdapter.encode(templateUid))
      bindString(1, FormTemplatePermissionAdapter.templateUidAdapter.encode(templateUid))
      bindString(2, FormTemplatePermissionAdapter.templateUidAdapter.encode(templateUid))
      bindString(3, FormTemplatePermissionAdapter.templateUidAdapter.encode(templateUid))
      bindString(4, FormTemplatePermissionAdapter.templateUidAdapter.encode(templateUid))
      bindString(5, FormSectionAdapter.form_uidAdapter.encode(formNativeFormUid))
      bindString(6, FormSectionAdapter.form_uidAdapter.encode(formNativeFormUid))
      bindString(7, FormSectionAdapter.form_uidAdapter.encode(formNativeFormUid))
    }

    override fun toString(): String
        = "FormTemplatePermission.sq:getFormUsersByTemplateUidWithSections"
  }

  /**
   * Backs getFormCompaniesByTemplateUid.
   */
  inner class GetFormCompaniesByTemplateUidQuery<out T : Any>(
    public val templateUid: FormTemplateUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens only to Company and FormTemplatePermission, since no user or role table is read.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Company", "FormTemplatePermission", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Company", "FormTemplatePermission", listener = listener)
    }

    /**
     * The join condition itself limits rows to COMPANY grants whose grantedByUid equals the
     * company's memberGroupId. DISTINCT collapses identical rows, while different masks for the
     * same company give separate rows.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-32_102_418, """
    |SELECT DISTINCT Company.uid, Company.name, Company.memberGroupId, Company.imageUrl, FormTemplatePermission.permissionsMask
    |FROM FormTemplatePermission
    |INNER JOIN Company ON FormTemplatePermission.grantedByType = 'COMPANY' AND FormTemplatePermission.grantedByUid = Company.memberGroupId
    |WHERE FormTemplatePermission.templateUid = ? AND FormTemplatePermission.permissionsMask IS NOT NULL
    """.trimMargin(), mapper, 1) {
      bindString(0, FormTemplatePermissionAdapter.templateUidAdapter.encode(templateUid))
    }

    override fun toString(): String = "FormTemplatePermission.sq:getFormCompaniesByTemplateUid"
  }

  /**
   * Backs getFormRolesByTemplateUid.
   */
  inner class GetFormRolesByTemplateUidQuery<out T : Any>(
    public val templateUid: FormTemplateUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens only to Role and FormTemplatePermission, the two tables the SQL reads.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Role", "FormTemplatePermission", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Role", "FormTemplatePermission", listener = listener)
    }

    /**
     * The join condition limits rows to ROLE grants whose grantedByUid equals the role's
     * memberGroupId. DISTINCT keeps one row per role and mask, so the same role granted two masks
     * appears twice.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-710_787_252, """
    |SELECT DISTINCT Role.uid, Role.name, Role.memberGroupId, FormTemplatePermission.permissionsMask
    |FROM FormTemplatePermission
    |INNER JOIN Role ON FormTemplatePermission.grantedByType = 'ROLE' AND FormTemplatePermission.grantedByUid = Role.memberGroupId
    |WHERE FormTemplatePermission.templateUid = ? AND FormTemplatePermission.permissionsMask IS NOT NULL
    """.trimMargin(), mapper, 1) {
      bindString(0, FormTemplatePermissionAdapter.templateUidAdapter.encode(templateUid))
    }

    override fun toString(): String = "FormTemplatePermission.sq:getFormRolesByTemplateUid"
  }
}
