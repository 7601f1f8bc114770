/*
 * Reads and writes rows of the FormSection table through a SqlDriver, turning each stored string
 * into its typed value with the adapters given to the constructor and encoding typed values back
 * when binding parameters. Every read returns a SQLDelight Query. The generic overload hands the
 * decoded columns to a caller's mapper, and the plain overload calls it with a mapper that builds
 * FormSection or a matching row class. Except for getAll, each read keeps its SQL, parameter
 * binding and table listeners in an inner Query subclass that holds the arguments, so the query
 * can run again later. Each write executes one statement and then notifies listeners of the
 * FormSection table, which every read here is registered on.
 */
package com.ixlebex.pgfoundation.feature.forms.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.FormUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.misc.project.User
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus

/**
 * Extends TransacterImpl, so callers can also wrap these calls in a transaction.
 * FormSectionAdapter converts every FormSection column except assignee_id between its typed value
 * and the stored string. UserAdapter is used only to encode the current user's uid in the
 * assignee-name query.
 */
public class FormsSectionQueries(
  driver: SqlDriver,
  internal val FormSectionAdapter: FormSection.Adapter,
  internal val UserAdapter: User.Adapter
) : TransacterImpl(driver) {
  /**
   * Selects every FormSection row and passes the 14 columns to mapper in SELECT order. Columns 0
   * to 7 are read with !!, so a NULL in any of them throws NullPointerException before mapper
   * runs. Columns 8 to 13 may be NULL and are decoded only when present. The Query is tied to the
   * FormSection table, so the writes below mark it as changed.
   */
  public fun <T : Any> getAll(mapper: (
    uid: FormSectionUid,
    project_uid: ProjectUid,
    form_uid: FormUid,
    status: DbEnum<FormSectionStatus>,
    assignee_id: String,
    assignee_type: DbEnum<FormAssigneeType>,
    created_at: AbsoluteDateTime,
    created_by: OxygenUid,
    updated_at: AbsoluteDateTime?,
    updated_by: OxygenUid?,
    last_completed_by: OxygenUid?,
    last_completed_at: AbsoluteDateTime?,
    last_reopened_by: OxygenUid?,
    last_reopened_at: AbsoluteDateTime?,
  ) -> T): Query<T> = Query(1_106_919_385, arrayOf("FormSection"), driver, "FormsSection.sq", "getAll",
      """
  |SELECT uid,
  |       project_uid,
  |       form_uid,
  |       status,
  |       assignee_id,
  |       assignee_type,
  |       created_at,
  |       created_by,
  |       updated_at,
  |       updated_by,
  |       last_completed_by,
  |       last_completed_at,
  |       last_reopened_by,
  |       last_reopened_at
  |FROM FormSection
  """.trimMargin()
  ) { cursor ->
    mapper(
      FormSectionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      FormSectionAdapter.project_uidAdapter.decode(cursor.getString(1)!!),
      FormSectionAdapter.form_uidAdapter.decode(cursor.getString(2)!!),
      FormSectionAdapter.statusAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4)!!,
      FormSectionAdapter.assignee_typeAdapter.decode(cursor.getString(5)!!),
      FormSectionAdapter.created_atAdapter.decode(cursor.getString(6)!!),
      FormSectionAdapter.created_byAdapter.decode(cursor.getString(7)!!),
      cursor.getString(8)?.let { FormSectionAdapter.updated_atAdapter.decode(it) },
      cursor.getString(9)?.let { FormSectionAdapter.updated_byAdapter.decode(it) },
      cursor.getString(10)?.let { FormSectionAdapter.last_completed_byAdapter.decode(it) },
      cursor.getString(11)?.let { FormSectionAdapter.last_completed_atAdapter.decode(it) },
      cursor.getString(12)?.let { FormSectionAdapter.last_reopened_byAdapter.decode(it) },
      cursor.getString(13)?.let { FormSectionAdapter.last_reopened_atAdapter.decode(it) }
    )
  }

  /**
   * Passes every decoded column straight into FormSection, so the row object carries exactly what
   * the generic getAll decoded.
   */
  public fun getAll(): Query<FormSection> = getAll { uid, project_uid, form_uid, status,
      assignee_id, assignee_type, created_at, created_by, updated_at, updated_by, last_completed_by,
      last_completed_at, last_reopened_by, last_reopened_at ->
    FormSection(
      uid = uid,
      project_uid = project_uid,
      form_uid = form_uid,
      status = status,
      assignee_id = assignee_id,
      assignee_type = assignee_type,
      created_at = created_at,
      created_by = created_by,
      updated_at = updated_at,
      updated_by = updated_by,
      last_completed_by = last_completed_by,
      last_completed_at = last_completed_at,
      last_reopened_by = last_reopened_by,
      last_reopened_at = last_reopened_at
    )
  }

  /**
   * Decodes the same 14 columns as getAll, but only for the row whose uid and form_uid both match.
   * GetByUidQuery holds both keys so it can run again after a change. If no row matches, the query
   * yields no rows rather than failing.
   */
  public fun <T : Any> getByUid(
    uid: FormSectionUid,
    form_uid: FormUid,
    mapper: (
      uid: FormSectionUid,
      project_uid: ProjectUid,
      form_uid: FormUid,
      status: DbEnum<FormSectionStatus>,
      assignee_id: String,
      assignee_type: DbEnum<FormAssigneeType>,
      created_at: AbsoluteDateTime,
      created_by: OxygenUid,
      updated_at: AbsoluteDateTime?,
      updated_by: OxygenUid?,
      last_completed_by: OxygenUid?,
      last_completed_at: AbsoluteDateTime?,
      last_reopened_by: OxygenUid?,
      last_reopened_at: AbsoluteDateTime?,
    ) -> T
  ): Query<T> = GetByUidQuery(uid, form_uid) { cursor ->
    mapper(
      FormSectionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      FormSectionAdapter.project_uidAdapter.decode(cursor.getString(1)!!),
      FormSectionAdapter.form_uidAdapter.decode(cursor.getString(2)!!),
      FormSectionAdapter.statusAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4)!!,
      FormSectionAdapter.assignee_typeAdapter.decode(cursor.getString(5)!!),
      FormSectionAdapter.created_atAdapter.decode(cursor.getString(6)!!),
      FormSectionAdapter.created_byAdapter.decode(cursor.getString(7)!!),
      cursor.getString(8)?.let { FormSectionAdapter.updated_atAdapter.decode(it) },
      cursor.getString(9)?.let { FormSectionAdapter.updated_byAdapter.decode(it) },
      cursor.getString(10)?.let { FormSectionAdapter.last_completed_byAdapter.decode(it) },
      cursor.getString(11)?.let { FormSectionAdapter.last_completed_atAdapter.decode(it) },
      cursor.getString(12)?.let { FormSectionAdapter.last_reopened_byAdapter.decode(it) },
      cursor.getString(13)?.let { FormSectionAdapter.last_reopened_atAdapter.decode(it) }
    )
  }

  /**
   * The mapper's parameters carry a trailing underscore so they do not shadow this function's uid
   * and form_uid. The values given to FormSection are the ones read from the row.
   */
  public fun getByUid(uid: FormSectionUid, form_uid: FormUid): Query<FormSection> =
      getByUid(uid, form_uid) { uid_, project_uid, form_uid_, status, assignee_id, assignee_type,
      created_at, created_by, updated_at, updated_by, last_completed_by, last_completed_at,
      last_reopened_by, last_reopened_at ->
    FormSection(
      uid = uid_,
      project_uid = project_uid,
      form_uid = form_uid_,
      status = status,
      assignee_id = assignee_id,
      assignee_type = assignee_type,
      created_at = created_at,
      created_by = created_by,
      updated_at = updated_at,
      updated_by = updated_by,
      last_completed_by = last_completed_by,
      last_completed_at = last_completed_at,
      last_reopened_by = last_reopened_by,
      last_reopened_at = last_reopened_at
    )
  }

  /**
   * Decodes every section of one form with the same column handling as getAll. The filter and its
   * binding live in GetByFormUidQuery, so the result can hold any number of rows, including none.
   */
  public fun <T : Any> getByFormUid(form_uid: FormUid, mapper: (
    uid: FormSectionUid,
    project_uid: ProjectUid,
    form_uid: FormUid,
    status: DbEnum<FormSectionStatus>,
    assignee_id: String,
    assignee_type: DbEnum<FormAssigneeType>,
    created_at: AbsoluteDateTime,
    created_by: OxygenUid,
    updated_at: AbsoluteDateTime?,
    updated_by: OxygenUid?,
    last_completed_by: OxygenUid?,
    last_completed_at: AbsoluteDateTime?,
    last_reopened_by: OxygenUid?,
    last_reopened_at: AbsoluteDateTime?,
  ) -> T): Query<T> = GetByFormUidQuery(form_uid) { cursor ->
    mapper(
      FormSectionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      FormSectionAdapter.project_uidAdapter.decode(cursor.getString(1)!!),
      FormSectionAdapter.form_uidAdapter.decode(cursor.getString(2)!!),
      FormSectionAdapter.statusAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4)!!,
      FormSectionAdapter.assignee_typeAdapter.decode(cursor.getString(5)!!),
      FormSectionAdapter.created_atAdapter.decode(cursor.getString(6)!!),
      FormSectionAdapter.created_byAdapter.decode(cursor.getString(7)!!),
      cursor.getString(8)?.let { FormSectionAdapter.updated_atAdapter.decode(it) },
      cursor.getString(9)?.let { FormSectionAdapter.updated_byAdapter.decode(it) },
      cursor.getString(10)?.let { FormSectionAdapter.last_completed_byAdapter.decode(it) },
      cursor.getString(11)?.let { FormSectionAdapter.last_completed_atAdapter.decode(it) },
      cursor.getString(12)?.let { FormSectionAdapter.last_reopened_byAdapter.decode(it) },
      cursor.getString(13)?.let { FormSectionAdapter.last_reopened_atAdapter.decode(it) }
    )
  }

  /**
   * form_uid_ here is the value read from each row, not the argument, which the lambda would
   * otherwise shadow.
   */
  public fun getByFormUid(form_uid: FormUid): Query<FormSection> = getByFormUid(form_uid) { uid,
      project_uid, form_uid_, status, assignee_id, assignee_type, created_at, created_by,
      updated_at, updated_by, last_completed_by, last_completed_at, last_reopened_by,
      last_reopened_at ->
    FormSection(
      uid = uid,
      project_uid = project_uid,
      form_uid = form_uid_,
      status = status,
      assignee_id = assignee_id,
      assignee_type = assignee_type,
      created_at = created_at,
      created_by = created_by,
      updated_at = updated_at,
      updated_by = updated_by,
      last_completed_by = last_completed_by,
      last_completed_at = last_completed_at,
      last_reopened_by = last_reopened_by,
      last_reopened_at = last_reopened_at
    )
  }

  /**
   * Yields each section of formUid with its assignee's display name and whether currentUserUid is
   * among the users behind that assignee. A COMPANY or ROLE section can appear twice, once flagged
   * and once not, and the ordering puts the flagged row first for each uid. Sections whose stored
   * assignee_type is not USER, COMPANY or ROLE do not appear at all.
   */
  public fun <T : Any> getByFormUidWithAssigneeNameAndIsCurrentUserAssigned(
    currentUserUid: UserUid?,
    formUid: FormUid,
    mapper: (uid: FormSectionUid, status: DbEnum<FormSectionStatus>, assignee_id: String,
        assignee_type: DbEnum<FormAssigneeType>, assigneeName: String?, isCurrentUserAssigned: Boolean)
        -> T
  ): Query<T> {
    // Columns are read by position, so the SQL alias isAssignedToCurrentUser at index 5 arrives
    // here as isCurrentUserAssigned, and reordering the SELECT list would feed the wrong values.
    // The name at index 4 is read without !! because a LEFT JOIN with no matching user, company or
    // role leaves it NULL. The flag is read with !! because its AND expression gives 0, not NULL,
    // when no user joined.
    return GetByFormUidWithAssigneeNameAndIsCurrentUserAssignedQuery(currentUserUid, formUid) { cursor ->
      mapper(
        FormSectionAdapter.uidAdapter.decode(cursor.getString(0)!!),
        FormSectionAdapter.statusAdapter.decode(cursor.getString(1)!!),
        cursor.getString(2)!!,
        FormSectionAdapter.assignee_typeAdapter.decode(cursor.getString(3)!!),
        cursor.getString(4),
        cursor.getBoolean(5)!!
      )
    }
  }

  /**
   * Packs the six decoded values into the row class in the same order the mapper receives them.
   */
  public fun getByFormUidWithAssigneeNameAndIsCurrentUserAssigned(
    currentUserUid: UserUid?,
    formUid: FormUid,
  ): Query<GetByFormUidWithAssigneeNameAndIsCurrentUserAssigned> {
    return getByFormUidWithAssigneeNameAndIsCurrentUserAssigned(currentUserUid, formUid) { uid,
        status, assignee_id, assignee_type, assigneeName, isCurrentUserAssigned ->
      GetByFormUidWithAssigneeNameAndIsCurrentUserAssigned(
        uid,
        status,
        assignee_id,
        assignee_type,
        assigneeName,
        isCurrentUserAssigned
      )
    }
  }

  /**
   * Returns each distinct form_uid that has at least one section in the given status assigned to
   * the user directly, to the company group, or to any of the role groups. The IDs are compared
   * with the stored assignee_id text as given. Only status and the returned form_uid pass through
   * FormSectionAdapter.
   */
  public fun getFormUidsForUserCompanyRoleByStatus(
    userId: String,
    companyMemberGroupId: String,
    roleMemberGroupIds: Collection<String>,
    status: DbEnum<FormSectionStatus>,
  ): Query<FormUid> = GetFormUidsForUserCompanyRoleByStatusQuery(userId, companyMemberGroupId,
      roleMemberGroupIds, status) { cursor ->
    FormSectionAdapter.form_uidAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * The narrowest of the four form lookups: only sections assigned directly to userId in the given
   * status count.
   */
  public fun getFormUidsForUserByStatus(userId: String, status: DbEnum<FormSectionStatus>):
      Query<FormUid> = GetFormUidsForUserByStatusQuery(userId, status) { cursor ->
    FormSectionAdapter.form_uidAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * Matches the company-and-role lookup without the role groups. Its SQL text is fixed, unlike the
   * two role variants, whose placeholder list grows with the collection.
   */
  public fun getFormUidsForUserCompanyByStatus(
    userId: String,
    companyMemberGroupId: String,
    status: DbEnum<FormSectionStatus>,
  ): Query<FormUid> = GetFormUidsForUserCompanyByStatusQuery(userId, companyMemberGroupId, status) {
      cursor ->
    FormSectionAdapter.form_uidAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * Matches the company-and-role lookup without the company group, so sections assigned to the
   * company are not counted.
   */
  public fun getFormUidsForUserRoleByStatus(
    userId: String,
    roleMemberGroupIds: Collection<String>,
    status: DbEnum<FormSectionStatus>,
  ): Query<FormUid> = GetFormUidsForUserRoleByStatusQuery(userId, roleMemberGroupIds, status) { cursor ->
    FormSectionAdapter.form_uidAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * Reads only uid and status of the section matching both keys. A missing row gives an empty
   * result rather than an error.
   */
  public fun <T : Any> getStatusByUid(
    uid: FormSectionUid,
    form_uid: FormUid,
    mapper: (uid: FormSectionUid, status: DbEnum<FormSectionStatus>) -> T,
  ): Query<T> = GetStatusByUidQuery(uid, form_uid) { cursor ->
    mapper(
      FormSectionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      FormSectionAdapter.statusAdapter.decode(cursor.getString(1)!!)
    )
  }

  public fun getStatusByUid(uid: FormSectionUid, form_uid: FormUid): Query<GetStatusByUid> =
      getStatusByUid(uid, form_uid) { uid_, status ->
    GetStatusByUid(
      uid_,
      status
    )
  }

  /**
   * Lists the uid and status of every section in the form, decoding both columns through
   * FormSectionAdapter.
   */
  public fun <T : Any> getAllSectionStatusByFormUid(form_uid: FormUid, mapper: (uid: FormSectionUid,
      status: DbEnum<FormSectionStatus>) -> T): Query<T> = GetAllSectionStatusByFormUidQuery(form_uid) { cursor ->
    mapper(
      FormSectionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      FormSectionAdapter.statusAdapter.decode(cursor.getString(1)!!)
    )
  }

  public fun getAllSectionStatusByFormUid(form_uid: FormUid): Query<GetAllSectionStatusByFormUid> =
      getAllSectionStatusByFormUid(form_uid) { uid, status ->
    GetAllSectionStatusByFormUid(
      uid,
      status
    )
  }

  /**
   * Lists the uid and status of every section of formUid except sectionUid, using uid != ?. If
   * sectionUid is not in that form, all of the form's sections come back.
   */
  public fun <T : Any> getOtherSectionStatusByFormUid(
    formUid: FormUid,
    sectionUid: FormSectionUid,
    mapper: (uid: FormSectionUid, status: DbEnum<FormSectionStatus>) -> T,
  ): Query<T> = GetOtherSectionStatusByFormUidQuery(formUid, sectionUid) { cursor ->
    mapper(
      FormSectionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      FormSectionAdapter.statusAdapter.decode(cursor.getString(1)!!)
    )
  }

  public fun getOtherSectionStatusByFormUid(
    formUid: FormUid,
    sectionUid: FormSectionUid,
  ): Query<GetOtherSectionStatusByFormUid> = getOtherSectionStatusByFormUid(formUid, sectionUid) {
      uid, status ->
    GetOtherSectionStatusByFormUid(
      uid,
      status
    )
  }

  /**
   * Takes form_uid before uid, the reverse of getByUid and getStatusByUid. GetAssigneeQuery binds
   * the two in that same order, so swapping the arguments here would match the wrong section or
   * none.
   */
  public fun <T : Any> getAssignee(
    form_uid: FormUid,
    uid: FormSectionUid,
    mapper: (
      uid: FormSectionUid,
      assignee_id: String,
      assignee_type: DbEnum<FormAssigneeType>,
    ) -> T
  ): Query<T> = GetAssigneeQuery(form_uid, uid) { cursor ->
    mapper(
      FormSectionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      FormSectionAdapter.assignee_typeAdapter.decode(cursor.getString(2)!!)
    )
  }

  public fun getAssignee(form_uid: FormUid, uid: FormSectionUid): Query<GetAssignee> =
      getAssignee(form_uid, uid) { uid_, assignee_id, assignee_type ->
    GetAssignee(
      uid_,
      assignee_id,
      assignee_type
    )
  }

  /**
   * Lists the raw assignee of every section in the form without resolving names. Use
   * getByFormUidWithAssigneeNameAndIsCurrentUserAssigned for display names.
   */
  public fun <T : Any> getAllAssignee(
    form_uid: FormUid,
    mapper: (
      uid: FormSectionUid,
      assignee_id: String,
      assignee_type: DbEnum<FormAssigneeType>,
    ) -> T
  ): Query<T> = GetAllAssigneeQuery(form_uid) { cursor ->
    mapper(
      FormSectionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      FormSectionAdapter.assignee_typeAdapter.decode(cursor.getString(2)!!)
    )
  }

  public fun getAllAssignee(form_uid: FormUid): Query<GetAllAssignee> = getAllAssignee(form_uid) {
      uid, assignee_id, assignee_type ->
    GetAllAssignee(
      uid,
      assignee_id,
      assignee_type
    )
  }

  /**
   * Writes the whole FormSection in one INSERT OR REPLACE. A row that clashes on a unique or
   * primary key is deleted and the new one inserted, so the call does not fail on an existing
   * section. Nullable fields bind NULL when absent, because ?.let yields null and bindString
   * accepts it.
   */
  public fun upsert(section: FormSection): Unit {
    driver.execute(1_517_891_229,
        """
    |INSERT OR REPLACE INTO FormSection (uid, project_uid, form_uid, status, assignee_id, assignee_type, created_at, created_by, updated_at, updated_by, last_completed_by, last_reopened_by, last_completed_at, last_reopened_at) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
  """.trimMargin(), 14) {
      // Each typed value goes through its FormSectionAdapter encoder to the stored string.
      // assignee_id at index 4 is already a String and is bound as is.
      bindString(0, FormSectionAdapter.uidAdapter.encode(section.uid))
      bindString(1, FormSectionAdapter.project_uidAdapter.encode(section.project_uid))
      bindString(2, FormSectionAdapter.form_uidAdapter.encode(section.form_uid))
      bindString(3, FormSectionAdapter.statusAdapter.encode(section.status))
      bindString(4, section.assignee_id)
      bindString(5, FormSectionAdapter.assignee_typeAdapter.encode(section.assignee_type))
      bindString(6, FormSectionAdapter.created_atAdapter.encode(section.created_at))
      bindString(7, FormSectionAdapter.created_byAdapter.encode(section.created_by))
      bindString(8, section.updated_at?.let { FormSectionAdapter.updated_atAdapter.encode(it) })
      bindString(9, section.updated_by?.let { FormSectionAdapter.updated_byAdapter.encode(it) })
      // From index 10 the order follows the INSERT column list, which puts last_reopened_by before
      // last_completed_at. The reads use a different SELECT order, so changing either column list
      // means shifting these indexes too.
      bindString(10, section.last_completed_by?.let {
          FormSectionAdapter.last_completed_byAdapter.encode(it) })
      bindString(11, section.last_reopened_by?.let {
          FormSectionAdapter.last_reopened_byAdapter.encode(it) })
      bindString(12, section.last_completed_at?.let {
          FormSectionAdapter.last_completed_atAdapter.encode(it) })
      bindString(13, section.last_reopened_at?.let {
          FormSectionAdapter.last_reopened_atAdapter.encode(it) })
    }
    // Tells the listeners of the FormSection table, which include every Query in this class, that
    // their results may have changed.
    notifyQueries(1_517_891_229, { emit -> emit("FormSection") })
  }

  /**
   * Deletes the listed sections of one form in one statement. A uid that belongs to another form
   * is left alone, because form_uid must match as well.
   */
  public fun delete(uid: Collection<FormSectionUid>, form_uid: FormUid): Unit {
    // createArguments builds one placeholder per uid, so the SQL text depends on the collection
    // size. The statement runs with a null identifier, so the driver prepares a fresh one each
    // call instead of reusing a cached statement.
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, """DELETE FROM FormSection WHERE uid IN $uidIndexes AND form_uid = ?""",
        1 + uid.size) {
      // Each uid fills the slot matching its position in the collection's iteration order,
      // counting up from 0.
      uid.forEachIndexed { index, uid_ ->
          bindString(index + 0, FormSectionAdapter.uidAdapter.encode(uid_))
      }
      // form_uid takes the slot after the last uid. With three uids, they bind at 0, 1 and 2 and
      // form_uid at 3, which matches the declared count of 1 + uid.size.
      bindString(uid.size, FormSectionAdapter.form_uidAdapter.encode(form_uid))
    }
    notifyQueries(1_020_828_441, { emit -> emit("FormSection") })
  }

  /**
   * Empties the table with no parameters, then notifies FormSection listeners like the other
   * writes do.
   */
  public fun deleteAll(): Unit {
    driver.execute(-1_163_271_224, """DELETE FROM FormSection""", 0)
    notifyQueries(-1_163_271_224, { emit -> emit("FormSection") })
  }

  /**
   * Removes every section of one form. Sections of other forms are untouched.
   */
  public fun deleteByFormUid(form_uid: FormUid): Unit {
    driver.execute(-1_766_058_628, """DELETE FROM FormSection WHERE form_uid = ?""", 1) {
      bindString(0, FormSectionAdapter.form_uidAdapter.encode(form_uid))
    }
    notifyQueries(-1_766_058_628, { emit -> emit("FormSection") })
  }

  /**
   * Changes the status of the single section matching uid and form_uid. If no row matches, nothing
   * changes and no error is raised, and the Unit return means the caller cannot tell.
   */
  public fun setStatus(
    value: DbEnum<FormSectionStatus>,
    uid: FormSectionUid,
    form_uid: FormUid,
  ): Unit {
    driver.execute(-215_616_826,
        """
    |UPDATE FormSection
    |SET status = ?
    |WHERE uid = ? AND form_uid = ?
  """.trimMargin(), 3) {
      // Bound in SQL order: the new status from the SET clause at 0, then uid and form_uid from
      // the WHERE clause.
      bindString(0, FormSectionAdapter.statusAdapter.encode(value))
      bindString(1, FormSectionAdapter.uidAdapter.encode(uid))
      bindString(2, FormSectionAdapter.form_uidAdapter.encode(form_uid))
    }
    notifyQueries(-215_616_826, { emit -> emit("FormSection") })
  }

  /**
   * Sets the same status on every section of form_uid at once, whatever each one held before.
   */
  public fun setStatusByFormUid(value: DbEnum<FormSectionStatus>, form_uid: FormUid): Unit {
    driver.execute(-1_306_390_417,
        """
    |UPDATE  FormSection
    |SET status = ?
    |WHERE form_uid = ?
  """.trimMargin(), 2) {
      bindString(0, FormSectionAdapter.statusAdapter.encode(value))
      bindString(1, FormSectionAdapter.form_uidAdapter.encode(form_uid))
    }
    notifyQueries(-1_306_390_417, { emit -> emit("FormSection") })
  }

  /**
   * Replaces the assignee of one section. assignee_id is stored as given, while assignee_type goes
   * through its adapter. The assignee queries match only stored type text USER, COMPANY or ROLE,
   * so another encoding would hide the section from them.
   */
  public fun setAssignee(
    assignee_id: String,
    assignee_type: DbEnum<FormAssigneeType>,
    uid: FormSectionUid,
    form_uid: FormUid,
  ): Unit {
    driver.execute(1_557_056_419,
        """
    |UPDATE FormSection
    |SET assignee_id = ?, assignee_type = ?
    |WHERE uid = ? AND form_uid = ?
  """.trimMargin(), 4) {
      // The two SET values take slots 0 and 1, then uid and form_uid from the WHERE clause take 2
      // and 3.
      bindString(0, assignee_id)
      bindString(1, FormSectionAdapter.assignee_typeAdapter.encode(assignee_type))
      bindString(2, FormSectionAdapter.uidAdapter.encode(uid))
      bindString(3, FormSectionAdapter.form_uidAdapter.encode(form_uid))
    }
    notifyQueries(1_557_056_419, { emit -> emit("FormSection") })
  }

  /**
   * Keeps both keys as fields. execute runs whenever results are read, so the same object re-reads
   * the row after a FormSection change notification.
   */
  inner class GetByUidQuery<out T : Any>(
    public val uid: FormSectionUid,
    public val form_uid: FormUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registering on FormSection ties this query to the notifyQueries calls made by every write in
     * this class.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("FormSection", listener = listener)
    }

    /**
     * Must name the same table as addListener so that the listener is detached from it.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("FormSection", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_401_068_367,
        """
    |SELECT uid,
    |       project_uid,
    |       form_uid,
    |       status,
    |       assignee_id,
    |       assignee_type,
    |       created_at,
    |       created_by,
    |       updated_at,
    |       updated_by,
    |       last_completed_by,
    |       last_completed_at,
    |       last_reopened_by,
    |       last_reopened_at
    |FROM FormSection
    |WHERE uid = ? AND form_uid = ?
  """.trimMargin(), mapper, 2) {
      bindString(0, FormSectionAdapter.uidAdapter.encode(uid))
      bindString(1, FormSectionAdapter.form_uidAdapter.encode(form_uid))
    }

    override fun toString(): String = "FormsSection.sq:getByUid"
  }

  /**
   * Has the same shape as GetByUidQuery, but form_uid is its only key, so it can return many rows.
   */
  inner class GetByFormUidQuery<out T : Any>(
    public val form_uid: FormUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FormSection", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormSection", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_566_482_227,
        """
    |SELECT uid,
    |       project_uid,
    |       form_uid,
    |       status,
    |       assignee_id,
    |       assignee_type,
    |       created_at,
    |       created_by,
    |       updated_at,
    |       updated_by,
    |       last_completed_by,
    |       last_completed_at,
    |       last_reopened_by,
    |       last_reopened_at
    |FROM FormSection
    |WHERE form_uid = ?
  """.trimMargin(), mapper, 1) {
      bindString(0, FormSectionAdapter.form_uidAdapter.encode(form_uid))
    }

    override fun toString(): String = "FormsSection.sq:getByFormUid"
  }

  /**
   * Combines three branches, one per assignee_type. A USER section joins the user whose column
   * matches assignee_id. A COMPANY section joins its company and every user of it. A ROLE section
   * joins its role and every user holding it through UserRole. UNION drops exact duplicates, so a
   * company with ten users, one of them current, gives two rows for that section, flagged 1 and 0.
   * With no current user, the IS test becomes User.uid IS NULL, which never holds alongside
   * User.uid NOT NULL, so every flag is 0.
   */
  inner class GetByFormUidWithAssigneeNameAndIsCurrentUserAssignedQuery<out T : Any>(
    public val currentUserUid: UserUid?,
    public val formUid: FormUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * The result reads User, Company, Role and UserRole as well, so the listener is registered on
     * all five tables. A write to any of them marks the query as changed, not only a write to
     * FormSection.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("FormSection", "User", "Company", "Role", "UserRole", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormSection", "User", "Company", "Role", "UserRole", listener =
          listener)
    }

    // A missing current user is matched with IS so that a NULL parameter compares correctly.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null,
        """
    |SELECT *
    |FROM (
    |    SELECT FormSection.uid,
    |           FormSection.status,
    |           FormSection.assignee_id,
    |           FormSection.assignee_type,
    |           User.name AS assigneeName,
    |           (User.uid NOT NULL AND User.uid ${if (currentUserUid == null) "IS" else "="} ?) AS isAssignedToCurrentUser
    |    FROM FormSection
    |    LEFT JOIN User ON User.autodeskId = FormSection.assignee_id
    |    WHERE form_uid = ? AND assignee_type = 'USER'
    |    UNION
    |    SELECT FormSection.uid,
    |           FormSection.status,
    |           FormSection.assignee_id,
    |           FormSection.assignee_type,
    |           Company.name AS assigneeName,
    |           (User.uid NOT NULL AND User.uid ${if (currentUserUid == null) "IS" else "="} ?) AS isAssignedToCurrentUser
    |    FROM FormSection
    |    LEFT JOIN Company ON Company.memberGroupId = FormSection.assignee_id
    |    LEFT JOIN User ON User.companyId = Company.uid
    |    WHERE form_uid = ? AND assignee_type = 'COMPANY'
    |    UNION
    |    SELECT FormSection.uid,
    |           FormSection.status,
    |           FormSection.assignee_id,
    |           FormSection.assignee_type,
    |           Role.name AS assigneeName,
    |           (User.uid NOT NULL AND User.uid ${if (currentUserUid == null) "IS" else "="} ?) AS isAssignedToCurrentUser
    |    FROM FormSection
    |    LEFT JOIN Role ON Role.memberGroupId = FormSection.assignee_id
    |    LEFT JOIN UserRole ON Role.uid = UserRole.roleUid
    |    LEFT JOIN User ON User.uid = UserRole.userUid
    |    WHERE form_uid = ? AND assignee_type = 'ROLE'
    |) AS result
    |ORDER BY uid, isAssignedToCurrentUser DESC
    """.trimMargin(), mapper, 6) {
      // Each UNION branch has two placeholders: the current user in its SELECT list, then the form
      // in its WHERE clause. Bindings therefore alternate user and form three times for the six
      // declared parameters, and a null currentUserUid binds NULL in every user slot.
      var index = 0
      bindString(index++, currentUserUid?.let { UserAdapter.uidAdapter.encode(it) })
      bindString(index++, FormSectionAdapter.form_uidAdapter.encode(formUid))
      bindString(index++, currentUserUid?.let { UserAdapter.uidAdapter.encode(it) })
      bindString(index++, FormSectionAdapter.form_uidAdapter.encode(formUid))
      bindString(index++, currentUserUid?.let { UserAdapter.uidAdapter.encode(it) })
      bindString(index++, FormSectionAdapter.form_uidAdapter.encode(formUid))
    }

    override fun toString(): String =
        "FormsSection.sq:getByFormUidWithAssigneeNameAndIsCurrentUserAssigned"
  }

  /**
   * The SQL text depends on how many role group IDs there are, so execute builds it on each call
   * and passes a null identifier to get a fresh statement.
   */
  inner class GetFormUidsForUserCompanyRoleByStatusQuery<out T : Any>(
    public val userId: String,
    public val companyMemberGroupId: String,
    public val roleMemberGroupIds: Collection<String>,
    public val status: DbEnum<FormSectionStatus>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens only on FormSection, because this query reads no other table.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("FormSection", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormSection", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val roleMemberGroupIdsIndexes = createArguments(count = roleMemberGroupIds.size)
      return driver.executeQuery(null,
          """
          |SELECT DISTINCT form_uid
          |FROM FormSection
          |WHERE ((assignee_type == "USER" AND assignee_id = ?)
          |OR (assignee_type == "COMPANY" AND assignee_id = ?)
          |OR (assignee_type == "ROLE" AND assignee_id IN $roleMemberGroupIdsIndexes))
          |AND status = ?
          """.trimMargin(), mapper, 3 +
          roleMemberGroupIds.size) {
        // userId binds at 0 and companyMemberGroupId at 1, the roles from 2, and status last at 2
        // + size. With three roles, they take 2, 3 and 4 and status takes 5, for the 3 + 3
        // declared parameters. Only the indexes matter, not the order of the bind calls.
        roleMemberGroupIds.forEachIndexed { index, roleMemberGroupIds_ ->
            bindString(index + 2, roleMemberGroupIds_)
        }
        bindString(0, userId)
        bindString(1, companyMemberGroupId)
        bindString(2 + roleMemberGroupIds.size, FormSectionAdapter.statusAdapter.encode(status))
      }
    }

    override fun toString(): String = "FormsSection.sq:getFormUidsForUserCompanyRoleByStatus"
  }

  /**
   * Matches sections assigned straight to userId. DISTINCT collapses a form with several matching
   * sections into a single form_uid.
   */
  inner class GetFormUidsForUserByStatusQuery<out T : Any>(
    public val userId: String,
    public val status: DbEnum<FormSectionStatus>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FormSection", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormSection", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1_914_542_510,
        """
    |SELECT DISTINCT form_uid
    |FROM FormSection
    |WHERE assignee_type == "USER" AND assignee_id = ? AND status = ?
  """.trimMargin(), mapper, 2) {
      bindString(0, userId)
      bindString(1, FormSectionAdapter.statusAdapter.encode(status))
    }

    override fun toString(): String = "FormsSection.sq:getFormUidsForUserByStatus"
  }

  /**
   * userId binds at 0 and companyMemberGroupId at 1, each compared only with sections of its own
   * assignee_type. A value equal to an ID stored under another type therefore does not match.
   */
  inner class GetFormUidsForUserCompanyByStatusQuery<out T : Any>(
    public val userId: String,
    public val companyMemberGroupId: String,
    public val status: DbEnum<FormSectionStatus>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FormSection", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormSection", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(2_115_936_417,
        """
    |SELECT DISTINCT form_uid
    |FROM FormSection
    |WHERE ((assignee_type == "USER" AND assignee_id = ?)
    |OR (assignee_type == "COMPANY" AND assignee_id = ?))
    |AND status = ?
  """.trimMargin(), mapper, 3) {
      bindString(0, userId)
      bindString(1, companyMemberGroupId)
      bindString(2, FormSectionAdapter.statusAdapter.encode(status))
    }

    override fun toString(): String = "FormsSection.sq:getFormUidsForUserCompanyByStatus"
  }

  /**
   * Like the company-and-role variant, its SQL is rebuilt per call from the size of
   * roleMemberGroupIds and runs with a null identifier.
   */
  inner class GetFormUidsForUserRoleByStatusQuery<out T : Any>(
    public val userId: String,
    public val roleMemberGroupIds: Collection<String>,
    public val status: DbEnum<FormSectionStatus>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FormSection", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormSection", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val roleMemberGroupIdsIndexes = createArguments(count = roleMemberGroupIds.size)
      return driver.executeQuery(null,
          """
          |SELECT DISTINCT form_uid
          |FROM FormSection
          |WHERE ((assignee_type == "USER" AND assignee_id = ?)
          |OR (assignee_type == "ROLE" AND assignee_id IN $roleMemberGroupIdsIndexes))
          |AND status = ?
          """.trimMargin(), mapper, 2 +
          roleMemberGroupIds.size) {
        // userId stays at 0, and the role IDs start at 1, which pushes status to 1 + size. Two
        // roles bind at 1 and 2 and status at 3, for 2 + 2 parameters. With an empty collection,
        // status sits at 1.
        roleMemberGroupIds.forEachIndexed { index, roleMemberGroupIds_ ->
            bindString(index + 1, roleMemberGroupIds_)
        }
        bindString(0, userId)
        bindString(1 + roleMemberGroupIds.size, FormSectionAdapter.statusAdapter.encode(status))
      }
    }

    override fun toString(): String = "FormsSection.sq:getFormUidsForUserRoleByStatus"
  }

  /**
   * Looks up one section by both keys and reads only uid and status, binding uid at 0 and form_uid
   * at 1.
   */
  inner class GetStatusByUidQuery<out T : Any>(
    public val uid: FormSectionUid,
    public val form_uid: FormUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FormSection", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormSection", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-267_009_569,
        """
    |SELECT uid, status FROM FormSection WHERE uid = ? AND form_uid = ?
  """.trimMargin(), mapper, 2) {
      bindString(0, FormSectionAdapter.uidAdapter.encode(uid))
      bindString(1, FormSectionAdapter.form_uidAdapter.encode(form_uid))
    }

    override fun toString(): String = "FormsSection.sq:getStatusByUid"
  }

  /**
   * Binds form_uid as its only parameter and reads uid and status for every section of that form.
   */
  inner class GetAllSectionStatusByFormUidQuery<out T : Any>(
    public val form_uid: FormUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FormSection", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormSection", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-770_061_737,
        """
    |SELECT uid, status FROM FormSection WHERE form_uid = ?
  """.trimMargin(), mapper, 1) {
      bindString(0, FormSectionAdapter.form_uidAdapter.encode(form_uid))
    }

    override fun toString(): String = "FormsSection.sq:getAllSectionStatusByFormUid"
  }

  /**
   * uid != ? keeps every other section of the form. formUid binds at 0 and sectionUid at 1, in
   * WHERE order.
   */
  inner class GetOtherSectionStatusByFormUidQuery<out T : Any>(
    public val formUid: FormUid,
    public val sectionUid: FormSectionUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FormSection", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormSection", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_981_262_714,
        """
    |SELECT uid, status FROM FormSection WHERE form_uid = ? AND uid != ?
  """.trimMargin(), mapper, 2) {
      bindString(0, FormSectionAdapter.form_uidAdapter.encode(formUid))
      bindString(1, FormSectionAdapter.uidAdapter.encode(sectionUid))
    }

    override fun toString(): String = "FormsSection.sq:getOtherSectionStatusByFormUid"
  }

  /**
   * Binds form_uid at 0 and uid at 1, following WHERE form_uid = ? AND uid = ?. This is the
   * reverse of GetByUidQuery and GetStatusByUidQuery.
   */
  inner class GetAssigneeQuery<out T : Any>(
    public val form_uid: FormUid,
    public val uid: FormSectionUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FormSection", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormSection", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1_645_636_247,
        """
    |SELECT uid, assignee_id, assignee_type FROM FormSection WHERE form_uid = ? AND uid = ?
  """.trimMargin(), mapper, 2) {
      bindString(0, FormSectionAdapter.form_uidAdapter.encode(form_uid))
      bindString(1, FormSectionAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "FormsSection.sq:getAssignee"
  }

  /**
   * Reads the assignees of all sections in the form without any join, so this query listens on
   * FormSection alone.
   */
  inner class GetAllAssigneeQuery<out T : Any>(
    public val form_uid: FormUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FormSection", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormSection", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(454_805_704,
        """
    |SELECT uid, assignee_id, assignee_type FROM FormSection WHERE form_uid = ?
  """.trimMargin(), mapper, 1) {
      bindString(0, FormSectionAdapter.form_uidAdapter.encode(form_uid))
    }

    override fun toString(): String = "FormsSection.sq:getAllAssignee"
  }
}
