package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.OxygenUid

/**
 * Generated query holder; TransacterImpl lets callers run these reads inside a transaction. Both
 * queries share one four-branch selection and take one user id in six slots, so change their SQL
 * together.
 */
public class FormInstanceQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  // In-progress form summaries the user is assigned to, created, may submit, or holds incomplete sections of.
  private inner class GetMyCurrentFormItemsQuery<out T : Any>(
    public val userOxygenUid: OxygenUid,
    public val maxResults: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      // Every table the SQL reads is listed so that a write to any of them re-runs the query for
      // observers. A table newly joined must be added here and in removeListener.
      driver.addListener("FormInstance", "User", "GGLocation", "FormLayout", "Company",
          "UserRole", "Role", "FormTemplate", "FormTemplatePermission", "FormSection",
          listener = listener)
    }

    override fun removeListener(listener: Listener) {
      // Must name the same tables as addListener, or the listener stays registered on the tables
      // left out.
      driver.removeListener("FormInstance", "User", "GGLocation", "FormLayout", "Company",
          "UserRole", "Role", "FormTemplate", "FormTemplatePermission", "FormSection",
          listener = listener)
    }

    /**
     * The number identifies this statement to the driver for statement caching, so it must differ
     * from every other query's. UNION, not UNION ALL, collapses rows identical in every selected
     * column. A form matching several branches, or joined to several UserRole or
     * FormTemplatePermission rows, therefore comes back once.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_194_800_439, """
        |SELECT FormInstance.uid,
        |   formTemplateUid,
        |   formNum,
        |   FormInstance.name,
        |   formDate,
        |   FormInstance.description,
        |   updatedByUser.name,
        |   FormInstance.status,
        |   location.name
        |FROM FormInstance
        |LEFT JOIN GGLocation location ON location.uid = FormInstance.locationUid
        |LEFT JOIN User updatedByUser ON updatedByUser.autodeskId = FormInstance.updatedBy
        |LEFT JOIN FormLayout ON FormLayout.uid = FormInstance.layoutUid
        |LEFT JOIN User me ON me.autodeskId = ?
        |LEFT JOIN Company ON Company.uid = me.companyId
        |LEFT JOIN UserRole ON UserRole.userUid = me.uid
        |LEFT JOIN Role ON Role.uid = UserRole.roleUid
        |WHERE FormInstance.status = 'IN_PROGRESS'
        |AND (FormLayout.hasSectionAssignees = 0 OR FormLayout.hasSectionAssignees IS NULL)
        |AND (
        |    FormInstance.assigneeType = 'USER' AND FormInstance.assigneeUid = me.autodeskId
        |    OR
        |    FormInstance.assigneeType = 'COMPANY' AND FormInstance.assigneeUid = Company.memberGroupId
        |    OR
        |    FormInstance.assigneeType = 'ROLE' AND FormInstance.assigneeUid = Role.memberGroupId
        |)
        |UNION
        |-- Unassigned In progress forms created by me (No section assignees)
        |SELECT FormInstance.uid,
        |   formTemplateUid,
        |   formNum,
        |   FormInstance.name,
        |   formDate,
        |   FormInstance.description,
        |   updatedByUser.name,
        |   FormInstance.status,
        |   location.name
        |FROM FormInstance
        |LEFT JOIN GGLocation location ON location.uid = FormInstance.locationUid
        |LEFT JOIN User updatedByUser ON updatedByUser.autodeskId = FormInstance.updatedBy
        |LEFT JOIN FormLayout ON FormLayout.uid = FormInstance.layoutUid
        |WHERE FormInstance.status = 'IN_PROGRESS'
        |AND (FormLayout.hasSectionAssignees IS NULL OR FormLayout.hasSectionAssignees = 0)
        |AND FormInstance.createdBy = ?
        |AND FormInstance.assigneeUid IS NULL
        |UNION
        |-- Unassigned Coeditable Native forms I have submit permissions for
        |SELECT FormInstance.uid,
        |   formTemplateUid,
        |   formNum,
        |   FormInstance.name,
        |   formDate,
        |   FormInstance.description,
        |   updatedByUser.name,
        |   FormInstance.status,
        |   location.name
        |FROM FormInstance
        |LEFT JOIN GGLocation location ON location.uid = FormInstance.locationUid
        |LEFT JOIN User updatedByUser ON updatedByUser.autodeskId = FormInstance.updatedBy
        |LEFT JOIN FormLayout ON FormLayout.uid = FormInstance.layoutUid
        |LEFT JOIN FormTemplate ON FormTemplate.uid = FormInstance.formTemplateUid
        |LEFT JOIN FormTemplatePermission ON FormTemplatePermission.templateUid = FormTemplate.uid
        |LEFT JOIN User me ON me.autodeskId = ?
        |LEFT JOIN Company ON Company.uid = me.companyId
        |LEFT JOIN UserRole ON UserRole.userUid = me.uid
        |LEFT JOIN Role ON Role.uid = UserRole.roleUid
        |WHERE FormInstance.status = 'IN_PROGRESS'
        |AND FormTemplate.formsAreCollaborative = 1
        |AND FormLayout.hasSectionAssignees = 0
        |-- -- Permission to submit
        |AND (
        |	-- No assignee and I can submit
        |	((FormTemplatePermission.permissionsMask & 1) > 0) AND FormInstance.assigneeUid IS NULL
        |	OR
        |	-- I can manage
        |	((FormTemplatePermission.permissionsMask & 8) > 0)
        |)
        |AND (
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
        |           (FormTemplatePermission.grantedByUid = 'hq_access_level:admin' AND me.projectAdmin = 1)
        |        )
        |    )
        |)
        |UNION
        |-- Section assigment forms that have incomplete sections assigned to My -- self, Role(s), Company
        |SELECT FormInstance.uid,
        |    formTemplateUid,
        |    formNum,
        |    FormInstance.name,
        |    formDate,
        |    FormInstance.description,
        |    updatedByUser.name,
        |    FormInstance.status,
        |   location.name
        |FROM FormInstance
        |LEFT JOIN GGLocation location ON location.uid = FormInstance.locationUid
        |LEFT JOIN User updatedByUser ON updatedByUser.autodeskId = FormInstance.updatedBy
        |LEFT JOIN FormLayout ON FormLayout.uid = FormInstance.layoutUid
        |-- FormSection.form_uid is actually formNativeFormUid
        |LEFT JOIN FormSection ON FormSection.form_uid = FormInstance.nativeFormUid
        |LEFT JOIN FormTemplate ON FormTemplate.uid = FormInstance.formTemplateUid
        |LEFT JOIN FormTemplatePermission ON FormTemplatePermission.templateUid = FormTemplate.uid
        |LEFT JOIN User me ON me.autodeskId = ?
        |LEFT JOIN Company ON Company.uid = me.companyId
        |LEFT JOIN UserRole ON UserRole.userUid = me.uid
        |LEFT JOIN Role ON Role.uid = UserRole.roleUid
        |WHERE FormInstance.status = 'IN_PROGRESS'
        |AND FormLayout.hasSectionAssignees = 1
        |-- Sometimes section hasn't been created yet??
        |AND (FormSection.status = 'INCOMPLETE' OR FormSection.status IS NULL)
        |AND (
        |    -- Permission granted by user
        |    (FormSection.assignee_type = 'USER' AND FormSection.assignee_id = ?)
        |    OR
        |    -- Permission granted by company
        |    (FormSection.assignee_type = 'COMPANY' AND FormSection.assignee_id = Company.memberGroupId)
        |    OR
        |    -- Granted by role
        |    (FormSection.assignee_type = 'ROLE' AND FormSection.assignee_id = Role.memberGroupId)
        |)
        |ORDER BY formDate DESC, formNum DESC
        |LIMIT ?
        """.trimMargin(), mapper, 7) {
      // Placeholders bind by position in text order. 0 is the first branch's user join and 1 is
      // createdBy. 2 and 3 are the third branch's user join and grantedByUid. 4 and 5 are the
      // section branch's user join and assignee_id. The one id is compared against autodeskId,
      // createdBy, grantedByUid and assignee_id alike.
      bindString(0, userOxygenUid)
      bindString(1, userOxygenUid)
      bindString(2, userOxygenUid)
      bindString(3, userOxygenUid)
      bindString(4, userOxygenUid)
      bindString(5, userOxygenUid)
      // LIMIT is the seventh placeholder, index 6. Adding a placeholder before it shifts this
      // index and the count of 7 passed above. The limit covers the whole union after ORDER BY, so
      // 50 means at most 50 forms in total, not 50 per branch. Zero returns no rows.
      bindLong(6, maxResults)
    }

    /**
     * Label returned when the query object is printed, naming the .sq file and query.
     */
    override fun toString(): String = "FormInstance.sq:getMyCurrentFormItems"
  }

  // Same selection as GetMyCurrentFormItemsQuery, returning full FormInstance rows.
  private inner class GetMyCurrentFormsQuery<out T : Any>(
    public val userOxygenUid: OxygenUid,
    public val maxResults: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      // GGLocation is not listed because this SQL never joins it. Location changes do not notify
      // these listeners, unlike the summary query.
      driver.addListener("FormInstance", "FormLayout", "User", "Company", "UserRole", "Role",
          "FormTemplate", "FormTemplatePermission", "FormSection", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      // Must match addListener's table list exactly, or the listener stays registered on the
      // tables left out.
      driver.removeListener("FormInstance", "FormLayout", "User", "Company", "UserRole", "Role",
          "FormTemplate", "FormTemplatePermission", "FormSection", listener = listener)
    }

    /**
     * Same four branches as getMyCurrentFormItems, but selecting every FormInstance column and
     * with the user aliased as User instead of me. Duplicate removal now compares full rows. The
     * first two branches accept forms with no FormLayout row (hasSectionAssignees NULL). The third
     * needs an explicit 0 and the fourth an explicit 1, so edits to either query's WHERE clauses
     * must be mirrored or the two lists disagree.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1_035_980_828, """
        |SELECT FormInstance.uid,
        |       assigneeType,
        |       assigneeUid,
        |       FormInstance.createdAt,
        |       FormInstance.createdBy,
        |       FormInstance.description,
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
        |       FormInstance.name,
        |       notes,
        |       FormInstance.status,
        |       FormInstance.updatedAt,
        |       FormInstance.updatedBy,
        |       FormInstance.userCreatedAt,
        |       weatherId,
        |       nativeFormUid,
        |       layoutUid,
        |       nativeFormVersion,
        |       pdfFileName,
        |       FormInstance.pdfFileUid
        |FROM FormInstance
        |LEFT JOIN FormLayout ON FormLayout.uid = FormInstance.layoutUid
        |LEFT JOIN User ON User.autodeskId = ?
        |LEFT JOIN Company ON Company.uid = User.companyId
        |LEFT JOIN UserRole ON UserRole.userUid = User.uid
        |LEFT JOIN Role ON Role.uid = UserRole.roleUid
        |WHERE FormInstance.status = 'IN_PROGRESS'
        |AND (FormLayout.hasSectionAssignees = 0 OR FormLayout.hasSectionAssignees IS NULL)
        |AND (
        |    FormInstance.assigneeType = 'USER' AND FormInstance.assigneeUid = User.autodeskId
        |    OR
        |    FormInstance.assigneeType = 'COMPANY' AND FormInstance.assigneeUid = Company.memberGroupId
        |    OR
        |    FormInstance.assigneeType = 'ROLE' AND FormInstance.assigneeUid = Role.memberGroupId
        |)
        |UNION
        |-- Unassigned In progress forms created by me (No section assignees)
        |SELECT FormInstance.uid,
        |       assigneeType,
        |       assigneeUid,
        |       FormInstance.createdAt,
        |       FormInstance.createdBy,
        |       FormInstance.description,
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
        |       FormInstance.name,
        |       notes,
        |       FormInstance.status,
        |       FormInstance.updatedAt,
        |       FormInstance.updatedBy,
        |       FormInstance.userCreatedAt,
        |       weatherId,
        |       nativeFormUid,
        |       layoutUid,
        |       nativeFormVersion,
        |       pdfFileName,
        |       FormInstance.pdfFileUid
        |FROM FormInstance
        |LEFT JOIN FormLayout ON FormLayout.uid = FormInstance.layoutUid
        |WHERE FormInstance.status = 'IN_PROGRESS'
        |AND (FormLayout.hasSectionAssignees IS NULL OR FormLayout.hasSectionAssignees = 0)
        |AND FormInstance.createdBy = ?
        |AND FormInstance.assigneeUid IS NULL
        |UNION
        |-- Unassigned Coeditable Native forms I have submit permissions for
        |SELECT FormInstance.uid,
        |       assigneeType,
        |       assigneeUid,
        |       FormInstance.createdAt,
        |       FormInstance.createdBy,
        |       FormInstance.description,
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
        |       FormInstance.name,
        |       notes,
        |       FormInstance.status,
        |       FormInstance.updatedAt,
        |       FormInstance.updatedBy,
        |       FormInstance.userCreatedAt,
        |       weatherId,
        |       nativeFormUid,
        |       layoutUid,
        |       nativeFormVersion,
        |       pdfFileName,
        |       FormInstance.pdfFileUid
        |FROM FormInstance
        |LEFT JOIN FormLayout ON FormLayout.uid = FormInstance.layoutUid
        |LEFT JOIN FormTemplate ON FormTemplate.uid = FormInstance.formTemplateUid
        |LEFT JOIN FormTemplatePermission ON FormTemplatePermission.templateUid = FormTemplate.uid
        |LEFT JOIN User ON User.autodeskId = ?
        |LEFT JOIN Company ON Company.uid = User.companyId
        |LEFT JOIN UserRole ON UserRole.userUid = User.uid
        |LEFT JOIN Role ON Role.uid = UserRole.roleUid
        |WHERE FormInstance.status = 'IN_PROGRESS'
        |AND FormTemplate.formsAreCollaborative = 1
        |AND FormLayout.hasSectionAssignees = 0
        |-- -- Permission to submit
        |AND (
        |	-- No assignee and I can submit
        |	((FormTemplatePermission.permissionsMask & 1) > 0) AND FormInstance.assigneeUid IS NULL
        |	OR
        |	-- I can manage
        |	((FormTemplatePermission.permissionsMask & 8) > 0)
        |)
        |AND (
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
        |UNION
        |-- Section assigment forms that have incomplete sections assigned to My -- self, Role(s), Company
        |SELECT FormInstance.uid,
        |       assigneeType,
        |       assigneeUid,
        |       FormInstance.createdAt,
        |       FormInstance.createdBy,
        |       FormInstance.description,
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
        |       FormInstance.name,
        |       notes,
        |       FormInstance.status,
        |       FormInstance.updatedAt,
        |       FormInstance.updatedBy,
        |       FormInstance.userCreatedAt,
        |       weatherId,
        |       nativeFormUid,
        |       layoutUid,
        |       nativeFormVersion,
        |       pdfFileName,
        |       FormInstance.pdfFileUid
        |FROM FormInstance
        |LEFT JOIN FormLayout ON FormLayout.uid = FormInstance.layoutUid
        |-- FormSection.form_uid is actually formNativeFormUid
        |LEFT JOIN FormSection ON FormSection.form_uid = FormInstance.nativeFormUid
        |LEFT JOIN FormTemplate ON FormTemplate.uid = FormInstance.formTemplateUid
        |LEFT JOIN FormTemplatePermission ON FormTemplatePermission.templateUid = FormTemplate.uid
        |LEFT JOIN User ON User.autodeskId = ?
        |LEFT JOIN Company ON Company.uid = User.companyId
        |LEFT JOIN UserRole ON UserRole.userUid = User.uid
        |LEFT JOIN Role ON Role.uid = UserRole.roleUid
        |WHERE FormInstance.status = 'IN_PROGRESS'
        |AND FormLayout.hasSectionAssignees = 1
        |-- Sometimes section hasn't been created yet??
        |AND (FormSection.status = 'INCOMPLETE' OR FormSection.status IS NULL)
        |AND (
        |    -- Permission granted by user
        |    (FormSection.assignee_type = 'USER' AND FormSection.assignee_id = ?)
        |    OR
        |    -- Permission granted by company
        |    (FormSection.assignee_type = 'COMPANY' AND FormSection.assignee_id = Company.memberGroupId)
        |    OR
        |    -- Granted by role
        |    (FormSection.assignee_type = 'ROLE' AND FormSection.assignee_id = Role.memberGroupId)
        |)
        |ORDER BY formDate DESC, formNum DESC
        |LIMIT ?
        """.trimMargin(), mapper, 7) {
      // Same positional layout as getMyCurrentFormItems: indices 0 to 5 all take the user id and
      // index 6 is LIMIT. The final argument of 7 must equal the placeholder count.
      bindString(0, userOxygenUid)
      bindString(1, userOxygenUid)
      bindString(2, userOxygenUid)
      bindString(3, userOxygenUid)
      bindString(4, userOxygenUid)
      bindString(5, userOxygenUid)
      bindLong(6, maxResults)
    }

    /**
     * Label returned when the query object is printed, naming the .sq file and query.
     */
    override fun toString(): String = "FormInstance.sq:getMyCurrentForms"
  }
}
