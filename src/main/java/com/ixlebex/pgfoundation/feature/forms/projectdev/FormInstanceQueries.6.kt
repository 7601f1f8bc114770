package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

/**
 * Each query class registers listeners on exactly the tables its SQL reads. Its toString names the
 * query it runs.
 */
public class FormInstanceQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Like GetQuestionsThatRequireReferencesQuery, but limited to one section. Because the SQL
   * switches between "IS" and "=", its text is not fixed, so it runs with a null identifier.
   */
  private inner class GetQuestionsThatRequireReferencesBySectionQuery<out T : Any>(
    public val formLayoutUid: FormLayoutUid,
    public val formSectionUid: FormSectionUid?,
    public val formInstanceUid: FormInstanceUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * These tables must cover every table the SQL reads, so that a change to any of them notifies
     * listeners. Adding a join means adding its table here and in removeListener.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormLayoutAction", "FormLayoutSection", "FormLayoutSectionItem",
          "FormFieldValue", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormLayoutAction", "FormLayoutSection", "FormLayoutSectionItem",
          "FormFieldValue", listener = listener)
    }

    // A null section cannot be matched with "=", so the comparison switches to "IS".
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = null,
      sql = """
          |SELECT FormLayoutAction.conditionSchema AS formFieldUid,
          |       FormLayoutAction.effectReferenceType,
          |       FormLayoutAction.effectIssueTypeId,
          |       FormLayoutSection.displayIndex AS sectionDisplayIndex,
          |       FormLayoutSectionItem.displayIndex AS sectionItemDisplayIndex
          |FROM FormLayoutAction
          |INNER JOIN FormFieldValue ON FormLayoutAction.conditionSchema =  FormFieldValue.formFieldUid
          |INNER JOIN FormLayoutSectionItem ON FormLayoutSectionItem.formFieldUid = FormLayoutAction.conditionSchema AND FormLayoutSectionItem.layoutUid = ?
          |INNER JOIN FormLayoutSection ON FormLayoutSectionItem.sectionUid = FormLayoutSection.uid
          |WHERE
          |(
          |    FormLayoutSection.id ${ if (formSectionUid == null) "IS" else "=" } ? AND
          |    FormLayoutAction.layoutUid = ? AND
          |    FormLayoutAction.conditionSchema IS NOT NULL AND
          |    FormLayoutAction.effectReferenceType IS NOT NULL AND
          |    FormFieldValue.formInstanceUid = ? AND
          |    FormFieldValue.deleted = 0 AND
          |    FormLayoutAction.conditionType = 'PRESET_ANSWER' AND
          |    FormLayoutAction.effectType = 'REQUIRE_REFERENCE' AND
          |    (
          |        CASE
          |            WHEN FormFieldValue.preconfiguredResponseAnswer = 'TRUTHY' THEN FormLayoutAction.conditionToggleValue = 1
          |            WHEN FormFieldValue.preconfiguredResponseAnswer = 'FALSY' THEN FormLayoutAction.conditionToggleValue = 0
          |            WHEN FormFieldValue.preconfiguredResponseAnswer = 'NOT_APPLICABLE' THEN FormLayoutAction.conditionToggleValue = 2
          |            ELSE FormLayoutAction.conditionChoiceValue IS NOT NULL AND FormFieldValue.singleSelectResponseAnswer = FormLayoutAction.conditionChoiceValue
          |        END
          |    )
          |) ORDER BY FormLayoutSection.displayIndex, FormLayoutSectionItem.displayIndex
          """.trimMargin(),
      mapper = mapper,
      parameters = 4,
      binders = {
        bindString(0, formLayoutUid.value)
        bindString(1, formSectionUid?.value)
        bindString(2, formLayoutUid.value)
        bindString(3, formInstanceUid.value)
      },
    )

    override fun toString(): String = "FormInstance.sq:getQuestionsThatRequireReferencesBySection"
  }

  /**
   * Finds PRESET_ANSWER actions with effect REQUIRE_REFERENCE whose condition matches the
   * instance's current, non-deleted answer. TRUTHY must meet a toggle value of 1, FALSY 0 and
   * NOT_APPLICABLE 2. Any other answer matches only when the single-select answer equals a
   * non-null conditionChoiceValue. Rows come ordered by section, then by item display index.
   */
  private inner class GetQuestionsThatRequireReferencesQuery<out T : Any>(
    public val formLayoutUid: FormLayoutUid,
    public val formInstanceUid: FormInstanceUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormLayoutAction", "FormLayoutSection", "FormLayoutSectionItem",
          "FormFieldValue", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormLayoutAction", "FormLayoutSection", "FormLayoutSectionItem",
          "FormFieldValue", listener = listener)
    }

    /**
     * The first placeholder is the section-item join's layoutUid and the second is
     * FormLayoutAction.layoutUid, so both get the same layout uid.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = -1530958413,
      sql = """
          |SELECT FormLayoutAction.conditionSchema AS formFieldUid,
          |       FormLayoutAction.effectReferenceType,
          |       FormLayoutAction.effectIssueTypeId,
          |       FormLayoutSection.displayIndex AS sectionDisplayIndex,
          |       FormLayoutSectionItem.displayIndex AS sectionItemDisplayIndex
          |FROM FormLayoutAction
          |INNER JOIN FormFieldValue ON FormLayoutAction.conditionSchema =  FormFieldValue.formFieldUid
          |INNER JOIN FormLayoutSectionItem ON FormLayoutSectionItem.formFieldUid = FormLayoutAction.conditionSchema AND FormLayoutSectionItem.layoutUid = ?
          |INNER JOIN FormLayoutSection ON FormLayoutSectionItem.sectionUid = FormLayoutSection.uid
          |WHERE
          |(
          |    FormLayoutAction.layoutUid = ? AND
          |    FormLayoutAction.conditionSchema IS NOT NULL AND
          |    FormLayoutAction.effectReferenceType IS NOT NULL AND
          |    FormFieldValue.formInstanceUid = ? AND
          |    FormFieldValue.deleted = 0 AND
          |    FormLayoutAction.conditionType = 'PRESET_ANSWER' AND
          |    FormLayoutAction.effectType = 'REQUIRE_REFERENCE' AND
          |    (
          |        CASE
          |            WHEN FormFieldValue.preconfiguredResponseAnswer = 'TRUTHY' THEN FormLayoutAction.conditionToggleValue = 1
          |            WHEN FormFieldValue.preconfiguredResponseAnswer = 'FALSY' THEN FormLayoutAction.conditionToggleValue = 0
          |            WHEN FormFieldValue.preconfiguredResponseAnswer = 'NOT_APPLICABLE' THEN FormLayoutAction.conditionToggleValue = 2
          |            ELSE FormLayoutAction.conditionChoiceValue IS NOT NULL AND FormFieldValue.singleSelectResponseAnswer = FormLayoutAction.conditionChoiceValue
          |        END
          |    )
          |) ORDER BY FormLayoutSection.displayIndex, FormLayoutSectionItem.displayIndex
          """.trimMargin(),
      mapper = mapper,
      parameters = 3,
      binders = {
        bindString(0, formLayoutUid.value)
        bindString(1, formLayoutUid.value)
        bindString(2, formInstanceUid.value)
      },
    )

    override fun toString(): String = "FormInstance.sq:getQuestionsThatRequireReferences"
  }

  /**
   * Returns templates that have CLOSED instances and on which the user can submit (bit 1) or
   * manage (bit 8) through a user, company, role or group grant. Results are newest first, and
   * limit caps the row count.
   */
  private inner class GetRecentlyClosedTemplatesQuery<out T : Any>(
    public val userOxygenId: OxygenUid,
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Lists all seven tables the permission subquery joins. A change to roles, companies or users
     * can change which templates qualify.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormInstance", "FormTemplate", "FormTemplatePermission", "User",
          "Company", "UserRole", "Role", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormInstance", "FormTemplate", "FormTemplatePermission", "User",
          "Company", "UserRole", "Role", listener = listener)
    }

    /**
     * The user's oxygen id fills both the User.autodeskId join and the USER grant check, so both
     * bind to the same value. The limit is the last placeholder.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = -1061616629,
      sql = """
          |SELECT DISTINCT
          |    FormInstance.formTemplateUid,
          |    FormTemplate.name,
          |    FormTemplate.templateType
          |FROM FormInstance
          |LEFT JOIN FormTemplate ON FormInstance.formTemplateUid = FormTemplate.uid
          |WHERE FormInstance.status = 'CLOSED'
          |AND FormInstance.formTemplateUid IN (
          |    SELECT FormTemplate.uid
          |    FROM FormTemplate
          |    LEFT JOIN FormTemplatePermission ON FormTemplatePermission.templateUid = FormTemplate.uid
          |    -- Left join User to get company and uid
          |    LEFT JOIN User ON User.autodeskId = ?
          |    -- Left join Company to get company memberGroupId
          |    LEFT JOIN  Company ON Company.uid = User.companyId
          |    -- Left join UserRole to get use roles by uid
          |    LEFT JOIN UserRole ON UserRole.userUid = User.uid
          |    -- Left join Role to get role memberGroupId
          |    LEFT JOIN Role ON Role.uid = UserRole.roleUid
          |    WHERE
          |    (
          |     -- Permission granted by user
          |     (FormTemplatePermission.grantedByType = 'USER' AND FormTemplatePermission.grantedByUid = ?)
          |     OR
          |      -- Permission granted by company
          |     (FormTemplatePermission.grantedByType = 'COMPANY' AND FormTemplatePermission.grantedByUid = Company.memberGroupId)
          |     OR
          |     -- Granted by role
          |     (FormTemplatePermission.grantedByType = 'ROLE' AND FormTemplatePermission.grantedByUid = Role.memberGroupId)
          |     OR
          |     -- Granted by group
          |     (
          |         FormTemplatePermission.grantedByType = 'GROUP' AND
          |         (
          |             -- Granted by being a project user
          |             FormTemplatePermission.grantedByUid = 'hq_access_level:project-user'
          |             OR
          |             -- Granted by being a project admin
          |            (FormTemplatePermission.grantedByUid = 'hq_access_level:admin' AND User.projectAdmin = 1)
          |         )
          |     )
          |    )
          |    AND
          |    (
          |        -- can submit
          |        ((FormTemplatePermission.permissionsMask & 1) > 0)
          |        OR
          |        -- can manage
          |        ((FormTemplatePermission.permissionsMask & 8) > 0)
          |    )
          |    GROUP BY FormTemplatePermission.permissionsMask, FormTemplate.uid
          |)
          |ORDER BY FormInstance.updatedAt DESC
          |LIMIT ?
          """.trimMargin(),
      mapper = mapper,
      parameters = 3,
      binders = {
        bindString(0, userOxygenId.value)
        bindString(1, userOxygenId.value)
        bindLong(2, limit)
      },
    )

    override fun toString(): String = "FormInstance.sq:getRecentlyClosedTemplates"
  }

  private inner class GetStatusByUidQuery<out T : Any>(
    public val uid: FormInstanceUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Only FormInstance is read, so only changes to that table notify listeners.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormInstance", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormInstance", listener = listener)
    }

    /**
     * A uid with no row yields no rows instead of an error.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = -484914227,
      sql = "SELECT uid, status FROM FormInstance WHERE uid = ?",
      mapper = mapper,
      parameters = 1,
      binders = { bindString(0, uid.value) },
    )

    override fun toString(): String = "FormInstance.sq:getStatusByUid"
  }

  /**
   * Counts instances per template among the given templates and statuses. An instance counts if
   * its template is assignable or collaborative, if the user holds a manage (8) or view (2) grant
   * through user, company, role or group, or if the user created it.
   */
  private inner class GetVisibleFormCountsByTemplateUidsQuery<out T : Any>(
    public val userOxygenUid: OxygenUid,
    public val formTemplateUids: Collection<FormTemplateUid>,
    public val statuses: Collection<DbEnum<FormInstanceStatus>>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormInstance", "FormTemplate", "FormTemplatePermission", "User",
          "Company", "UserRole", "Role", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormInstance", "FormTemplate", "FormTemplatePermission", "User",
          "Company", "UserRole", "Role", listener = listener)
    }

    /**
     * The SQL text changes with the sizes of both collections, so it runs with a null identifier
     * rather than one fixed statement id. Binding order must follow the placeholders as they
     * appear: User.autodeskId, then every template uid, then every status, then grantedByUid, then
     * createdBy. The user uid fills three of those slots, which gives the parameter count.
     * Example: 2 templates and 3 statuses give 8 parameters, bound at index 0 (user), 1–2
     * (templates), 3–5 (statuses), 6 (grantedByUid) and 7 (createdBy).
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = null,
      sql = """
          |SELECT COUNT(FormInstance.uid) AS count,
          |       FormInstance.formTemplateUid
          |FROM FormInstance
          |LEFT JOIN FormTemplate ON FormInstance.formTemplateUid = FormTemplate.uid
          |LEFT JOIN FormTemplatePermission ON FormTemplatePermission.templateUid = FormTemplate.uid
          |LEFT JOIN User ON User.autodeskId = ?
          |LEFT JOIN Company ON Company.uid = User.companyId
          |LEFT JOIN UserRole ON UserRole.userUid = User.uid
          |LEFT JOIN Role ON Role.uid = UserRole.roleUid
          |WHERE formTemplateUid IN ${createArguments(formTemplateUids.size)}
          |AND FormInstance.status IN ${createArguments(statuses.size)}
          |-- Get all forms if template is collaborative or assignable
          |AND (
          |    (FormTemplate.formsAreAssignable = 1 OR FormTemplate.formsAreCollaborative = 1)
          |    -- Get all forms if user is a viewer or manager
          |    OR (
          |        (
          |            -- I can manage
          |            (FormTemplatePermission.permissionsMask & 8) > 0
          |            OR
          |            -- I can view
          |            (FormTemplatePermission.permissionsMask & 2) > 0
          |        ) AND (
          |            -- Permission granted by user
          |            (FormTemplatePermission.grantedByType = 'USER' AND FormTemplatePermission.grantedByUid = ?)
          |            OR
          |            -- Permission granted by company
          |            (FormTemplatePermission.grantedByType = 'COMPANY' AND FormTemplatePermission.grantedByUid = Company.memberGroupId)
          |            OR
          |            -- Granted by role
          |            (FormTemplatePermission.grantedByType = 'ROLE' AND FormTemplatePermission.grantedByUid = Role.memberGroupId)
          |            OR
          |            -- Granted by group
          |            (
          |                FormTemplatePermission.grantedByType = 'GROUP' AND
          |                (
          |                    -- Granted by being a project user
          |                    FormTemplatePermission.grantedByUid = 'hq_access_level:project-user'
          |                    OR
          |                    -- Granted by being a project admin
          |                    (FormTemplatePermission.grantedByUid = 'hq_access_level:admin' AND User.projectAdmin = 1)
          |                )
          |            )
          |        )
          |    )
          |    -- Get forms where createdBy is my userUid
          |    OR FormInstance.createdBy = ?
          |)
          |GROUP BY FormInstance.formTemplateUid
          """.trimMargin(),
      mapper = mapper,
      parameters = formTemplateUids.size + 3 + statuses.size,
      binders = {
        var parameterOffset = 0
        bindString(0, userOxygenUid.value)
        parameterOffset += 1
        formTemplateUids.forEachIndexed { index, formTemplateUid ->
          bindString(index + parameterOffset, formTemplateUid.value)
        }
        parameterOffset += formTemplateUids.size
        statuses.forEachIndexed { index, status ->
          bindString(index + parameterOffset, status.value)
        }
        parameterOffset += statuses.size
        bindString(parameterOffset, userOxygenUid.value)
        bindString(parameterOffset + 1, userOxygenUid.value)
      },
    )

    override fun toString(): String = "FormInstance.sq:getVisibleFormCountsByTemplateUids"
  }
}
