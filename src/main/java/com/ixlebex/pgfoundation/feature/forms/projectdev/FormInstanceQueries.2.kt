package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

class FormInstanceQueries(driver: SqlDriver) : TransacterImpl(driver) {
  /**
   * COUNT(DISTINCT uid) is needed because the LEFT JOINs to permissions, roles and sections can
   * yield several rows per form instance. A plain COUNT would count each instance once per
   * matching row.
   */
  private inner class GetAssignedFormCountsByUserAndStatusQuery<out T : Any>(
    public val userOxygenUid: OxygenUid,
    public val statuses: Collection<out DbEnum<FormInstanceStatus>>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Every joined table is listed, so a change to any of them re-runs the count. A table added to
     * the joins must also be added here and in removeListener.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("FormInstance", "FormTemplate", "FormTemplatePermission", "User",
          "Company", "UserRole", "Role", "FormSection", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormInstance", "FormTemplate", "FormTemplatePermission", "User",
          "Company", "UserRole", "Role", "FormSection", listener = listener)
    }

    override fun <R : Any> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // The placeholder list is built per call because the number of statuses varies. For three
      // statuses it is "(?, ?, ?)", so the SQL text changes with the collection size.
      val statusesIndexes = createArguments(count = statuses.size)
      // The identifier is null because the SQL text depends on statuses.size, so one fixed id
      // could not name a single statement. The parameter count is one user id plus one slot per
      // status.
      return driver.executeQuery(null, """
          |SELECT COUNT(DISTINCT FormInstance.uid) AS count FROM FormInstance
          |LEFT JOIN FormTemplate ON FormInstance.formTemplateUid = FormTemplate.uid
          |LEFT JOIN FormTemplatePermission ON FormTemplatePermission.templateUid = FormTemplate.uid
          |LEFT JOIN User ON User.autodeskId = ?
          |LEFT JOIN Company ON Company.uid = User.companyId
          |LEFT JOIN UserRole ON UserRole.userUid = User.uid
          |LEFT JOIN Role ON Role.uid = UserRole.roleUid
          |LEFT JOIN FormSection ON FormInstance.nativeFormUid = FormSection.form_uid
          |WHERE FormInstance.status IN $statusesIndexes
          |AND (
          |	-- Permission granted by user
          |-- 	(
          |-- 		FormInstance.assigneeUid = NULL
          |-- 		AND FormTemplate.formsAreCollaborative
          |-- 		AND (FormTemplatePermission.grantedByType = 'USER' AND FormTemplatePermission.grantedByUid = User.autodeskId)
          |-- 		OR (FormTemplatePermission.grantedByType = 'COMPANY' AND FormTemplatePermission.grantedByUid = Company.memberGroupId)
          |-- 		OR (FormTemplatePermission.grantedByType = 'ROLE' AND FormTemplatePermission.grantedByUid = Role.memberGroupId)
          |-- 	) OR
          |	-- Created by User or assigned to user, role, or company
          |	FormInstance.createdBy = User.autodeskId
          |	OR (FormInstance.assigneeType = 'USER' AND FormInstance.assigneeUid = User.autodeskId)
          |	OR (FormInstance.assigneeType = 'ROLE' AND FormInstance.assigneeUid = Role.memberGroupId)
          |	OR (FormInstance.assigneeType = 'COMPANY' AND FormInstance.assigneeUid = Company.memberGroupId)
          |-- INCOMPLETE Sections assigned to User, User's Company or One of User's Roles
          |	OR (FormSection.status = 'INCOMPLETE' AND (
          |		(FormSection.assignee_type = 'USER' AND FormSection.assignee_id = User.autodeskId)
          |		OR (FormSection.assignee_type = 'COMPANY' AND FormSection.assignee_id = Company.memberGroupId)
          |		OR (FormSection.assignee_type = 'ROLE' AND FormSection.assignee_id = Role.memberGroupId)
          |		OR (FormSection.assignee_type = 'GROUP'
          |			AND (
          |				(FormSection.assignee_id = "hq_access_level:project-admin" AND User.projectAdmin = 1)
          |				OR FormSection.assignee_id = "hq_access_level:project-user"
          |			)
          |		)
          |	))
          |)
          |ORDER BY FormInstance.updatedAt DESC
          """.trimMargin(), mapper, statuses.size + 1) {
        // The User join's placeholder appears in the text before the IN list, so it takes index 0
        // and the statuses take indexes 1 through size. With two statuses, the bindings are 0 =
        // user, 1 and 2 = statuses, and the parameter count is 3.
        bindString(0, userOxygenUid.string)
        statuses.forEachIndexed { index, value ->
          bindString(index + 1, value.string)
        }
      }
    }

    override fun toString(): String = "FormInstance.sq:getAssignedFormCountsByUserAndStatus"
  }

  private inner class GetBySearchQueryQuery<out T : Any>(
    public val userOxygenUid: OxygenUid,
    public val searchQuery: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FormInstance", "FormTemplate", "User", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormInstance", "FormTemplate", "User", listener = listener)
    }

    /**
     * A fixed identifier is possible here because the SQL text and its four parameters never vary.
     */
    override fun <R : Any> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
        identifier = 306774479,
        sql = """
        |SELECT FormInstance.uid,
        |       FormInstance.assigneeType,
        |       FormInstance.assigneeUid,
        |       FormInstance.createdAt,
        |       FormInstance.createdBy,
        |       FormInstance.description,
        |       FormInstance.dueDate,
        |       FormInstance.formDate,
        |       FormInstance.formNum,
        |       FormInstance.formTemplateUid,
        |       FormInstance.lastFetchedAt,
        |       FormInstance.lastReopenedBy,
        |       FormInstance.lastSubmittedBy,
        |       FormInstance.lastSubmittedAt,
        |       FormInstance.lastSubmitterSignature,
        |       FormInstance.locationUid,
        |       FormInstance.name,
        |       FormInstance.notes,
        |       FormInstance.status,
        |       FormInstance.updatedAt,
        |       FormInstance.updatedBy,
        |       FormInstance.userCreatedAt,
        |       FormInstance.weatherId,
        |       FormInstance.nativeFormUid,
        |       FormInstance.layoutUid,
        |       FormInstance.nativeFormVersion,
        |       FormInstance.pdfFileName,
        |       FormInstance.pdfFileUid
        |FROM FormInstance
        |LEFT JOIN FormTemplate ON FormTemplate.uid = FormInstance.formTemplateUid
        |LEFT JOIN User ON User.autodeskId = ? -- Will be used later
        |WHERE FormInstance.status != 'DISCARDED'
        |AND (
        |    FormInstance.formNum LIKE '%' || ? || '%'
        |    OR
        |    FormTemplate.name LIKE '%' || ? || '%'
        |    OR
        |    FormInstance.name LIKE '%' || ? || '%'
        |)
        |GROUP BY FormInstance.uid
        |ORDER BY formDate DESC, formNum DESC
        """.trimMargin(),
        mapper = mapper,
        parameters = 4
    ) {
      // Index 0 fills the User join, which no condition reads. Because the join is LEFT, instances
      // are returned whether or not a user matches.
      bindString(0, userOxygenUid.string)
      // The same term is bound three times, once per LIKE. Each match is a substring test, and an
      // empty term turns the pattern into '%%', which matches every non-null column value. A '%'
      // or '_' in the term acts as a LIKE wildcard, and SQLite's LIKE ignores case for ASCII
      // letters.
      bindString(1, searchQuery)
      bindString(2, searchQuery)
      bindString(3, searchQuery)
    }

    override fun toString(): String = "FormInstance.sq:getBySearchQuery"
  }

  /**
   * Rows are ordered by workflow stage: in progress, in review, closed, archived, discarded,
   * undefined. Any other status sorts last. Within a stage, the newest formDate comes first and
   * updatedAt breaks ties.
   */
  private inner class GetByTemplateUidAndStatusesQuery<out T : Any>(
    public val formTemplateUid: FormTemplateUid,
    public val statuses: Collection<out DbEnum<FormInstanceStatus>>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Only FormInstance is watched because this query reads no other table. Edits elsewhere do not
     * re-run it.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("FormInstance", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormInstance", listener = listener)
    }

    override fun <R : Any> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // As in the assigned-count query, the IN list is sized at call time, so no statement
      // identifier is passed.
      val statusesIndexes = createArguments(count = statuses.size)
      return driver.executeQuery(null, """
          |SELECT uid,
          |       assigneeType,
          |       assigneeUid,
          |       createdAt,
          |       createdBy,
          |       description,
          |       dueDate,
          |       formDate,
          |       formNum,
          |       formTemplateUid,
          |       lastFetchedAt,
          |       lastReopenedBy,
          |       lastSubmittedBy,
          |       lastSubmittedAt,
          |       lastSubmitterSignature,
          |       locationUid,
          |       name,
          |       notes,
          |       status,
          |       updatedAt,
          |       updatedBy,
          |       userCreatedAt,
          |       weatherId,
          |       nativeFormUid,
          |       layoutUid,
          |       nativeFormVersion,
          |       pdfFileName,
          |       pdfFileUid
          |FROM FormInstance WHERE formTemplateUid = ?
          |AND status IN $statusesIndexes
          |ORDER BY CASE
          |     WHEN status = 'IN_PROGRESS' THEN 1
          |     WHEN status = 'IN_REVIEW' THEN 2
          |     WHEN status = 'CLOSED' THEN 3
          |     WHEN status = 'ARCHIVED' THEN 4
          |     WHEN status = 'DISCARDED' THEN 5
          |     WHEN status = 'UNDEFINED' THEN 6
          |     ELSE 7 END,
          |formDate DESC, updatedAt DESC
          """.trimMargin(), mapper, statuses.size + 1) {
        // formTemplateUid precedes the IN list in the SQL text, so it takes index 0 and the
        // statuses start at index 1.
        bindString(0, formTemplateUid.string)
        statuses.forEachIndexed { index, value ->
          bindString(index + 1, value.string)
        }
      }
    }

    override fun toString(): String = "FormInstance.sq:getByTemplateUidAndStatuses"
  }

  /**
   * This uses the same stage-then-date ordering as getByTemplateUidAndStatuses, without the status
   * filter, so it also returns DISCARDED instances.
   */
  private inner class GetByTemplateUidQuery<out T : Any>(
    public val formTemplateUid: FormTemplateUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FormInstance", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormInstance", listener = listener)
    }

    override fun <R : Any> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
        identifier = -1666421947,
        sql = """
        |SELECT uid,
        |       assigneeType,
        |       assigneeUid,
        |       createdAt,
        |       createdBy,
        |       description,
        |       dueDate,
        |       formDate,
        |       formNum,
        |       formTemplateUid,
        |       lastFetchedAt,
        |       lastReopenedBy,
        |       lastSubmittedBy,
        |       lastSubmittedAt,
        |       lastSubmitterSignature,
        |       locationUid,
        |       name,
        |       notes,
        |       status,
        |       updatedAt,
        |       updatedBy,
        |       userCreatedAt,
        |       weatherId,
        |       nativeFormUid,
        |       layoutUid,
        |       nativeFormVersion,
        |       pdfFileName,
        |       pdfFileUid
        |FROM FormInstance
        |WHERE formTemplateUid = ?
        |ORDER BY CASE
        |     WHEN status = 'IN_PROGRESS' THEN 1
        |     WHEN status = 'IN_REVIEW' THEN 2
        |     WHEN status = 'CLOSED' THEN 3
        |     WHEN status = 'ARCHIVED' THEN 4
        |     WHEN status = 'DISCARDED' THEN 5
        |     WHEN status = 'UNDEFINED' THEN 6
        |     ELSE 7 END,
        |formDate DESC, updatedAt DESC
        """.trimMargin(),
        mapper = mapper,
        parameters = 1
    ) {
      bindString(0, formTemplateUid.string)
    }

    override fun toString(): String = "FormInstance.sq:getByTemplateUid"
  }

  private inner class GetByUidQuery<out T : Any>(
    public val uid: FormInstanceUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FormInstance", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormInstance", listener = listener)
    }

    override fun <R : Any> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
        identifier = -1185810145,
        sql = """
        |SELECT uid,
        |       assigneeType,
        |       assigneeUid,
        |       createdAt,
        |       createdBy,
        |       description,
        |       dueDate,
        |       formDate,
        |       formNum,
        |       formTemplateUid,
        |       lastFetchedAt,
        |       lastReopenedBy,
        |       lastSubmittedBy,
        |       lastSubmittedAt,
        |       lastSubmitterSignature,
        |       locationUid,
        |       name,
        |       notes,
        |       status,
        |       updatedAt,
        |       updatedBy,
        |       userCreatedAt,
        |       weatherId,
        |       nativeFormUid,
        |       layoutUid,
        |       nativeFormVersion,
        |       pdfFileName,
        |       pdfFileUid
        |FROM FormInstance WHERE uid = ?
        """.trimMargin(),
        mapper = mapper,
        parameters = 1
    ) {
      bindString(0, uid.string)
    }

    override fun toString(): String = "FormInstance.sq:getByUid"
  }

  private inner class GetCountWithLocationUidsQuery<out T : Any>(
    public val locationUids: Collection<GGLocationUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FormInstance", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormInstance", listener = listener)
    }

    override fun <R : Any> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // The location list is the only parameter, so its placeholders start at index 0 and the
      // parameter count equals the collection size.
      val locationUidsIndexes = createArguments(count = locationUids.size)
      // COUNT over a column skips NULLs, so only instances with a non-null uid whose locationUid
      // is in the list are counted.
      return driver.executeQuery(null, """SELECT COUNT(FormInstance.uid) FROM FormInstance WHERE locationUid IN $locationUidsIndexes""", mapper, locationUids.size) {
        locationUids.forEachIndexed { index, value ->
          bindString(index + 0, value.string)
        }
      }
    }

    override fun toString(): String = "FormInstance.sq:getCountWithLocationUids"
  }

  /**
   * This returns a reduced column set plus the template's type, and only for instances whose
   * template is in the given collection.
   */
  private inner class GetFilterableBySearchQueryQuery<out T : Any>(
    public val viewableFormTemplateUids: Collection<FormTemplateUid>,
    public val searchQuery: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      // FormTemplate is watched as well because template names take part in the search match and
      // template type is returned.
      driver.addListener("FormInstance", "FormTemplate", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormInstance", "FormTemplate", listener = listener)
    }

    override fun <R : Any> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // The template list is the first placeholder group in the SQL, so it must be bound before
      // the three search terms.
      val viewableFormTemplateUidsIndexes = createArguments(count = viewableFormTemplateUids.size)
      return driver.executeQuery(null, """
          |SELECT FormInstance.uid,
          |    FormInstance.formTemplateUid,
          |    FormInstance.status,
          |    FormInstance.assigneeUid,
          |    FormInstance.createdBy,
          |    FormInstance.formDate,
          |    FormInstance.locationUid,
          |    FormInstance.dueDate,
          |    FormTemplate.templateType AS formTemplateType
          |FROM FormInstance
          |LEFT JOIN FormTemplate ON FormTemplate.uid = FormInstance.formTemplateUid
          |WHERE FormInstance.formTemplateUid IN $viewableFormTemplateUidsIndexes
          |AND FormInstance.status != 'DISCARDED'
          |AND (
          |    FormInstance.formNum LIKE '%' || ? || '%'
          |    OR
          |    FormTemplate.name LIKE '%' || ? || '%'
          |    OR
          |    FormInstance.name LIKE '%' || ? || '%'
          |)
          |ORDER BY FormInstance.updatedAt DESC
          """.trimMargin(), mapper, viewableFormTemplateUids.size + 3) {
        // Template uids fill indexes 0 to n-1, and the three search terms follow at n, n+1 and
        // n+2. With two templates, the uids go to 0 and 1, the search terms to 2, 3 and 4, and the
        // parameter count is 5.
        viewableFormTemplateUids.forEachIndexed { index, value ->
          bindString(index + 0, value.string)
        }
        // These offsets must track viewableFormTemplateUids.size. A fixed index would collide with
        // the IN-list slots whenever the list length changes.
        bindString(viewableFormTemplateUids.size + 0, searchQuery)
        bindString(viewableFormTemplateUids.size + 1, searchQuery)
        bindString(viewableFormTemplateUids.size + 2, searchQuery)
      }
    }

    override fun toString(): String = "FormInstance.sq:getFilterableBySearchQuery"
  }
}
